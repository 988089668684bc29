/*
 * Stand-in for au.com.lantevio.android.wizard.model.AbstractWizardModel (the maker's wizard
 * library, not in the tree): holds the wizard's pages in order, saves and restores their data and
 * passes page changes on to its listeners.
 */
package au.com.lantevio.android.wizard.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWizardModel implements ModelCallbacks {

    private final List<Page> pages;
    private final boolean hasReviewPage;
    private final List<ModelCallbacks> listeners = new ArrayList<>();

    protected AbstractWizardModel(List<Page> pages, boolean hasReviewPage) {
        this.pages = new ArrayList<>(pages);
        this.hasReviewPage = hasReviewPage;
        for (Page page : this.pages) {
            page.setCallbacks(this);
        }
    }

    public boolean getHasReviewPage() {
        return hasReviewPage;
    }

    public List<Page> getCurrentPageSequence() {
        return pages;
    }

    public Page findByKey(String key) {
        for (Page page : pages) {
            if (page.getKey().equals(key)) {
                return page;
            }
        }
        return null;
    }

    public void registerListener(ModelCallbacks listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ModelCallbacks listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPageDataChanged(Page page) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPageDataChanged(page);
        }
    }

    @Override
    public void onPageTreeChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPageTreeChanged();
        }
    }

    /** The data of every page, under the page's key. */
    public Bundle save() {
        Bundle bundle = new Bundle();
        for (Page page : pages) {
            bundle.putBundle(page.getKey(), page.getData());
        }
        return bundle;
    }

    public void load(Bundle savedValues) {
        for (String key : savedValues.keySet()) {
            Page page = findByKey(key);
            if (page != null) {
                page.resetData(savedValues.getBundle(key));
            }
        }
    }

    /** Clears the data of every page. */
    public void reset() {
        for (Page page : pages) {
            page.resetData(new Bundle());
        }
    }
}
