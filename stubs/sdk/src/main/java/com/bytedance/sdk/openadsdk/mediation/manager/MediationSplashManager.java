// Stand-in for the Pangle / CSJ ad SDK with GroMore mediation (not served): mediation side of a splash ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationSplashManager {
    void destroy();
}
