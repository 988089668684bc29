/*
 * Holds the header TextView of a list section header row so callers can set its text and style
 * without looking the view up again. inflateAndConfigure inflates the row without attaching it to
 * parent, stores a new holder as the view's tag and returns the view. The holder can then be read
 * back from that view with getTag.
 */
package au.com.lantevio.airport.ui.common;

import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.widget.TextViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

@SuppressWarnings("unused")
public final class SectionHeaderViewHolder {
    @InjectView(R.id.text_header) protected TextView headerText;

    public static View inflateAndConfigure(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_section_header, parent, false);
        // The holder rides on the view's tag, so code that has only the view can reach it.
        view.setTag(new SectionHeaderViewHolder(view));
        return view;
    }

    public SectionHeaderViewHolder(View view) {
        // Fills headerText from the given view, which must contain text_header.
        ButterKnife.inject(this, view);
    }

    public void setHeaderText(String header) {
        headerText.setText(header);
    }

    public void setHeaderText(@StringRes int textId) {
        headerText.setText(textId);
    }

    public void setHeaderTextAppearance(@StyleRes int textAppearanceId) {
        // TextViewCompat applies the style on API levels where TextView.setTextAppearance still
        // needs a Context.
        TextViewCompat.setTextAppearance(headerText, textAppearanceId);
    }
}
