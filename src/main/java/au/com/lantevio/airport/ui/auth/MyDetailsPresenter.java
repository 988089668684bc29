/*
 * Loads the active user for the details screen, pushes it to the view, and saves newsletter opt-in
 * changes. onCreate registers one restartable load that combines two subscriptions to the
 * account's active-user stream. The first, on an io thread, checks the subscription service and
 * writes the newsletter flag back to the account. The second, on the main thread, caches the
 * latest user for the view. updateDetails sends a single add or remove request and records the new
 * flag on success. logout clears the active user, and the view ignores the null that follows.
 */
package au.com.lantevio.airport.ui.auth;

import android.os.Bundle;

import au.com.lantevio.airport.auth.UserAccount;
import au.com.lantevio.airport.content.subscription.SubscriptionRequestManager;
import au.com.lantevio.airport.protos.GetSubscriptionsResult;
import au.com.lantevio.airport.protos.SubscriptionItem;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.common.Predicate;

import nucleus.presenter.RxPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that is used to manage the retrieval and updating of the users details. This includes
 * subscription/unsubscription of the e-news list.
 */
public class MyDetailsPresenter extends RxPresenter<MyDetailsPresenter.View> {

    /**
     * Id under which the user load is registered and then started.
     */
    private static final int LOAD_CURRENT_USER = 0;

    /**
     * Both callbacks are made on the main thread. onCurrentUser can receive null after logout.
     */
    public interface View {
        void onCurrentUser(final UserItem userItem);
        void onUpdateCompleted(final boolean success);
    }

    protected final UserAccount userAccount;
    protected final SubscriptionRequestManager subscriptionRequestManager;

    public MyDetailsPresenter(final UserAccount userAccount,
                              final SubscriptionRequestManager subscriptionRequestManager) {

        this.userAccount = userAccount;
        this.subscriptionRequestManager = subscriptionRequestManager;

    }

    @Override protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        // Registering a factory rather than a subscription lets the restartable be started again,
        // each time building both subscriptions afresh.
        registerRestartable(LOAD_CURRENT_USER, new Func0<Subscription>() {

            @Override public Subscription call() {

                // Side pass that refreshes the subscription flag on the active user. It writes
                // back only when the lookup succeeds with a response; otherwise the stored flag
                // stays as it is. It ends with the load below.
                final Subscription sidePass = userAccount.getActiveUser().observeOn(Schedulers.io())
                        .subscribe(new Action1<UserItem>() {
                            @Override public void call(final UserItem userItem) {
                                if (userItem == null) {
                                    return;
                                }

                                // Check the subscription manager to determine if there is an active
                                // subscription for this user and update the user's state to account for
                                // this.
                                final GetSubscriptionsResult result = subscriptionRequestManager.get(userItem);
                                // A failed lookup or a null response list leaves the stored flag
                                // unchanged.
                                if(result.success && result.response != null) {
                                    final boolean isSubscribed = Lists.contains(result.response, new Predicate<SubscriptionItem>() {

                                        // Subscription 2 that is not marked as unsubscribed ("N").
                                        @Override public boolean apply(final SubscriptionItem value) {
                                            // Examples: an item with id "2" and unsubscribed "N"
                                            // gives true. Id "2" with "Y" gives false, and id "3"
                                            // with "N" gives false. A null item or null id is
                                            // skipped.
                                            return value != null && value.subscription_id != null
                                                    && 2 == Integer.valueOf(value.subscription_id) &&
                                                    "N".equals(value.unsubscribed);
                                        }
                                    });

                                    // Copies the user with only the newsletter flag replaced, then
                                    // stores the copy as the active user.
                                    final UserItem updatedUser = new UserItem.Builder(userItem).subscribedToNewsletter(isSubscribed).build();
                                    userAccount.updateActiveUser(updatedUser);
                                }
                            }
                        });

                // Wrapping both in one CompositeSubscription means that stopping the restartable
                // also ends the background flag refresh.
                return new CompositeSubscription(sidePass, userAccount.getActiveUser()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(deliverLatestCache())
                        .subscribe(new Action1<UserItem>() {

                            @Override public void call(final UserItem user) {
                                // deliverLatestCache holds the most recent user, so a view that
                                // attaches later still receives it.
                                getView().onCurrentUser(user);
                            }
                        }));
            }
        });
        subscribeRestartable(LOAD_CURRENT_USER);

    }

    public void updateDetails(final boolean subscribeToNewsletter) {
        // Only the first active user is taken, so each call sends exactly one add or remove
        // request even if the account stream keeps emitting.
        final Observable<SubscriptionRequestManager.Result> result = userAccount.getActiveUser()
                .observeOn(Schedulers.io())
                .map(new Func1<UserItem, SubscriptionRequestManager.Result>() {

                    @Override public SubscriptionRequestManager.Result call(final UserItem userItem) {
                        final SubscriptionRequestManager.Result result;

                        // Subscribe or unsubscribe the user from the e-news list as requested.
                        if(subscribeToNewsletter) {
                            result = subscriptionRequestManager.add(userItem, false);
                        } else {
                            result = subscriptionRequestManager.remove(userItem);
                        }

                        // If the request was successful update the user's subscription status.
                        if (result.success) {
                            // On failure the stored flag is left as it was, so the screen keeps
                            // showing the user's unsaved choice.
                            final UserItem user = new UserItem.Builder(userItem).
                                    subscribedToNewsletter(subscribeToNewsletter).build();
                            userAccount.updateActiveUser(user);
                        }
                        return result;
                    }
                }).first();

        // The result is handed over on the main thread through the cache, so a view attached after
        // completion still gets the toast callback.
        result.observeOn(AndroidSchedulers.mainThread())
                .compose(deliverLatestCache()).subscribe(new Action1<SubscriptionRequestManager.Result>() {

            @Override public void call(final SubscriptionRequestManager.Result result) {
                getView().onUpdateCompleted(result.success);
            }
        });
    }

    public void logout() {
        // After this, the load above emits null: the view ignores it and the background flag
        // refresh returns early.
        userAccount.setActiveUser(null);
    }
}
