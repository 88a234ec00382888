// Stand-in for the Pangle / CSJ ad SDK with GroMore mediation (not served).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
