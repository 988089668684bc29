package au.com.lantevio.airport.widget.floatlabellayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.lantevio.airport.ui.common.SimpleTextWatcher;

/**
 * An EditText with a label above it. The label and the EditText's hint both come from
 * android:hint; the label shows only while the field holds text, so the hint seems to float up
 * into it. android:inputType is passed on to the EditText.
 */
public final class FloatLabelTextViewLayout extends LinearLayout {

    // obtainStyledAttributes needs the ids in ascending order: hint (0x01010150) before
    // inputType (0x01010220).
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private final TextView label;
    private final EditText editView;

    public FloatLabelTextViewLayout(Context context) {
        this(context, null);
    }

    public FloatLabelTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        CharSequence hint = null;
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            hint = a.getText(0);
            inputType = a.getInt(1, inputType);
            a.recycle();
        }

        label = new TextView(context);
        label.setText(hint);
        label.setVisibility(View.INVISIBLE);

        editView = new EditText(context);
        editView.setHint(hint);
        editView.setInputType(inputType);
        editView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });

        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditView() {
        return editView;
    }

    public TextView getLabel() {
        return label;
    }

    private void updateLabel() {
        label.setVisibility(TextUtils.isEmpty(editView.getText()) ? View.INVISIBLE : View.VISIBLE);
    }
}
