package au.com.lantevio.airport.ui.maps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.common.DialogHelper;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.ResourceHelper;

/**
 * Dialog that offers to install Adobe Reader when no installed app can open a map.
 */
public final class InstallReaderDialogFragment extends DialogFragment {

    /**
     * Call this from a BNE activity to show the install Adobe PDF Reader dialog.
     * @param context The context of the calling class
     * @param fm The fragment manager for the calling class
     * @param fragmentTag A tag for the fragment transaction
     */
    public static void showInstallReaderDialog(Context context, FragmentManager fm, String fragmentTag) {
        // Remove any existing dialogs
        Fragment prev = fm.findFragmentByTag(fragmentTag);
        FragmentTransaction ft = fm.beginTransaction();
        if (prev != null)
            ft.remove(prev);
        // Removing the old dialog in the same transaction keeps only one on screen, and the back
        // stack entry lets Back undo the transaction.
        ft.addToBackStack(null);

        // Create and show the dialog
        InstallReaderDialogFragment dialogFragment = new InstallReaderDialogFragment();
        dialogFragment.show(ft, fragmentTag);

        // Call executePendingTransactions
        fm.executePendingTransactions();

        // Change rules to match dialog theme
        Dialog dialog = dialogFragment.getDialog();
        // getDialog() is only non-null here because executePendingTransactions() ran the show()
        // transaction first.
        DialogHelper.hideExtraBorder(dialog);
        DialogHelper.setTitleDividerColor(
                dialog,
                context.getResources(),
                ResourceHelper.getColor(context, R.attr.primaryColor, R.color.theme_blue)
        );
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from getActivity(), so it is rebuilt the same way when the fragment is recreated.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.alert_pdf_reader_title)
                .setMessage(R.string.alert_pdf_reader_message)
                .setPositiveButton(R.string.alert_pdf_reader_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes after the install intent is sent, whatever that
                        // activity does.
                        Intents.installAdobeReader(getActivity());
                        dismiss();
                    }
                }).setNegativeButton(R.string.alert_pdf_reader_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                }).create();
    }
}
