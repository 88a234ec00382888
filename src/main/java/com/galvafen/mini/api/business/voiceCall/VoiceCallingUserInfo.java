package com.galvafen.mini.api.business.voiceCall;

import java.io.Serializable;

public class VoiceCallingUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
