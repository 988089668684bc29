package au.com.lantevio.airport.content.flights;

import android.support.v4.util.ArrayMap;
import android.util.Pair;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.AirportService;
import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.content.annotations.ForFlightContent;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Airport;
import au.com.lantevio.airport.protos.AirportTime;
import au.com.lantevio.airport.protos.CacheMetadata;
import au.com.lantevio.airport.protos.Ext_flights_meta;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.protos.FlightListing;
import au.com.lantevio.airport.protos.RequestParameters;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.Maps;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.util.common.Func0;
import au.com.lantevio.airport.util.common.Func1;
import au.com.lantevio.airport.util.common.Predicate;
import au.com.lantevio.airport.util.concurrent.LockMap;
import au.com.lantevio.airport.util.time.ElapsedTime;

import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDateTime;

import timber.log.Timber;

/**
 * Fetches flight data from the web services and keeps listings in the message cache under a key
 * built from leg and range. Searches with the same key are serialised through a lock for that key.
 */
public final class FlightRequestManager {

    private final LockMap<String> lockMap = new LockMap<>();

    private final AirportService service;

    private final MessageCache messageCache;

    private final long maxCacheAge;

    private final ElapsedTime elapsedTime;

    /**
     * Create a new instance.
     *
     * @param service        The Airport web services to fetch flight data from.
     * @param messageCache   The message cache to provide caching services for fetched messages.
     * @param config         The service configuration containing cache configuration values.
     * @param elapsedTime    Monotonic time source used with caching.
     */
    public FlightRequestManager(final AirportService service, @ForFlightContent final MessageCache messageCache,
                                 @ForAirportService final Config.ServiceConfiguration config, final ElapsedTime elapsedTime) {
        this.service = service;
        this.messageCache = messageCache;
        this.maxCacheAge = config.getMaxAge();
        this.elapsedTime = elapsedTime;
    }

    /**
     * Queries the server to determine the airport time.
     *
     * @return The airport time.
     */
    public AirportTime airportTime() {
        return service.airportTime();
    }

