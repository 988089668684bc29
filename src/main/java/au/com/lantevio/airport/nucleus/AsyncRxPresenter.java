package au.com.lantevio.airport.nucleus;

import nucleus.presenter.RxPresenter;

import rx.Observable;

/**
 * Base of the presenters whose work runs on background schedulers. Besides the restartable
 * deliveries of RxPresenter it offers a one-shot delivery for single actions such as a save,
 * a delete or a login.
 *
 * @param <V> View type
 */
public abstract class AsyncRxPresenter<V> extends RxPresenter<V> {

    /**
     * Delivers like {@link #deliverLatestCache()}: the result waits until a view is attached.
     * After the first delivery (a value or an error) the subscription ends, so the result is
     * never delivered again to a later view.
     */
    public <T> Observable.Transformer<T, T> deliverWithUnsubscribe() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(AsyncRxPresenter.this.<T>deliverLatestCache()).take(1);
            }
        };
    }
}
