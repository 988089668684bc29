package au.com.lantevio.airport.content.flights;

import au.com.lantevio.airport.protos.RequestParameters;

public final class RequestParametersChecks {

    private RequestParametersChecks() {}

    /**
     * Does the provided RequestParameters specify a (complete) date?
     *
     * @param requestParameters The request parameters to inspect.
     *
     * @return true if they specify a complete date.
     *
     * @see RequestParameters.Date
     */
    public static boolean parametersSpecifyDate(final RequestParameters requestParameters) {
        // All three parts are required. A date with only a year counts as no date, and the search
        // then runs without one.
        return requestParameters.date != null &&
                requestParameters.date.year != null &&
                requestParameters.date.monthOfYear != null &&
                requestParameters.date.dayOfMonth != null;
    }

    /**
     * Does the provided RequestParameters specify a (complete) time?
     *
     * @param requestParameters The request parameters to inspect.
     *
     * @return true if they specify a complete time.
     *
     * @see RequestParameters.TimeOfDay
     */
    public static boolean parametersSpecifyTime(final RequestParameters requestParameters) {
        // The minute is required even though the search request sends only the hour.
        return requestParameters.timeOfDay != null &&
                requestParameters.timeOfDay.hourOfDay != null &&
                requestParameters.timeOfDay.minute != null;
    }

    /**
     * Are the two sets of request parameters different enough to require a new network request?
     * There are three conditions which can cause this:
     * Leg or Range are different.
     * Date is different and at least one defines a date fully.
     * Time is different and at least one defines a time fully.
     *
     * @param lhs The first parameter set.
     * @param rhs The second parameter set.
     *
     * @return true if a new request is required.
     */
    public static boolean parametersRequireNewRequest(final RequestParameters lhs, final RequestParameters rhs) {
        // A date or time present on one side only forces a new request only if it is complete. For
        // example, null against year-only gives false. When both are present, plain equality
        // decides, even if they are incomplete.
        return lhs.leg != rhs.leg ||
                lhs.range != rhs.range ||
                (lhs.date == null && rhs.date != null && parametersSpecifyDate(rhs)) ||
                (rhs.date == null && lhs.date != null && parametersSpecifyDate(lhs)) ||
                (lhs.date != null && rhs.date != null && !lhs.date.equals(rhs.date)) ||
                (lhs.timeOfDay == null && rhs.timeOfDay != null && parametersSpecifyTime(rhs)) ||
                (rhs.timeOfDay == null && lhs.timeOfDay != null && parametersSpecifyTime(lhs)) ||
                (lhs.timeOfDay != null && rhs.timeOfDay != null && !lhs.timeOfDay.equals(rhs.timeOfDay));
    }

}
