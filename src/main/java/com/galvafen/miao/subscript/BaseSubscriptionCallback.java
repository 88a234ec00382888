/*
 * Base callback for the manager's subscriptions that logs each event and keeps a connected flag,
 * which the manager's restart check reads. A response or onConnected sets the flag, while a
 * failure or termination clears it. A failure also asks the manager to schedule a restart check.
 */
package com.galvafen.miao.subscript;

import com.apollographql.apollo.ApolloSubscriptionCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;

import org.jetbrains.annotations.NotNull;

public abstract class BaseSubscriptionCallback<T> implements ApolloSubscriptionCall.Callback<T> {
    private static final String TAG = "SubscriptionCallback";

    /**
     * Volatile because Apollo's callback threads write it and the Handler's runnable reads it.
     */
    private volatile boolean isConnected = false;

    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void onResponse(@NotNull Response<T> response) {
        isConnected = true;
        LogWrapper.e(TAG, JsonUtils.toString(response));
    }

    @Override
    public void onFailure(@NotNull ApolloException e) {
        isConnected = false;
        LogWrapper.e(TAG, "--onFailure--"+e.getMessage());
        e.printStackTrace();
        ApolloSubscriptionManager.getInstance().checkAndRestart();
    }

    @Override
    public void onCompleted() {
        // Completion leaves the connected flag as it was.
        LogWrapper.e(TAG, "--onCompleted--");
    }

    @Override
    public void onTerminated() {
        LogWrapper.e(TAG, "--onTerminated--");
        isConnected = false;
    }

    @Override
    public void onConnected() {
        LogWrapper.e(TAG, "--onConnected--");
        isConnected = true;
    }
}
