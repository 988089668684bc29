/*
 * Drives the home screen. On creation it starts a restartable subscription that streams the active
 * user to the view. On request it sends a newsletter signup built from the user's names, email and
 * current locale country. Both results reach the view on the main thread through
 * deliverLatestCache, which holds the newest value until a view is attached. The view must
 * implement View, whose two callbacks receive these results.
 */
package au.com.lantevio.airport.ui.home;

import android.content.Context;
import android.os.Bundle;

import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.util.LocaleHelper;

import nucleus.presenter.RxPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * {@link RxPresenter} for the home screen view.
 */
public class HomePresenter extends RxPresenter<HomePresenter.View> {

    /**
     * Id linking registerRestartable to subscribeRestartable; both calls must use the same value.
     */
    private static final int LOAD_CURRENT_USER = 0;

    protected final UserAccount userAccount;
    protected final SubscriptionRequestManager subscriptionRequestManager;

    public HomePresenter(UserAccount userAccount,
                         SubscriptionRequestManager requestManager) {
        this.userAccount = userAccount;
        this.subscriptionRequestManager = requestManager;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registration only stores the factory, and nothing subscribes until subscribeRestartable
        // runs below with the same id. Nucleus may call the factory again to restart the stream
        // when the presenter is restored.
        registerRestartable(LOAD_CURRENT_USER, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                return userAccount.getActiveUser()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(HomePresenter.this.<UserItem>deliverLatestCache())
                        .subscribe(new Action1<UserItem>() {
                            @Override
                            public void call(UserItem user) {
                                // Each new user emission replaces what the view shows. With the
                                // latest cache, a user emitted while no view is attached is
                                // delivered once one attaches.
                                getView().onCurrentUser(user);
                            }
                        });
            }
        });
        subscribeRestartable(LOAD_CURRENT_USER);
    }

    public void subscribeToNewsletter(String firstName, String lastName, String emailAddress,
                                      Context context) {
        // The builder is filled on the caller's thread; build() and the request itself run later
        // on the io scheduler.
        final UserItem.Builder builder = new UserItem.Builder()
                .firstName(firstName)
                .lastName(lastName)
                .email(emailAddress)
                .countryIso(LocaleHelper.getCurrentLocale(context).getCountry())
                .subscribedToNewsletter(true); // We always opt the user in when they are using our newsletter signup.

        // defer keeps subscriptionRequestManager.add from running until subscription, so the
        // request happens on Schedulers.io() instead of the calling thread. Observable.just on its
        // own would evaluate add immediately.
        Observable
            .defer(new Func0<Observable<SubscriptionRequestManager.Result>>() {

                @Override
                public Observable<SubscriptionRequestManager.Result> call() {
                    return Observable.just(subscriptionRequestManager.add(builder.build(), false));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<SubscriptionRequestManager.Result>deliverLatestCache())
            .subscribe(new Action1<SubscriptionRequestManager.Result>() {
                @Override
                public void call(SubscriptionRequestManager.Result result) {
                    getView().onSubscribeCompleted(result.success);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any thrown error reaches the view as a failed signup, the same as a result
                    // whose success is false.
                    getView().onSubscribeCompleted(false);
                }
            });
    }

    public interface View {

        void onCurrentUser(UserItem user);

        void onSubscribeCompleted(boolean success);
    }

}
