/*
 * Stand-in for au.com.lantevio.android.wizard.ui.WizardFragment (the maker's wizard library, not in
 * the tree): the base class of the wizard's page fragments.
 */
package au.com.lantevio.android.wizard.ui;

import android.app.Fragment;

public class WizardFragment extends Fragment {
}
