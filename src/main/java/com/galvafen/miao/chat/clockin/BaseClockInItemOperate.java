/*
 * Turns user gestures on a clock-in work list into actions: deleting, reporting, hiding,
 * forwarding, liking and tagging works, opening profiles, and writing, replying to and managing
 * comments. Each action factory returns a lambda that reads the shared groupStatus field when it
 * runs and goes ahead only when CheckGroupStatusUtil.showGroupStatus returns false for it. The
 * lambdas hand the work to ClockInOperateHelper, ClockInHelper or an activity jump. The exception
 * is a reply, which sendComment posts directly through IMessageApi and then announces on the
 * EventBus.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.CheckGroupStatusUtil;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInComment;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.group.EventRefreshClockInWorkInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the view's activity, the group id and masterId, and a mutable group status that every
 * gated action checks at call time.
 */
public class BaseClockInItemOperate implements IClockInItemActions
{
    private static final String TAG = BaseClockInItemOperate.class.getSimpleName();
    private IClockInContact.IClockInView clockInView;
    private Long masterId;
    public Activity activity;
    private Long groupId;

    /**
     * Starts at 1 and is replaced through setGroupStatus. The lambdas read the field rather than
     * capture it, so a status set after the actions are built still applies to later taps.
     */
    private Integer groupStatus = 1;

    /**
     * The activity is taken from the view once here, so every later jump, dialog and keyboard uses
     * that same activity.
     */
    public BaseClockInItemOperate(IClockInContact.IClockInView clockInView, Long groupId, Long masterId)
    {
        this.clockInView = clockInView;
        this.activity = clockInView.getActivity();
        this.groupId = groupId;
        this.masterId = masterId;
    }

