/*
 * Shows a date picker in a dialog and reports the chosen date back to a target fragment.
 * newInstance, used by createAndShow, stores the optional initial date and a title resource in the
 * arguments and registers the target fragment with a request code. onCreateView binds the views,
 * fills them from those arguments and wires the buttons. Confirm builds a LocalDate, passes it
 * through onDateSelected to the target's Callbacks with the request code, then dismisses. Cancel
 * dismisses without any callback.
 */
package au.com.lantevio.airport.ui.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

import net.simonvt.datepicker.DatePicker;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class DatePickerDialogFragment extends DialogFragment {
    private static final String ARGUMENT_INITIAL_DATE = "initial_date";
    private static final String ARGUMENT_TITLE_RES_ID = "title_res_id";

    public static DatePickerDialogFragment newInstance(Fragment targetFragment,
            int requestCode, LocalDate initialDate, int titleResId) {
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        // A null target, or one that does not implement Callbacks, is rejected with
        // IllegalArgumentException, because the result can only be delivered through that
        // interface.
        if (targetFragment == null || !(targetFragment instanceof Callbacks)) {
            throw new IllegalArgumentException();
        }

        Bundle arguments = new Bundle();
        // A null initial date is not stored, and onCreateView then leaves the picker on its own
        // default date.
        if (initialDate != null) {
            arguments.putSerializable(ARGUMENT_INITIAL_DATE, initialDate);
        }
        arguments.putInt(ARGUMENT_TITLE_RES_ID, titleResId);
        dialog.setArguments(arguments);
        dialog.setTargetFragment(targetFragment, requestCode);

        return dialog;
    }

    protected DatePicker datePicker;
    protected Button cancelButton;
    protected Button confirmButton;
    protected TextView titleTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date, container, false);
        // Fills datePicker, both buttons and titleTextView from the inflated layout. They are used
        // just below, so binding must come first.
        ButterKnife.inject(this, view);

        cancelButton.setText(android.R.string.cancel);
        confirmButton.setText(android.R.string.ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = datePicker.getYear();
                // The picker counts months from zero and LocalDate counts from one, so a picker
                // month of 2 becomes March (3).
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                // If any field is below one after the shift, the dialog stays open and shows an
                // error toast instead of building a date.
                if (year < 1 || month < 1 || day < 1) {
                    Toast.makeText(getActivity(), R.string.error_date_not_entered,
                            Toast.LENGTH_SHORT).show();
                } else {
                    LocalDate date = new LocalDate(year, month, day);
                    onDateSelected(date);
                    dismiss();
                }
            }
        });

        if (getArguments().containsKey(ARGUMENT_INITIAL_DATE)) {
            LocalDate initialDate = (LocalDate) getArguments().getSerializable(ARGUMENT_INITIAL_DATE);
            // This is the reverse shift: a LocalDate month of 3 is handed to the picker as 2.
            datePicker.updateDate(
                    initialDate.getYear(),
                    initialDate.getMonthOfYear() - 1,
                    initialDate.getDayOfMonth());
        }

        titleTextView.setText(getArguments().getInt(ARGUMENT_TITLE_RES_ID));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Creates and attaches a DatePickerDialogFragment with the given parameters to the host.
     *
     * @param targetFragment the fragment which receives the callback
     * @param requestCode    sent as a parameter along with the new Date in the callback
     * @param initialDate    the initially selected date when the dialog is displayed
     * @param titleResId     the id of the title
     * @param tagSuffix      a String that gets appended to the tag of the host fragment
     */
    public static void createAndShow(Fragment targetFragment, int requestCode, LocalDate initialDate,
            int titleResId, String tagSuffix) {

        // The dialog is tagged with the target's tag followed by tagSuffix, and an untagged target
        // gives a tag starting with "null". Any fragment already holding that tag is removed in
        // the same transaction that shows the new dialog.
        FragmentManager fm = targetFragment.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        String tag = targetFragment.getTag() + tagSuffix;
        Fragment existingFragment = fm.findFragmentByTag(tag);
        if (existingFragment != null) {
            ft.remove(existingFragment);
        }
        // Records the transaction on the back stack, so popping it dismisses the dialog and
        // reverses the removal above.
        ft.addToBackStack(null);
        DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance(targetFragment,
                requestCode, initialDate, titleResId);
        fragment.show(ft, tag);
    }

    /**
     * Uses a plain Dialog with the window title bar turned off. The title is shown by
     * titleTextView from the layout instead.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a simple Dialog
        Dialog myCustomDialog = new Dialog(getActivity());
        // turn off the window's title bar
        myCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return myCustomDialog;
    }

    /**
     * Checks the target again when the date is delivered. If it is missing or lacks Callbacks, an
     * error is logged and no callback happens.
     */
    protected void onDateSelected(LocalDate date) {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment == null) {
            Timber.e("Target fragment for callbacks not found");
            return;
        }
        if (!(targetFragment instanceof DatePickerDialogFragment.Callbacks)) {
            Timber.e("Target fragment does not implement callbacks");
            return;
        }

        ((Callbacks) targetFragment).onDateSelected(date, getTargetRequestCode());
    }

    /**
     * Implemented by the target fragment. requestCode lets one fragment tell apart several date
     * dialogs it has opened.
     */
    public interface Callbacks {
        void onDateSelected(LocalDate date, int requestCode);
    }

}
