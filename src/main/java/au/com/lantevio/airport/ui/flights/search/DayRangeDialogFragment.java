/*
 * Lets the user pick one day between a start date and an end date from a wheel. newInstance stores
 * the dates and the initial index in the arguments and keeps the listener in a field; onCreate
 * reads the arguments back. onCreateDialog builds a NumberPicker whose values 0 to n-1 index the
 * labels formatted for each day, and it restores the current index when the dialog is recreated.
 * OK adds the picked index to the start date and passes that date to the listener.
 */
package au.com.lantevio.airport.ui.flights.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.util.JodaDates;
import au.com.lantevio.airport.util.LocaleHelper;

import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

import org.joda.time.LocalDate;

public final class DayRangeDialogFragment extends DialogFragment {

    private static final String KEY_STATE_CURRENT = "current";
    private static final String KEY_END_DATE = "endDate";
    private static final String KEY_START_DATE = "startDate";
    private static final String KEY_INITIAL = "initial";

    private LocalDate startDate;
    private LocalDate endDate;
    /**
     * Sets the picker value shown first, which OK treats as an offset in days from startDate.
     */
    private int initial;
    /**
     * The listener is kept in this field rather than in the arguments Bundle, and
     * setOnDateSetListener replaces it.
     */
    private OnDaySelectedListener listener;
    private NumberPicker picker;

    public static DayRangeDialogFragment newInstance(final OnDaySelectedListener listener, final LocalDate startDate, final LocalDate endDate, final int initial) {
        final DayRangeDialogFragment d = new DayRangeDialogFragment();

        final Bundle args = new Bundle();
        args.putSerializable(KEY_START_DATE, startDate);
        args.putSerializable(KEY_END_DATE, endDate);
        args.putInt(KEY_INITIAL, initial);
        d.setArguments(args);

        d.listener = listener;

        return d;
    }

    public void setOnDateSetListener(final OnDaySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        startDate = (LocalDate) args.getSerializable(KEY_START_DATE);
        endDate = (LocalDate) args.getSerializable(KEY_END_DATE);

        initial = args.getInt(KEY_INITIAL);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Activity activity = getActivity();
        // Only the picker gets the dialog theme; the builder itself uses the plain activity.
        final Context context = new ContextThemeWrapper(activity, R.style.GoldTheme_Dialog);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        picker = new NumberPicker(context);

        // The position of each label in this list is the picker value that displays it.
        final ArrayList<String> range = JodaDates.formatLocalDateRange(startDate, endDate, LocaleHelper.getCurrentLocale(activity));

        picker.setMinValue(0);
        // The maximum is the last label index, so the formatter's range.get call stays within the
        // list.
        picker.setMaxValue(range.size() - 1);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(final int value) {
                return range.get(value);
            }
        });

        if (savedInstanceState != null) {
            // Falls back to the initial index when the saved state lacks the key.
            picker.setValue(savedInstanceState.getInt(KEY_STATE_CURRENT, initial));
        } else {
            picker.setValue(initial);
        }

        // Without wrapping, the wheel stops at the first and last day instead of cycling around.
        picker.setWrapSelectorWheel(false);

        builder.setTitle(R.string.title_select_date)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // For example, a picker value of 2 yields startDate plus two days.
                        final LocalDate selected = startDate.plusDays(picker.getValue());
                        listener.onDaySelected(DayRangeDialogFragment.this, selected);
                        DayRangeDialogFragment.this.dismiss();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                DayRangeDialogFragment.this.dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current index so a recreated dialog reopens on the same day; onCreateDialog
        // reads it back.
        outState.putInt(KEY_STATE_CURRENT, picker.getValue());
    }

    /**
     * The dialog passes itself to the callback, so one listener can tell several dialogs apart.
     */
    public interface OnDaySelectedListener {
        public void onDaySelected(DayRangeDialogFragment dialog, LocalDate selectedDate);
    }
}
