/*
 * Shows a region's destinations under a title-case section header and posts a
 * DestinationSelectedEvent on the scoped bus when one is tapped. The fragment is the view of a
 * DestinationsListPresenter: it asks the presenter to load on first creation and after a category
 * filter change, and the presenter calls back with the listing, an error message, or a request to
 * show the category dialog. The options menu stays hidden until a listing arrives, and the filter
 * item works only once a listing has supplied its categories.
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
import au.com.lantevio.airport.protos.Destination;
import au.com.lantevio.airport.protos.DestinationListing;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.ui.common.SectionHeaderViewHolder;
import au.com.lantevio.airport.util.ScopedBus;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.view.FilterContentDialog;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import rx.functions.Action1;

/**
 * Displays a list of all available destinations.
 */
@RequiresPresenter(DestinationsListPresenter.class)
public final class DestinationsListFragment 
		extends AirportFragment.NucleusFragment<DestinationsListPresenter.View, DestinationsListPresenter> 
		implements DestinationsListPresenter.View
{
	/**
	 * Key of the region string in the fragment arguments, read on creation, for the header, and on
	 * each reload.
	 */
	private static final String ARGUMENT_REGION = "region";
	
	public static interface Injector
	{
		void inject(DestinationsListFragment fragment);
	}
	
	protected ListView list;

	protected LoadingViewHelper loadingViewHelper;
	@Inject
	protected ScopedBus bus;
	@Inject
	protected DestinationsAdapter destinationsAdapter;
	/**
	 * Null until the first listing arrives; it then shows the filter dialog with that listing's
	 * categories.
	 */
	private Action1<List<Integer>> displayCategoriesAction;
	
	/**
	 * Creates a new DestinationsListFragment that displays the list of available 
	 * destinations for the region specified
	 */
	public static DestinationsListFragment newInstance(String region)
	{
		DestinationsListFragment fragment = new DestinationsListFragment();
		Bundle arguments = new Bundle();
		arguments.putString(ARGUMENT_REGION, region);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Only a fresh creation starts a load; after recreation the presenter restores its own
		// saved region and categories.
		if (savedInstanceState == null)
		{
			getPresenter().loadDestinations(getArguments().getString(ARGUMENT_REGION), null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.content_loading_list, 
				container, false);
		ButterKnife.inject(this, view);

		// The error stub, content and progress ids tell the helper which views to swap; Retry
		// shows the spinner again and asks the presenter to rerun the last request.
		loadingViewHelper = new LoadingViewHelper(view, R.id.error_stub, R.id.content, R.id.progress)
		{
			@Override
			protected void onRetryClicked()
			{
				loadingViewHelper.showLoading();
				getPresenter().retryLoadDestinations();
			}
		};
		
		View headerView = SectionHeaderViewHolder.inflateAndConfigure(inflater, list);
		SectionHeaderViewHolder holder = (SectionHeaderViewHolder) headerView.getTag();
		holder.setHeaderText(Strings.toTitleCase(getArguments().getString(ARGUMENT_REGION)));
		// Added as not selectable, so it takes list position 0 and every destination sits one
		// later: tapping the first destination gives position 1, which maps to adapter item 0.
		list.addHeaderView(headerView, null, false);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Offset by one for the section header
				bus.post(new DestinationSelectedEvent(destinationsAdapter.getItem(position - 1)));
			}
		});

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		loadingViewHelper.showLoading();
		setMenuVisibility(false);
	}

	@Override
	public void onDestroyView()
	{
		// Dropped along with the view, since the helper was built around it; ButterKnife.reset
		// then clears list.
		loadingViewHelper = null;
		ButterKnife.reset(this);
		super.onDestroyView();
	}
	
	@Override
	protected void injectMembers()
	{
		Injector injector = (Injector) ((HasComponent) getActivity()).getComponent();
		injector.inject(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Registering lets onContentFiltered receive CategoriesChangedEvent; the adapter is set
		// here, after onCreateView added the header.
		bus.register(this);
		list.setAdapter(destinationsAdapter);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		bus.pause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		bus.resume();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.contentlist, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;

		switch (item.getItemId())
		{
			case R.id.action_filter:
			{
				// Without a loaded listing there are no categories to offer, so the filter item
				// does nothing yet still counts as handled.
				if (displayCategoriesAction != null)
				{
					displayCategoriesAction.call(getPresenter().getSelectedCategories());
				}
				break;
			}
			default:
			{
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}

		return handled;
	}

	@Override
	protected DestinationsListPresenter.View viewInstance()
	{
		return this;
	}

	@Override
	public void onDestinationsList(final DestinationListing destinations)
	{
		setMenuVisibility(true);
		loadingViewHelper.showContent();
		destinationsAdapter.swapData(destinations.destinations);
		
		// Defer capture of dialog display action until the destinations list has loaded
		
		displayCategoriesAction = new Action1<List<Integer>>()
		{
			@Override
			public void call(List<Integer> selectedCategories)
			{
				FilterContentDialog.showDialog(getFragmentManager(), getTag() + "filter", 
						destinations.categories, selectedCategories, false);
			}
		};
		
		// Returns the list to the top after each new listing, such as a filtered reload.
		list.setSelection(0);
	}
	
	@Override
	public void onDestinationsListError(int messageResId)
	{
		setMenuVisibility(false);
		// Clearing the adapter empties the list, so no rows from an earlier listing remain behind
		// the error.
		destinationsAdapter.swapData(null);
		loadingViewHelper.showError(messageResId);
	}

	@Override
	public void onDisplayCategoryList(List<Integer> currentSelection)
	{
		// The presenter calls this only after onDestinationsList, so the action is already set.
		displayCategoriesAction.call(currentSelection);
	}
	
	@Subscribe
	public void onContentFiltered(FilterContentDialog.CategoriesChangedEvent e)
	{
		// Copies the dialog's selection into a new ArrayList; the presenter reloads only if region
		// or selection differs from its current ones.
		getPresenter().loadDestinations(getArguments().getString(ARGUMENT_REGION), 
				new ArrayList<Integer>(e.selectedCategories));
	}

	/**
	 * Event broadcast when a destination is selected from
	 * {@link DestinationsListFragment}
	 */
	public static final class DestinationSelectedEvent
	{
		public final Destination destination;

		public DestinationSelectedEvent(Destination destination)
		{
			this.destination = destination;
		}
	}
}
