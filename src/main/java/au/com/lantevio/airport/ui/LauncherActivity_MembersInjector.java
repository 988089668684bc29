/*
 * Injects LauncherActivity by first running the AirportActivity injector for scopedBus and
 * tracker, then wrapping the navigator and queue providers in Lazy, so neither object is obtained
 * until its first get(). LauncherActivity's onCreate calls get() only on the branch that is not a
 * springboard launch, so a springboard launch never obtains them.
 */
package au.com.lantevio.airport.ui;

import au.com.lantevio.airport.track.TrackingOperationQueue;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
    private final MembersInjector<AirportActivity<LauncherActivity.LauncherComponent>> supertypeInjector;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<TrackingOperationQueue> flightTrackingOperationQueueProvider;

    /**
     * The null checks are assertions and run only when assertions are enabled.
     */
    public LauncherActivity_MembersInjector(MembersInjector<AirportActivity<LauncherActivity.LauncherComponent>> supertypeInjector, Provider<Navigator> navigatorProvider, Provider<TrackingOperationQueue> flightTrackingOperationQueueProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert flightTrackingOperationQueueProvider != null;
        this.flightTrackingOperationQueueProvider = flightTrackingOperationQueueProvider;
    }

    @Override
    public void injectMembers(LauncherActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            // DoubleCheckLazy calls the provider at most once and caches the result; each
            // injection makes a new Lazy, so the cache belongs to one activity instance.
            instance.navigator = DoubleCheckLazy.create(this.navigatorProvider);
            instance.flightTrackingOperationQueue = DoubleCheckLazy.create(this.flightTrackingOperationQueueProvider);
        }
    }

    /**
     * A static factory that mirrors the constructor.
     */
    public static MembersInjector<LauncherActivity> create(MembersInjector<AirportActivity<LauncherActivity.LauncherComponent>> supertypeInjector, Provider<Navigator> navigatorProvider, Provider<TrackingOperationQueue> flightTrackingOperationQueueProvider) {
        return new LauncherActivity_MembersInjector(supertypeInjector, navigatorProvider, flightTrackingOperationQueueProvider);
    }
}
