/*
 * Describes a click in the navigation menu. The click is either on an item backed by a
 * NavigationMenuItem or on one of the fixed entries, whose view ids are listed by the ITEM_
 * constants.
 */
package au.com.lantevio.airport.ui.common;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.protos.NavigationMenuItem;

public class NavClickEvent {

    /**
     * Marker for an unset navId or viewId; navId holds this value when the event
     * carries a NavigationMenuItem.
     */
    public static final int DATA = Integer.MIN_VALUE;

    public static final int ITEM_MY_DETAILS = R.id.text_section_my_details;

    public static final int ITEM_HOME = R.id.text_home;

    public static final int ITEM_PERSONAL_MYTRIP = R.id.text_personal_mytrip;

    public static final int ITEM_FLY_DEPARTURES = R.id.text_fly_departures;
    public static final int ITEM_FLY_ARRIVALS = R.id.text_fly_arrivals;

    public static final int ITEM_INFORMATION_MAPS = R.id.text_passenger_info_maps;

    public static final int ITEM_TO_FROM_DIRECTIONS = R.id.text_to_from_directions;
    public static final int ITEM_PARKING_DIRECTIONS = R.id.text_park_directions;
    public static final int ITEM_PARKING_DOMESTIC = R.id.text_domestic_parking;
    public static final int ITEM_PARKING_INTERNATIONAL = R.id.text_international_parking;
    public static final int ITEM_PARKING_WHERE = R.id.text_where_i_parked;

    public static final int ITEM_SHOP_DINE_DOMESTIC = R.id.text_shop_dine_domestic;
    public static final int ITEM_SHOP_DINE_INTERNATIONAL = R.id.text_shop_dine_international;

    public static final int ITEM_ABOUT_FEEDBACK = R.id.text_about_feedback;

    public static final int ITEM_EXPLORE_BRISBANE = R.id.text_explore_brisbane;
    public static final int ITEM_EXPLORE_QUEENSLAND = R.id.text_explore_queensland;
    public static final int ITEM_EXPLORE_AUSTRALIA = R.id.text_explore_australia;

    public final NavigationMenuItem data;
    public final int viewId;
    public final int navId;

    /**
     * Event for an item backed by data: data and viewId are set, and navId is DATA.
     */
    public NavClickEvent(NavigationMenuItem data, int viewId) {
        this.data = data;
        this.viewId = viewId;
        navId = DATA;
    }

    /**
     * Event for an entry identified only by navId, with viewId set to DATA and data null.
     * Receivers can tell the two kinds of event apart by comparing navId with DATA.
     */
    public NavClickEvent (int navId){
        this.navId = navId;
        viewId = DATA;
        data = null;
    }
}