    /**
     * Searches for flights meeting the given criteria.
     *
     * This is the main execution method for FlightRequestManger instances. It uses the given
     * criteria to request flight data from the Airport web services.
     *
     * If forceRefresh is set to false, the cache for messages retrieved with query criteria will be
     * used (if available and not older than the configured max-age).
     *
     * If forceRefresh is set to true, cached data will be ignored and new data will be fetched from
     * the network. NB: A new request will still be attempted if the requested flight criteria (e.g.
     * flight range) differ between the cache and the requestParameters parameter.
     *
     * The cached value can be replaced either manually (only with forceRefresh set to true) or
     * automatically (in the case of an expired cache).
     *
     * If result caching has been attempted with a criteria, requests with different keyword
     * parameters will not trigger new network fetch requests. Only the acceptance criteria will
     * change between cache retrievals.
     *
     * @param requestParameters The high level parameters for search.
     * @param forceRefresh Set to true to ignore the cache and update using the network.
     *
     * @return The result of the request, including the retrieved flights and associated data.
     */
    public Result searchFlights(final RequestParameters requestParameters, final boolean forceRefresh) {
        //lock our request
        Result result;
        final String cachekey;
        //cache key is leg & range only; this allows fetching all required fields.
        //otherwise we would need to search based on multiple fetches of cached data
        cachekey = requestParameters.leg.toString() + requestParameters.range.toString();
        try {
            lockMap.get(cachekey).lock();
            // Runs only when the cache decides the entry can't be reused. It picks the service
            // overload by how much of the date and time is complete. A complete date with an
            // incomplete time falls back to the date-only call.
            final Func0<FlightListing> cacheLoader = new Func0<FlightListing>() {
                @Override
                public FlightListing call() {
                    FlightListing flightListing;
                    String service_leg = FlightServiceConstants.legToServiceParameter(requestParameters.leg);
                    String service_range = FlightServiceConstants.rangeToServiceParameter(requestParameters.range);
                    //find out which service to query
                    if (RequestParametersChecks.parametersSpecifyDate(requestParameters)) {
                        // A time counts as specified only with both hour and minute set, yet only
                        // the hour is sent.
                        if (RequestParametersChecks.parametersSpecifyTime(requestParameters)) {
                            //with time, date
                            flightListing = service.flights(service_leg, service_range,
                                    requestParameters.date.year,
                                    requestParameters.date.monthOfYear,
                                    requestParameters.date.dayOfMonth,
                                    requestParameters.timeOfDay.hourOfDay);
                        } else {
                            //no time, date
                            flightListing = service.flights(service_leg, service_range,
                                    requestParameters.date.year,
                                    requestParameters.date.monthOfYear,
                                    requestParameters.date.dayOfMonth);
                        }
                    } else {
                        //no date(or time); no default time supported.
                        flightListing = service.flights(service_leg, service_range);
                    }
                    // The listing is copied into a mutable list before sorting. The cached listing
                    // is stored already sorted, so cache hits need no re-sort.
                    List<Flight> sortedFlights = Lists.newArrayList(flightListing.flights);
                    Collections.sort(sortedFlights, new FlightScheduledComparator(requestParameters.leg));
                    return new FlightListing.Builder(flightListing).flights(sortedFlights).build();
                }
            };
            final Pair<CacheMetadata, FlightListing> res;
            // When the listing is stored, the strategy stamps it with receivedAt and these request
            // parameters. On later loads it decides whether a cached entry may be reused.
            final MessageCache.MetadataExtensionStrategy metadataStrategy = new FlightListingMetadataStrategy(requestParameters, forceRefresh, elapsedTime, maxCacheAge);
            if (!forceRefresh) {
                res = messageCache.load(cachekey, cacheLoader, FlightListing.class, maxCacheAge, metadataStrategy);
            } else {
                //if forcing an update, use 0 as cache expiry time.
                res = messageCache.load(cachekey, cacheLoader, FlightListing.class, 0L, metadataStrategy);
            }
            // A missing result, metadata or listing is fatal. Error is used, so callers catching
            // Exception won't catch it.
            if (res == null) {
                Timber.e("Result from message cache null");
                throw new Error("Result null");
            } else if (res.first == null || res.second == null) {
                if (res.first == null) {
                    Timber.e("Metadata empty");
                }
                if (res.second == null) {
                    Timber.e("FlightListing empty");
                }
                throw new Error("Unable to retrieve flight data");
            }
            // The refresh deadline is receivedAt plus maxCacheAge. For example, receivedAt 10000
            // with maxCacheAge 60000 gives 70000. It is on the ElapsedTime clock, not wall time.
            Long receivedAt = res.first.getExtension(Ext_flights_meta.receivedAt);
            if (receivedAt == null) {
                // Without a stamp the entry is treated as just received, so its deadline is a full
                // maxCacheAge from now.
                Timber.w("Metadata did not include receivedAt; using current elapsed time");
                receivedAt = elapsedTime.elapsedTime();
            }
            result = new Result(receivedAt + maxCacheAge,
                    res.second.flights,
                    createAirlineMap(res.second.airlines),
                    createAirportMap(res.second.airports));
            // Filtering happens after caching, so the cached listing always holds every flight for
            // the leg and range.
            if (!Strings.isNullOrEmpty(requestParameters.keyword)) {
                result = filterResults(result, requestParameters.keyword);
            }
        } finally {
            // Unlocking in finally releases the key even when an Error was thrown above.
            lockMap.get(cachekey).unlock();
        }
        return result;
    }

    /**
     * Only the flight list shrinks. The refresh deadline and both lookup maps are passed through
     * unchanged.
     */
    private static Result filterResults(Result results, String searchTerm) {
        FlightKeywordPredicate predicate = new FlightKeywordPredicate(results.airports, results.airlines, searchTerm);
        return new Result(results.refreshRequiredBy,
                Lists.filter(results.flights, predicate),
                results.airlines, results.airports);
    }

