/*
 * Shows a store or a destination: a description, an image pager with an indicator, rows of contact
 * details, and for destinations a Book Now button. The host activity calls setData with one record
 * before the view exists. onActivityCreated then builds a PlaceDetailView through the injected
 * factory and binds whichever record is set. Book Now clicks come back into the fragment, which
 * records an analytics event and posts a UrlClickedEvent on the bus for the activity to handle.
 * PlaceDetailView handles the view lookups, the row inflation and the choice of images by screen
 * density.
 */
package au.com.lantevio.airport.ui.content.places;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.protos.Store;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.ImageAdapter;
import au.com.lantevio.airport.util.Displays;
import au.com.lantevio.airport.util.LocaleHelper;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.Strings;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PlaceDetailFragment extends AirportFragment {
    @Inject protected AppTracker tracker;
    @Inject protected Bus bus;
    /**
     * The factory gives each view helper an ImageAdapter taken from a provider.
     */
    @Inject protected PlaceDetailView.Factory viewHelperFactory;

    /**
     * At most one of these two fields is non-null, because each setData overload clears the other
     * field.
     */
    private Store storeData;
    private Destination destinationData;
    private PlaceDetailView viewHelper;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_place_detail, container, false);
    }

    /**
     * The cast works only when the host activity is a HasComponent whose component is an Injector,
     * as PlaceDetailActivity's component is. Any other host throws ClassCastException.
     */
    @Override protected void injectMembers() { ((HasComponent<Injector>) getActivity()).getComponent().inject(this); }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper is built here and not in onCreateView, because PlaceDetailView reads
        // fragment.getView(), which is set only after onCreateView returns.
        viewHelper = viewHelperFactory.create(this);
        // If neither record is set, the views stay empty.
        if (storeData != null) {
            viewHelper.bind(storeData);
        } else if (destinationData != null) {
            viewHelper.bind(destinationData);
        }
    }

    public void setData(Store store) {
        this.storeData = store;
        this.destinationData = null;
    }

    public void setData(Destination destination) {
        this.destinationData = destination;
        this.storeData = null;
    }

    /**
     * The analytics category depends on which record is set. The event is posted even if no record
     * is set.
     */
    protected void onBookingUrlClicked(String bookingUrl) {
        if (storeData != null) {
            tracker.trackEvent("Shop & Dine", "Book Now", storeData.name);
        } else if (destinationData != null) {
            tracker.trackEvent("Explore", "Book Now", destinationData.name);
        }
        bus.post(new UrlClickedEvent(bookingUrl));
    }

    /**
     * Holds the fragment's views and fills them from a record. addRow appends to contactContent
     * without clearing it, so each bind adds its rows after any rows already there.
     */
    public static class PlaceDetailView {
        @InjectView(R.id.pager_images) protected ViewPager images;
        @InjectView(R.id.pager_indicator) protected CirclePageIndicator pagingIndicator;
        @InjectView(R.id.text_description) protected TextView description;
        @InjectView(R.id.layout_row_content) protected ViewGroup contactContent;

        protected ImageAdapter imageAdapter;
        private final PlaceDetailFragment fragment;
        private final Context context;
        private LayoutInflater inflater;

        public PlaceDetailView(PlaceDetailFragment fragment, ImageAdapter imageAdapter) {
            this.fragment = fragment;
            // The fragment's view must already exist here; otherwise getView() returns null and
            // this line throws.
            this.context = fragment.getView().getContext();
            this.imageAdapter = imageAdapter;

            this.inflater = LayoutInflater.from(context);

            // The annotated fields stay null until this call, and the pager setup below depends on
            // them.
            ButterKnife.inject(this, fragment.getView());
            images.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Keeps up to ten pages on each side of the current one alive, so swiping back and
            // forth does not rebuild those pages.
            images.setOffscreenPageLimit(10);
            images.setPageMargin(ResourceHelper.dpToPxForRes(context, R.dimen.default_image_pager_spacing));
            images.setAdapter(imageAdapter);
            // The adapter is attached first so the indicator can read its pages from the pager.
            pagingIndicator.setViewPager(images);
        }

        public void bind(final Store store) {
            // trim() requires the description picked by the locale helper to be non-null.
            description.setText(LocaleHelper.<String>getLocaleSpecificValue(store.englishDescription,
                    store.chineseDescription, store.japaneseDescription, store.koreanDescription).trim());
            // Each row is added only when its value is non-empty, in the order hours, location,
            // phone, website; phone and website rows become tappable links.
            if (!Strings.isNullOrEmpty(store.hoursOfOperation)) {
                addRow(R.string.heading_hours_of_operation, store.hoursOfOperation, 0);
            }
            if (!Strings.isNullOrEmpty(store.location)) {
                addRow(R.string.heading_location, store.location, 0);
            }
            if (!Strings.isNullOrEmpty(store.phone)) {
                addRow(R.string.heading_phone, store.phone, Linkify.PHONE_NUMBERS);
            }
            if (!Strings.isNullOrEmpty(store.website)) {
                addRow(R.string.heading_website, store.website, Linkify.WEB_URLS);
            }
            setImages(store.imagesMdpi, store.imagesXhdpi);
        }

        public void bind(final Destination destination) {
            description.setText(LocaleHelper.<String>getLocaleSpecificValue(destination.englishDescription,
                    destination.chineseDescription, destination.japaneseDescription, destination.koreanDescription).trim());
            if (!Strings.isNullOrEmpty(destination.bookNowUrl)) {
                // The button is made visible only when a URL exists; otherwise its visibility from
                // the layout stays as it is.
                final Button bookNow = ButterKnife.findById(fragment.getView(), R.id.button_book_now);
                bookNow.setVisibility(View.VISIBLE);
                bookNow.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // The click goes through the fragment so the event is tracked before it is
                        // posted.
                        fragment.onBookingUrlClicked(destination.bookNowUrl);
                    }
                });
            }
            if (!Strings.isNullOrEmpty(destination.hoursOfOperation)) {
                addRow(R.string.heading_hours_of_operation, destination.hoursOfOperation, 0);
            }
            if (!Strings.isNullOrEmpty(destination.address)) {
                // Destinations show an address row linked as a map address where stores show a
                // plain location row.
                addRow(R.string.heading_address, destination.address, Linkify.MAP_ADDRESSES);
            }
            if (!Strings.isNullOrEmpty(destination.phone)) {
                addRow(R.string.heading_phone, destination.phone, Linkify.PHONE_NUMBERS);
            }
            if (!Strings.isNullOrEmpty(destination.website)) {
                addRow(R.string.heading_website, destination.website, Linkify.WEB_URLS);
            }
            setImages(destination.imagesMdpi, destination.imagesXhdpi);
        }

        private void setImages(List<String> images_mdpi, List<String> images_xhdpi) {
            // hdpi screens and above get the xhdpi images
            float d = Displays.isAtLeastDensity(context, DisplayMetrics.DENSITY_HIGH)
                    ? DisplayMetrics.DENSITY_XHIGH
                    : DisplayMetrics.DENSITY_MEDIUM;
            // d only marks which list to use: for example a 240 dpi screen takes the xhdpi list
            // and a 160 dpi screen takes the mdpi list. The chosen list is passed to the adapter
            // unchanged.
            List<String> images = images_mdpi;
            if (d == DisplayMetrics.DENSITY_XHIGH) {
                images = images_xhdpi;
            }
            imageAdapter.setImages(images);
        }

        /**
         * Adds one heading and value row under contactContent. A mask of 0 leaves the value as
         * plain text, while a mask such as Linkify.PHONE_NUMBERS turns a matching number into a
         * link.
         */
        private void addRow(int heading_id, String value, int autolink_mask) {
            // The parent is passed so the row gets layout params that suit contactContent, and it
            // is attached by hand on the next line.
            final View contactRow = inflater.inflate(R.layout.place_description_row, contactContent, false);
            contactContent.addView(contactRow);
            final TextView title = ButterKnife.findById(contactRow, R.id.text_title);
            final TextView text = ButterKnife.findById(contactRow, R.id.text_content);
            title.setText(context.getResources().getString(heading_id));
            text.setText(value.trim());
            if (autolink_mask != 0) {
                Linkify.addLinks(text, autolink_mask);
            }
        }

        /**
         * Adapter creation is left to each create call, so each view helper gets whatever the
         * provider returns at that time.
         */
        public static class Factory {
            private final Provider<ImageAdapter> imageAdapterProvider;

            public Factory(Provider<ImageAdapter> imageAdapterProvider) {
                this.imageAdapterProvider = imageAdapterProvider;
            }

            /**
             * This method must be called after the fragment's view exists, because the
             * PlaceDetailView constructor reads it.
             */
            PlaceDetailView create(PlaceDetailFragment fragment) {
                return new PlaceDetailView(fragment, imageAdapterProvider.get());
            }
        }
    }

    /**
     * Carries the Book Now URL from the fragment to the activity through the bus.
     */
    public static class UrlClickedEvent {
        public final String bookingUrl;

        public UrlClickedEvent(String bookingUrl) {
            this.bookingUrl = bookingUrl;
        }
    }

    /**
     * The host activity's component implements this so the fragment can inject itself in
     * injectMembers.
     */
    public interface Injector {
        void inject(PlaceDetailFragment placeDetailFragment);
    }
}
