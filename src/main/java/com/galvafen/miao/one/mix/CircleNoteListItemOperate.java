/*
 * Builds the handlers that a circle note list attaches to each work item: open detail, report,
 * open a user's profile, like, delete, comment, reply to or delete a comment, and publish.
 * Handlers are returned as lambdas or method references that call CircleOperateHelper or open
 * other activities. Every handler uses the Activity captured in the constructor. The comment and
 * reply handlers also pass the view's recycler view to a keyboard listener so the list scrolls
 * with the floating input. Text typed into that input is kept as a draft in CircleCommentCache
 * while typing, restored when the input reopens, and removed once it is sent.
 */
package com.galvafen.miao.one.mix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.circle.OnReplyAction;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.dynamic.CircleCommentCache;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.caltaren.widget.keyboard.ScrollAnimKeyboardListener;
import com.galvafen.caltaren.widget.keyboard.ScrollAnimKeyboardListener2;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

/**
 * Handler provider for work items, built once per list view and reused for every row.
 */
public class CircleNoteListItemOperate implements ICircleItemActions {
    private Activity                     activity;
    private ICircleNoteContact.ICircleNoteView circleView;

    public CircleNoteListItemOperate(ICircleNoteContact.ICircleNoteView circleView) {
        this.circleView = circleView;
        // The Activity is read once here, so each returned handler uses the view's Activity as it
        // was when this object was built.
        activity = circleView.getActivity();
    }

    /**
     * 作品 权限
     */
    @Override
    public OnNextAction2<CircleWorkInfo, Integer> setWorkPermissionAction() {
        return null;
    }

    /**
     * 删除作品
     */
    @Override
    public OnNextAction<CircleWorkInfo> deleteWorkAction() {
        // Deletion is passed straight to the helper, which receives the work info given by the
        // caller.
        return CircleOperateHelper :: deleteWorkInfo;
    }

    /**
     * 隐藏作品
     */
    @Override
    public OnNextAction<CircleWorkInfo> hideWorkAction() {
        return null;
    }

    /**
     * 点击作品
     */
    @Override
    public OnViewNextAction<CircleWorkInfo> contentClickAction() {
        return (workInfo, view) -> {
            // A null work info is ignored, so a tap on an empty row opens nothing.
            if (workInfo != null) {
                CircleWorkDetailActivity.enter(activity, workInfo.getId(), -1);
            }
        };
    }

    /**
     * 举报作品
     */
    @Override
    public OnNextAction<CircleWorkInfo> reportWorkAction() {
        return circleWorkInfo -> {
            ComplainActivity.enterWork(activity, circleWorkInfo.getId(), MiaoConfig.REQUEST_CODE_COMPLAIN);
        };
    }

    /**
     * 点击作品标题上的用户
     */
    @Override
    public OnNextAction<CircleWorkInfo> titleClickUserAction() {
        return (circleWorkInfo) -> {
            // Both the info and its user id must be present, because openFriendInfo needs a user
            // id; when either is missing, no screen opens and no click event is logged.
            if (circleWorkInfo != null && circleWorkInfo.getUserId() != null) {
                CircleOperateHelper.openFriendInfo(activity, circleWorkInfo.getUserId());
                // The click event is logged only after the profile screen has been requested.
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_click_user");
            }
        };
    }

    /**
     * 点赞
     */
    @Override
    public OnNextAction<CircleWorkInfo> operateLikeAction() {
        return CircleOperateHelper :: likeWork;
    }

    /**
     * 评论触发
     */
    @Override
    public OnViewNextAction<CircleWorkInfo> operateCommentAction() {
        return (workInfo, view) -> {
            // The draft is keyed by the work alone, so it is kept apart from reply drafts, which
            // are also keyed by the comment.
            String draft = CircleCommentCache.getInstance().getCache(workInfo);
            // A missing draft becomes an empty string so the input opens blank instead of
            // receiving null.
            if (draft == null) {
                draft = "";
            }
            // The input accepts at most 40 characters, and the scroll listener gets the tapped
            // view so the list can move it above the keyboard.
            FloatEditKeyboardWrapper.Builder.with(activity).maxLength(40).sentFinish(true).
                    onFloatKeyboardListener(new ScrollAnimKeyboardListener(circleView.recyclerView(), view) {
                        @Override
                        public void onSend(String content) {
                            // Content that fails the helper's check only shows a toast; the draft
                            // stays cached because it is removed only in the else branch.
                            if (!CircleOperateHelper.verifyInputContent(content)) {
                                ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
                            } else {
                                // The draft is removed before the comment is sent, so reopening
                                // the input for this work starts blank.
                                CircleCommentCache.getInstance().removeCache(workInfo);
                                CircleOperateHelper.commentWork(workInfo, content);
                            }
                        }
                    }).draft(draft).onTextChangedAction(content -> {
                // Each text change overwrites the cached draft. For example, typing "hi" and then
                // closing the input shows "hi" the next time it opens.
                CircleCommentCache.getInstance().putCache(workInfo, content);
            }).show();
        };
    }

