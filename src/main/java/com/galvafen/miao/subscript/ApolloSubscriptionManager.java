/*
 * Keeps a registry of GraphQL subscriptions paired with their callbacks, opens one Apollo
 * subscription call per entry, and restarts all of them when any callback reports a lost
 * connection. registerSubscription fills the map and startSubscribe needs an initialised Apollo
 * client. startSubscribe also forgets the calls it recorded earlier, so stopSubscribe has to
 * cancel them first. A callback failure reaches checkAndRestart, which schedules restartRunnable
 * on the Handler after a delay. clearSubscribe empties both the map and the call list and drops
 * any pending restart.
 */
package com.galvafen.miao.subscript;

import android.os.Handler;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.ApolloSubscriptionCall;
import com.apollographql.apollo.api.Subscription;
import com.galvafen.miao.GenericNotificationSubscription;
import com.galvafen.miao.apollo.ApolloManager;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApolloSubscriptionManager {
    private static final String TAG = ApolloSubscriptionManager.class.getName();
    private static final Long DELAY_HANDLE_RESTART = 3000L;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ApolloSubscriptionManager sInstance;
    /**
     * The first call must come from a thread with a Looper, because the constructor creates a
     * no-argument Handler bound to that thread.
     */
    public static ApolloSubscriptionManager getInstance() {
        if (sInstance == null) {
            synchronized (ApolloSubscriptionManager.class) {
                if (sInstance == null) {
                    sInstance = new ApolloSubscriptionManager();
                }
            }
        }
        return sInstance;
    }

    private static Handler mHandler;
    private Map<Subscription, BaseSubscriptionCallback> subscriptionMap = new HashMap<>();
    private final List<ApolloSubscriptionCall> subscriptCalls = new ArrayList<>();
    /**
     * Wraps the list held by the field above, so the list of live calls stays reachable; uses
     * below still check get() for null.
     */
    private WeakReference<List<ApolloSubscriptionCall>> subscriptCallList= new WeakReference<>(subscriptCalls);

    public ApolloSubscriptionManager(){
        mHandler = new Handler();
    }

    /**
     * Removing the pending runnable before posting debounces restarts: three failures within a
     * second lead to one restart check 3000 ms after the last failure. With no registered
     * subscriptions nothing is scheduled.
     */
    public void checkAndRestart(){
        if (!subscriptionMap.isEmpty()) {
            mHandler.removeCallbacks(restartRunnable);
            mHandler.postDelayed(restartRunnable, DELAY_HANDLE_RESTART);
        }

    }

    /**
     * Scans the callbacks and stops at the first disconnected one. Stop runs before start because
     * startSubscribe clears the call list, and any call not cancelled by then could no longer be
     * reached.
     */
    private Runnable restartRunnable = () -> {
        boolean hasDisConnected = false;
        for (Map.Entry<Subscription, BaseSubscriptionCallback> entry: subscriptionMap.entrySet()) {
            BaseSubscriptionCallback callback = entry.getValue();
            if (!callback.isConnected()){
                hasDisConnected = true;
                break;
            }
        }
        LogWrapper.e(TAG, "hasDisConnected >>"+hasDisConnected);
        if (hasDisConnected){
            stopSubscribe();
            startSubscribe();
        }
    };

    /**
     *
     *  注册要监听的callback
     *
     */
    public void registerSubscription(){
        subscriptionMap.put(new GenericNotificationSubscription(), new GenericNotificationCallback());
    }

    /**
     *
     *  开始订阅
     *
     */
    public void startSubscribe(){
        // Fails fast with an IllegalStateException when ApolloManager has no client yet.
        ApolloClient apolloClient = ApolloManager.getInstance().getApolloClient();
        if (apolloClient == null){
            throw new IllegalStateException("please init apollo client first!!!");
        }
        // Clearing only drops the references and does not cancel anything, so earlier calls must
        // already be stopped.
        List<ApolloSubscriptionCall> calls =subscriptCallList.get();
        if (calls != null){
            calls.clear();
        }
        // An exception stops the loop, so entries after the failing one are not subscribed. Calls
        // already started stay in the list and can still be cancelled.
        try {
            for (Map.Entry<Subscription, BaseSubscriptionCallback> entry: subscriptionMap.entrySet()) {
                ApolloSubscriptionCall subscribe = apolloClient.subscribe(entry.getKey());
                subscribe.execute(entry.getValue());
                if (calls != null) {
                    calls.add(subscribe);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels every recorded call that is not already cancelled but keeps the list, which the next
     * startSubscribe clears.
     */
    public void stopSubscribe(){
        List<ApolloSubscriptionCall> calls = subscriptCallList.get();
        if (calls != null && !calls.isEmpty()){
            try {
                for (ApolloSubscriptionCall call: calls) {
                    if (!call.isCanceled()){
                        call.cancel();
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Drops the calls without cancelling them and empties the map, which turns later
     * checkAndRestart calls into no-ops. The pending restart is removed as well.
     */
    public void clearSubscribe(){
        List<ApolloSubscriptionCall> calls = subscriptCallList.get();
        if (calls != null && !calls.isEmpty()){
            calls.clear();
        }
        subscriptionMap.clear();
        mHandler.removeCallbacks(restartRunnable);
    }
}
