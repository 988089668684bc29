/*
 * Fetches the newest tweet from a fixed account's timeline off the main thread and hands it to the
 * view, or reports a failure. The load is registered as a restartable in onCreate and started at
 * once. deliverLatestCache holds the result until a view is attached. The view receives either
 * onTweetLoaded or onTweetError for a load.
 */
package au.com.lantevio.airport.ui.home;

import android.os.Bundle;

import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.twitter.entity.Tweet;
import au.com.lantevio.airport.twitter.service.TwitterService;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public final class TwitterPresenter extends AsyncRxPresenter<TwitterPresenter.View> {

    /**
     * Restartable id shared by registerRestartable and subscribeRestartable.
     */
    private static final int LOAD_TWEET = 0;

    protected final TwitterService twitterService;

    public TwitterPresenter(TwitterService twitterService) {
        this.twitterService = twitterService;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        registerRestartable(LOAD_TWEET, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                return subscribeToTwitter();
            }
        });

        subscribeRestartable(LOAD_TWEET);
    }

    protected Subscription subscribeToTwitter() {

        Observable<Tweet> twitter = Observable.defer(new Func0<Observable<Tweet>>() {
            @Override
            public Observable<Tweet> call() {
                // Asks for one timeline entry and takes the first; the service call runs only at
                // subscription, on the io scheduler. An empty list makes get(0) throw, and defer
                // emits that as an Rx error instead of throwing it to the caller.
                return Observable.just(twitterService.userTimeline(1, "BrisbaneAirport", true).get(0));
            }
        });

        return twitter
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Tweet>deliverLatestCache())
                .subscribe(new Action1<Tweet>() {
                    @Override
                    public void call(Tweet tweet) {
                        getView().onTweetLoaded(tweet);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure, whether from the service call or an empty timeline,
                        // becomes the same onTweetError callback.
                        getView().onTweetError();
                    }
                });
    }

    public interface View {

        void onTweetLoaded(Tweet tweet);

        void onTweetError();

    }

}
