/*
 * Compound search field that inflates a layout holding an icon and a text box, styles them from
 * XML attributes, and reports the typed text to an OnSearchListener. A search is triggered by the
 * keyboard's search action or by releasing Enter. Both triggers go through onSearchAction, so a
 * listener must be set for either event to be consumed.
 */
package au.com.lantevio.airport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.lantevio.airport.R;

public final class SearchView extends LinearLayout {

    private final ImageView iconImageView;
    private final EditText searchEditText;
    protected OnSearchListener onSearchListener;

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ConstantConditions") // No null checks needed
    public SearchView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attached to this layout, so the icon and text box found below are its children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_searchview, this, true);

        iconImageView = (ImageView) view.findViewById(R.id.search_icon);
        searchEditText = (EditText) view.findViewById(R.id.edit_search);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        String hint = typedArray.getString(20);
        int hintTextColor = typedArray.getColor(18, Color.GRAY);
        int text_color = typedArray.getColor(19, Color.BLACK);
        Drawable icon = typedArray.getDrawable(17);
        // Values are read before recycling. Unset attributes give a null hint and icon, gray hint
        // text and black text.
        typedArray.recycle();

        searchEditText.setHint(hint);
        searchEditText.setTextColor(text_color);
        searchEditText.setHintTextColor(hintTextColor);
        iconImageView.setImageDrawable(icon);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;

                // Other editor actions return false and are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ret = onSearchAction();
                }

                return ret;
            }
        });

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release counts, so one Enter press fires a single search;
                // onSearchAction runs only when both checks pass.
                boolean isKeyUpEvent = event.getAction() == KeyEvent.ACTION_UP;
                boolean isEnterKey = keyCode == KeyEvent.KEYCODE_ENTER;

                return isKeyUpEvent && isEnterKey && onSearchAction();

            }
        });
    }

    protected boolean onSearchAction() {
        boolean result = false;

        // Returns true only when a listener received the text, so without one neither key event is
        // consumed; null text is sent as an empty string.
        if (onSearchListener != null) {
            onSearchListener.onSearch(searchEditText.getText() != null ? searchEditText.getText().toString() : "");
            result = true;
        }

        return result;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        public void onSearch(String constraint);
    }
}
