/*
 * Shows an error dialog with one button, a title resource and a message string, replacing any
 * earlier error dialog under the same tag. show closes the old dialog, stores both values in the
 * arguments and shows the new fragment. onCreateView then reads them back into the layout.
 */
package au.com.lantevio.airport.ui.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public final class ErrorDialogFragment extends DialogFragment {
    private static final String ARGUMENT_TITLE_RES_ID = "title_res_id";
    private static final String ARGUMENT_MESSAGE = "message";

    public static void show(FragmentManager fm, String tag, int titleTextId, String message) {
        // Closes any ErrorDialogFragment already shown under this tag before the new one is added.
        dismiss(fm, tag);

        ErrorDialogFragment fragment = new ErrorDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_TITLE_RES_ID, titleTextId);
        arguments.putString(ARGUMENT_MESSAGE, message);
        fragment.setArguments(arguments);

        fragment.show(fm, tag);
    }

    public static void dismiss(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        // A fragment of any other type under the tag is left alone.
        if (fragment != null && fragment instanceof ErrorDialogFragment) {
            ErrorDialogFragment dialogFragment = (ErrorDialogFragment) fragment;
            dialogFragment.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        // Hides the layout's first button, leaving only the OK button, which dismisses the dialog.
        view.findViewById(R.id.button_one).setVisibility(View.GONE);

        Button confirmButton = ButterKnife.findById(view, R.id.button_two);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorDialogFragment.this.dismiss();
            }
        });

        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        titleTextView.setText(getArguments().getInt(ARGUMENT_TITLE_RES_ID));

        TextView textTextView = (TextView) view.findViewById(R.id.text);
        // A missing message argument shows as empty text instead of failing.
        textTextView.setText(getArguments().getString(ARGUMENT_MESSAGE, ""));

        return view;
    }

    /**
     * Uses a plain Dialog with the window title bar turned off, so the only title is the one from
     * the layout's title view.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a simple Dialog
        Dialog myCustomDialog = new Dialog(getActivity());
        // turn off the window's title bar
        myCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return myCustomDialog;
    }
}
