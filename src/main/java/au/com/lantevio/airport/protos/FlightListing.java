/*
 * Immutable Wire message bundling three repeated lists of flights, airlines and airports into one
 * payload. None of its fields is required, so build() constructs without any check. The Builder
 * keeps each list as given and the constructor passes each through immutableCopyOf. equals and
 * hashCode walk the three lists in order, so both rely on the element messages' own equals and
 * hashCode.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Flights together with their airlines and airports
 */
public final class FlightListing extends Message {

    /**
     * Empty-list defaults for readers of unset fields; the constructor never falls back to them.
     */
    public static final List<Flight> DEFAULT_FLIGHTS = Collections.emptyList();
    public static final List<Airline> DEFAULT_AIRLINES = Collections.emptyList();
    public static final List<Airport> DEFAULT_AIRPORTS = Collections.emptyList();

    @ProtoField(tag = 1, label = REPEATED)
    public final List<Flight> flights;

    @ProtoField(tag = 2, label = REPEATED)
    public final List<Airline> airlines;

    @ProtoField(tag = 3, label = REPEATED)
    public final List<Airport> airports;

    private FlightListing(Builder builder) {
        super(builder);
        this.flights = immutableCopyOf(builder.flights);
        this.airlines = immutableCopyOf(builder.airlines);
        this.airports = immutableCopyOf(builder.airports);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FlightListing)) return false;
        FlightListing other = (FlightListing) o;
        // Lists compare element by element in order, so the same flights in a different order make
        // two listings unequal.
        return equals(flights, other.flights)
                && equals(airlines, other.airlines)
                && equals(airports, other.airports);
    }

    @Override
    public int hashCode() {
        // Cached like the other messages, with 0 meaning not yet computed. Example: with all three
        // lists empty (List.hashCode of an empty list is 1), result = ((0 * 37 + 1) * 37 + 1) * 37
        // + 1 = 1407.
        int result = hashCode;
        result = result != 0 ? result : (
                (result
                        * 37 + (flights != null ? flights.hashCode() : 0))
                        * 37 + (airlines != null ? airlines.hashCode() : 0))
                * 37 + (airports != null ? airports.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<FlightListing> {

        public List<Flight> flights;
        public List<Airline> airlines;
        public List<Airport> airports;

        public Builder() {
        }

        public Builder(FlightListing message) {
            super(message);
            if (message == null) return;
            this.flights = copyOf(message.flights);
            this.airlines = copyOf(message.airlines);
            this.airports = copyOf(message.airports);
        }

        public Builder flights(List<Flight> flights) {
            this.flights = flights;
            return this;
        }

        public Builder airlines(List<Airline> airlines) {
            this.airlines = airlines;
            return this;
        }

        public Builder airports(List<Airport> airports) {
            this.airports = airports;
            return this;
        }

        @Override
        public FlightListing build() {
            // No required fields, so there is no checkRequiredFields call and an untouched builder
            // still builds.
            return new FlightListing(this);
        }
    }

}
