// Stand-in for Google Play services sign-in, for running the app without Google's library.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {
    private final Context context;
    private final List<OnConnectionFailedListener> failedListeners;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private String accountName;

    private GoogleApiClient(Context context, List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.failedListeners = failedListeners;
    }

    /** Signs in the device's first Google account at once; listeners are told on the main looper. */
    public void connect() {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            accountName = null;
            for (final OnConnectionFailedListener listener : failedListeners) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConnectionFailed(new ConnectionResult("no Google account on this device"));
                    }
                });
            }
            return;
        }
        accountName = accounts[0].name;
        for (ConnectionCallbacks callback : callbacks) {
            postConnected(callback);
        }
    }

    public boolean isConnected() {
        return accountName != null;
    }

    /**
     * Always false here, since connect finishes before returning; the library reports true while a
     * connection is under way.
     */
    public boolean isConnecting() {
        return false;
    }

    /** The signed-in account name, or null when not connected. */
    public String getAccountName() {
        return accountName;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.add(callback);
        if (isConnected()) {
            postConnected(callback);
        }
    }

    private static void postConnected(final ConnectionCallbacks callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onConnected(null);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only adds the listener; the library's version also connects and disconnects the client
         * with the activity's lifecycle.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return addOnConnectionFailedListener(listener);
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * The API is dropped, and build never checks for one, while the library's build rejects a
         * builder with no API added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, new ArrayList<>(failedListeners));
        }
    }
}
