// Stand-in for the Facebook SDK's com.facebook.GraphRequest: the Graph API of Facebook, which
// cannot be reached here. The "me" request answers with the StandInProfile's id, first_name,
// last_name, email (left out when the token was not granted the email permission) and
// picture.data.url.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** The stand-in answers with the same fields whatever is asked for. */
    public void setParameters(Bundle parameters) {
    }

    public GraphResponse executeAndWait() {
        StandInProfile profile = StandInProfile.fromSystemProperties();
        JSONObject me = new JSONObject();
        try {
            me.put("id", profile.id);
            me.put("first_name", profile.firstName);
            me.put("last_name", profile.lastName);
            if (accessToken == null || accessToken.getPermissions().contains("email")) {
                me.put("email", profile.email);
            }
            me.put("picture", new JSONObject().put("data", new JSONObject().put("url", profile.pictureUrl)));
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        GraphResponse response = new GraphResponse(me, null);
        if (callback != null) {
            callback.onCompleted(me, response);
        }
        return response;
    }
}
