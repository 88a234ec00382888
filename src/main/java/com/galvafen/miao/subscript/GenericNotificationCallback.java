/*
 * Turns each generic notification from the subscription into an EventSubscribeNotification. The
 * event is posted on EventBus, except that types starting with "circle" go to PushOperateManager
 * as a push operation. Responses with no data, no notify object or an empty type are dropped after
 * the base class has logged them.
 */
package com.galvafen.miao.subscript;

import android.text.TextUtils;

import com.apollographql.apollo.api.Response;
import com.galvafen.miao.GenericNotificationSubscription;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.info.common.PushInfo;
import com.galvafen.tpns.PushOperateManager;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Description: generic notify
 */
public class GenericNotificationCallback extends BaseSubscriptionCallback<GenericNotificationSubscription.Data> {

    private static final String TAG = GenericNotificationCallback.class.getName();

    /**
     * Of these type and action codes, only TYPE_CIRCLE is used in this class.
     */
    public final static String TYPE_SYS = "sys";
    public final static String TYPE_RUM = "rum";
    public final static String TYPE_FRIEND = "friend";
    public final static String TYPE_COMMENT = "comment";
    public final static String TYPE_RCM = "rcm";
    public final static String TYPE_RG = "rg";
    public final static String TYPE_C2C = "c2c";
    public final static String TYPE_PGC = "pgc";
    public final static String TYPE_RGM = "rgm";
    public final static String TYPE_GM = "gm";
    public final static String TYPE_CIRCLE = "circle";

    public final static String ACTM = "actm";
    public final static String JC = "jc";
    public final static String CC = "cc";
    public final static String LC = "lc";
    public final static String WCTM = "wctm";
    public final static String CCTM = "cctm";
    public final static String CD = "cd";
    public final static String GROUP_CLOCK_NEW = "gnw";
    public final static String OTHERREFUSE = "";
    public final static String OTHERFINISHED = "";
    public final static String RTACLINK = "rtacLink";

    @Override
    public void onResponse(@NotNull Response<GenericNotificationSubscription.Data> response) {
        // Runs first so the connected flag is set and the raw response is logged even when the
        // payload is empty.
        super.onResponse(response);
        GenericNotificationSubscription.Data data = response.getData();
        if (data != null) {
            GenericNotificationSubscription.GenericNotify notify = data.genericNotify();
            if (notify != null) {
                String type = notify.type();
                if (!TextUtils.isEmpty(type)) {
                    // Any id the server leaves out becomes 0.
                    long workId = notify.workId() != null ? notify.workId().longValue() : 0;
                    long fromUserId = notify.fromUserId() != null ? notify.fromUserId().longValue() : 0;
                    long groupId = notify.groupId() != null ? notify.groupId().longValue() : 0;
                    long recallMsgId = notify.recallMsgId() != null ? notify.recallMsgId().longValue() : 0;
                    EventSubscribeNotification notification = new EventSubscribeNotification(workId, fromUserId, groupId, recallMsgId, type);
                    LogWrapper.e(TAG, "post notify event>>" + JsonUtils.toString(notification));
                    // This is a prefix test, so a type such as "circlex" also takes the push path.
                    if (!type.startsWith(TYPE_CIRCLE)) {
                        EventBus.getDefault().post(notification);
                    } else {
                        // For "circle:like" the push type is "like", and for "circle:a:b" only "a"
                        // is used. A bare "circle" gives one segment and nothing is dispatched,
                        // although the event has already been logged.
                        String[] typeArr = type.split(":");
                        if (typeArr.length >= 2) {
                            String pushType = typeArr[1];
                            PushInfo pushInfo = new PushInfo(pushType, workId);
                            // The full type string is passed here, while the PushInfo JSON carries
                            // only the second segment and the work id.
                            PushOperateManager.getInstance().operateTextByType(type, JsonUtils.toString(pushInfo));
                        }
                    }
                }

            }
        }


    }
}
