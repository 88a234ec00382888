// Stand-in for the Agora RTC 3.x constants the app uses (see RtcEngine.java for why).
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int QUALITY_EXCELLENT = 1;
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int ERR_REFUSED = -5;
}
