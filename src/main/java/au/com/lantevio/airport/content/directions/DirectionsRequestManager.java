/*
 * Requests directions from DirectionsService and bundles the reply with the inputs that produced
 * it. requestDirections passes the origin, the destination's location string, a sensor flag and a
 * query map, and the map gains avoid and tolls arguments when tolls are to be avoided. Result
 * carries the response with the chosen destination and toll setting. Destination can be written to
 * and read from an Android Parcel, and it defines equality over its two fields.
 */
package au.com.lantevio.airport.content.directions;

import android.os.Parcel;
import android.os.Parcelable;

import au.com.lantevio.airport.client.DirectionsService;
import au.com.lantevio.airport.protos.Directions;
import au.com.lantevio.airport.util.Maps;

public final class DirectionsRequestManager {

    private final DirectionsService service;

    public DirectionsRequestManager(DirectionsService service) {
        this.service = service;
    }

    public Result requestDirections(String origin, Destination destination, boolean usingSensors, boolean avoidTolls) {
        final Directions directions;
        // The two branches differ only in the extra avoid and tolls arguments passed to
        // Maps.newArrayMap.
        if (avoidTolls) {
            directions = service.directions(origin, destination.location, usingSensors,
                    Maps.newArrayMap("key", "YOUR_DIRECTIONS_API_KEY", "avoid", "tolls"));
        } else {
            directions = service.directions(origin, destination.location, usingSensors,
                    Maps.newArrayMap("key", "YOUR_DIRECTIONS_API_KEY"));
        }
        return new Result(directions, destination, avoidTolls);
    }

    /**
     * Keeps the destination and toll choice next to the response, so a reply can be matched to the
     * request that produced it.
     */
    public final static class Result {
        public final Directions directions;
        public final boolean avoidTolls;
        public final Destination intendedDestination;

        public Result(Directions directions, Destination intendedDestination,
                      boolean avoidTolls) {
            this.directions = directions;
            this.avoidTolls = avoidTolls;
            this.intendedDestination = intendedDestination;
        }
    }

    public static final class Destination implements Parcelable {
        public final String location;
        public final String description;

        public Destination(String location, String description) {
            this.location = location;
            this.description = description;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them. Changing one order without
         * the other would swap location and description.
         */
        protected Destination(Parcel in) {
            this.location = in.readString();
            this.description = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.location);
            dest.writeString(this.description);
        }

        public static final Creator<Destination> CREATOR =
                new Creator<Destination>() {
                    @Override
                    public Destination createFromParcel(Parcel source) {
                        return new Destination(source);
                    }

                    @Override
                    public Destination[] newArray(int size) {
                        return new Destination[size];
                    }
                };

        @Override
        public boolean equals(Object o) {
            // Two destinations are equal only when both location and description match. This
            // agrees with hashCode, which combines the same two fields.
            if (o == null || !(o instanceof Destination)) {
                return false;
            }
            Destination other = (Destination)o;
            return location.equals(other.location) && description.equals(other.description);
        }

        @Override
        public int hashCode() {
            // Combines the fields as 31 * hash(location) + hash(description), with a null field
            // counting as 0.
            int result = location != null ? location.hashCode() : 0;
            result = 31 * result + (description != null ? description.hashCode() : 0);
            return result;
        }
    }
}
