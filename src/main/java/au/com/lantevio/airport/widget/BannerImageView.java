package au.com.lantevio.airport.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import au.com.lantevio.airport.R;

/**
 * A custom ImageView that scales its final size according to the fixed aspect ratio of the incoming
 * drawable object. The scaled height is based on the following logic:
 * If (scaled) height > maxHeight, then height = maxHeight and the width is recalculated to adhere
 * to the aspect ratio;
 * Else everything is just kept at the the scaled values.
 *
 */
public final class BannerImageView extends ImageView {

    /**
     * Fallback cap for platforms before Jelly Bean, where ImageView has no getMaxHeight().
     */
    private int maxHeightIcsCompat;

    public BannerImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        if (attrs == null) { //this should never happen if this view is created in xml.
            maxHeightIcsCompat = Integer.MAX_VALUE;
        } else {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.BannerImageView, defStyle, 0);
            // Index 0 of R.styleable.BannerImageView. The default, Integer.MAX_VALUE, means the
            // height is not capped.
            maxHeightIcsCompat = typedArray.getDimensionPixelSize(0, Integer.MAX_VALUE);
            typedArray.recycle();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int getMaxHeightIcsCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return getMaxHeight();
        } else {
            return maxHeightIcsCompat;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        if (drawable != null) {
            // Takes the spec size whatever the spec mode is, and derives the height from the
            // drawable's aspect ratio.
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Integer maths truncates. For a 400x100 drawable at width 1080, the height is 270.
            // With a cap of 200, the width becomes 400*200/100 = 800.
            int measureHeight = drawable.getIntrinsicHeight() * measureWidth /
                    drawable.getIntrinsicWidth();
            if (measureHeight > getMaxHeightIcsCompat()) {
                measureHeight = getMaxHeightIcsCompat();
                measureWidth = drawable.getIntrinsicWidth() * measureHeight /
                        drawable.getIntrinsicHeight();
            }
            setMeasuredDimension(measureWidth, measureHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