    /**
     * Provides status for the specified flight from the service.
     * It *does not interact with the cache*.
     * It expects to retrieve a single matching flight.
     *
     * @param flightRowId The flightRowId of the flight to search for.
     * @param scheduledMillis The scheduled time of the flight to search for.
     * @param flightCodes The flightcodes of the flight to search for.
     * @param airlines The airlines to include in the result.
     * @return The status of the specified flight, or null if not found.
     */
    public Result searchFlight(final long flightRowId, final long scheduledMillis, List<FlightCode> flightCodes, List<Airline> airlines) {
        //try first flightcode only
        final FlightCode primaryFlightCode = flightCodes.get(0);
        // The scheduled instant is read in the airport's time zone, so the request date is the
        // airport's local date. Near midnight this can differ from the device's date.
        final LocalDateTime flightScheduledDate = new LocalDateTime(scheduledMillis, FlightServiceConstants.AIRPORT_TZ);
        final FlightListing serviceResult = service.status(FlightCodeUtils.buildFlightCodeString(primaryFlightCode),
                flightScheduledDate.getYear(), flightScheduledDate.getMonthOfYear(), flightScheduledDate.getDayOfMonth());
        final Result result;
        // An empty listing gives null rather than an empty Result.
        if(serviceResult.flights.size() == 0) {
            Timber.d("No results from web services for flight status request");
            result = null;
        } else {
            //want an exact match
            Flight matchingFlight = findFlight(serviceResult.flights, new FlightRowIdPredicate(flightRowId));
            if(matchingFlight == null) {
                Timber.w("Results from web service do not match request");
                result = null;
            } else {
                Flight.Builder flight = new Flight.Builder(matchingFlight);
                //add 'other' codes
                if(flightCodes.size() > 1) {
                    // The caller's other codes are appended to whatever codes the service returned
                    // for the flight.
                    flight.flightCodes.addAll(flightCodes.subList(1, flightCodes.size()));
                }
                // The result isn't cached, so its deadline counts from now. Airlines come from the
                // caller, airports from the service response.
                result = new Result(elapsedTime.elapsedTime() + maxCacheAge,
                        Lists.newArrayList(flight.build()),
                        createAirlineMap(airlines),
                        createAirportMap(serviceResult.airports));
            }
        }
        return result;
    }

    /**
     * Finds the first flight from the source collection which matches the given predicate.
     * If there are duplicates entries in the {@code flights} collection, only the first hit will be returned.
     *
     * @param flights A collection containing flights to search.
     *
     * @param predicate The predicate which matches the searched for flight.
     *
     * @return The first matching flight, or null if no match is found.
     */
    private static Flight findFlight(final List<Flight> flights, final Predicate<Flight> predicate) {
        final int sz = flights.size();
        for (int idx = 0; idx < sz; ++idx) {
            Flight flight = flights.get(idx);
            if (predicate.apply(flight)) {
                return flight;
            }
        }
        return null;
    }

    /**
     * A null list gives an empty map, never null. Airports are keyed by code.
     */
    protected ArrayMap<String, Airport> createAirportMap(final List<Airport> airports) {
        return airports == null ? Maps.<String, Airport>newArrayMap() : Maps.uniqueIndex(airports, new Func1<Airport, String>() {
            @Override
            public String call(final Airport airport) {
                return airport.code;
            }
        });
    }

    /**
     * A null list gives an empty map, never null. Airlines are keyed by carrier.
     */
    protected ArrayMap<String, Airline> createAirlineMap(final List<Airline> airlines) {
        return airlines == null ? Maps.<String, Airline>newArrayMap() : Maps.uniqueIndex(airlines, new Func1<Airline, String>() {
            @Override
            public String call(final Airline airline) {
                return airline.carrier;
            }
        });
    }

