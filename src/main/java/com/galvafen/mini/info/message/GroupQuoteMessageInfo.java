package com.galvafen.mini.info.message;

import java.io.Serializable;

public class GroupQuoteMessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long msgId;
    private Integer type;
    private Long fromUid;
    private String fromName;
    private ChatMessageInfo body;
    private Integer status;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getFromUid() {
        return fromUid;
    }

    public void setFromUid(Long fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public ChatMessageInfo getBody() {
        return body;
    }

    public void setBody(ChatMessageInfo body) {
        this.body = body;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
