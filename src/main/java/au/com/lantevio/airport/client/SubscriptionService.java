/*
 * Manages mailing subscriptions on the flight backend: fetching and removing them by email, and
 * adding one from a data string. AddSubscriptionMapper builds the model for an add request from a
 * user record.
 */
package au.com.lantevio.airport.client;

import au.com.lantevio.airport.client.data.AddSubscriptionResult;
import au.com.lantevio.airport.client.data.RemoveSubscriptionResult;
import au.com.lantevio.airport.protos.AddSubscriptionModel;
import au.com.lantevio.airport.protos.GetSubscriptionsResult;
import au.com.lantevio.airport.protos.UserItem;

import java.util.Collections;
import java.util.Locale;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SubscriptionService {
    /**
     * Formatted with a version number; the mapper passes 3, giving APP_ANDROID_v3.
     */
    String VALUE_SUBSCRIPTION_SOURCE = "APP_ANDROID_v%d";
    int VALUE_SUBSCRIBE_VIA_EMAIL = 2;
    int VALUE_SUBSCRIBE_VIA_SOCIAL_PLATFORM = 6;

    @GET("/subscribe/get/{email}")
    GetSubscriptionsResult get(@Path("email") String email);

    @POST("/subscribe/add")
    AddSubscriptionResult add(@Query("data") String data);

    /**
     * The constant is joined into the path at compile time, so a remove request goes to
     * /subscribe/remove/{email}/2.
     */
    @GET("/subscribe/remove/{email}/" + SubscriptionService.VALUE_SUBSCRIBE_VIA_EMAIL)
    RemoveSubscriptionResult remove(@Path("email") String email);

    public static final class AddSubscriptionMapper {
        private AddSubscriptionMapper() { /* Prevents instantiation */}

        /**
         * Copies the user's name, email, country and authentication token into the builder, sets
         * the source to APP_ANDROID_v3, and subscribes to a single channel: 6 when authenticating,
         * otherwise 2.
         */
        public static AddSubscriptionModel createMap(UserItem user, boolean isAuthenticating) {
            AddSubscriptionModel.Builder model = new AddSubscriptionModel.Builder()
                    .firstname(user.firstName)
                    .lastname(user.lastName)
                    .email(user.email)
                    .country_iso(user.countryIso)
                    .sub_source(String.format(Locale.US,
                                              SubscriptionService.VALUE_SUBSCRIPTION_SOURCE,
                                              3))
                    .subscriptions(Collections.singletonList(isAuthenticating
                                                                     ? SubscriptionService.VALUE_SUBSCRIBE_VIA_SOCIAL_PLATFORM
                                                                     : SubscriptionService.VALUE_SUBSCRIBE_VIA_EMAIL))
                    .authentication_token(user.authenticationToken);

            // The profile id is stored only for the two login types handled; any other type adds
            // none, and without this check a null type would make the switch throw.
            if (user.loginType != null) {
                switch (user.loginType) {
                    case FACEBOOK:
                        model.profileid_facebook(user.profileId);
                        break;
                    case GOOGLE:
                        model.profileid_google(user.profileId);
                        break;
                }
            }

            return model.build();
        }
    }
}
