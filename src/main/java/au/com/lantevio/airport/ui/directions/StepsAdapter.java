/*
 * Shows route directions as a list of rows that cannot be clicked, one row per Step. swapData
 * stores the list and triggers a redraw. newView inflates a row and tags it with a ViewHolder, and
 * bindView takes that holder back from the tag to fill in the row's text and maneuver icon. When a
 * step has no usable maneuver, the holder guesses one from the instruction text and then looks up
 * the icon drawable by name.
 */
package au.com.lantevio.airport.ui.directions;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.protos.Step;
import au.com.lantevio.airport.protos.Step.ManeuverEnum;
import au.com.lantevio.airport.ui.common.BindableAdapter;
import au.com.lantevio.airport.util.ResourceHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

public final class StepsAdapter extends BindableAdapter<Step> {

    /**
     * Holds a row's child views, found by ButterKnife, plus the Picasso used to load its icon; it
     * lives in the row view's tag so recycled rows skip the view lookups.
     */
    public static final class ViewHolder {

        @InjectView(R.id.text_instructions)
        protected TextView instructions;

        @InjectView(R.id.text_distance)
        protected TextView distance;

        @InjectView(R.id.image_maneuver)
        protected ImageView image;

        private final Picasso picasso;

        public ViewHolder(View view, Picasso picasso) {
            ButterKnife.inject(this, view);
            this.picasso = picasso;
        }

        /**
         * Binds the given {@link Step} to this view.
         *
         * @param step
         *            {@link Step}
         */
        public void bind(Step step) {

            // Instruction text contains HTML markup, so it is parsed into styled text rather than
            // shown raw.
            instructions.setText(Html.fromHtml(step.htmlInstructions));

            distance.setText(step.distance);

            int imageRes = -1;

            // This block of logic is generating fallback images for Directions data which is missing maneuver info
            ManeuverEnum maneuverForResourceFetch = (step.maneuver != null && !step.maneuver.equals(ManeuverEnum.UNDEFINED)) ? step.maneuver : ManeuverEnum.UNDEFINED;

            // The checks run in order, the first match wins, and contains is case sensitive: "Head
            // north" gives STRAIGHT, "Turn left onto the ramp" gives TURN_LEFT because "left" is
            // tested before "ramp", and "Make a U-turn" gives UTURN_RIGHT. Text that matches none
            // of them stays UNDEFINED.
            if (maneuverForResourceFetch.equals(ManeuverEnum.UNDEFINED)) {
                if (step.htmlInstructions.startsWith("Head") || step.htmlInstructions.startsWith("Continue")) {
                    maneuverForResourceFetch = ManeuverEnum.STRAIGHT;
                } else if (step.htmlInstructions.startsWith("Merge")) {
                    maneuverForResourceFetch = ManeuverEnum.MERGE;
                } else if (step.htmlInstructions.contains("left")) {
                    maneuverForResourceFetch = ManeuverEnum.TURN_LEFT;
                } else if (step.htmlInstructions.contains("right")) {
                    maneuverForResourceFetch = ManeuverEnum.TURN_RIGHT;
                } else if (step.htmlInstructions.contains("ramp")) {
                    maneuverForResourceFetch = ManeuverEnum.MERGE;
                } else if (step.htmlInstructions.contains("U-turn")) {
                    maneuverForResourceFetch = ManeuverEnum.UTURN_RIGHT;
                }
            }

            // get the resource for the maneuver provided
            String resourceName = maneuverForResourceFetch.name().toLowerCase(Locale.US);
            imageRes = ResourceHelper.getDrawableResId(resourceName);

            // A result of -1 is treated as no drawable for that name.
            if (imageRes != -1) {
                picasso.load(imageRes).into(image);
            } else {
                // Cancelling first stops a load still pending from the row's previous step from
                // filling the image after it has been cleared.
                picasso.cancelRequest(image);
                image.setImageBitmap(null);
            }
        }
    }

    /**
     * Each newly inflated row gets its Picasso from this provider.
     */
    private final Provider<Picasso> picassoProvider;

    /**
     * Stays null until swapData is first called; getCount reports 0 then, so the list asks for no
     * items.
     */
    private List<Step> steps;

    @Inject public StepsAdapter(Context context, Provider<Picasso> picassoProvider) {
        super(context);
        this.picassoProvider = picassoProvider;
    }

    /**
     * Swaps the dataset.
     *
     * @param steps Set of {@link Step Steps}.
     */
    public void swapData(List<Step> steps) {
        this.steps = steps;
        // Tells observers to re-read the count and rebind rows for the new list.
        notifyDataSetChanged();
    }

    @Override
    public Step getItem(int position) {
        return steps.get(position);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(R.layout.list_item_direction, container, false);
        // The holder is kept as the tag so bindView can reuse it without new view lookups.
        view.setTag(new ViewHolder(view, picassoProvider.get()));
        return view;
    }

    @Override
    public void bindView(Step item, int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bind(item);
    }

    @Override
    public boolean isEnabled(int position) {
        // False for every row, so rows cannot be selected or clicked.
        return false;
    }

    @Override
    public int getCount() {
        return steps == null ? 0 : steps.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a step across swapData, which is why
        // hasStableIds returns false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
