package au.com.lantevio.airport.nucleus;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import au.com.lantevio.airport.util.Fragments;

import nucleus.factory.PresenterFactory;
import nucleus.manager.PresenterManager;
import nucleus.presenter.Presenter;

import timber.log.Timber;

/**
 * Helper for Nucleus presenters. This should be used in your fragment/activity's lifecycle
 * methods, such as onCreate, onPause, etc.
 *
 * @param <V> The View class which requires the presenter
 * @param <P> The Presenter class
 */
public class NucleusDelegate<V, P extends Presenter<V>> {

    private static final String PRESENTER_STATE_KEY = "nucleus_presenter_state";

    private final PresenterManager manager;
    private final PresenterFactory<P> factory;

    private P presenter = null;
    private V view = null;

    public NucleusDelegate(PresenterManager manager, PresenterFactory<P> factory) {
        this.manager = manager;
        this.factory = factory;
    }

    /**
     * Obtain the currently mapped presenter, or null if not yet created
     *
     * @return The current presenter, or null
     */
    public P getPresenter() {
        return presenter;
    }

    /**
     * A second call while a presenter exists is logged and ignored, so the first view and
     * presenter are kept.
     */
    public void create(V view, Bundle savedInstanceState) {
        if (presenter != null) {
            // Prevent duplicate creation
            Timber.w("Ignoring extra call to create");
        } else {
            // Only these view types are accepted because isViewGoingAway can judge only them. Any
            // other type would fail at destroy.
            if (!(view instanceof Fragment) && !(view instanceof android.app.Fragment) && !(view instanceof Activity)) {
                throw new IllegalArgumentException("View class must be a Fragment or Activity");
            }

            Bundle savedBundle = null;
            if (savedInstanceState != null) {
                // Presenter state is nested under its own key in the host's saved state. save
                // writes the same key.
                savedBundle = savedInstanceState.getBundle(PRESENTER_STATE_KEY);
            }

            this.view = view;
            // On a first start there is no saved state, so the manager receives null.
            presenter = manager.provide(factory, savedBundle);
        }
    }

    public void resume() {
        throwIfNotCreated();
        presenter.takeView(view);
    }

    public void pause() {
        throwIfNotCreated();
        presenter.dropView();
    }

    public void save(Bundle outState) {
        throwIfNotCreated();
        outState.putBundle(PRESENTER_STATE_KEY, manager.save(presenter));
    }

    /**
     * The presenter is destroyed only when the fragment or one of its ancestors is being removed,
     * or the activity is finishing. On a configuration change it is left with the manager.
     */
    public void destroy() {
        throwIfNotCreated();
        // Destroy the presenter needs to take into account whether it was the config that went away,
        // or the fragment/activity is going off screen
        if (isViewGoingAway()) {
            manager.destroy(presenter);
        }
    }

    /**
     * resume, pause, save and destroy all require create to have run first.
     */
    private void throwIfNotCreated() {
        if (presenter == null || view == null) {
            throw new IllegalStateException("Create not yet called");
        }
    }

    private boolean isViewGoingAway() {
        boolean isGoingAway;
        if (view instanceof Fragment) {
            isGoingAway = Fragments.isRemovingOrAncestorRemoving((Fragment)this.view);
        } else if (view instanceof android.app.Fragment) {
            isGoingAway = Fragments.isRemovingOrAncestorRemoving((android.app.Fragment)this.view);
        } else if (view instanceof Activity) {
            isGoingAway = ((Activity)view).isFinishing();
        } else {
            throw new IllegalStateException();
        }
        return isGoingAway;
    }
}
