/*
 * Stand-in for au.com.lantevio.android.wizard.model.ModelCallbacks (the maker's wizard library,
 * not in the tree): told when a page's data or the page sequence changes.
 */
package au.com.lantevio.android.wizard.model;

public interface ModelCallbacks {
    void onPageDataChanged(Page page);

    void onPageTreeChanged();
}
