/*
 * Stand-in for com.volokh.danylo.hashtaghelper.HashTagHelper (hashtag-helper, published on jcenter
 * only): colours the #hashtags in a TextView's text with clickable spans and reports clicks on them.
 */
package com.volokh.danylo.hashtaghelper;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class HashTagHelper {

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {
        private Creator() {
        }

        /**
         * additionalHashTagChars are allowed inside a hashtag besides letters and digits.
         * listener may be null; then the hashtags are only coloured.
         */
        public static HashTagHelper create(int color, OnHashTagClickListener listener, char... additionalHashTagChars) {
            return new HashTagHelper(color, listener, additionalHashTagChars);
        }
    }

    private final int color;
    private final OnHashTagClickListener listener;
    private final char[] additionalHashTagChars;

    private HashTagHelper(int color, OnHashTagClickListener listener, char[] additionalHashTagChars) {
        this.color = color;
        this.listener = listener;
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
                    text.setSpan(new HashTagSpan(text.subSequence(i + 1, end).toString()), i, end,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                i = end;
            } else {
                i++;
            }
        }
        textView.setText(text);
        if (listener != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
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
        private final String hashTag;

        HashTagSpan(String hashTag) {
            this.hashTag = hashTag;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onHashTagClicked(hashTag);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }
}
