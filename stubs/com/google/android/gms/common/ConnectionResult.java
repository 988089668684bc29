// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult: the outcome
// of a connection to the Play services host program, which does not run here.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
