/*
 * Shows the app's attributions HTML in a dialog holding a WebView, while AttributionsPresenter
 * does the loading through the Nucleus presenter binding. showAttributionsDialog replaces any
 * existing copy under the attributions tag, forces the transaction to run so the dialog exists,
 * and then styles it. onCreateDialog builds the WebView that the presenter fills through
 * onAttributionsHtml. The OK button drops the WebView, destroys loader 0 and dismisses.
 */
package au.com.lantevio.airport.ui.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.AirportDialogFragment;
import au.com.lantevio.airport.ui.common.DialogHelper;
import au.com.lantevio.airport.util.ResourceHelper;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(AttributionsPresenter.class)
public final class AttributionsDialogFragment extends AirportDialogFragment.NucleusFragment<AttributionsPresenter.View, AttributionsPresenter>
        implements AttributionsPresenter.View {

    public static void showAttributionsDialog(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("attributions");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        final AttributionsDialogFragment df = new AttributionsDialogFragment();

        df.show(ft, "attributions");

        // Immediate execution so the dialog is built before attempting to get theme colours from the activity:
        fm.executePendingTransactions();

        // This is the dialog that onCreateDialog built during the forced transaction; before
        // executePendingTransactions it would not exist yet.
        Dialog dialog = df.getDialog();
        DialogHelper.hideExtraBorder(dialog);
        DialogHelper.setTitleDividerColor(dialog, activity.getResources(), ResourceHelper.getColor(activity, R.attr.primaryColor, R.color.theme_blue));
    }

    private WebView webView;

    public AttributionsDialogFragment() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new WebView is made for each dialog and kept in the field so onAttributionsHtml can
        // load into it later.
        webView = new WebView(getActivity());
        WebSettings settings = webView.getSettings();
        // The view only shows an HTML string handed to it, so file and content access and caching
        // are turned off and the text is laid out in a single column.
        settings.setUseWideViewPort(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.action_attributions)
                .setView(webView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        webView = null;
                        getLoaderManager().destroyLoader(0);
                        dismiss();
                    }
                })
                .create();
    }

    @Override
    protected AttributionsPresenter.View viewInstance() {
        return this;
    }

    @Override
    public void onAttributionsHtml(String html) {
        // The HTML is loaded as a UTF-8 string with a null base URL, so relative references in it
        // have no page to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
