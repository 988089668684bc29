/*
 * Base dialog fragment that checks through Intents.canStartActivity, against the host activity,
 * whether an intent can be started, and shows a not-supported toast instead of launching when it
 * cannot. The nested NucleusFragment adds a presenter. A delegate built at construction from the
 * application's presenters component and the concrete subclass's class is driven through create,
 * save, resume, pause and destroy from the matching fragment callbacks.
 */
package au.com.lantevio.airport.ui;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.nucleus.DaggerPresenterFactory;
import au.com.lantevio.airport.nucleus.NucleusDelegate;
import au.com.lantevio.airport.util.Intents;

import nucleus.manager.PresenterManager;
import nucleus.presenter.Presenter;

/** Base dialog fragment that provides common functionality across the app */
public abstract class AirportDialogFragment extends DialogFragment {

    @Override
    public void startActivity(Intent intent) {
        if (Intents.canStartActivity(intent, getActivity())) { // canonical case, just start it
            super.startActivity(intent);
        } else { // fallback, embellish with Toast
            // Unlike AirportActivity, nothing is logged on this path.
            Toast.makeText(getActivity(), getString(R.string.alert_action_not_supported_message), Toast.LENGTH_LONG)
                    .show();
        }
    }

    public void startActivity(Intent intent, boolean ignoreUnsupportedAction) {
        if (ignoreUnsupportedAction) {
            // use super class start if we explicitly want no intercept
            super.startActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    public static abstract class NucleusFragment<V, P extends Presenter<V>> extends AirportDialogFragment {
        /**
         * Built in a field initializer, so BneApplication.applicationComponent() must already be
         * available whenever the fragment is constructed, including when the system recreates it.
         * getClass() passes the concrete subclass to the factory.
         */
        private NucleusDelegate<V, P> nucleus = new NucleusDelegate<>(
            PresenterManager.getInstance(),
            DaggerPresenterFactory.fromViewClass(
                BneApplication.applicationComponent().presentersComponent(), getClass()));

        /**
         * A public no-arg constructor is required so the framework can re-instantiate the
         * fragment.
         */
        public NucleusFragment() {
        }

        public P getPresenter() {
            return nucleus.getPresenter();
        }
        protected abstract V viewInstance();
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // viewInstance is called in onCreate, before onCreateView, so it cannot rely on this
            // fragment's views.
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
            // The delegate is paused and destroyed after the matching super call, just as it is
            // created and resumed after super.
            nucleus.pause();
        }
        @Override
        public void onDestroy() {
            super.onDestroy();
            nucleus.destroy();
        }
    }
}
