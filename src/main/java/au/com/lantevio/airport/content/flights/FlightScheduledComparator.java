/*
 * Orders flights by scheduled time, earliest first; a flight without a scheduled time counts as
 * Long.MAX_VALUE, so it sorts last. Ties are broken by the airport at the far end of the leg,
 * compared as strings with nulls last. FlightRequestManager uses this comparator to sort each
 * listing before it is cached.
 */
package au.com.lantevio.airport.content.flights;

import au.com.lantevio.airport.protos.Flight;

import java.util.Comparator;

public final class FlightScheduledComparator implements Comparator<Flight> {

    private static final int EQUAL = 0;

    private static final int LHS_LARGER = 1;

    private static final int LHS_SMALLER = -1;

    private final Flight.Leg comparisonLeg;

    public FlightScheduledComparator(final Flight.Leg comparisonLeg) {
        this.comparisonLeg = comparisonLeg;
    }

    @Override
    public int compare(final Flight lhs, final Flight rhs) {
        // For example, a flight scheduled at 1000 compared with one that has no scheduled time
        // gives 1000 < Long.MAX_VALUE, so the flight with no time goes after it. Two flights
        // without times tie here and fall through to the airport comparison.
        final long lhsScheduled = lhs.scheduled != null ? lhs.scheduled : Long.MAX_VALUE;
        final long rhsScheduled = rhs.scheduled != null ? rhs.scheduled : Long.MAX_VALUE;
        if (lhsScheduled < rhsScheduled) {
            return LHS_SMALLER;
        } else if (lhsScheduled > rhsScheduled) {
            return LHS_LARGER;
        } else {
            final String lhsAirportCode, rhsAirportCode;
            // For arrivals, the tie-break is the departure airport code. Any other leg, including
            // a null leg, uses the arrival airport code.
            if (comparisonLeg == Flight.Leg.ARRIVAL) {
                lhsAirportCode = lhs.departureAirportCode;
                rhsAirportCode = rhs.departureAirportCode;
            } else {
                lhsAirportCode = lhs.arrivalAirportCode;
                rhsAirportCode = rhs.arrivalAirportCode;
            }
            if (lhsAirportCode != null && rhsAirportCode != null) {
                return lhsAirportCode.compareTo(rhsAirportCode);
            } else if (lhsAirportCode == null && rhsAirportCode == null) {
                return EQUAL;
            } else if (lhsAirportCode == null) {
                //nulls come after non-nulls
                return LHS_LARGER;
            } else {
                //rhsAirportCode == null
                //nulls come after non-nulls
                return LHS_SMALLER;
            }
        }
    }

}
