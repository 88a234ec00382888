// Stand-in for the Pangle / CSJ ad SDK with GroMore mediation (not served): each load answers at
// once through the listener's error path (no ad network is reachable).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    public static final int ERROR_CODE = -1;
    public static final String ERROR_MESSAGE = "ad service not available";

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(ERROR_CODE, ERROR_MESSAGE);
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadFail(new CSJAdError(ERROR_CODE, ERROR_MESSAGE));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(ERROR_CODE, ERROR_MESSAGE);
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        listener.onError(ERROR_CODE, ERROR_MESSAGE);
    }
}
