/*
 * Stand-in for au.com.lantevio.android.wizard.model.Page (the maker's wizard library, not in the
 * tree): one wizard step, with a key, its entered data in a Bundle and the fragment that shows it.
 */
package au.com.lantevio.android.wizard.model;

import android.app.Fragment;
import android.os.Bundle;

public abstract class Page {

    private final String key;
    private final boolean required;
    private Bundle data = new Bundle();
    private ModelCallbacks callbacks;

    protected Page(String key, boolean required) {
        this.key = key;
        this.required = required;
    }

    public String getKey() {
        return key;
    }

    public boolean isRequired() {
        return required;
    }

    /** A page with nothing to fill in is complete; pages with input override this. */
    public boolean isCompleted() {
        return true;
    }

    public abstract Fragment createFragment();

    public Bundle getData() {
        return data;
    }

    public void resetData(Bundle data) {
        this.data = data;
        notifyDataChanged();
    }

    /** Called by the page's fragment after it changed getData(). */
    public void notifyDataChanged() {
        if (callbacks != null) {
            callbacks.onPageDataChanged(this);
        }
    }

    void setCallbacks(ModelCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
