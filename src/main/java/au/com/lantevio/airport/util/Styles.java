/*
 * Wraps text in an italic style span and appends one unstyled non-breaking space after it.
 */
package au.com.lantevio.airport.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public final class Styles {


    private Styles() {
    }

    // Appends a non-breaking space that stays outside the italic span.
    public static CharSequence setTextStyleItalic(CharSequence string) {
        StyleSpan span = new StyleSpan(Typeface.ITALIC);
        // String concatenation converts the input through toString, so any spans already on it are
        // not carried over.
        SpannableString s = new SpannableString(string + "\u00A0");
        // For "abc" the span covers indices 0 to 3, which leaves the appended space at index 3
        // plain.
        s.setSpan(span, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }
}
