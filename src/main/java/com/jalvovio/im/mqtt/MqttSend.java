/*
 * Holds a message id, a message time and a user id as nullable Long values, with public fields and
 * accessors; the no-argument constructor leaves all three null, the other sets only mid and mtime.
 */
package com.jalvovio.im.mqtt;

public class MqttSend {
    public Long mid;
    public Long mtime;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long uid;

    public MqttSend() {
    }

    public MqttSend(Long mid, Long mtime) {
        this.mid = mid;
        this.mtime = mtime;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public Long getMtime() {
        return mtime;
    }

    public void setMtime(Long mtime) {
        this.mtime = mtime;
    }
}
