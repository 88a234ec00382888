// Stand-in for Tencent TPNS push (not served): a shown notification, its id and custom content.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final int notifactionId;
    private final String customContent;

    public XGPushShowedResult(int notifactionId, String customContent) {
        this.notifactionId = notifactionId;
        this.customContent = customContent;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult{notifactionId=" + notifactionId + ", customContent=" + customContent + "}";
    }
}
