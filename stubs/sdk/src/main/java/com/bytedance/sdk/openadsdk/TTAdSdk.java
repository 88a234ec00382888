// Stand-in for the Pangle / CSJ ad SDK with GroMore mediation (not served): the ad service cannot be
// reached here, so every ad request ends in the listener's error path and no ad is ever shown.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
