/*
 * Stand-in for au.com.lantevio.android.wizard.ui.PageFragmentCallbacks (the maker's wizard library,
 * not in the tree): lets a page fragment find its Page through the activity.
 */
package au.com.lantevio.android.wizard.ui;

import au.com.lantevio.android.wizard.model.Page;

public interface PageFragmentCallbacks {
    Page onGetPage(String key);
}
