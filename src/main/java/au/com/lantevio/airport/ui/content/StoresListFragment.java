/*
 * Shows the stores of one terminal as a list, driven by StoresListPresenter. The terminal name
 * arrives as a fragment argument, and onCreate asks the presenter to load it. The presenter
 * answers through onStoresList or onStoresListError, which swap the adapter's data and switch the
 * loading helper between content and error. Row clicks and filter results travel over the scoped
 * bus. The filter dialog opens only after a listing has arrived, because displayCategoriesAction
 * is built from that listing's categories.
 */
package au.com.lantevio.airport.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.Store;
import au.com.lantevio.airport.protos.StoreListing;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.ui.common.SectionHeaderViewHolder;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.view.FilterContentDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import rx.functions.Action1;

/**
 * Show the stores list for the terminal.
 *
 * Handles all necessary views and responding to user interactions with the content,
 * and displaying the list.
 */
@RequiresPresenter(StoresListPresenter.class)
public final class StoresListFragment
        extends AirportFragment.NucleusFragment<StoresListPresenter.View, StoresListPresenter> implements StoresListPresenter.View {
    private static final String ARGUMENT_TERMINAL = "terminal";

    public interface Injector {
        void inject(StoresListFragment target);
    }

    /**
     * The terminal is kept in the arguments bundle, which the platform restores when it recreates
     * the fragment, so onCreate, the header and the filter reload can all read it again.
     */
    public static StoresListFragment newInstance(String terminal) {
        StoresListFragment fragment = new StoresListFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_TERMINAL, terminal);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject protected StoresAdapter storesAdapter;
    @Inject protected ScopedBus bus;

    @InjectView(R.id.content) protected ListView list;

    protected LoadingViewHelper loadingViewHelper;
    /**
     * Null until the first listing arrives; onStoresList sets it so the dialog offers that
     * listing's categories.
     */
    private Action1<java.util.List<Integer>> displayCategoriesAction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Loads only on a fresh start, because after recreation the presenter restores its
        // terminal and categories from saved state; the presenter treats a null selection as an
        // empty one.
        if (savedInstanceState == null) {
            getPresenter().loadStores(getArguments().getString(ARGUMENT_TERMINAL),null);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.content_loading_list, container, false);
        ButterKnife.inject(this, root);
        // The helper switches among the error stub, the content list and the progress view; its
        // retry button re-runs the presenter's load with unchanged inputs.
        loadingViewHelper = new LoadingViewHelper(root, R.id.error_stub, R.id.content, R.id.progress) {

            @Override
            protected void onRetryClicked() {
                getPresenter().retryLoadStores();
            }
        };

        // The header is added here, before onActivityCreated sets the adapter, because ListView on
        // older platform versions rejects header views added after the adapter is set.
        final View header = SectionHeaderViewHolder.inflateAndConfigure(inflater, list);
        final SectionHeaderViewHolder holder = (SectionHeaderViewHolder)header.getTag();
        holder.setHeaderText(Strings.toTitleCase(getArguments().getString(ARGUMENT_TERMINAL)));
        // Passing false for isSelectable keeps header taps from being reported as item clicks, but
        // the header still takes list position 0.
        list.addHeaderView(header, null, false);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Example: a tap at list position 1 maps to adapter item 0, and the chosen store is
            // posted on the bus as a StoreSelectedEvent.
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // -1 to account for the header
                bus.post(new StoreSelectedEvent(storesAdapter.getItem(position-1)));
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts in the loading state; onStoresList or onStoresListError later switches it.
        loadingViewHelper.showLoading();
        setMenuVisibility(true);
    }

    @Override
    public void onDestroyView() {
        // Dropping the helper and resetting the injected views lets the old view hierarchy be
        // released once the view is destroyed.
        loadingViewHelper = null;
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * The hosting activity must implement HasComponent, and its component must implement Injector,
     * or these casts throw ClassCastException.
     */
    @Override
    protected void injectMembers() {
        ((Injector)((HasComponent)getActivity()).getComponent()).inject(StoresListFragment.this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration enables onContentFiltered; the adapter is attached here, once injection has
        // filled storesAdapter and onCreateView has bound list.
        bus.register(this);
        list.setAdapter(storesAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.resume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.contentlist, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        switch(item.getItemId()) {
            case R.id.action_filter:
                handled = true;
                // Before the first listing arrives there are no categories to offer, so the filter
                // item is consumed and nothing opens.
                if (displayCategoriesAction != null) {
                    // Passes the presenter's current selection so the dialog starts from the
                    // categories already chosen.
                    displayCategoriesAction.call(getPresenter().getSelectedCategories());
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected StoresListPresenter.View viewInstance() {
        return this;
    }

    @Override
    public void onDisplayCategoryList(List<Integer> selectedCategories) {

        // The presenter calls this right after its first delivered listing, by which time
        // onStoresList has already set displayCategoriesAction.
        displayCategoriesAction.call(selectedCategories);
    }

    @Override
    public void onStoresList(final StoreListing storesListing) {
        // Shows the menu again, since onStoresListError hides it after a failed load.
        setMenuVisibility(true);
        loadingViewHelper.showContent();
        storesAdapter.swapData(storesListing.stores);

        displayCategoriesAction = new Action1<List<Integer>>() {
            @Override
            public void call(List<Integer> selectedCategories) {
                // The action captures this listing, so the dialog always offers the categories of
                // the most recently delivered listing.
                FilterContentDialog.showDialog(getFragmentManager(), StoresListFragment.this.getTag() + "filter", storesListing.categories, selectedCategories, false);

            }
        };

        // scroll back to the top of the list
        list.setSelection(0);
    }

    @Override
    public void onStoresListError(int messageResId) {
        // Hiding the menu keeps the filter from opening while the error is shown, and swapping in
        // null empties the rows.
        setMenuVisibility(false);
        storesAdapter.swapData(null);
        loadingViewHelper.showError(messageResId);
    }


    @Subscribe
    public void onContentFiltered(FilterContentDialog.CategoriesChangedEvent e) {
        // Copies the event's selection into a new ArrayList; the presenter reloads only when the
        // terminal or selection differs from what it holds, so confirming the same categories
        // again sends no request.
        getPresenter().loadStores(getArguments().getString(ARGUMENT_TERMINAL), new ArrayList<Integer>(e.selectedCategories));
    }

    /** Posted when a store is selected in the list */
    public static final class StoreSelectedEvent {
        /**
         * The store at the tapped row, taken from the adapter.
         */
        public final Store store;

        public StoreSelectedEvent(Store s) {
            this.store = s;
        }
    }

}
