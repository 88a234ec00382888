/*
 * Process-wide singleton that listens for connectivity and Wi-Fi broadcasts and, after two quiet
 * seconds, tells every registered listener whether the network is connected. Listeners are added
 * with addNetChangeAction. registerNetworkChangeReceiver must be called for any broadcasts to
 * arrive, and each call registers one more receiver. The receiver, the main-thread handler and the
 * runnable share the listener list and the pending-callback state.
 */
package com.galvafen.miao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class NetWorkManager {

    private static final String TAG = NetWorkManager.class.getName();

    private static volatile NetWorkManager sInstance;

    /**
     * Debounce window in milliseconds passed to postDelayed.
     */
    private static final Long DELAY_HANDLE = 2000L;

    private List<OnNextAction<Boolean>> networkActions = new ArrayList<>();

    /**
     * Runs on the main looper. Connectivity is read once per run, so every listener in one run
     * receives the same value.
     */
    private Runnable actionRunnable = () -> {
        boolean connected = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
        LogWrapper.e(TAG, "net work changed is connected >>" + connected);
        for (OnNextAction<Boolean> action : networkActions) {
            ActionUtils.next(action, connected);
        }
    };

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static NetWorkManager getInstance() {
        if (sInstance == null) {
            synchronized (NetWorkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetWorkManager();
                }
            }
        }
        return sInstance;
    }

    public void addNetChangeAction(OnNextAction<Boolean> action) {
        networkActions.add(action);
    }

    public void registerNetworkChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        BaseApp.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogWrapper.e(TAG, "net work change>>");
                // debounce bursts of connectivity broadcasts
                mHandler.removeCallbacks(actionRunnable);
                // Broadcasts at 0, 500 and 1200 ms each cancel the pending run, so listeners are
                // notified once, at 3200 ms.
                mHandler.postDelayed(actionRunnable, DELAY_HANDLE);
            }
        }, filter);
    }
}
