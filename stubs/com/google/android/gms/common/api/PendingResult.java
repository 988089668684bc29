// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult: the
// stand-ins answer at once, so the result is always ready.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }

    /**
     * Delivers the result on the main looper, as Play services does.
     */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
