/*
 * Wraps updated flight search terms so that they can be posted as a single event object.
 */
package au.com.lantevio.airport.ui.flights.events;

import au.com.lantevio.airport.ui.flights.FlightSearchTerms;

public final class SearchTermsChangedEvent {
    public final FlightSearchTerms searchTerms;

    public SearchTermsChangedEvent(FlightSearchTerms searchTerms) {
        this.searchTerms = searchTerms;
    }
}
