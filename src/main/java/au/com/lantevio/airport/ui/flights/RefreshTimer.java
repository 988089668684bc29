/*
 * Schedules a one-shot refresh signal at an absolute elapsed-time deadline and publishes it to
 * subscribers of observeRefreshTriggers. resume starts the countdown from the stored or given
 * deadline, and pause cancels it while keeping the deadline. save and sync carry the deadline
 * through a Bundle so it can be restored before the next resume. A deadline of 0 means nothing is
 * scheduled.
 */
package au.com.lantevio.airport.ui.flights;

import android.os.Bundle;

import au.com.lantevio.airport.util.time.ElapsedTime;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class RefreshTimer {

    private final ElapsedTime elapsedTime;

    private final PublishSubject<Void> publisher = PublishSubject.create();
    /**
     * Holds the target in the same units as elapsedTime.elapsedTime(), and the timer delay treats
     * the difference as milliseconds; 0 disables the timer.
     */
    private long nextDelivery = 0;
    private Subscription timerSubscription = null;

    public RefreshTimer(ElapsedTime elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public Observable<Void> observeRefreshTriggers() {
        return publisher.asObservable();
    }

    public void pause() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = null;
    }

    public void resume() {
        resume(null);
    }

    /**
     * Any running countdown is cancelled first, so at most one is active at a time. For example, a
     * deadline of 10000 with an elapsed time of 7500 waits 2500 ms before publishing.
     */
    public void resume(Long refreshRequiredByElapsedTime) {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }

        if (refreshRequiredByElapsedTime != null) {
            nextDelivery = refreshRequiredByElapsedTime;
        }

        if (nextDelivery == 0) {
            Timber.d("No refresh schedule set - not starting timer");
        } else {
            long sleepTime = nextDelivery - elapsedTime.elapsedTime();
            Timber.d("Refresh scheduled in %d", sleepTime);

            timerSubscription = Observable.timer(sleepTime, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override public void call(Long aLong) {
                            Timber.d("Refresh triggered");
                            // The deadline is cleared before publishing, so a later resume()
                            // without an argument starts no timer until a new deadline is
                            // supplied.
                            nextDelivery = 0;
                            publisher.onNext(null);
                        }
                    });
        }
    }

    /**
     * Reads 0 when the key is absent, which leaves no schedule.
     */
    public void sync(Bundle state) {
        nextDelivery = state.getLong("targetDelivery");
    }

    public Bundle save() {
        final Bundle b = new Bundle();
        b.putLong("targetDelivery", nextDelivery);
        return b;
    }
}
