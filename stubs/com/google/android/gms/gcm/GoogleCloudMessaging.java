// Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging: push
// messaging through the Play services host program, which does not run here. Registration gives
// "standin-<sender ids>-<a value made once per install and kept in shared preferences>".
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String PREFS = "standin_gcm";
    private static final String KEY_INSTALL = "install";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String install = prefs.getString(KEY_INSTALL, null);
        if (install == null) {
            install = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTALL, install).commit();
        }
        return "standin-" + TextUtils.join(",", senderIds) + "-" + install;
    }

    /**
     * The type is the intent's "message_type" extra; an ordinary message carries none.
     */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
