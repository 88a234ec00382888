/*
 * Fetches the circle message list from the server and fans the result out. The reminder count and
 * the app badge get the list size, subscribers get an EventNewCircleMessages, and the caller's
 * listener gets the list. A second response callback stores the content in the message database.
 * It also removes a single comment named by a push, both from the database and, through an
 * EventMessageDeleteComment, from subscribers; one shared instance is reached through getInstance.
 */
package com.galvafen.miao.circle.message;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NumberUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.event.circle.EventMessageDeleteComment;
import com.galvafen.mini.event.circle.EventNewCircleMessages;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.common.PushInfo;
import com.galvafen.mini.util.CircleMessageDBUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageWrapper {

    /**
     * Holder class: INSTANCE is built when Sub is first initialized, which the JVM does once, on
     * the first getInstance call.
     */
    private static final class Sub {
        private static final MessageWrapper INSTANCE = new MessageWrapper();
    }

    public static MessageWrapper getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * 更新 消息列表
     *
     * @param action           加载状态操作
     * @param responseListener 服务器数据监听
     * @param errorAction      失败操作
     */
    public void updateMessageList(Api.LoadingAction action, final Api.ResponseAction<List<CircleMessageInfo>> responseListener, Api.FailAction errorAction) {
        Api.load(null,
                Api.api(ICircleApi.class).messageList(),
                action,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleMessageInfo> list = response.getContent();
                        // An empty or missing list zeroes the circle reminder count and is
                        // reported through errorAction as load_data_empty instead of reaching
                        // responseListener, and no badge or event is produced.
                        if (list == null || list.isEmpty()) {
                            NumberRemindManager.getInstance().circleMsg(0);
                            if (errorAction != null) {
                                errorAction.onFail(RWrapper.getString(R.string.load_data_empty));
                            }
                            return;
                        }
                        BadgeManager.getInstance().showBadge(57345, list.size());
                        // Both counts follow the list size, so 3 messages set the badge and the
                        // reminder to 3 before any event or listener runs.
                        NumberRemindManager.getInstance().circleMsg(list.size());
                        refreshMessageList(list);
                        if (responseListener != null) {
                            responseListener.response(list);
                        }
                    }
                },
                response -> {
                    // This persistence callback is separate from the one above and is guarded only
                    // by checkContent, not by an empty-list check.
                    if (BaseResponse.checkContent(response)) {
                        CircleMessageDBUtils.saveMessages(response.getContent());
                    }
                },
                errorAction);
    }

    private void refreshMessageList(List<CircleMessageInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        EventNewCircleMessages event = new EventNewCircleMessages(list);
        EventBus.getDefault().post(event);
    }

    public void deleteComment(PushInfo pushInfo) {
        if (pushInfo == null || pushInfo.getMessageId() == null) {
            return;
        }
        String messageId = pushInfo.getMessageId();
        // TextUtils.isEmpty also rejects an empty id, which the null check above lets through; the
        // same parsed id drives both the database delete and the posted event.
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        Long commentId = NumberUtils.parse(messageId);
        CircleMessageDBUtils.deleteComment(commentId);
        EventBus.getDefault().post(new EventMessageDeleteComment(commentId));
    }
}
