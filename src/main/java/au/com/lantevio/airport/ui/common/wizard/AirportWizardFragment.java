/*
 * Wizard fragment base that runs a one-time member-injection hook after its activity is created,
 * plus a nested variant that attaches a presenter to the fragment. The nested class sends each
 * lifecycle callback to a NucleusDelegate, so the presenter is created, saved, resumed, paused and
 * destroyed alongside the fragment. Its presenter factory is looked up from the fragment's runtime
 * class in the application's presenters component.
 */
package au.com.lantevio.airport.ui.common.wizard;

import android.os.Bundle;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.nucleus.DaggerPresenterFactory;
import au.com.lantevio.airport.nucleus.NucleusDelegate;
import au.com.lantevio.android.wizard.ui.WizardFragment;

import nucleus.manager.PresenterManager;
import nucleus.presenter.Presenter;

public abstract class AirportWizardFragment extends WizardFragment {

    /**
     * Set after the first injectMembers call, so later onActivityCreated calls on the same
     * instance skip injection.
     */
    private boolean injected = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!injected) {
            injectMembers();
            injected = true;
        }
    }

    /**
     * Empty by default; subclasses override it to inject their dependencies.
     */
    protected void injectMembers() {
    }

    public static abstract class NucleusFragment<V, P extends Presenter<V>> extends AirportWizardFragment {

        /**
         * Built in a field initializer, so getClass() already returns the concrete subclass, and
         * the application component must exist before the fragment is constructed.
         */
        private NucleusDelegate<V, P> nucleusDelegate = new NucleusDelegate<>(
                PresenterManager.getInstance(),
                DaggerPresenterFactory.fromViewClass(BneApplication.applicationComponent().presentersComponent(), getClass())
        );

        public P getPresenter() {
            return nucleusDelegate.getPresenter();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate and needs viewInstance() to return the view the presenter
            // will attach to.
            nucleusDelegate.create(viewInstance(), savedInstanceState);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            nucleusDelegate.save(outState);
        }

        @Override
        public void onResume() {
            super.onResume();
            nucleusDelegate.resume();
        }

        @Override
        public void onPause() {
            super.onPause();
            nucleusDelegate.pause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            nucleusDelegate.destroy();
        }

        protected abstract V viewInstance();
    }
}
