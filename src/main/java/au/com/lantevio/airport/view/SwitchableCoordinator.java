package au.com.lantevio.airport.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.widget.Switchable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * While running, calls next() on every registered Switchable on the main thread, once per
 * interval.
 */
public final class SwitchableCoordinator {

    private final long interval;

    private Timer timer;

    private boolean isRunning = false;

    private final Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            final int sz = registered.size();
            for (int idx = 0; idx < sz; idx++) {
                final WeakReference<Switchable> registeredItem = registered.get(idx);
                final Switchable switcher = registeredItem.get();
                // Collected components are skipped, but their cleared references stay in the list.
                if (switcher != null) {
                    switcher.next();
                }
            }

        }

    };

    private final ArrayList<WeakReference<Switchable>> registered = Lists.newArrayList();

    /**
     * Create a coordinator with the given interval (in milliseconds).
     *
     * @param interval The interval to run the updates on.
     */
    SwitchableCoordinator(long interval) {
        this.interval = interval;
    }

    /**
     * Register a {@link au.com.lantevio.airport.widget.Switchable} component for updates. Switchable components
     * are only held by weak references so there is no need to unregister a
     * component during the normal lifecycle.
     *
     * @param switcher The {@link au.com.lantevio.airport.widget.Switchable} component to register.
     */
    public void register(Switchable switcher) {
        registered.add(new WeakReference<Switchable>(switcher));
    }

    /**
     * Unregister a {@link au.com.lantevio.airport.widget.Switchable} component. This should not be
     * used in a <em>matter course</em> scenario but may be useful if encountering
     * unexpected behaviour.
     *
     * @param switcher The {@link au.com.lantevio.airport.widget.Switchable} component to unregister.
     */
    public void unregister(Switchable switcher) {
        final int sz = registered.size();
        for (int idx = 0; idx < sz; idx++) {
            final WeakReference<Switchable> registeredItem = registered.get(idx);
            if (switcher.equals(registeredItem.get())) {
                // The loop stops right after the removal, so the cached size never runs past the
                // shrunk list.
                registered.remove(registeredItem);
                break;
            }
        }
    }

    /**
     * Resume updates for all registered {@link au.com.lantevio.airport.widget.Switchable}
     * components.
     */
    protected void resume() {
        // isRunning stops a second resume from starting another timer.
        if (!isRunning) {
            isRunning = true;
            timer = new Timer();
            // The first tick fires immediately, then every interval ms (5000 from
            // ManagedSwitchableCoordinator). The Timer thread only posts a message, so next() runs
            // on the main looper.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    updateHandler.sendEmptyMessage(0);
                }
            }, 0, interval);
        }
    }

    /**
     * Temporarily pause updates for all registered {@link au.com.lantevio.airport.widget.Switchable}
     * components.
     */
    protected void pause() {
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so it is dropped and resume() creates a new
            // one.
            timer.cancel();
            timer = null;
        }
        isRunning = false;
    }

}
