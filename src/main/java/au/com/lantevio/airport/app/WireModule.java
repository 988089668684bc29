/*
 * Supplies the Wire instance, registered with the Ext_flights_meta extension class.
 */
package au.com.lantevio.airport.app;

import au.com.lantevio.airport.protos.Ext_flights_meta;

import com.squareup.wire.Wire;

public class WireModule {

    Wire provideWire() {
        return new Wire(Ext_flights_meta.class);
    }

}
