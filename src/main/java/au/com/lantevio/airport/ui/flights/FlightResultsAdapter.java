/*
 * Shows flight search results in a sticky-header list. FlightResultsAdapter.Factory chooses
 * between two adapters. One is a plain BindableFlightResultsAdapter. The other is a
 * FlightResultLegHeaderAdapter, which wraps a plain adapter, forwards every data call to it,
 * relays its change notifications and groups rows under Arrivals and Departures headers.
 * swapFlights stores the FlightRequestManager.Result that supplies the count, the items and the
 * airport lookups, then starts prefetching airline logos. newView creates a FlightListItemView
 * once per row and keeps it in the row's tag, and bindView reuses it to fill the row from a Flight
 * and the result's airport map.
 */
package au.com.lantevio.airport.ui.flights;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.content.flights.FlightCodeUtils;
import au.com.lantevio.airport.content.flights.FlightRequestManager;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Airport;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.ui.common.BindableAdapter;
import au.com.lantevio.airport.ui.common.SectionHeaderViewHolder;
import au.com.lantevio.airport.util.JodaDates;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.LocaleHelper;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.util.common.Func1;
import au.com.lantevio.airport.view.SwitchableCoordinator;
import au.com.lantevio.airport.widget.ArrayTextSwitcher;
import au.com.lantevio.airport.widget.UrlArrayImageSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import org.joda.time.format.DateTimeFormatter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public interface FlightResultsAdapter extends StickyListHeadersAdapter {
    /**
     * Replaces the whole data set. In the plain adapter, a null result makes the count zero.
     */
    public void swapFlights(FlightRequestManager.Result result);

    public Flight getItem(int position);

    /**
     * Returns one Airline per flight code of the flight at position, in the same order as the
     * codes.
     */
    List<Airline> getAirlinesForItem(int position);

    public static class Factory {
        private final Provider<BindableFlightResultsAdapter> plainAdapterProvider;
        private final Provider<FlightResultLegHeaderAdapter> headerAdapterProvider;

        @Inject
        public Factory(Provider<BindableFlightResultsAdapter> plainAdapterProvider, Provider<FlightResultLegHeaderAdapter> headerAdapterProvider) {
            this.plainAdapterProvider = plainAdapterProvider;
            this.headerAdapterProvider = headerAdapterProvider;
        }

        /**
         * true returns the header-grouping wrapper and false the plain adapter. Each call goes
         * through a provider, so whether a fresh adapter comes back depends on how that provider
         * is bound.
         */
        public FlightResultsAdapter create(boolean includeHeaders) {
            return includeHeaders ? headerAdapterProvider.get() : plainAdapterProvider.get();
        }
    }

    /**
     * Decorates a BindableFlightResultsAdapter with leg headers while leaving count, items, ids
     * and row views to the wrapped adapter.
     */
    final static class FlightResultLegHeaderAdapter extends BindableAdapter<Flight> implements WrapperListAdapter, FlightResultsAdapter, StickyListHeadersAdapter {
        private final BindableFlightResultsAdapter actual;
        /**
         * Rows with the same header id are grouped under one sticky header. The list starts a new
         * header wherever the id changes between neighbouring rows, so the grouping follows the
         * order of the result's flights.
         */
        private static final int HEADER_ID_ARRIVALS = 0;
        private static final int HEADER_ID_DEPARTURES = 1;

        @Inject
        public FlightResultLegHeaderAdapter(final BindableFlightResultsAdapter actual) {
            super(actual.getContext());
            this.actual = actual;
            // swapFlights only notifies observers of the wrapped adapter. This relay passes those
            // changes on to observers of the wrapper, so a list attached to the wrapper redraws
            // when the data changes.
            actual.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    FlightResultLegHeaderAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    FlightResultLegHeaderAdapter.this.notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public void swapFlights(FlightRequestManager.Result result) {
            actual.swapFlights(result);
        }

        @Override
        public Flight getItem(int position) {
            return actual.getItem(position);
        }

        @Override
        public List<Airline> getAirlinesForItem(int position) {
            return actual.getAirlinesForItem(position);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return actual.newView(inflater, position, container);
        }

        @Override
        public void bindView(Flight item, int position, View view) {
            actual.bindView(item, position, view);
        }

        @Override
        public View getHeaderView(int i, View view, ViewGroup viewGroup) {
            // A recycled header view is reused. The cast below assumes every header view carries a
            // SectionHeaderViewHolder tag, as views created by this method do.
            if (view == null) {
                view = SectionHeaderViewHolder.inflateAndConfigure(LayoutInflater.from(getContext()), viewGroup);
            }
            SectionHeaderViewHolder vh = (SectionHeaderViewHolder) view.getTag();
            // Any header id other than departures, including the one given to a null leg, shows
            // the Arrivals label.
            if (getHeaderId(i) == HEADER_ID_DEPARTURES) {
                vh.setHeaderText(R.string.departures);
            } else {
                vh.setHeaderText(R.string.arrivals);
            }
            return view;
        }

        @Override
        public long getHeaderId(int position) {
            // Only DEPARTURE maps to the departures id; ARRIVAL and a null leg both map to
            // arrivals.
            return actual.getItem(position).leg == Flight.Leg.DEPARTURE ? HEADER_ID_DEPARTURES : HEADER_ID_ARRIVALS;
        }

        @Override
        public int getCount() {
            return actual.getCount();
        }

        @Override
        public long getItemId(int position) {
            return actual.getItemId(position);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return actual;
        }
    }

    /**
     * The adapter that holds the data: it keeps the current search result and builds and binds the
     * row views. Its headers are blank.
     */
    final static class BindableFlightResultsAdapter extends BindableAdapter<Flight> implements FlightResultsAdapter {

        private Context context;

        @Inject
        public BindableFlightResultsAdapter(Context context, FlightListItemView.Factory flightListItemViewFactory,
                                            LogoPrefetchHelper logoPrefetchHelper) {
            super(context);
            this.context = context;
            this.flightListItemViewFactory = flightListItemViewFactory;
            this.logoPrefetchHelper = logoPrefetchHelper;
        }

        /**
         * Stays null until the first swapFlights call; getCount treats null as an empty list.
         */
        private FlightRequestManager.Result flightSearchResult;
        private final FlightListItemView.Factory flightListItemViewFactory;
        private final LogoPrefetchHelper logoPrefetchHelper;

        @Override
        public void swapFlights(FlightRequestManager.Result result) {
            this.flightSearchResult = result;
            notifyDataSetChanged();
            // Prefetching needs an airline map and at least one flight, and it passes only the
            // first flight's range for the whole batch. A null or empty result still clears the
            // list through the notification above.
            if (result != null && result.airlines != null && result.flights != null && result.flights.size() > 0) {
                logoPrefetchHelper.prefetch(result.airlines, result.flights.get(0).range);
            }
        }

        @Override
        public int getCount() {
            if (flightSearchResult != null && flightSearchResult.flights != null) {
                return flightSearchResult.flights.size();
            } else {
                return 0;
            }
        }

        @Override
        public Flight getItem(int position) {
            // Has no null guard. It is valid only for positions below getCount, which stays zero
            // while no result is set.
            return flightSearchResult.flights.get(position);
        }

        @Override
        public List<Airline> getAirlinesForItem(int position) {
            Flight flight = getItem(position);
            // Maps each flight code, in order, to the airline stored under its carrier. An unknown
            // carrier yields a placeholder airline with an empty name and carrier, so there is
            // still one entry per code. For example, codes for carriers A and B, with only A in
            // the map, give A's airline followed by a blank one.
            return Lists.transform(flight.flightCodes, new Func1<FlightCode, Airline>() {
                @Override
                public Airline call(FlightCode flightCode) {
                    Airline airline = flightSearchResult.airlines.get(flightCode.carrier);
                    if (airline == null) {
                        airline = new Airline.Builder().name("").carrier("").build();
                    }
                    return airline;
                }
            });
        }

        @Override
        public long getItemId(int position) {
            // The flight's row id serves as the list item id.
            return getItem(position).flightRowId;
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            // Passing false lets the inflated row take layout parameters from the container
            // without being added to it; the list view adds the row itself.
            View view = inflater.inflate(R.layout.list_item_flight_status, container, false);
            FlightListItemView flightListItemView = flightListItemViewFactory.create(view);
            // The holder is kept in the tag so bindView can get the row's views back without
            // looking them up again.
            view.setTag(flightListItemView);
            return view;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // The plain adapter shows no real header. It returns an empty View, and every row
            // shares header id 0, so all rows fall in one group.
            if (convertView == null) {
                return new View(getContext());
            }
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return 0;
        }

        @Override
        public void bindView(Flight item, int position, View view) {
            FlightListItemView flightListItemView = (FlightListItemView) view.getTag();
            // Reads the airport map from the current result, so bindView must only run after
            // swapFlights has set a non-null result.
            flightListItemView.bind(context, item, flightSearchResult.airports);
        }

        /**
         * Row holder that keeps the seven views of one flight row and fills them from a Flight.
         */
        protected static final class FlightListItemView {

            @InjectView(R.id.switcher_carrier_logo) UrlArrayImageSwitcher airlineLogo;
            @InjectView(R.id.text_city) TextView city;
            @InjectView(R.id.text_airport) TextView airport;
            @InjectView(R.id.text_scheduled_time) TextView scheduledTime;
            @InjectView(R.id.text_flight_status) TextView flightStatus;
            @InjectView(R.id.text_estimated_time) TextView estimatedTime;
            @InjectView(R.id.switcher_flight_number) ArrayTextSwitcher flightNumber;
            private final Config config;

            public FlightListItemView(View itemView, Picasso picasso, SwitchableCoordinator switchableCoordinator, Config config) {
                // Injection must come first, because the following lines call methods on
                // airlineLogo and flightNumber.
                ButterKnife.inject(this, itemView);
                this.config = config;
                airlineLogo.setAnimateFirstView(false);
                flightNumber.setAnimateFirstView(false);
                airlineLogo.setPicasso(picasso);

                // Each new row registers its two switchers with the coordinator. That coordinator
                // is shared by every holder made by the same Factory.
                switchableCoordinator.register(airlineLogo);
                switchableCoordinator.register(flightNumber);
            }

            public void bind(Context context, Flight flight, SimpleArrayMap<String, Airport> airportMap) {
                Resources res = context.getResources();

                // The text appearance for the flight codes comes from the theme attribute, with
                // the named style passed as the alternative.
                flightNumber.setCurrentSpannableArray(FlightCodeUtils.formattedFlightCodes(
                        context,
                        flight.flightCodes,
                        ResourceHelper.getResIdFromAttr(
                                context,
                                R.attr.textAppearanceLargeLight,
                                R.style.BrisbaneAirport_Text_Large_Light
                        ),
                        res.getString(R.string.font_sans_serif_light))
                );

                airlineLogo.setImageUrlList(FlightCodeUtils.airlineLogosForFlightCodes(config, flight));

                // A non-empty status is shown as given. Otherwise the label is "ESTIMATED" when an
                // estimated time exists and "--" when it does not. For example, an empty status
                // with an estimated time shows "ESTIMATED".
                flightStatus.setText(
                        Strings.isNullOrEmpty(flight.status) ?
                                (flight.estimated != null ? "ESTIMATED" : "--") : flight.status);

                // The estimated time is cleared when absent, so a recycled row never keeps the
                // previous flight's estimate.
                if (flight.estimated != null) {
                    estimatedTime.setText(getDateFormatter(context).print(flight.estimated.longValue()));
                } else {
                    estimatedTime.setText("");
                }

                // An arrival shows the airport it came from. A departure, or a flight with a null
                // leg, shows the airport it is going to.
                if (flight.leg != null && flight.leg == Flight.Leg.ARRIVAL) {
                    bindCityAndAirportDetails(airportMap, flight.departureAirportCode);
                } else {
                    bindCityAndAirportDetails(airportMap, flight.arrivalAirportCode);
                }

                // Unlike the estimated time, the scheduled time is not null-checked, and it is
                // upper-cased.
                scheduledTime.setText(getDateFormatter(context).print(flight.scheduled.longValue()).toUpperCase());
            }

            /**
             * Both the city and airport fields are set on every path, so no text from a recycled
             * row survives. An unknown code is shown as the city, and the airport field is left
             * empty.
             */
            private void bindCityAndAirportDetails(SimpleArrayMap<String, Airport> airportMap, String airportCode) {
                Airport airport = airportMap.get(airportCode);
                if (airport != null) {
                    city.setText(airport.city.trim());
                    // The name is trimmed before the emptiness check, so a name made only of
                    // spaces counts as missing and shows no " - " prefix.
                    if (!Strings.isNullOrEmpty(airport.name.trim())) {
                        this.airport.setText(" - " + airport.name.trim());
                    } else {
                        this.airport.setText("");
                    }
                } else {
                    city.setText(airportCode);
                    this.airport.setText("");
                }
            }

            /**
             * Times are printed in the airport's time zone, not the device's, as a date and time
             * in the current locale.
             */
            private static DateTimeFormatter getDateFormatter(Context c) {
                // The locale is read on every call, so a locale change shows up the next time a
                // row is bound.
                Locale current = LocaleHelper.getCurrentLocale(c);
                return JodaDates.getDateTimeFormatter(current, FlightServiceConstants.AIRPORT_TZ, JodaDates.DISPLAY_DATETIME);
            }

            /**
             * Holds the dependencies shared by all rows, so creating a row holder needs only the
             * inflated View.
             */
            public static class Factory {
                private final SwitchableCoordinator switchableCoordinator;
                private final Picasso picasso;
                private final Config config;

                @Inject
                public Factory(SwitchableCoordinator coordinator, @ForAirportService Picasso picasso, Config config) {
                    this.switchableCoordinator = coordinator;
                    this.picasso = picasso;
                    this.config = config;
                }

                public FlightListItemView create(View v) {
                    return new FlightListItemView(v, picasso, switchableCoordinator, config);
                }
            }
        }

    }

}
