/*
 * Hosts the store list for one terminal: it reads and validates the terminal from its intent,
 * titles itself for international or domestic, adds a StoresListFragment once, and opens a
 * PlaceDetailActivity for each StoreSelectedEvent on its scoped bus. Its Dagger component, built
 * from the application component and an ActivityModule, injects both the activity and the list
 * fragment.
 */
package au.com.lantevio.airport.ui.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportIntents;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.content.places.PlaceDetailActivity;

import com.squareup.otto.Subscribe;

public final class StoresActivity extends NavDrawerActivity<StoresActivity.StoresComponent>
{
	@PerActivity
	public static interface StoresComponent extends AbstractNavDrawerComponent, 
		StoresListFragment.Injector
	{
		void inject(StoresActivity activity);
	}

	/**
	 * Puts the terminal under an intent extra for onCreate to read and validate.
	 */
	public static Intent createIntent(Context context, String terminal)
	{
		Intent intent = new Intent(context, StoresActivity.class);
		intent.putExtra("au.com.lantevio.airport.intent.EXTRA_TERMINAL", terminal);
		return intent;

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		final String terminal = AirportIntents.extractAndValidateTerminalExtra(getIntent());

		// Any other terminal value leaves the title unchanged.
		switch (terminal)
		{
			case "international":
			{
				setTitle(R.string.menu_shop_dine_international);
				break;
			}
			case "domestic":
			{
				setTitle(R.string.menu_shop_dine_domestic);
				break;
			}
		}

		// Use contained fragment's existence across configuration changes to indicate 
		// whether savedInstanceState is stale
		
		if (getFragmentManager().findFragmentById(R.id.content_frame) == null)
		{
			getFragmentManager().beginTransaction()
					.replace(R.id.content_frame, StoresListFragment.newInstance(terminal))
					.commit();
		}

		// The subscriber is registered on each onCreate, including after a configuration change.
		scopedBus.register(new Object()
		{
			@Subscribe
			public void onStoreSelected(StoresListFragment.StoreSelectedEvent e)
			{
				startActivity(PlaceDetailActivity.createIntent(StoresActivity.this, e.store));
			}
		});
	}

	@Override
	protected StoresComponent createComponent()
	{
		// The component depends on the application component and on an ActivityModule wrapping
		// this activity.
		return DaggerStoresActivity_StoresComponent.builder()
				.applicationComponent(BneApplication.applicationComponent())
				.activityModule(new ActivityModule(this))
				.build();
	}

	@Override
	protected void injectMembers()
	{
		getComponent().inject(this);
	}
}