    /**
     * 删除内容
     */
    @Override
    public OnNextAction<ClockInListInfo> deleteWorkAction()
    {
        // Like most actions below, this passes true as the second argument of showGroupStatus.
        // Only the two "look more" list actions pass false.
        return clockInListInfo -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
                ClockInOperateHelper.deleteWork(clockInListInfo);
        };
    }

    /**
     * 举报
     */
    @Override
    public OnNextAction<ClockInListInfo> reportWorkAction()
    {
        return clockInListInfo -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true)) {
                //举报的方法。
                ComplainActivity.enterClockInWork(activity, groupId,
                        clockInListInfo.getId(), clockInListInfo.getUserId(), MiaoConfig.REQUEST_CODE_COMPLAIN_CLOCK);
            }
        };
    }

    /**
     * 作品隐藏
     */
    @Override
    public OnNextAction<ClockInListInfo> hideWorkAction()
    {
        return clockInListInfo -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
                ClockInOperateHelper.hideWork(clockInListInfo);
        };
    }

    /**
     * 作品转发
     */
    @Override
    public OnNextAction<ClockInListInfo> transferWorkAction()
    {
        return clockInListInfo -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
                ClockInTransferActivity.jump(activity,
                        groupId,
                        clockInListInfo.getCardId(),
                        clockInListInfo.getId(),
                        -1);
        };
    }

    /**
     * 标题点击人头像
     */
    @Override
    public OnNextAction<ClockInListInfo> titleClickUserAction()
    {
        return clockInListInfo -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
                openFriendInfo(activity, clockInListInfo.getUserId(), clockInListInfo.getNickName(), clockInListInfo.getPhoto());
        };
    }

    /**
     * 点赞
     */
    @Override
    public OnNextAction<ClockInListInfo> operateLikeAction()
    {
        return clockInListInfo ->{
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
                ClockInOperateHelper.likeWork(clockInListInfo);
        };
    }

    /**
     * 点赞列表
     */
    @Override
    public OnNextAction<ClockInListInfo> lookMoreLikeAction()
    {
        return clockInListInfo ->{
            // This passes false where the neighbouring actions pass true. The same difference
            // appears in lookMoreCommentAction.
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, false))
                OnePlusMoreLikeActivity.jump(activity, -1, groupId, clockInListInfo.getId(), clockInListInfo);
        };
    }

    /**
     * 标签点击进入页面逻辑
     */
    @Override
    public OnNextAction<ClockInListInfo> tagActionAction()
    {
        return clockInListInfo -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
                ClockInTagListActivity.jump(activity,
                        groupId,
                        masterId,
                        clockInListInfo.getCardId(),
                        clockInListInfo.getCardTitle(),
                        clockInListInfo.getDays());
        };
    }

    /**
     * 评论输入框
     */
    @Override
    public OnViewNextAction<ClockInListInfo> operateCommentAction()
    {
        return (workInfo, view) -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
            {
                // Drafts are cached per work, so text typed for one work and not sent shows up
                // again the next time that work's input is opened. A missing entry becomes an
                // empty draft.
                String draft = ClockInCommentCache.getInstance().getCache(workInfo);
                if(draft == null)
                    draft = "";

                // The text-changed callback writes every edit back into the cache. This keeps the
                // draft current even if the keyboard is dismissed without sending.
                FloatEditKeyboardWrapper.Builder.with(activity)
                        .maxLength(40)
                        .sentFinish(true)
                        .hint(RWrapper.getString(R.string.happy_reply_hint_text))
                        .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                            @Override
                            public void onShow(boolean isShow, int keyboardHeight) {

                            }

                            @Override
                            public void onSend(String content) {
                                // When verifyInputContent rejects the text, a toast is shown and
                                // the cached draft is left in place.
                                if(!CircleOperateHelper.verifyInputContent(content))
                                    ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
                                else {
                                    // The draft is removed before the comment is handed to
                                    // ClockInOperateHelper. A successful send therefore starts the
                                    // next comment on this work empty.
                                    ClockInCommentCache.getInstance().removeCache(workInfo);
                                    ClockInOperateHelper.commentWork(workInfo, content, masterId);
                                }
                            }
                        })
                        .draft(draft)
                        .onTextChangedAction(s -> ClockInCommentCache.getInstance().putCache(workInfo, s))
                        .show();
            }
        };
    }

    /**
     * 评论中点击用户头像
     */
    @Override
    public OnNextAction<Long> operateClickUserAction()
    {
        return userId -> {
            // The status check is not repeated here because openFriendInfo performs it itself.
            openFriendInfo(activity, userId, null, null);
        };
    }

    public void openFriendInfo(@NonNull Activity activity, Long userId, String userName, String photo)
    {
        // The same gate protects both the title-avatar action and the comment-avatar action, since
        // both end up here.
        if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
        {
            CircleUserWorkListActivity.enter(activity, userId, userName, photo, 9, -1);
        }
    }

    /**
     * 回复的方法。
     */
    @Override
    public OnReplyAction operateReplayAction()
    {
        return (workInfo, info, view) -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, true))
            {
                // A tap that resolves to no comment does nothing.
                if(info == null)
                    return;

                // The comment's author is compared with the logged-in user. Your own comment opens
                // the copy/delete menu, while anyone else's opens a reply keyboard without the
                // emoji panel shown first.
                if(Objects.equals(info.getUserId(), UserInfoManager.getInstance().userId()))
                {
                    //自己的评论弹出操作菜单。
                    setCommentOperate(workInfo, info);
                }else{
                    //可以回复别人的评论。
                    showKeyboard(view, workInfo, info, true, false);
                }
            }
        };
    }

    /**
     * 评论输入框
     */
    private void showKeyboard(View view, ClockInListInfo workInfo,
                              ClockInCommentInfo clockInCommentInfo, boolean isReply, boolean isStartShowEmoji){
        // The generic hint is used unless a comment with a non-empty author name is given. In that
        // case the name is formatted into the reply hint.
        String hint = RWrapper.getString(R.string.chat_hint);
        if(clockInCommentInfo != null && !TextUtils.isEmpty(clockInCommentInfo.getName()))
        {
            hint = RWrapper.getString(R.string.circle_reply_hint, clockInCommentInfo.getName());
        }

        // Unlike the top-level comment input, this keyboard has no draft and its text-changed
        // callback is empty. Reply text is therefore not kept between openings.
        FloatEditKeyboardWrapper.Builder.with(activity)
                .maxLength(40)
                .setStartShowEmoji(isStartShowEmoji)
                .hint(hint)
                .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                    @Override
                    public void onShow(boolean isShow, int keyboardHeight) {

                    }

                    @Override
                    public void onSend(String content) {
                        if(!CircleOperateHelper.verifyInputContent(content))
                            ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
                        else
                            sendComment(content, workInfo, clockInCommentInfo, isReply);
                    }
                })
                .onTextChangedAction(s -> {

                })
                .show();
    }

    /**
     * A null clockInCommentInfo sends a top-level comment on the work. A non-null one turns the
     * request into a reply to that comment.
     */
    public void sendComment(String content, ClockInListInfo workInfo, ClockInCommentInfo clockInCommentInfo,
                            boolean isReply){
        //发送评论。
        ClockInComment.Request request = new ClockInComment.Request();
        request.comment = content;
        request.worksId = workInfo.getId();

        //回复内容
        if(clockInCommentInfo != null)
        {
            // The replied-to comment supplies both the top and the upper comment id, along with
            // its author as upUserId.
            request.topCommentId = clockInCommentInfo.getId();
            request.upCommentId = clockInCommentInfo.getId();
            request.upUserId = clockInCommentInfo.getUserId();
        }

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // The request is sent only while a user profile is loaded. Otherwise the call returns
        // without any request or feedback.
        if(userInfo != null)
        {
            // The failure callback is empty, so a failed request leaves the local work data
            // unchanged.
            Api.load(Api.api(IMessageApi.class, request).addComment(request),
                    (response) -> {
                        if(BaseResponse.checkStatus(response) && response.getContent() != null)
                        {
                            // The counter counts a null value as zero. For example, null becomes 1
                            // after this reply, and 4 becomes 5.
                            Integer otherCommentCount = workInfo.getOtherCommentCount() == null ? 0 : workInfo.getOtherCommentCount();
                            otherCommentCount++;

                            workInfo.setOtherCommentCount(otherCommentCount);

                            // The event carries the updated work and its current comments list,
                            // which this method does not modify. Only otherCommentCount changes
                            // before the refresh is posted.
                            EventRefreshClockInWorkInfo workInfoEvent = new EventRefreshClockInWorkInfo(workInfo, workInfo.getComments(), MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE);
                            EventBus.getDefault().post(workInfoEvent);
                        }
                    }, (type, result) -> {
                    });
        }
    }

    /**
     * 长按评论
     */
    @Override
    public OnNextAction3<ClockInListInfo, ClockInCommentInfo, View> operateLongCommentClickAction()
    {
        // A long press skips the group-status check and always opens the comment menu.
        return (workInfo, info, view) -> setCommentOperate(workInfo, info);
    }

    private void setCommentOperate(ClockInListInfo workInfo, ClockInCommentInfo info)
    {
        // "Copy comment" is always offered. "Delete comment" is added only when one of the
        // permission checks below passes.
        List<String> item = new ArrayList<>();
        item.add(RWrapper.getString(R.string.circle_copy_comment));

        Long userId = UserInfoManager.getInstance().userId();

        // Deletion is allowed when the current user wrote the work, is masterId, has a police flag
        // equal to 1, or wrote the comment. For example, a user who authored neither the work nor
        // the comment still gets delete if their id equals masterId.
        if(Objects.equals(workInfo.getUserId(), userId) //作品作者是自己可以删除
                || Objects.equals(userId, masterId) //打卡圈群主是自己可以删除
                || Objects.equals(UserInfoManager.getInstance().getUserPolice(), 1)
                || Objects.equals(info.getUserId(), userId)) //评论者是自己可以删除
        {
            item.add(RWrapper.getString(R.string.circle_delete_comment));
        }

        ClockInHelper.showBottomDialog(activity,
                workInfo, info, item);
    }

    @Override
    public OnNextAction<ClockInListInfo> clickMoreAction() {
        return null;
    }

    @Override
    public OnNextAction<ClockInListInfo> lookMoreCommentAction() {
        // Opens the full comment list, passing masterId so that screen has the same owner id used
        // for permission checks here.
        return clockInListInfo -> {
            if(!CheckGroupStatusUtil.showGroupStatus(groupStatus, false))
                OnePlusMoreCommentActivity.jump(activity, -1, groupId, clockInListInfo.getId(), masterId, clockInListInfo);
        };
    }

    public void setGroupStatus(Integer groupStatus)
    {
        // Because each action lambda reads this field when it runs, calling this updates the gate
        // for actions that have already been handed out.
        this.groupStatus = groupStatus;
    }
}
