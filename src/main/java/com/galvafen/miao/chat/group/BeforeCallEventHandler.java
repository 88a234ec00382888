/*
 * Declares Agora RTC callbacks for last-mile network quality and probe results, on top of the
 * AGEventHandler callbacks.
 */
package com.galvafen.miao.chat.group;

import io.agora.rtc.IRtcEngineEventHandler;

public interface BeforeCallEventHandler extends AGEventHandler {
    void onLastmileQuality(final int quality);

    void onLastmileProbeResult(final IRtcEngineEventHandler.LastmileProbeResult result);
}
