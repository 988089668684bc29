// Stand-in for Google Play services' com.google.android.gms.common.api.Status: the status code of
// a Play services call. The stand-ins never ask for a resolution.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status implements Result {

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public boolean hasResolution() {
        return false;
    }

    /**
     * There is no resolution to start, so this does nothing.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
