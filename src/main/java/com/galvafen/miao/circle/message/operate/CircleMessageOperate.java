/*
 * Supplies the click handlers for rows of the circle message list. Tapping an avatar opens a
 * user's work list, and tapping a row opens the work's detail page. The follow action follows the
 * message's operating user and logs a statistics event when the follow succeeds. All handlers use
 * the Activity read from the data view once, in the constructor.
 */
package com.galvafen.miao.circle.message.operate;

import android.app.Activity;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.list.FollowFriendService;
import com.galvafen.miao.circle.message.IMessageOperateActions;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.circle.CircleMessageInfo;

import java.util.Objects;

public class CircleMessageOperate implements IMessageOperateActions {

    private IListDataContact.IListDataView<CircleMessageInfo> dataView;
    private Activity activity;

    public CircleMessageOperate(IListDataContact.IListDataView<CircleMessageInfo> dataView) {
        this.dataView = dataView;
        // The Activity is captured here and never refreshed, so a view whose activity is null at
        // construction leaves the avatar and row handlers doing nothing.
        activity = dataView.getActivity();
    }

    @Override
    public OnNextAction<CircleMessageInfo> clickUserHeaderAction() {
        return messageInfo -> {
            // The check is on userId even when a follow message switches to opUserId below, and
            // the nickname and photo passed on always come from the message itself.
            if (messageInfo.getUserId() == null || activity == null) {
                return;
            }
            Long userId = messageInfo.getUserId();
            // follow messages open the page of the user who followed
            if (Objects.equals(messageInfo.getMessageType(), "f")) {
                userId = messageInfo.getOpUserId();
            }
            CircleUserWorkListActivity.enter(activity, userId, messageInfo.getNickName(), messageInfo.getPhoto(),
                    CircleUserWorkListActivity.SOURCE_CIRCLE_MESSAGE, -1);
        };
    }

    @Override
    public OnViewNextAction<CircleMessageInfo> replyCommentAction() {
        return null;
    }

    @Override
    public OnNextAction<CircleMessageInfo> clickItemAction() {
        return messageInfo -> {
            if (messageInfo != null && messageInfo.getWorkId() != null && activity != null) {
                CircleWorkDetailActivity.enter(activity, messageInfo.getWorkId(), -1);
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_message_detail");
            }
        };
    }

    @Override
    public OnNextAction<CircleMessageInfo> focusAction() {
        return messageInfo -> {
            FollowFriendService.followFriend(activity, messageInfo.getOpUserId(), null, followed -> {
                // Objects.equals treats a null result like false, so only a confirmed follow is
                // counted.
                if (Objects.equals(followed, true)) {
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_message_focus");
                }
            });
        };
    }

}
