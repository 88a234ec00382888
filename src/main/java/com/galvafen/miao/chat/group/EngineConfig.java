package com.galvafen.miao.chat.group;

/**
 * 声网通话配置：token、uid、频道（群）id、麦克风状态、单聊开始时间
 */
public class EngineConfig {
    private String token;
    private String uid;
    private String groupId;
    private int micState;
    private long singleChatStartTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getMicState() {
        return micState;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    public long getSingleChatStartTime() {
        return singleChatStartTime;
    }

    public void setSingleChatStartTime(long singleChatStartTime) {
        this.singleChatStartTime = singleChatStartTime;
    }
}
