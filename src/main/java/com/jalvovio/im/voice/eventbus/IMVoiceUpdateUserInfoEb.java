/*
 * EventBus event that passes a UserInfo to subscribers by reference, not as a copy.
 */
package com.jalvovio.im.voice.eventbus;

import com.galvafen.mini.info.common.UserInfo;

public class IMVoiceUpdateUserInfoEb {

    public UserInfo userInfo;

    public IMVoiceUpdateUserInfoEb(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
