/*
 * Stand-in of the OpenIM SDK (not served by any registry): the offline-push title of a sent message
 * (no push service here).
 */
package io.openim.android.sdk.models;

public class OfflinePushInfo {
    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
