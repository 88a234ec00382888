// Stand-in for Tencent GDTAction (ad conversion reporting, not served): it keeps the set-up and
// reports nothing.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public class GDTAction {
    public static void init(Context context, String actionSetId, String secretKey, String channel) {
    }

    public static void setUserUniqueId(String id) {
    }

    public static void logAction(String actionType) {
    }

    public static void logAction(String actionType, JSONObject actionParam) {
    }
}
