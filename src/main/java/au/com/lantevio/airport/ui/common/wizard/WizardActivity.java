/*
 * Hosts a paged wizard inside the nav-drawer content frame. A model built by the subclass supplies
 * the page sequence, and a pager shows one fragment per page plus an optional review page.
 * Previous and Next move through the pages, and Next submits on the last one. The adapter exposes
 * only the pages up to the first required page that is not complete, so recalculateCutoffPage,
 * notifyDataSetChanged and updateNavigationBar run whenever page data or the page tree changes.
 * The model is saved under the bundle key "wizardModel" and reloaded in onCreate before the
 * activity registers as its listener.
 */
package au.com.lantevio.airport.ui.common.wizard;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.util.inputmethod.InputMethodManagerUtil;
import au.com.lantevio.android.wizard.model.AbstractWizardModel;
import au.com.lantevio.android.wizard.model.ModelCallbacks;
import au.com.lantevio.android.wizard.model.Page;
import au.com.lantevio.android.wizard.support.TaggedFragmentStatePagerAdapter;
import au.com.lantevio.android.wizard.ui.PageFragmentCallbacks;
import au.com.lantevio.android.wizard.ui.ReviewFragment;
import au.com.lantevio.android.wizard.ui.StepPagerStrip;

import butterknife.ButterKnife;

import java.util.List;

