/*
 * Shows and dismisses an indeterminate progress dialog under a tag that the user cannot cancel.
 * Its message is taken from a string resource id stored in the arguments.
 */
package au.com.lantevio.airport.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Bundle;

public final class ProgressDialogFragment extends DialogFragment {
    private static final String ARGUMENT_TEXT_RES_ID = "textResId";

    public static void showProgressDialog(Activity activity, String tag, int textResId) {
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any fragment under the same tag is removed in the same transaction that shows the new
        // dialog.
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }

        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_TEXT_RES_ID, textResId);
        progressDialog.setArguments(arguments);
        progressDialog.show(ft, tag);

        // Runs the pending transaction at once, so the fragment is added and its dialog exists
        // before getDialog is handed on.
        fm.executePendingTransactions();

        DialogHelper.hideExtraBorder(progressDialog.getDialog());
    }

    public static void dismiss(Activity activity, String tag) {
        FragmentManager fm = activity.getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        // Dismisses any DialogFragment under the tag, not only progress dialogs.
        if (fragment != null && fragment instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(getArguments().getInt(ARGUMENT_TEXT_RES_ID)));
        dialog.setIndeterminate(true);
        // Makes the fragment non-cancelable, so back presses and outside touches do not close it,
        // and dismiss must be called.
        setCancelable(false);
        return dialog;
    }
}
