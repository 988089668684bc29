/*
 * Home screen activity. It inflates its layout into the nav drawer's content frame and adds the
 * search, quick links, weather, Twitter and banner fragments, then reacts to their events on the
 * scoped bus. A NucleusDelegate ties HomePresenter to the lifecycle, with create, resume, pause,
 * destroy and save forwarded from the matching callbacks. The presenter reports the current user,
 * which sets a personalised title, and the newsletter subscription result, which shows a toast and
 * updates the prompt's settings.
 */
package au.com.lantevio.airport.ui.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.nucleus.DaggerPresenterFactory;
import au.com.lantevio.airport.nucleus.NucleusDelegate;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.ui.SubscribeToNewsletterDialogFragment;
import au.com.lantevio.airport.ui.SubscribeToNewsletterEvent;
import au.com.lantevio.airport.ui.SubscribeToNewsletterSettings;
import au.com.lantevio.airport.ui.common.ViewNodeClickEvent;
import au.com.lantevio.airport.ui.content.node.NodeWebViewActivity;
import au.com.lantevio.airport.ui.flights.QuickFlightSearchActivity;
import au.com.lantevio.airport.util.ConnectivityUtil;
import au.com.lantevio.airport.util.time.WallTime;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;
import nucleus.manager.PresenterManager;

import timber.log.Timber;

@RequiresPresenter(HomePresenter.class)
public final class HomeActivity extends NavDrawerActivity<HomeActivity.HomeComponent>
        implements HomePresenter.View
{
    @Inject UserAccount userAccount;

    /**
     * Presenters are made by DaggerPresenterFactory from the presenters component, using this
     * activity's class, together with the shared PresenterManager instance.
     */
    private NucleusDelegate<HomePresenter.View, HomePresenter> nucleus
            = new NucleusDelegate<>(
            PresenterManager.getInstance(),
            DaggerPresenterFactory
                    .fromViewClass(BneApplication.applicationComponent().presentersComponent(),
                            getClass()));

    @Override
    protected void initialiseContentFrameViews(FrameLayout contentFrame)
    {
        getLayoutInflater().inflate(R.layout.activity_home, contentFrame, true);
    }

    @Override
    protected void injectMembers()
    {
        getComponent().inject(this);
    }

    @Override
    protected HomeComponent createComponent()
    {
        // Builds the per-activity component from the application component plus an ActivityModule
        // for this activity. injectMembers uses it to fill userAccount.
        return DaggerHomeActivity_HomeComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter is created before the bus registration below, so the newsletter handler
        // always has a presenter to call.
        nucleus.create(this, savedInstanceState);
        // The newsletter prompt is only considered when there is no active user; showIfRequired
        // decides whether it actually appears.
        if(!userAccount.hasActiveUser())
        {
            SubscribeToNewsletterDialogFragment.showIfRequired(this, getFragmentManager(),
                    "subscribe_to_email");
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each fragment is added only if its container is empty, so after recreation the restored
        // fragments are kept instead of being duplicated.
        if(fm.findFragmentById(R.id.search) == null)
        {
            ft.add(R.id.search, HomeSearchFragment.newInstance());
        }
        if(fm.findFragmentById(R.id.quicklinks) == null)
        {
            ft.add(R.id.quicklinks, QuickLinksFragment.newInstance());
        }
        if(fm.findFragmentById(R.id.weather) == null)
        {
            ft.add(R.id.weather, WeatherFragment.create());
        }
        if(fm.findFragmentById(R.id.twitter) == null)
        {
            ft.add(R.id.twitter, TwitterFragment.create());
        }
        if(fm.findFragmentById(R.id.banner) == null)
        {
            ft.add(R.id.banner, BannerFragment.create());
        }
        // A single transaction adds all the missing fragments, and it is committed even when
        // nothing was added.
        ft.commit();
        scopedBus.register(this);
    }

    @Subscribe
    public void onSearchClickedEvent(HomeSearchFragment.SearchClickedEvent e)
    {
        startActivity(QuickFlightSearchActivity.createIntent(this, e.keyword));
    }

    @Subscribe
    public void onQuickLinkClickedEvent(QuickLinksFragment.QuickLinkClickedEvent e)
    {
        // Quick link button ids are mapped to the ids passed to navigator.navigateOnTask. Unknown
        // ids are only logged.
        switch(e.id)
        {
            case R.id.button_link_arrivals:
                navigator.navigateOnTask(R.id.text_fly_arrivals);
                break;
            case R.id.button_link_departures:
                navigator.navigateOnTask(R.id.text_fly_departures);
                break;
            case R.id.button_link_my_trips:
                navigator.navigateOnTask(R.id.text_personal_mytrip);
                break;
            default:
                Timber.d("Unrecognised quick link id");
        }
    }

    @Subscribe
    public void onSubscribeToNewsletterEvent(SubscribeToNewsletterEvent e)
    {
        // Passes the dialog's details to the presenter, along with this activity, which implements
        // HomePresenter.View.
        nucleus.getPresenter().subscribeToNewsletter(e.firstName, e.lastName, e.emailAddress, this);
    }

    /**
     * Activity-scoped component. It also extends the Injector interfaces of HomeSearchFragment and
     * QuickLinksFragment, so those fragments can be injected from it.
     */
    @PerActivity
    public interface HomeComponent extends
            AbstractNavDrawerComponent, HomeSearchFragment.Injector,
            QuickLinksFragment.Injector
    {
        void inject(HomeActivity activity);
    }

    @Subscribe
    public void onViewNodeClick(final ViewNodeClickEvent event)
    {
        // Opens the node posted on the bus, for example by BannerFragment's click listener, in a
        // web view with the blue theme.
        startActivity(NodeWebViewActivity.createIntent(this, R.style.BlueTheme, event.nodeId));
    }

    @Override public void onCurrentUser(final UserItem user)
    {
        // A null user leaves the default title in place.
        if (user != null)
        {
            this.setTitle(getString(R.string.alternate_home_screen_title, user.firstName));
        }
    }

    @Override
    public void onSubscribeCompleted(boolean success)
    {
        // On success, the prompt is set to not show again. On failure, only the last-shown record
        // is updated, and the toast tells a network outage apart from a failed request.
        SubscribeToNewsletterSettings settings =
                new SubscribeToNewsletterSettings(this,WallTime.SYSTEM);
        if(success)
        {
            Toast.makeText(this, getString(R.string.message_subscription_preferences_updated),
                    Toast.LENGTH_SHORT).show();
            settings.setDontShow(true);
        }
        else
        {
            Toast.makeText(this, ConnectivityUtil.isNetworkConnected(getApplicationContext()) ?
                    getString(R.string.error_subscribe_process) :
                    getString(R.string.error_network_unavailable), Toast.LENGTH_SHORT).show();
            settings.updateLastShown();
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        nucleus.resume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        nucleus.pause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        nucleus.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        nucleus.save(outState);
    }
}
