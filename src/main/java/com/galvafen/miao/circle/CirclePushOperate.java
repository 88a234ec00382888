/*
 * Registers the circle feature's push handlers with the shared PushOperateManager, each keyed by a
 * short type string. A tapped "w" notification opens the circle message list. Text pushes under
 * "w", "l", "f", "dc" and "c" refresh that list, update badges and broadcast the work id. "fn"
 * refreshes the unread new-work state and "cm" removes a comment. Handlers that read the payload
 * parse it into PushInfo, and a failed parse leaves info null so the handler stops there.
 */
package com.galvafen.miao.circle;

import com.galvafen.miao.circle.message.CircleMessageActivity;
import com.galvafen.miao.circle.message.MessageWrapper;
import com.galvafen.miao.find.NewPushCircleWorkWrapper;
import com.galvafen.miao.manager.IPushOperate;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.event.circle.EventUpdateCircleWorkInfo;
import com.galvafen.mini.info.common.PushInfo;
import com.galvafen.tpns.IPushTextOperate;
import com.galvafen.tpns.PushOperateManager;

import org.greenrobot.eventbus.EventBus;

public class CirclePushOperate implements IPushOperate {

    private static final String TAG = CirclePushOperate.class.getName();

    @Override
    public void registerOperate() {
        registerNotificationOperate();
        registerTextOperate();
    }

    private void registerNotificationOperate() {
        PushOperateManager.getInstance().addNotificationOperate("w", (act, data) -> {
            PushInfo info = null;
            try {
                // A parse exception is only printed, which leaves info null and skips the
                // navigation below.
                info = JsonUtils.parse(data, PushInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A payload without a work id is ignored, so tapping it opens nothing.
            if (info != null && info.getWorkId() != null) {
                //点击 动态消息的通知，进入 动态消息列表页
                ActWrapper.startActivity(act, CircleMessageActivity.class);
            }
        });
    }

    private void registerTextOperate() {
        IPushTextOperate updateMessagesOperate = data -> {
            //更新动态消息列表
            MessageWrapper.getInstance().updateMessageList(null, list -> {
                // Badges are only touched when the refreshed list has entries; the second badge
                // gets the list size, e.g. 3 messages give a count of 3.
                if (list != null && !list.isEmpty()) {
                    BadgeManager.getInstance().showBadge(49153, 0);
                    BadgeManager.getInstance().showBadge(57346, list.size());
                }
            },(status,message)->{
                LogWrapper.e(TAG,message);
            });
            PushInfo info = null;
            try {
                info = JsonUtils.parse(data, PushInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (info != null && info.getWorkId() != null) {
                EventBus.getDefault().post(new EventUpdateCircleWorkInfo(info.getWorkId()));
            }

        };
        // The same handler instance is registered under five keys, so each of these push types
        // triggers the identical refresh and event.
        PushOperateManager.getInstance().addTextOperate("w", updateMessagesOperate);
        PushOperateManager.getInstance().addTextOperate("l", updateMessagesOperate);
        PushOperateManager.getInstance().addTextOperate("f", updateMessagesOperate);
        PushOperateManager.getInstance().addTextOperate("dc", updateMessagesOperate);
        PushOperateManager.getInstance().addTextOperate("c", updateMessagesOperate);

        PushOperateManager.getInstance().addTextOperate("fn",data -> {
            NewPushCircleWorkWrapper.getInstance()
                                    .newCircleWorkUnread(null,list->{},(status,message)->{
                                        LogWrapper.e(TAG,message);
                                    });
        });

        //根据推送内容删除某条评论
        PushOperateManager.getInstance().addTextOperate("cm", data -> {
            PushInfo info = null;
            try {
                info = JsonUtils.parse(data, PushInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the handlers above, no work id is required: any payload that parses is handed
            // to deleteComment.
            if (info != null) {
                MessageWrapper.getInstance().deleteComment(info);
            }
        });

    }

}
