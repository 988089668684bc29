/*
 * Shows a once-a-day prompt asking the user to subscribe to a newsletter, collecting a first name,
 * last name and email. showIfRequired decides from SubscribeToNewsletterSettings whether to show
 * it, and onCreateDialog builds the AlertDialog and binds the views. onStart then replaces the
 * positive button's click handling so that invalid input keeps the dialog open. Valid input is
 * posted as a SubscribeToNewsletterEvent on the application bus. The shared settings record when
 * the prompt was last shown (on resume and on cancel) and whether the user declined it.
 */
package au.com.lantevio.airport.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.cms.NodeIds;
import au.com.lantevio.airport.ui.common.DialogHelper;
import au.com.lantevio.airport.ui.content.node.NodeLinkTagHandler;
import au.com.lantevio.airport.ui.content.node.NodeSpan;
import au.com.lantevio.airport.ui.content.node.NodeWebViewActivity;
import au.com.lantevio.airport.util.Email;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.time.WallTime;
import au.com.lantevio.airport.widget.floatlabellayout.FloatLabelTextViewLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.phrase.Phrase;

public final class SubscribeToNewsletterDialogFragment extends AirportDialogFragment {

    // Show prompt if never done before or hasn't been shown before in last 24 hours:
    private static final long DISPLAY_FREQUENCY_MILLIS = DateUtils.DAY_IN_MILLIS;

    /**
     * Shows the dialog if required.
     */
    public static void showIfRequired(Context context, FragmentManager fm, String fragmentTag) {

        SubscribeToNewsletterSettings settings = new SubscribeToNewsletterSettings(context, WallTime.SYSTEM);
        // timeSinceLastShown returns Long.MAX_VALUE when no time was ever stored, so a first run
        // passes. Otherwise a prompt last shown 25 hours ago passes and one shown 23 hours ago
        // does not.
        if (!settings.dontShow() && settings.timeSinceLastShown() >= DISPLAY_FREQUENCY_MILLIS) {

            // Any fragment already under the same tag is removed in the same transaction, so two
            // copies of the dialog are not stacked.
            Fragment prev = fm.findFragmentByTag(fragmentTag);
            FragmentTransaction ft = fm.beginTransaction();
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            SubscribeToNewsletterDialogFragment fragment = new SubscribeToNewsletterDialogFragment();
            // Hands over the settings already read. If the system later recreates the fragment,
            // this field starts out null and onCreateDialog builds a new one.
            fragment.settings = settings;
            fragment.show(ft, fragmentTag);
        }
    }

    // Backing settings for this fragment.
    private SubscribeToNewsletterSettings settings;
    @InjectView(R.id.text_sign_up) TextView signUpTextView;
    @InjectView(R.id.edit_first_name) protected FloatLabelTextViewLayout firstNameEditText;
    @InjectView(R.id.edit_last_name) protected FloatLabelTextViewLayout lastNameEditText;
    @InjectView(R.id.edit_email) protected FloatLabelTextViewLayout emailEditText;

    public SubscribeToNewsletterDialogFragment() {
        // Intentionally blank
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A recreated fragment comes through the no-arg constructor without settings, yet
        // onCancel, onResume and the button handlers all dereference this field.
        if (settings == null) {
            settings = new SubscribeToNewsletterSettings(getActivity(), WallTime.SYSTEM);
        }

        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_subscribe_to_email, null);
        // Binding has to happen before setupNewsletterPromptAndLink, which uses signUpTextView.
        ButterKnife.inject(this, view);
        setupNewsletterPromptAndLink(view);

