package au.com.lantevio.airport.ui.flights;

import android.support.v4.util.ArrayMap;

import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.FlightServiceConstants;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.protos.Airline;
import au.com.lantevio.airport.protos.Flight;

import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Warms Picasso's cache with the logos of a result's airlines, so rows show them without waiting.
 * Each logo URL is fetched once per helper.
 */
public final class LogoPrefetchHelper {

    private final Picasso picasso;
    private final Config config;
    private final Set<String> fetchedUrls = new HashSet<>();

    @Inject
    public LogoPrefetchHelper(@ForAirportService Picasso picasso, Config config) {
        this.picasso = picasso;
        this.config = config;
    }

    /**
     * The range picks the domestic or international logo, as the rows do.
     */
    public void prefetch(ArrayMap<String, Airline> airlines, Flight.Range range) {
        for (int i = 0; i < airlines.size(); i++) {
            String carrier = airlines.keyAt(i);
            String url = range == Flight.Range.DOMESTIC ? FlightServiceConstants.domesticAirlineLogo(config, carrier)
                    : FlightServiceConstants.internationalAirlineLogo(config, carrier);
            if (fetchedUrls.add(url)) {
                picasso.load(url).fetch();
            }
        }
    }
}
