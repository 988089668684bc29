// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult: the
// stand-ins answer at once, so the result is always ready.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
