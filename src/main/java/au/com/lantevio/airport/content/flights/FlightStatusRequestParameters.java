/*
 * Carries what a single flight-status lookup needs across Android Parcel boundaries: the flight
 * codes, the airlines, the scheduled time and the flight row id, plus a source tag of
 * SOURCE_SEARCH (0) or SOURCE_MYTRIP (1). The proto lists are held wrapped in WireParcelable so
 * they can be written to a Parcel. The unwrap methods turn them back into protos for
 * FlightRequestManager.searchFlight, which takes these same fields.
 */
package au.com.lantevio.airport.content.flights;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.protos.MyTripFlight;
import au.com.lantevio.airport.util.wire.WireParcelable;

import java.util.ArrayList;
import java.util.List;

public class FlightStatusRequestParameters implements Parcelable {

    public static final int SOURCE_SEARCH = 0;

    public static final int SOURCE_MYTRIP = 1;

    public final List<WireParcelable<FlightCode>> flightCodes;

    public final List<WireParcelable<Airline>> airlines;

    public final int source;

    public final long scheduled;

    public final long flightRowId;

    /**
     * On the search path the caller supplies the airlines, while the my-trip overload reads them
     * from the MyTripFlight. The flight must have a scheduled time, because that value is unboxed
     * into a primitive long field.
     */
    public static FlightStatusRequestParameters create(Flight flight, List<Airline> airlines) {
        return new FlightStatusRequestParameters(
                WireParcelable.wrap(flight.flightCodes, FlightCode.class),
                WireParcelable.wrap(airlines, Airline.class),
                SOURCE_SEARCH,
                flight.scheduled,
                flight.flightRowId);
    }

    public static FlightStatusRequestParameters create(MyTripFlight flight) {
        return new FlightStatusRequestParameters(
                WireParcelable.wrap(flight.flightCodes, FlightCode.class),
                WireParcelable.wrap(flight.airlines, Airline.class),
                SOURCE_MYTRIP,
                flight.scheduled,
                flight.flightRowId);
    }

    /**
     * The lists are stored by reference, so any later change the caller makes to them shows
     * through in this object.
     */
    public FlightStatusRequestParameters(List<WireParcelable<FlightCode>> flightCodes,
                                          List<WireParcelable<Airline>> airline, int source,
                                          long scheduled, long flightRowId) {
        this.flightCodes = flightCodes;
        this.airlines = airline;
        this.source = source;
        this.scheduled = scheduled;
        this.flightRowId = flightRowId;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: two lists, an int, then
     * two longs. Reordering either side would shift every value that follows. The WireParcelable
     * class loader is passed so the list elements can be recreated.
     */
    protected FlightStatusRequestParameters(Parcel parcel) {
        this.flightCodes = new ArrayList<WireParcelable<FlightCode>>();
        parcel.readList(flightCodes, WireParcelable.class.getClassLoader());
        this.airlines = new ArrayList<WireParcelable<Airline>>();
        parcel.readList(airlines, WireParcelable.class.getClassLoader());
        this.source = parcel.readInt();
        this.scheduled = parcel.readLong();
        this.flightRowId = parcel.readLong();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<FlightStatusRequestParameters> CREATOR = new Creator<FlightStatusRequestParameters>() {
        @Override
        public FlightStatusRequestParameters createFromParcel(final Parcel in) {
            return new FlightStatusRequestParameters(in);
        }

        @Override
        public FlightStatusRequestParameters[] newArray(final int size) {
            return new FlightStatusRequestParameters[size];
        }
    };

    /**
     * searchFlight queries the service with only the first of these codes and appends the rest to
     * the matched flight, so the list should not be empty.
     */
    public List<FlightCode> unwrapFlightCodes() {
        return WireParcelable.unwrap(flightCodes);
    }

    public List<Airline> unwrapAirlines() {
        return WireParcelable.unwrap(airlines);
    }

    /**
     * Returning zero declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(flightCodes);
        dest.writeList(airlines);
        dest.writeInt(source);
        dest.writeLong(scheduled);
        dest.writeLong(flightRowId);
    }
    
}
