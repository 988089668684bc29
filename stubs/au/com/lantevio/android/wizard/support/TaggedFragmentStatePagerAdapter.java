/*
 * Stand-in for au.com.lantevio.android.wizard.support.TaggedFragmentStatePagerAdapter (the maker's
 * wizard library, not in the tree): a support-v4 PagerAdapter over android.app.Fragments that
 * removes pages leaving the pager, keeps their saved state for when they come back, and adds each
 * page under the tag getTag returns.
 */
package au.com.lantevio.android.wizard.support;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class TaggedFragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction;
    private final ArrayList<Fragment.SavedState> savedState = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentPrimaryItem;

    public TaggedFragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The tag the page at position is added under. */
    public String getTag(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        if (savedState.size() > position) {
            Fragment.SavedState fss = savedState.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        curTransaction.add(container.getId(), fragment, getTag(position));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        while (savedState.size() <= position) {
            savedState.add(null);
        }
        savedState.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        if (position < fragments.size()) {
            fragments.set(position, null);
        }
        curTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        state.putParcelableArray("states", savedState.toArray(new Fragment.SavedState[savedState.size()]));
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded()) {
                fragmentManager.putFragment(state, "f" + i, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        savedState.clear();
        fragments.clear();
        Parcelable[] states = bundle.getParcelableArray("states");
        if (states != null) {
            for (Parcelable fss : states) {
                savedState.add((Fragment.SavedState) fss);
            }
        }
        for (String key : bundle.keySet()) {
            if (key.startsWith("f")) {
                int index = Integer.parseInt(key.substring(1));
                Fragment f = fragmentManager.getFragment(bundle, key);
                if (f != null) {
                    while (fragments.size() <= index) {
                        fragments.add(null);
                    }
                    f.setMenuVisibility(false);
                    fragments.set(index, f);
                }
            }
        }
    }
}
