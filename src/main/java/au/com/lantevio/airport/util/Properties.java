package au.com.lantevio.airport.util;

import android.util.Property;
import android.view.View;

public final class Properties {

    private Properties() {}

    /**
     * The height in a view's layout params, for animating it; setting it lays the view out again.
     */
    public static class LayoutParamsHeightProperty extends Property<View, Integer> {

        public LayoutParamsHeightProperty() {
            super(Integer.class, "layoutParamsHeight");
        }

        @Override
        public Integer get(View view) {
            return view.getLayoutParams().height;
        }

        @Override
        public void set(View view, Integer height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }
}
