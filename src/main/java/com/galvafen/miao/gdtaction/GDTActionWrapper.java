/*
 * A lazily created singleton that starts the GDTAction SDK once, using the action set id and app
 * secret key read from AndroidManifest meta-data, and then passes the user id and logged actions
 * on to the SDK. init must run first and throws IllegalArgumentException when either meta-data
 * value is missing.
 */
package com.galvafen.miao.gdtaction;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.gdt.action.GDTAction;
import com.galvafen.caltaren.base.AppUtils;

import org.json.JSONObject;

/**
 * 描述：GDTAction 初始化
 */
public class GDTActionWrapper {
    private static final String TAG = GDTActionWrapper.class.getName();
    private static final String KEY_GDT_ACTION_SET_ID = "GDTActionSetId";
    private static final String KEY_GDT_ACTION_SECRET_KEY = "GDTActionAppSecretKey";

    /**
     * This is set only after both checks pass, so a failed init can be retried. The field is
     * neither volatile nor synchronized.
     */
    private boolean isInit = false;

    private static final class Sub {
        /**
         * The holder class delays creating the instance until the first getInstance call.
         */
        private static final GDTActionWrapper INSTANCE = new GDTActionWrapper();
    }

    public static GDTActionWrapper getInstance() {
        return Sub.INSTANCE;
    }

    public void init(Context context, String channelName) {
        if (isInit) {
            return;
        }
        int actionSetId = AppUtils.getMetaIntData(context, KEY_GDT_ACTION_SET_ID);
        // A value of 0 counts as not configured. The id is passed on as a decimal string; for
        // example, 1234 becomes "1234".
        if (actionSetId == 0) {
            throw new IllegalArgumentException("please config " + KEY_GDT_ACTION_SET_ID + " in AndroidManifest !!!");
        }
        String actionAppSecretKey = AppUtils.getMetaData(context, KEY_GDT_ACTION_SECRET_KEY);
        if (TextUtils.isEmpty(actionAppSecretKey)) {
            throw new IllegalArgumentException("please config " + KEY_GDT_ACTION_SECRET_KEY + " in AndroidManifest !!!");
        }
        isInit = true;
        GDTAction.init(context, String.valueOf(actionSetId), actionAppSecretKey, channelName);
    }

    public void setUserUniqueId(@NonNull String userUniqueId) {
        GDTAction.setUserUniqueId(userUniqueId);
    }

    public void logAction(@NonNull String actionType) {
        GDTAction.logAction(actionType);
    }

    public void logAction(@NonNull String actionType, @NonNull JSONObject actionParam) {
        GDTAction.logAction(actionType, actionParam);
    }
}
