// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient: the
// connection to the Play services host program. Here every connection succeeds at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private boolean autoManage;

        public Builder(Context context) {
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * The client connects as soon as it is built.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            autoManage = true;
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(connectionCallbacks);
            if (autoManage) {
                client.connect();
            }
            return client;
        }
    }

    private final List<ConnectionCallbacks> connectionCallbacks;
    private volatile boolean connected;

    GoogleApiClient(List<ConnectionCallbacks> connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    /**
     * Connects at once and tells the callbacks on the main looper.
     */
    public void connect() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionCallbacks callbacks : connectionCallbacks) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public ConnectionResult blockingConnect() {
        connected = true;
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
