package com.jalvovio.im.voice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;

import org.greenrobot.eventbus.EventBus;

/**
 * 名称：通话中的网络监听；网络断开时挂断（CALL_OR_CALLED_NET_DISCONNECT）
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    private static volatile NetWorkChangReceiver instance = null;
    private boolean registered;

    public static NetWorkChangReceiver getInstance() {
        if (instance == null) {
            synchronized (NetWorkChangReceiver.class) {
                if (instance == null) {
                    instance = new NetWorkChangReceiver();
                }
            }
        }
        return instance;
    }

    public void registerNetChangeReceiver(Context context) {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void unregisterNetChangeReceiver(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_OR_CALLED_NET_DISCONNECT));
        }
    }
}
