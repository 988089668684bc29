/*
 * Lists the presenters that screens obtain from the dependency graph, reached through
 * ApplicationComponent.presentersComponent(), so presenters draw on the same application-wide
 * objects that ApplicationComponent exposes. Each method returns one presenter type, and callers
 * fetch a presenter by calling the matching accessor on this component.
 */
package au.com.lantevio.airport.app;

import au.com.lantevio.airport.ui.NavDrawerPresenter;
import au.com.lantevio.airport.ui.about.AttributionsPresenter;
import au.com.lantevio.airport.ui.auth.MyDetailsPresenter;
import au.com.lantevio.airport.ui.auth.OAuthLoginPresenter;
import au.com.lantevio.airport.ui.content.DestinationsListPresenter;
import au.com.lantevio.airport.ui.content.StoresListPresenter;
import au.com.lantevio.airport.ui.content.node.ContentPresenter;
import au.com.lantevio.airport.ui.flights.FlightDetailPresenter;
import au.com.lantevio.airport.ui.flights.FlightSearchActionPresenter;
import au.com.lantevio.airport.ui.flights.FlightSearchPresenter;
import au.com.lantevio.airport.ui.home.BannerPresenter;
import au.com.lantevio.airport.ui.home.HomePresenter;
import au.com.lantevio.airport.ui.home.TwitterPresenter;
import au.com.lantevio.airport.ui.home.WeatherPresenter;
import au.com.lantevio.airport.ui.maps.DirectionsPresenter;
import au.com.lantevio.airport.ui.maps.MapsPresenter;
import au.com.lantevio.airport.ui.park.WhereIParkedPresenter;
import au.com.lantevio.airport.ui.trips.MyTripsPresenter;

public interface PresentersComponent {

    HomePresenter homePresenter();
    MyTripsPresenter myTripsPresenter();
    WeatherPresenter weatherPresenter();
    BannerPresenter bannerPresenter();
    TwitterPresenter twitterPresenter();
    FlightSearchPresenter flightSearchPresenter();
    FlightSearchActionPresenter flightSearchActionPresenter();
    FlightDetailPresenter flightDetailPresenter();
    WhereIParkedPresenter whereIParkedPresenter();
    DestinationsListPresenter destinationsListPresenter();
    StoresListPresenter storesListPresenter();
    /**
     * NodePresenter and ParkingPresenter are nested in ContentPresenter; each gets its own
     * accessor, so callers ask for the concrete variant they need.
     */
    ContentPresenter.NodePresenter nodePresenter();
    ContentPresenter.ParkingPresenter parkingPresenter();
    OAuthLoginPresenter oAuthLoginPresenter();
    MyDetailsPresenter myDetailsPresenter();
    MapsPresenter mapsPresenter();
    DirectionsPresenter directionsPresenter();
    NavDrawerPresenter navDrawerPresenter();
    AttributionsPresenter attributionsPresenter();

}
