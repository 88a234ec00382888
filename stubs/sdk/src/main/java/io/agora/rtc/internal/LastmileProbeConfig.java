// Stand-in for the Agora RTC 3.x last-mile probe settings (see ../RtcEngine.java for why).
package io.agora.rtc.internal;

public class LastmileProbeConfig {
    public boolean probeUplink;
    public boolean probeDownlink;
    public int expectedUplinkBitrate;
    public int expectedDownlinkBitrate;
}
