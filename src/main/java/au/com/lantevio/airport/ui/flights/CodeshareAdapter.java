/*
 * Lists a flight's codeshare codes as rows that cannot be clicked, each showing an airline logo
 * and the code text. swapData stores the codes together with the flight's Range. newView inflates
 * a row and tags it with a ViewHolder that holds Picasso and Config, and bindView passes each code
 * plus the shared Range to that holder. The logo URL comes from FlightCodeUtils using Config and
 * the Range, and the shown text comes from its flight-code string builder.
 */
package au.com.lantevio.airport.ui.flights;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.client.annotations.ForAirportService;
import au.com.lantevio.airport.content.flights.FlightCodeUtils;
import au.com.lantevio.airport.protos.Flight;
import au.com.lantevio.airport.protos.FlightCode;
import au.com.lantevio.airport.ui.common.BindableAdapter;
import au.com.lantevio.airport.util.Strings;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CodeshareAdapter extends BindableAdapter<FlightCode> {

    /**
     * Holds a row's image and text views plus what bind needs to load the logo; it is kept in the
     * row's tag.
     */
    public static final class ViewHolder {

        @InjectView(R.id.image)
        protected ImageView image;

        @InjectView(R.id.code)
        protected TextView code;

        private final Picasso picasso;
        private final Config config;

        public ViewHolder(View view,
                          Picasso picasso,
                          Config config) {

            ButterKnife.inject(this, view);

            this.picasso = picasso;
            this.config = config;
        }

        /**
         * Binds the given {@link FlightCode} to this view.
         *
         * @param code {@link FlightCode}
         */
        public void bind(FlightCode code, Flight.Range range) {

            String imageUrl = FlightCodeUtils.airlineLogoForFlightCode(config, range, code);

            // With no URL, any load still pending on a recycled row is cancelled and the image is
            // cleared, so an earlier code's logo cannot linger.
            if (!Strings.isNullOrEmpty(imageUrl)) {
                picasso.load(imageUrl).into(image);
            } else {
                picasso.cancelRequest(image);
                image.setImageBitmap(null);
            }

            String flightCode = FlightCodeUtils.buildFlightCodeString(code);
            this.code.setText(flightCode);
        }
    }

    private final Provider<Picasso> picassoProvider;

    private List<FlightCode> flightCodes;
    /**
     * One range applies to every row; it is set along with the codes in swapData and read in
     * bindView.
     */
    private Flight.Range flightRange;

    /**
     * Each new row takes its Config from this provider when it is inflated.
     */
    private final Provider<Config> configProvider;

    @Inject public CodeshareAdapter(Context context,
                                    @ForAirportService Provider<Picasso> picassoProvider,
                                    Provider<Config> configProvider) {
        super(context);
        this.picassoProvider = picassoProvider;
        this.configProvider = configProvider;
    }

    /**
     * Swaps the dataset.
     *
     * @param codes Set of {@link FlightCode FlightCodes}.
     */
    public void swapData(List<FlightCode> codes, Flight.Range flightRange) {
        this.flightCodes = codes;
        this.flightRange = flightRange;
        // The redraw picks up both the new codes and the new range.
        notifyDataSetChanged();
    }

    @Override
    public FlightCode getItem(int position) {
        return flightCodes.get(position);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(R.layout.list_item_codeshare_detail, container, false);
        view.setTag(new ViewHolder(view, picassoProvider.get(), configProvider.get()));
        return view;
    }

    @Override
    public void bindView(FlightCode item, int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bind(item, flightRange);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        // Returns zero before the first swapData or after null is swapped in, so the list requests
        // no items.
        return flightCodes == null ? 0 : flightCodes.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, which is why hasStableIds returns false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
