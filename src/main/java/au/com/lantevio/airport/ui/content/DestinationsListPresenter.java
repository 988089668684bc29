/*
 * Loads a region's destination listing, filtered by selected categories, off the main thread and
 * reports it to its View. loadDestinations records region and categories and restarts the single
 * restartable request only when either changed, retryLoadDestinations reruns it unchanged, and
 * region, categories and the one-time category prompt flag survive recreation through onSave and
 * onCreate.
 */
package au.com.lantevio.airport.ui.content;

import android.os.Bundle;

import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.DestinationListing;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DestinationsListPresenter extends AsyncRxPresenter<DestinationsListPresenter.View>
{
	static public interface View
	{
		void onDestinationsList(DestinationListing content);
		void onDestinationsListError(int messageResId);
		void onDisplayCategoryList(List<Integer> selectedCategories);
	}
	
	private static final int LOAD_DESTINATIONS = 0;

	/**
	 * Starts empty so the first loadDestinations with a real region differs and triggers a load.
	 */
	protected String region = "";
	protected ArrayList<Integer> selectedCategories = new ArrayList<>();
	/**
	 * Set once the first successful listing has asked the view to show the category list, so the
	 * prompt appears once, even across recreation.
	 */
	protected boolean categoryDisplayRequested = false;
	
	protected final ContentServiceRequestManager contentService;

	public DestinationsListPresenter(ContentServiceRequestManager contentService)
	{
		this.contentService = contentService;
	}
	
	public ArrayList<Integer> getSelectedCategories()
	{
		return selectedCategories;
	}
	
	@Override
	public void onCreate(Bundle savedState)
	{
		super.onCreate(savedState);

		if (savedState != null)
		{
			region = savedState.getString("region");
			selectedCategories = savedState.getIntegerArrayList("selectedCategories");
			categoryDisplayRequested = savedState.getBoolean("categoryDisplayRequested"); 
		}
		
		// Registered under LOAD_DESTINATIONS so subscribeRestartable can rerun it; each run reads
		// the region and categories current at that moment.
		registerRestartable(LOAD_DESTINATIONS, new Func0<Subscription>()
		{
			@Override
			public Subscription call()
			{
				final String region = DestinationsListPresenter.this.region;
				final ArrayList<Integer> categories = DestinationsListPresenter.this.selectedCategories;
				Observable<DestinationListing> destinations = 
						Observable.defer(new Func0<Observable<DestinationListing>>()
						{
							@Override
							public Observable<DestinationListing> call()
							{
								// defer postpones the blocking loadDestinations call until
								// subscription, so it runs on the io scheduler rather than on the
								// caller's thread.
								return Observable.just(contentService.loadDestinations(region, categories));
							}
						});
				return destinations
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.compose(DestinationsListPresenter.this
								.<DestinationListing> deliverLatestCache())
						.subscribe(new Action1<DestinationListing>()
						{
							@Override
							public void call(DestinationListing destinationListing)
							{
								getView().onDestinationsList(destinationListing);
								
								if (!categoryDisplayRequested)
								{
									getView().onDisplayCategoryList(selectedCategories);
									categoryDisplayRequested = true;
								}
							}
						}, new Action1<Throwable>()
						{
							@Override
							public void call(Throwable throwable)
							{
								getView().onDestinationsListError(
										ServiceResult.errorMessageForObject(throwable));
							}
						});
			}
		});
	}
	
	@Override
	protected void onSave(Bundle state)
	{
		super.onSave(state);
		state.putString("region", region);
		state.putIntegerArrayList("selectedCategories", selectedCategories);
		state.putBoolean("categoryDisplayRequested", categoryDisplayRequested);
	}

	public void retryLoadDestinations()
	{
		subscribeRestartable(LOAD_DESTINATIONS);
	}

	public void loadDestinations(String region, ArrayList<Integer> categories)
	{
		// A null categories argument never equals the stored list, so a call with null always
		// reloads; calling again with the current region and an equal list does nothing.
		if (!this.region.equals(region) || !selectedCategories.equals(categories))
		{
			this.region = region;
			this.selectedCategories = categories != null ? categories : new ArrayList<Integer>();
			
			subscribeRestartable(LOAD_DESTINATIONS);
		}
	}
}
