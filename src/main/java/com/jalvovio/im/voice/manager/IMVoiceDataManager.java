/*
 * Holds the state of the current voice call in one process-wide instance: the controller, user,
 * token, nickname, mute and mic flags, and the elapsed call time. The view manager and the
 * end-call service read and write this state, and clearData resets all of it. Once startTimer is
 * called, the call timer ticks once a second and posts a formatted "mm:ss" string on EventBus
 * until clearData stops it.
 */
package com.jalvovio.im.voice.manager;

import android.os.Handler;
import android.os.Message;

import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.eventbus.IMVoiceUpdateCallTimeEb;
import com.galvafen.mini.info.common.UserInfo;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class IMVoiceDataManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static IMVoiceDataManager instance = null;
    private IMController imController;
    private UserInfo userInfo;
    private String token;
    private boolean isSilence = false;
    private boolean isMic = false;
    private Long callTime = 0L;
    private String nickName;
    /**
     * The outer null check avoids locking once the instance exists, and the inner check stops two
     * racing threads from each creating one.
     */
    public static IMVoiceDataManager getInstance() {
        if (instance == null) {
            synchronized (IMVoiceDataManager.class) {
                if (instance == null) {
                    instance = new IMVoiceDataManager();
                }
            }
        }
        return instance;
    }

    public IMController getImController() {
        return imController;
    }

    public void setImController(IMController imController) {
        this.imController = imController;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public boolean isMic() {
        return isMic;
    }

    public void setMic(boolean mic) {
        isMic = mic;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Removing queued ticks before zeroing callTime means no pending message can add to the reset
     * count; the static IMController.isStartCall is also cleared here.
     */
    public void clearData() {
        imController = null;
        userInfo = null;
        token = null;
        isSilence = false;
        isMic = false;
        timerHandler.removeMessages(0);
        callTime = 0L;
        nickName = null;
        IMController.isStartCall = false;
    }

    /**
     * Removing pending ticks first keeps repeated calls from starting a second tick chain that
     * would double the counting rate; the first tick runs at once, so the display shows "00:01"
     * straight away.
     */
    public void startTimer() {
        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessage(0);
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that first builds
     * the singleton, and all ticks run on that thread.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Time is counted in ticks rather than read from a clock, so each handled message adds
            // exactly 1000 ms.
            callTime = callTime + 1000;
            // Elapsed minutes and seconds; 65000 ms gives "01:05", and minutes go on past 59.
            String timeStr = String.format(Locale.getDefault(), "%02d:%02d", callTime / 60000, callTime / 1000 % 60);
            EventBus.getDefault().post(new IMVoiceUpdateCallTimeEb(timeStr));
            // Reschedules itself, so the loop only ends when removeMessages(0) is called.
            sendEmptyMessageDelayed(0, 1000);

        }
    };


}