    /**
     * refreshRequiredBy is measured on the ElapsedTime clock, so compare it only with ElapsedTime
     * readings.
     */
    public static final class Result {

        public final long refreshRequiredBy;

        public final List<Flight> flights;

        public final ArrayMap<String, Airline> airlines;

        public final ArrayMap<String, Airport> airports;

        /**
         * @param refreshRequiredBy The elapsed time by which this result must be refreshed.
         * @param flights           The flights contained in the result.
         * @param airlines          The airlines associated with the result.
         * @param airports          The airports associated with the result.
         */
        public Result(final long refreshRequiredBy, final List<Flight> flights,
                      final ArrayMap<String, Airline> airlines, final ArrayMap<String, Airport> airports) {
            this.refreshRequiredBy = refreshRequiredBy;
            this.flights = flights;
            this.airlines = airlines;
            this.airports = airports;
        }

    }

    /**
     * A predicate which is used to define whether or not a given flight matches the provided {@code flightRowId}.
     */
    private static final class FlightRowIdPredicate implements Predicate<Flight> {

        private final long flightRowId;

        /**
         * Instantiates a new instance of {@link FlightRowIdPredicate}.
         *
         * @param flightRowId The flightRowId of flights, which should be returned.
         */
        public FlightRowIdPredicate(final long flightRowId) {
            this.flightRowId = flightRowId;
        }

        /**
         * Determines whether {@code flight} is equal to the provided {@link #flightRowId}.
         *
         * @param flight The flight to test.
         *
         * @return True if {@code flight} is equal to {@link #flightRowId}.
         */
        @Override
        public boolean apply(final Flight flight) {
            // A null flight never matches.
            return flight != null && flight.flightRowId == flightRowId;
        }

    }

    /**
     * Stamps cache metadata on store and judges on load whether a cached flight listing may be
     * reused.
     */
    public static class FlightListingMetadataStrategy implements MessageCache.MetadataExtensionStrategy {

        private final RequestParameters requestParameters;
        private final boolean forceRefresh;
        private final ElapsedTime elapsedTime;
        private final long maxCacheAge;

        public FlightListingMetadataStrategy(final RequestParameters requestParameters, final boolean forceRefresh, final ElapsedTime elapsedTime, final long maxCacheAge) {
            this.requestParameters = requestParameters;
            this.forceRefresh = forceRefresh;
            this.elapsedTime = elapsedTime;
            this.maxCacheAge = maxCacheAge;
        }

        @Override
        public CacheMetadata attachData(CacheMetadata base) {
            // The receivedAt stamp is taken when the entry is stored, not when the request was
            // issued.
            return new CacheMetadata.Builder(base).setExtension(Ext_flights_meta.receivedAt, elapsedTime.elapsedTime())
                    .setExtension(Ext_flights_meta.requestParameters, requestParameters)
                    .build();
        }

        @Override
        public boolean performCheck(CacheMetadata data) {
            // A forced refresh rejects every cached entry, whatever its age.
            if(!forceRefresh) {
                final long elapsedTimeMs = elapsedTime.elapsedTime();
                final Long receivedAt = data.getExtension(Ext_flights_meta.receivedAt);
                final RequestParameters cachedParams = data.getExtension(Ext_flights_meta.requestParameters);
                // Reuse needs both stamps present, receivedAt not later than now, age within
                // maxCacheAge inclusive, and parameters needing no new request. For example,
                // receivedAt 10000 with maxCacheAge 60000 is reusable from 10000 through 70000.
                return (receivedAt != null)
                        && (cachedParams != null)
                        && (receivedAt <= elapsedTimeMs)
                        && (receivedAt + maxCacheAge >= elapsedTimeMs)
                        && (!RequestParametersChecks.parametersRequireNewRequest(requestParameters, cachedParams));
            }
            return false;
        }

    }

}
