package au.com.lantevio.airport.ui.flights.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.util.JodaDates;
import au.com.lantevio.airport.util.LocaleHelper;

import net.simonvt.numberpicker.NumberPicker;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * A dialog for choosing one hour of day between minHour and maxHour, inclusive.
 */
public final class HourOfDayDialogFragment extends DialogFragment {

    private static final String KEY_STATE_CURRENT = "currentHour";
    private static final String KEY_MIN_HOUR = "minHour";
    private static final String KEY_MAX_HOUR = "maxHour";
    private static final String KEY_INITIAL_HOUR = "initialHour";

    /**
     * Receives the hour selected in the dialog.
     */
    public interface OnHourSelectedListener {
        /**
         * Called when the dialog finishes and a value was picked.
         */
        void onHourSelected(HourOfDayDialogFragment dialog, int hourOfDay);
    }

    /**
     * The minimum valid hour of day.
     */
    private int minHour;

    /**
     * The maximum valid hour of day.
     */
    private int maxHour;

    /**
     * The initially selected hour of day.
     */
    private int initialHour;

    /**
     * The component to receive when a time was selected.
     */
    private OnHourSelectedListener listener;

    /**
     * The number picker used to pick hour of day values.
     */
    private NumberPicker picker;

    /**
     * Creates a new HourOfDayDialogFragment for working with hours of the day. Use the given
     * {@link OnHourSelectedListener} to be notified when an hour is selected in the dialog.
     */
    public static HourOfDayDialogFragment newInstance(
            OnHourSelectedListener callback, int minHour, int maxHour, int initialHour) {
        final HourOfDayDialogFragment dialog = new HourOfDayDialogFragment();
        final Bundle args = new Bundle();
        args.putInt(KEY_MIN_HOUR, minHour);
        args.putInt(KEY_MAX_HOUR, maxHour);
        args.putInt(KEY_INITIAL_HOUR, initialHour);
        // The listener is held in a field, not in the arguments, so it is lost on recreation. It
        // must be set again through setOnHourSelectedListener before OK is pressed.
        dialog.listener = callback;
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Sets the callback for when hours are selected. {@link #newInstance(OnHourSelectedListener,
     * int, int, int)} already sets it; use this to attach it again after the fragment was
     * recreated.
     */
    public void setOnHourSelectedListener(OnHourSelectedListener onHourSelectedListener) {
        listener = onHourSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore arguments
        final Bundle args = getArguments();
        // The arguments are read in onCreate, which runs before onCreateDialog.
        minHour = args.getInt(KEY_MIN_HOUR);
        maxHour = args.getInt(KEY_MAX_HOUR);
        initialHour = args.getInt(KEY_INITIAL_HOUR);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Activity activity = getActivity();
        // The themed context is applied only to the picker. The builder keeps the activity.
        final Context context = new ContextThemeWrapper(activity, R.style.GoldTheme_Dialog);

        // Build the dialog with the configured hour picker
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        picker = new NumberPicker(context);
        picker.setMinValue(minHour);
        picker.setMaxValue(maxHour);

        // Restore initial hour if no state was saved
        if (savedInstanceState != null) {
            // A saved picker value overrides initialHour. If the key is absent, initialHour is
            // used.
            picker.setValue(savedInstanceState.getInt(KEY_STATE_CURRENT, initialHour));
        } else {
            picker.setValue(initialHour);
        }
        // Without wrapping, scrolling stops at maxHour instead of jumping back to minHour.
        picker.setWrapSelectorWheel(false);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {

                // HOUR_IN_MILLIS is a long, so the product does not overflow. For example, 14
                // becomes 50,400,000 ms, which is 14:00.
                final LocalTime time = LocalTime.fromMillisOfDay(value * DateUtils.HOUR_IN_MILLIS);
                final DateTimeFormatter formatter = JodaDates.getDateTimeFormatter(
                        LocaleHelper.getCurrentLocale(activity), null, JodaDates.DISPLAY_TIME);
                return formatter.print(time);
            }
        });

        builder
                .setTitle(R.string.title_select_time)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker value is always within minHour and maxHour.
                        listener.onHourSelected(
                                HourOfDayDialogFragment.this, picker.getValue());
                        dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker exists only after onCreateDialog. Its current value is saved so a recreated
        // dialog keeps the selection.
        outState.putInt(KEY_STATE_CURRENT, picker.getValue());
    }

}
