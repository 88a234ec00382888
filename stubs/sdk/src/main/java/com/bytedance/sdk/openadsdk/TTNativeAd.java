// Stand-in for the Pangle / CSJ ad SDK with GroMore mediation (not served): a native ad (none is ever loaded).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    View getAdView();
}
