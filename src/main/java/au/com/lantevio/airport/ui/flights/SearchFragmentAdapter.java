/*
 * Supplies the two pages of the flight search pager: domestic at index 0 and international at
 * index 1, each a FlightSearchFragment for that range. When the adapter is built with a leg, both
 * fragments are also created for that leg; otherwise only the range is passed. Page titles come
 * from string resources in upper case. Any index other than 0 or 1 throws.
 */
package au.com.lantevio.airport.ui.flights;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.protos.Flight;

public final class SearchFragmentAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    private static final int INDEX_DOMESTIC = 0;
    private static final int INDEX_INTERNATIONAL = 1;

    /**
     * Stays null when the two-argument constructor is used, which selects the leg-less factory in
     * getItem.
     */
    private final Flight.Leg leg;
    private final Context context;

    public SearchFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        leg = null;
    }

    public SearchFragmentAdapter(FragmentManager fm, Context context, Flight.Leg leg) {
        super(fm);
        this.context = context;
        this.leg = leg;
    }

    /**
     * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
     * position yet, so the arguments chosen here stay with that page.
     */
    @Override
    public Fragment getItem(final int index) {
        Fragment fragment;

        switch (index) {
            case INDEX_DOMESTIC:
                fragment = leg == null ? FlightSearchFragment.newInstance(Flight.Range.DOMESTIC) : FlightSearchFragment.newInstance(leg, Flight.Range.DOMESTIC);
                break;
            case INDEX_INTERNATIONAL:
                fragment = leg == null ? FlightSearchFragment.newInstance(Flight.Range.INTERNATIONAL) : FlightSearchFragment.newInstance(leg, Flight.Range.INTERNATIONAL);
                break;
            default:
                throw new RuntimeException("Invalid index");
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;

        switch (position) {
            case INDEX_DOMESTIC:
                // toUpperCase uses the default locale, not the context's locale.
                pageTitle = context.getString(R.string.domestic).toUpperCase();
                break;
            case INDEX_INTERNATIONAL:
                pageTitle = context.getString(R.string.international).toUpperCase();
                break;
            default:
                throw new RuntimeException("Invalid position");
        }

        return pageTitle;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle; raising the count without adding cases
        // makes both methods throw for the new index.
        return PAGE_COUNT;
    }
}
