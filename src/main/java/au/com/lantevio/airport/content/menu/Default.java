/*
 * Builds the fallback navigation menu that NavigationMenuObservableFactory publishes when no
 * cached menu is stored or reading the cache fails. Every title and web URL is read from Android
 * string resources at call time, while section ids come from Constants and content targets from
 * NodeIds. Each entry is either a web view item, carrying a URL and browser flag, or a content
 * item pointing at a node id. The priority values set here are what NavigationMenuDataProvider
 * later sorts by, across the whole list rather than within each section.
 */
package au.com.lantevio.airport.content.menu;

import android.content.res.Resources;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.cms.Constants;
import au.com.lantevio.airport.content.cms.NodeIds;
import au.com.lantevio.airport.protos.NavigationMenu;
import au.com.lantevio.airport.protos.NavigationMenuItem;
import au.com.lantevio.airport.util.Lists;

import java.util.Collections;
import java.util.List;

/**
 * Default static content conveniences for dynamic menu
 */
public final class Default {

    /**
     * Private, and the class is final, so the class is only ever used through its static builder
     * method and never instantiated.
     */
    private Default() {
        // Hidden constructor for utility class
    }

    /**
     * Protected on a final class that cannot be subclassed, so in practice it is reached from this
     * package, where NavigationMenuObservableFactory calls it with the application context's
     * Resources. Nothing is cached: every call builds new item objects and repeats all string
     * lookups, so a locale change between calls yields titles and URLs from the new resource
     * configuration. A string id missing from the resources makes getString throw
     * Resources.NotFoundException, which stops the whole menu from being built rather than
     * skipping one item.
     */
    protected static NavigationMenu buildDefaultDynamicMenu(Resources resources) {
        // Twenty items in seven sections: park 2, shop and dine 4, book 3, to and from 2,
        // passenger info 4, social 3, about 2. The downstream sort uses priority alone and is
        // stable, so sections interleave in the flat list and ties keep this order. For example,
        // the four priority-10 items come out as park booking, duty free, book-section parking,
        // then Twitter. Only the service centre item is built hidden. Every web view item sets
        // webViewLaunchBrowser(false), and only the two parking booking items, which share one
        // URL, restrict navigation with webViewAllowedUrlParts.
        List<NavigationMenuItem> items = Lists.newArrayList(
                // Park
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_park_book_parking))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_PARK)
                        .priority(10)
                        .isWebView(true)
                        .webViewUrl(resources.getString(R.string.webview_url_book_parking))
                        .webViewLaunchBrowser(false)
                        .webViewAllowedUrlParts(Collections.singletonList(resources.getString(R.string.webview_allowed_url_part)))
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_park_airpark))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_PARK)
                        .priority(50)
                        .isWebView(false)
                        .nodeId(NodeIds.AIRPARK)
                        .build(),

                // Shop, Dine & Explore
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_shop_dine_duty_free))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_SHOPDINE)
                        .priority(10)
                        .isWebView(true)
                        .webViewUrl(resources.getString(R.string.webview_url_duty_free))
                        .webViewLaunchBrowser(false)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_shop_dine_airport_village))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_SHOPDINE)
                        .priority(40)
                        .isWebView(false)
                        .nodeId(NodeIds.SKYGATE)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_shop_dine_service_centre))
                        .isHidden(true)
                        .sectionId(Constants.SECTION_ID_SHOPDINE)
                        .priority(50)
                        .isWebView(false)
                        .nodeId(NodeIds.BNE_SERVICE_CENTRE)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_shop_dine_offers))
                        .isHidden(false)
                        .priority(50)
                        .isWebView(false)
                        .nodeId(NodeIds.SPECIAL_OFFERS)
                        .sectionId(Constants.SECTION_ID_SHOPDINE)
                        .build(),

                // Book
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_book_book_parking))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_BOOK)
                        .priority(10)
                        .isWebView(true)
                        .webViewUrl(resources.getString(R.string.webview_url_book_parking))
                        .webViewLaunchBrowser(false)
                        .webViewAllowedUrlParts(Collections.singletonList(resources.getString(R.string.webview_allowed_url_part)))
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_book_book_hotel))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_BOOK)
                        .priority(20)
                        .isWebView(true)
                        .webViewLaunchBrowser(false)
                        .webViewUrl(resources.getString(R.string.webview_url_book_hotel))
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_book_book_rental_car))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_BOOK)
                        .priority(30)
                        .isWebView(true)
                        .webViewLaunchBrowser(false)
                        .webViewUrl(resources.getString(R.string.webview_url_book_rental_car))
                        .build(),

                // To from
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_to_from_transport_options))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_TOFROM)
                        .priority(20)
                        .isWebView(false)
                        .nodeId(NodeIds.TRANSPORT_OPTIONS)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_to_from_car_rentals))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_TOFROM)
                        .priority(30)
                        .isWebView(false)
                        .nodeId(NodeIds.CAR_RENTALS)
                        .build(),

                // Passenger info
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_passenger_info_security))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_PASSENGERINFO)
                        .priority(20)
                        .isWebView(false)
                        .nodeId(NodeIds.SECURITY)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_passenger_info_disability))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_PASSENGERINFO)
                        .priority(30)
                        .isWebView(false)
                        .nodeId(NodeIds.DISABILITY_ACCESS)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_passenger_info_contact))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_PASSENGERINFO)
                        .priority(40)
                        .isWebView(false)
                        .nodeId(NodeIds.CONTACT_US)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_passenger_info_promotions))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_PASSENGERINFO)
                        .priority(50)
                        .isWebView(false)
                        .nodeId(NodeIds.PROMOTIONS)
                        .build(),

                // Social media
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_social_twitter))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_SOCIAL)
                        .priority(10)
                        .isWebView(false)
                        .nodeId(NodeIds.TWITTER)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_social_facebook))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_SOCIAL)
                        .priority(20)
                        .isWebView(false)
                        .nodeId(NodeIds.FACEBOOK)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_social_instagram))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_SOCIAL)
                        .priority(30)
                        .isWebView(false)
                        .nodeId(NodeIds.INSTAGRAM)
                        .build(),

                // About us
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_about_privacy))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_ABOUT)
                        .priority(20)
                        .isWebView(false)
                        .nodeId(NodeIds.PRIVACY)
                        .build(),
                new NavigationMenuItem.Builder()
                        .title(resources.getString(R.string.menu_about_terms))
                        .isHidden(false)
                        .sectionId(Constants.SECTION_ID_ABOUT)
                        .priority(30)
                        .isWebView(false)
                        .nodeId(NodeIds.TERMS_OF_USE)
                        .build()
        );

        // Only the items are set on the returned menu; every other field is left to the Builder's
        // defaults.
        return new NavigationMenu.Builder().items(items).build();
    }


}
