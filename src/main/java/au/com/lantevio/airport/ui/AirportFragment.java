/*
 * Base fragment that runs a subclass's injectMembers once, on the first onActivityCreated, and
 * uses a flag so that later onActivityCreated calls on the same instance do not inject again. The
 * nested NucleusFragment drives a presenter delegate in the same way as the dialog version, from
 * the fragment's create, save, resume, pause and destroy callbacks.
 */
package au.com.lantevio.airport.ui;

import android.app.Fragment;
import android.os.Bundle;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.nucleus.DaggerPresenterFactory;
import au.com.lantevio.airport.nucleus.NucleusDelegate;

import nucleus.manager.PresenterManager;
import nucleus.presenter.Presenter;

/** Base fragment that provides common functionality across the app */
public abstract class AirportFragment extends Fragment {
    /**
     * Per-instance flag: a fragment instance that the system recreates starts at false and injects
     * again.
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
     * Override to inject into any classes that need injection. Will be called during the onActivityCreated call.
     */
    protected void injectMembers() {
    }

    public static abstract class NucleusFragment<V, P extends Presenter<V>> extends AirportFragment {
        /**
         * Built in a field initializer, so the application component must exist when the fragment
         * is constructed, including on recreation by the system.
         */
        private NucleusDelegate<V, P> nucleus = new NucleusDelegate<>(
            PresenterManager.getInstance(),
            DaggerPresenterFactory.fromViewClass(
                BneApplication.applicationComponent().presentersComponent(), getClass()));

        public NucleusFragment() {
        }

        public P getPresenter() {
            return nucleus.getPresenter();
        }
        protected abstract V viewInstance();
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // onCreate runs before onActivityCreated, so the presenter is created before
            // injectMembers runs.
            nucleus.create(viewInstance(), savedInstanceState);
        }
        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            nucleus.save(outState);
        }
        @Override
        public void onResume() {
            super.onResume();
            nucleus.resume();
        }
        @Override
        public void onPause() {
            super.onPause();
            nucleus.pause();
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
            nucleus.destroy();
        }
    }
}
