package au.com.lantevio.airport.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotates through a list of strings, showing each item in the hidden TextView and then flipping to
 * it. Display styling is applied on every switch.
 */
public final class ArrayTextSwitcher extends Switcher {

    /**
     * Sentinels meaning "not set". A colour equal to Integer.MIN_VALUE is therefore treated as
     * unset and skipped.
     */
    private static final int INVALID_TEXT_APPEARANCE_RES_ID = Integer.MIN_VALUE;
    private static final int INVALID_TEXT_COLOR = Integer.MIN_VALUE;
    private static final Typeface INVALID_TYPEFACE_STYLE = null;

    private int textAppearanceResId = INVALID_TEXT_APPEARANCE_RES_ID;
    private Typeface typeface = INVALID_TYPEFACE_STYLE;
    private int textColor = INVALID_TEXT_COLOR;

    public ArrayTextSwitcher(Context context) {
        super(context);
    }

    public ArrayTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentTextArray(List<String> textArray) {
        List<CharSequence> listStrings = new ArrayList<CharSequence>();
        if (textArray != null) {
            listStrings.addAll(textArray);
        }

        // A null list becomes empty, so next() then calls updateContent(null). reset() and next()
        // make the first item show immediately.
        setArray(listStrings);
        reset();
        next();
    }

    public void setCurrentSpannableArray(List<SpannableStringBuilder> textArray) {
        List<CharSequence> listStrings = new ArrayList<CharSequence>();
        if (textArray != null) {
            listStrings.addAll(textArray);
        }

        setArray(listStrings);
        reset();
        next();
    }

    /**
     *
     * @param text the text one wishes to update the {@code ArrayTextSwitcher} content with
     */
    @Override
    protected void updateContent(CharSequence text) {
        TextView currentTextView = (TextView) getCurrentView();
        // Need to check whether we are attempting to set the current textView to the same text.
        final CharSequence currentText;
        if (currentTextView != null) {
            currentText = currentTextView.getText();
        } else {
            currentText = null;
        }
        // Compares plain strings, so span-only differences never trigger a switch. A hidden
        // current view or null text always switches.
        if (currentTextView == null  || currentTextView.getVisibility() != View.VISIBLE
                || currentText == null || text == null || !currentText.toString().equals(text.toString())) {

            // If not, we do so.
            TextView nextTextView = (TextView) getNextView();
            nextTextView.setText(text);

            // Styling is reapplied to the incoming view each time. Typeface and colour come after
            // the appearance, so they override it.
            if (textAppearanceResId != INVALID_TEXT_APPEARANCE_RES_ID) {
                // We only set text appearance if one has been defined
                TextViewCompat.setTextAppearance(nextTextView, textAppearanceResId);
            }
            if (typeface != INVALID_TYPEFACE_STYLE) {
                nextTextView.setTypeface(typeface);
            }
            if (textColor != INVALID_TEXT_COLOR) {
                nextTextView.setTextColor(textColor);
            }
            showNext();
        }
    }

    /**
     * Set the text style pointed to by a style resource
     * @param resId int in R.style pointing to a style used to define a textAppearance
     */
    public void setTextAppearance(int resId) {
        // Takes effect on the next switch, not on the text already shown.
        textAppearanceResId = resId;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

}
