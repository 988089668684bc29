/*
 * Holds a static helper, used within the prefs package, that turns changes to one
 * SharedPreferences key into an Observable. The class cannot be instantiated.
 */
package au.com.lantevio.airport.prefs;

import android.content.SharedPreferences;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;

final class Util {

    /**
     * Throwing also stops instantiation through reflection.
     */
    private Util() {
        throw new IllegalStateException("No instances");
    }

    /**
     * Emits the current value on subscribe, then again each time the key changes, until the
     * subscriber unsubscribes. SharedPreferences holds its listeners weakly, so the unsubscribe
     * action keeps this subscription's listener alive.
     */
    static <T> Observable<T> createPreferenceChangeObservable(final SharedPreferences preferences,
                                                             final String key,
                                                             final Func0<T> valueGetter) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                final SharedPreferences.OnSharedPreferenceChangeListener listener =
                        new SharedPreferences.OnSharedPreferenceChangeListener() {
                            @Override
                            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
                                // The listener is called for every key in the file, so changes to
                                // other keys are dropped. The value is read again through
                                // valueGetter rather than taken from the callback.
                                if (key.equals(changedKey)) {
                                    subscriber.onNext(valueGetter.call());
                                }
                            }
                        };
                preferences.registerOnSharedPreferenceChangeListener(listener);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        preferences.unregisterOnSharedPreferenceChangeListener(listener);
                    }
                }));
                // The listener is registered before this first emission, so a change made in
                // between is not lost. In that case the subscriber may see the same value twice.
                subscriber.onNext(valueGetter.call());
            }
        });
    }
}