        builder // NB: setPositiveButton is partially setup here, extra config in onStart()
                .setTitle(R.string.dialog_subscribe_to_email_title)
                .setView(view)
                .setNegativeButton(R.string.button_no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Mark that it doesn't need to be displayed again.
                        settings.setDontShow(true);
                        dismiss();
                    }
                })
                .setPositiveButton(R.string.button_subscribe, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // NA: configured in onStart() so that the dialog won't get dismissed with invalid data input
                    }
                });

        AlertDialog dialog = builder.create();
        // The buttons are styled in the show listener because the dialog's buttons are looked up
        // only once it is on screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button negativeBtn = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEGATIVE);
                Button positiveBtn = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);

                // Style buttons:
                negativeBtn.setTypeface(negativeBtn.getTypeface(), Typeface.ITALIC);

                // Allow positive/negative side by side
                negativeBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                // Weight 1 on both buttons splits the row's width equally between them.
                positiveBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

                // Set divider color
                DialogHelper.setTitleDividerColor(((AlertDialog) dialogInterface), getResources(), ResourceHelper.getColor(getActivity(), R.attr.primaryColor, R.color.theme_blue));
            }
        });
        DialogHelper.hideExtraBorder(dialog);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog counts as a showing, so the prompt waits another full day instead
        // of returning at the next check.
        super.onCancel(dialog);
        // Mark when it was last displayed/cancelled.
        settings.updateLastShown();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then no button is
        // rewired.
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Setting a View.OnClickListener directly on the button replaces the AlertDialog's own
            // click handling, which would dismiss the dialog on any click; here dismiss is called
            // only after validation passes.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Check text entered:
                    boolean validated = true;
                    // The non-short-circuit &= checks every field, so each empty field shows its
                    // own error at once instead of checking stopping at the first failure.
                    validated &= validateInputField(firstNameEditText);
                    validated &= validateInputField(lastNameEditText);
                    boolean emailEntered = validateInputField(emailEditText);
                    validated &= emailEntered;

                    // If valid email (after "entered" check):
                    if (emailEntered && !Email.isValid(emailEditText.getEditView().getText().toString())) {
                        emailEditText.getEditView().setError(getResources().getString(R.string.error_email_invalid));
                        validated = false;
                    }

                    // If valid, send and dismiss:
                    if (validated) {
                        // Fire Bus event, so that it can be picked up by subscriber:
                        BneApplication.applicationComponent().bus().post(new SubscribeToNewsletterEvent(firstNameEditText.getEditView().getText().toString(),
                                lastNameEditText.getEditView().getText().toString(),
                                emailEditText.getEditView().getText().toString()));
                        // Only this valid path dismisses, and it does not set the declined flag,
                        // so whether the prompt returns depends on the last-shown time.
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Each resume stamps the current time, so the day-long wait in showIfRequired counts from
        // the latest time the prompt was on screen.
        super.onResume();
        // Mark when it was shown
        settings.updateLastShown();
    }

    /**
     * Converts the newsletter prompt to hyperlinked text
     *
     * @param view - The View (required to get the layout's string)
     */
    private void setupNewsletterPromptAndLink(View view) {
        // Phrase fills the node_id key in the sign-up string with the privacy node id, giving the
        // markup passed to Html.fromHtml below.
        String textSignUpText = Phrase.from(view, R.string.text_sign_up)
                .put("node_id", NodeIds.PRIVACY)
                .format()
                .toString();

        // Auto-linking is switched off so that only the links built from the HTML are active in
        // the text.
        signUpTextView.setAutoLinkMask(0);
        // The tag handler gets a listener that, when a node link is clicked, opens that node id in
        // NodeWebViewActivity with the blue theme.
        signUpTextView.setText(Html.fromHtml(textSignUpText, null, new NodeLinkTagHandler(new NodeSpan.OnNodeLinkClickListener() {
            @Override
            public void onNodeLinkClick(int nodeId) {
                startActivity(NodeWebViewActivity.createIntent(getActivity(), R.style.BlueTheme, nodeId));
            }
        })));
        // Without a LinkMovementMethod the TextView does not pass taps to its link spans, so the
        // links would not respond.
        signUpTextView.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Set error if input field is not valid
     * @param textViewLayout the field to check
     * @return true if the field has text entered
     */
    private boolean validateInputField(FloatLabelTextViewLayout textViewLayout) {
        Resources resources = getResources();
        boolean validated = true;

        // TextUtils.isEmpty treats null and zero-length text as empty, while whitespace-only text
        // counts as entered.
        if (TextUtils.isEmpty(textViewLayout.getEditView().getText())) {
            // The error message is formatted with the field's own label text, so one string
            // resource serves all three fields.
            textViewLayout.getEditView().setError(resources.getString(R.string.error_field_must_be_entered, textViewLayout.getLabel().getText()));
            validated = false;
        }

        return validated;
    }

}
