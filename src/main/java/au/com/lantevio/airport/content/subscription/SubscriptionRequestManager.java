/*
 * Sends subscription add, remove and lookup requests for a user to a SubscriptionService, but only
 * when the device reports a network connection; offline, each call returns a failed result without
 * touching the service. The application Context used for the connectivity check is fetched once in
 * the constructor from the application component. All three request methods are synchronized on
 * the instance, so concurrent callers run one request at a time. Add and remove reduce the
 * service's reply to the shared Result type, while lookup returns the service result unchanged.
 */
package au.com.lantevio.airport.content.subscription;

import android.content.Context;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.client.SubscriptionService;
import au.com.lantevio.airport.client.data.AddSubscriptionResult;
import au.com.lantevio.airport.client.data.RemoveSubscriptionResult;
import au.com.lantevio.airport.protos.AddSubscriptionModel;
import au.com.lantevio.airport.protos.GetSubscriptionsResult;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.util.ConnectivityUtil;

import com.google.gson.Gson;

import java.util.List;

/*
 * This class communicates with the Airport Content Subscription service.
 */
public class SubscriptionRequestManager {
    private final SubscriptionService service;
    private Context applicationContext;

    public SubscriptionRequestManager(SubscriptionService service) {
        this.service = service;
        this.applicationContext = BneApplication.applicationComponent().context();
    }

    public synchronized Result add(UserItem user, boolean isAuthenticating) {
        AddSubscriptionResult subscriptionResult;
        AddSubscriptionModel subscriptionModel = SubscriptionService.AddSubscriptionMapper.createMap(user, isAuthenticating);
        Gson gson = new Gson();

        if (ConnectivityUtil.isNetworkConnected(applicationContext)) {
            // The service receives the model as a JSON string produced by Gson, not as the model
            // object.
            subscriptionResult = service.add(gson.toJson(subscriptionModel));
        } else { //no internet access
            subscriptionResult = new AddSubscriptionResult(false);
        }

        // Only the success flag is carried over; error messages are always null on this path.
        return new Result(subscriptionResult.success, null);
    }

    public synchronized Result remove(UserItem user) {
        RemoveSubscriptionResult removeSubscriptionResult;

        if (ConnectivityUtil.isNetworkConnected(applicationContext)) {
            // user.email is read only in the connected branch, so a null user throws here but not
            // when offline.
            removeSubscriptionResult = service.remove(user.email);
        } else {
            removeSubscriptionResult = new RemoveSubscriptionResult(false);
        }

        return new Result(removeSubscriptionResult.success, null);
    }

    public synchronized GetSubscriptionsResult get(UserItem user) {
        GetSubscriptionsResult result;

        if (ConnectivityUtil.isNetworkConnected(applicationContext)) {
            result = service.get(user.email);
        } else {
            result = new GetSubscriptionsResult.Builder().success(false).build();
        }

        return result;
    }

    public static class Result {
        public final boolean success;
        public final List<String> serviceErrorMessages;

        protected Result(boolean success, List<String> serviceErrorMessages) {
            this.success = success;
            this.serviceErrorMessages = serviceErrorMessages;
        }
    }
}