public abstract class WizardActivity<T extends AbstractWizardModel, C extends AbstractNavDrawerComponent>
        extends NavDrawerActivity<C>
        implements
        ModelCallbacks,
        PageFragmentCallbacks,
        ReviewFragment.Callbacks {

    /**
     * Set just before a jump from the review page, so the next onPageSelected call only moves the
     * strip and leaves editingAfterReview set.
     */
    private boolean consumePageSelectedEvent;
    /**
     * True while the user edits a page reached from the review page. Next then jumps straight back
     * to the adapter's last page, and any ordinary page change clears the flag.
     */
    private boolean editingAfterReview;

    private T wizardModel;

    private boolean showPagerStrip = false;

    protected Button nextButton;
    protected Button previousButton;

    protected ViewPager pager;
    protected WizardFragmentPagerAdapter pagerAdapter;

    protected StepPagerStrip pagerStrip;

    /**
     * Snapshot of the model's page sequence, refreshed in onPageTreeChanged. The adapter, the
     * buttons and the cut-off all index into it.
     */
    private List<Page> currentPageSequence;

    @Override
    protected void initialiseContentFrameViews(FrameLayout contentFrame) {
        // Inflates the wizard layout directly into the content frame. onCreate reads the pager,
        // strip and buttons found here after super.onCreate, so they must already be set by then.
        View view = getLayoutInflater().inflate(
                R.layout.activity_wizard,
                contentFrame,
                true
        );

        previousButton = ButterKnife.findById(view, R.id.button_one);
        nextButton = ButterKnife.findById(view, R.id.button_two);
        pagerStrip = ButterKnife.findById(view, R.id.pagerstrip);
        pager = ButterKnife.findById(view, R.id.pager);

        previousButton.setText(R.string.button_previous);
        nextButton.setText(R.string.button_next);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wizardModel = onCreateModel();
        if (savedInstanceState != null) {
            // Restores the page data that onSaveInstanceState stored under the same key.
            wizardModel.load(savedInstanceState.getBundle("wizardModel"));
        }

        wizardModel.registerListener(this);

        pagerAdapter = new WizardFragmentPagerAdapter(getFragmentManager());
        pager.setAdapter(pagerAdapter);
        pagerStrip.setVisibility(showPagerStrip ? View.VISIBLE : View.GONE);
        pagerStrip.setOnPageSelectedListener(new StepPagerStrip.OnPageSelectedListener() {
            @Override
            public void onPageStripSelected(int position) {
                // Clamps a strip tap to the last page the adapter exposes, so the strip cannot
                // open a page past the cut-off; with getCount 2, tapping step 4 goes to index 1.
                position = Math.min(pagerAdapter.getCount() - 1, position);
                if (pager.getCurrentItem() != position) {
                    pager.setCurrentItem(position);
                }
            }
        });

        pager.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        pagerStrip.setCurrentPage(position);

                        if (consumePageSelectedEvent) {
                            consumePageSelectedEvent = false;
                            return;
                        }

                        editingAfterReview = false;
                        updateNavigationBar();
                    }
                }
        );

        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManagerUtil.hideSoftInput(WizardActivity.this);
                        // Submits only on the last position. With a review page that is the index
                        // equal to the page count, and without one it is the last page; for 3
                        // pages, submit happens at index 3 with review and at index 2 without.
                        if (pager.getCurrentItem() == currentPageSequence.size() - (wizardModel.getHasReviewPage() ? 0 : 1)) {
                            WizardActivity.this.onSubmit();
                        } else {
                            WizardActivity.this.onNavigateNext(editingAfterReview);
                        }
                    }
                }
        );

        previousButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManagerUtil.hideSoftInput(WizardActivity.this);
                        WizardActivity.this.onNavigatePrevious();
                    }
                }
        );

        // Sets up the initial sequence, cut-off, strip count and buttons once all views and
        // listeners exist.
        onPageTreeChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBundle("wizardModel", wizardModel.save());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        wizardModel.unregisterListener(this);
    }

    /**
     * Returns to the first page, clears the model, and swaps in a fresh adapter so fragments of
     * the old pages are not reused.
     */
    protected void reset() {
        pager.setCurrentItem(0);
        onGetModel().reset();

        pagerAdapter = new WizardFragmentPagerAdapter(getFragmentManager());
        pager.setAdapter(pagerAdapter);

        onPageTreeChanged();
    }

    protected boolean onNavigateNext(boolean needsReview) {
        if (needsReview) {
            // The review page is the adapter's last item, so after an edit this jumps straight
            // back to it.
            pager.setCurrentItem(pagerAdapter.getCount() - 1);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
        return true;
    }

    /**
     * Returns whether the pager moved; handleBackPressed passes this on, so Back on the first page
     * is left unhandled here.
     */
    protected boolean onNavigatePrevious() {
        boolean moved = false;
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
            moved = true;
        }
        return moved;
    }

    @Override
    protected boolean handleBackPressed() {
        return onNavigatePrevious();
    }

    protected abstract T onCreateModel();

    abstract protected void onSubmit();

    @Override
    public void onEditScreenAfterReview(String key) {
        // Searches from the end and stops at the last page whose key matches. updateNavigationBar
        // is called directly because the onPageSelected event this jump triggers is consumed.
        for (int i = currentPageSequence.size() - 1; i >= 0; i--) {
            if (currentPageSequence.get(i).getKey().equals(key)) {
                consumePageSelectedEvent = true;
                editingAfterReview = true;
                pager.setCurrentItem(i);
                updateNavigationBar();
                break;
            }
        }
    }

    @Override
    public void onPageDataChanged(Page page) {
        // Only required pages affect the cut-off, so edits to optional pages skip the adapter
        // refresh.
        if (page.isRequired()) {
            if (recalculateCutoffPage()) {
                pagerAdapter.notifyDataSetChanged();
                updateNavigationBar();
            }
        }
    }

    public void onPageTreeChanged() {
        currentPageSequence = wizardModel.getCurrentPageSequence();
        recalculateCutoffPage();
        // The strip counts every page plus any review page, regardless of the cut-off the adapter
        // applies.
        pagerStrip.setPageCount(currentPageSequence.size() + (wizardModel.getHasReviewPage() ? 1 : 0));
        pagerAdapter.notifyDataSetChanged();
        updateNavigationBar();
    }

    @Override
    public Page onGetPage(String key) {
        return wizardModel.findByKey(key);
    }

    @Override
    public T onGetModel() {
        return wizardModel;
    }

    /**
     * The cut-off is the index of the first required, incomplete page, or the page count plus any
     * review page when every required page is complete. With pages A (required, done), B
     * (required, not done) and C, it is 1, so the adapter shows A and B. Returns true only when
     * the value changed, so callers refresh the pager only then.
     */
    protected boolean recalculateCutoffPage() {
        int cutOffPage = currentPageSequence.size() + (wizardModel.getHasReviewPage() ? 1 : 0);
        for (int i = 0; i < currentPageSequence.size(); i++) {
            Page page = currentPageSequence.get(i);
            if (page.isRequired() && !page.isCompleted()) {
                cutOffPage = i;
                break;
            }
        }

        if (pagerAdapter.getCutOffPageIndex() != cutOffPage) {
            pagerAdapter.setCutOffPageIndex(cutOffPage);
            return true;
        }

        return false;
    }

    /**
     * On the final step the label becomes add-to-trip, and the button is always enabled when there
     * is a review page. Without one, it needs the page to be optional or complete. On other steps,
     * Next needs the page to be optional or complete and not at the cut-off.
     */
    protected void updateNavigationBar() {
        int position = pager.getCurrentItem();
        // Null on the review page, which only the final-step branch below reaches when the model
        // has a review page.
        Page page = position < currentPageSequence.size() ? currentPageSequence.get(position) : null;

        if (position == currentPageSequence.size() - (wizardModel.getHasReviewPage() ? 0 : 1)) {
            if (!wizardModel.getHasReviewPage()) {
                nextButton.setEnabled(!page.isRequired() || page.isCompleted());
            } else {
                nextButton.setEnabled(true);
            }
            nextButton.setText(R.string.action_add_to_my_trip);
        } else {
            nextButton.setText(R.string.button_next);
            nextButton.setEnabled(position != pagerAdapter.getCutOffPageIndex() && (!page.isRequired() || page.isCompleted()));
        }

        // INVISIBLE rather than GONE keeps the hidden button's space in the layout.
        previousButton.setVisibility(position <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Builds page fragments from the current sequence, tags them by page key, and limits the page
     * count by the cut-off index.
     */
    protected class WizardFragmentPagerAdapter extends TaggedFragmentStatePagerAdapter {
        private Fragment primaryItem;
        private int cutOffPageIndex;

        public WizardFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // A position past the page sequence can only be the review page.
            if (wizardModel.getHasReviewPage() && i >= currentPageSequence.size()) {
                return new ReviewFragment();
            } else {
                return currentPageSequence.get(i).createFragment();
            }
        }

        @Override
        public String getTag(int i) {
            // Page fragments are tagged by page key, and the review page by the fixed tag
            // "review".
            if (i >= currentPageSequence.size()) {
                return "review";
            } else {
                return currentPageSequence.get(i).getKey();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the primary fragment stays in place on notifyDataSetChanged. Every other
            // fragment is reported as removed and rebuilt, so pages around a changed one show the
            // new data.
            return object == primaryItem ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            primaryItem = (Fragment) object;
        }

        @Override
        public int getCount() {
            // Cut-off plus one, capped at the sequence size plus any review page. With 4 pages and
            // no review page, cut-off 1 gives 2 and cut-off 4 gives 4.
            return (currentPageSequence == null) ? 0 : Math.min(cutOffPageIndex + 1, currentPageSequence.size() + (wizardModel.getHasReviewPage() ? 1 : 0));
        }

        public void setCutOffPageIndex(int cutOffPageIndex) {
            this.cutOffPageIndex = (cutOffPageIndex < 0) ? Integer.MAX_VALUE : cutOffPageIndex;
        }

        public int getCutOffPageIndex() {
            return this.cutOffPageIndex;
        }
    }
}