    /**
     * 点击视频语音的用户
     */
    @Override
    public OnNextAction<CircleWorkInfo> voiceClickUserAction() {
        return null;
    }

    /**
     * 点击评论中的用户
     */
    @Override
    public OnNextAction<Long> operateClickUserAction() {
        return  userId -> CircleOperateHelper.openFriendInfo(activity, userId);
    }

    /**
     * 点击评论中的文字 触发回复
     */
    @Override
    public OnReplyAction operateReplayAction() {
        return (workInfo, commentInfo, view) -> {
            // A tap on one's own comment opens the delete dialog instead of a reply input;
            // Objects.equals compares the two user ids without failing when either is null.
            if (Objects.equals(commentInfo.getUserId(), UserInfoManager.getInstance().userId())) {
                CircleOperateHelper.showDeleteCommentDialog(circleView.getActivity(), workInfo, commentInfo);
            } else {
                // Reply sends skip the content check used for comments and simply clear this
                // comment's draft before replying.
                ScrollAnimKeyboardListener2 keyboardListener = new ScrollAnimKeyboardListener2(circleView.recyclerView(), view) {
                    @Override
                    public void onSend(String content) {
                        CircleCommentCache.getInstance().removeCache(workInfo, commentInfo);
                        CircleOperateHelper.replayComment(workInfo, commentInfo, content);
                    }
                };
                // With no nickname the hint stays empty; otherwise it is formatted from the
                // circle_reply_hint string with the nickname.
                String hint = "";
                if (!TextUtils.isEmpty(commentInfo.getNickName())) {
                    hint = RWrapper.getString(R.string.circle_reply_hint, commentInfo.getNickName());
                }
                // Reply drafts are keyed by both the work and the comment, so replies to different
                // comments on one work keep separate drafts.
                String draft = CircleCommentCache.getInstance().getCache(workInfo, commentInfo);
                if (draft == null) {
                    draft = "";
                }
                FloatEditKeyboardWrapper.Builder.with(activity).maxLength(40).sentFinish(true).hint(hint).draft(draft).onFloatKeyboardListener(keyboardListener).onTextChangedAction(content -> {
                    // Each change is cached under the same work and comment key that the onSend
                    // handler removes.
                    CircleCommentCache.getInstance().putCache(workInfo, commentInfo, content);
                }).show();
            }
        };
    }

    /**
     * 分享作品
     */
    @Override
    public OnNextAction<CircleWorkInfo> operateShareAction() {
        return null;
    }

    /**
     * 发布
     */
    @Override
    public OnNextAction<CircleWorkInfo> publicAction() {
        return (workInfo) -> {
            // Publishing is passed to the helper together with the Activity, so it can act in that
            // screen.
            CircleOperateHelper.publishWork(activity, workInfo);
        };
    }

    /**
     * 查看更多点赞
     */
    @Override
    public OnNextAction<CircleWorkInfo> lookMoreLikeAction() {
        return null;
    }

    /**
     * 查看更多评论
     */
    @Override
    public OnNextAction<CircleWorkInfo> lookMoreCommentAction() {
        return null;
    }

    /**
     * 点击Plus1
     */
    @Override
    public OnNextAction<CircleWorkInfo> clickPlusOneAction() {
        return null;
    }

    /**
     * 查看详情
     */
    @Override
    public OnNextAction<CircleWorkInfo> lookDetailAction() {
        return null;
    }

    /**
     * 更多
     */
    @Override
    public OnNextAction<CircleWorkInfo> clickMoreAction() {
        return null;
    }

    /**
     * 关注
     */
    @Override
    public OnNextAction<CircleWorkInfo> clickFocusAction() {
        return null;
    }
}
