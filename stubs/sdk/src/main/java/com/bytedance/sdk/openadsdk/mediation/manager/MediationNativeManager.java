// Stand-in for the Pangle / CSJ ad SDK with GroMore mediation (not served): mediation side of a feed ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();
}
