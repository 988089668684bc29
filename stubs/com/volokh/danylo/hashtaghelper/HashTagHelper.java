/*
 * Stand-in for com.volokh.danylo.hashtaghelper.HashTagHelper (hashtag-helper, published on jcenter
 * only): colours the #hashtags in a TextView's text with clickable spans. The app passes no click
 * listener, so clicks on them are not reported.
 */
package com.volokh.danylo.hashtaghelper;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class HashTagHelper {

    public interface OnHashTagClickListener {
    }

    public static final class Creator {
        private Creator() {
        }

        /**
         * additionalHashTagChars are allowed inside a hashtag besides letters and digits.
         * listener is not called: the hashtags are only coloured.
         */
        public static HashTagHelper create(int color, OnHashTagClickListener listener, char... additionalHashTagChars) {
            return new HashTagHelper(color, additionalHashTagChars);
        }
    }

    private final int color;
    private final char[] additionalHashTagChars;

    private HashTagHelper(int color, char[] additionalHashTagChars) {
        this.color = color;
        this.additionalHashTagChars = additionalHashTagChars;
    }

    /** Sets textView's current text again, with a span on each hashtag. */
    public void handle(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        int length = text.length();
        int i = 0;
        while (i < length) {
            if (text.charAt(i) == '#') {
                int end = i + 1;
                while (end < length && isHashTagChar(text.charAt(end))) {
                    end++;
                }
                if (end > i + 1) {
                    text.setSpan(new HashTagSpan(), i, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i = end;
            } else {
                i++;
            }
        }
        textView.setText(text);
    }

    private boolean isHashTagChar(char c) {
        if (Character.isLetterOrDigit(c)) {
            return true;
        }
        for (char extra : additionalHashTagChars) {
            if (c == extra) {
                return true;
            }
        }
        return false;
    }

    private final class HashTagSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }
}
