/*
 * Static entry points for acting on circle works and their comments: liking, commenting, replying,
 * deleting, reporting, copying, publishing and following. Changes to a work or comment are wrapped
 * as BaseOperate objects and handed to OfflineManager.startOperate. Comment reports and publishing
 * call ICircleApi directly through Api.load, with a success callback and a failure callback. The
 * dialog methods keep the uuid returned by DialogWrapper and dismiss by that uuid inside the
 * adapter's click action. Several actions also log a StatisticsWrapper event against the
 * application instance.
 */
package com.galvafen.miao.circle;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleMoreCommentActivity;
import com.galvafen.miao.circle.list.CircleMoreLikeActivity;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.list.FollowFriendService;
import com.galvafen.miao.circle.offline.AddCommentOperate;
import com.galvafen.miao.circle.offline.CancelLikeOperate;
import com.galvafen.miao.circle.offline.CircleWorkDeleteOperate;
import com.galvafen.miao.circle.offline.DeleteCommentOperate;
import com.galvafen.miao.circle.offline.LikeWorkOperate;
import com.galvafen.miao.circle.offline.ReplyCommentOperate;
import com.galvafen.miao.dynamic.DynamicPublicView;
import com.galvafen.miao.happy.PublishWorryOperateItem;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleCommentComplain;
import com.galvafen.mini.api.business.circle.CircleWorkPublic;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventReportComment;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CircleOperateHelper {

    public static boolean isCommentLongClick = false;

    /**
     * Toggles the current user's like on a work by queuing either a cancel or a like operation,
     * chosen from the work's current liked state.
     */
    public static void likeWork(CircleWorkInfo info) {

        // Objects.equals avoids unboxing a null Integer, so a null or 0 liked state both count as
        // not liked and lead to a like.
        boolean isLike = Objects.equals(info.getWhetherLiked(), 1);

        Map<String, String> params = new HashMap<>();

        BaseOperate operate;
        if (isLike) {
            operate = new CancelLikeOperate(info);
            params.put("like", "cancel");
        } else {
            operate = new LikeWorkOperate(info);
            // The "like" parameter records the direction taken. For example, a work already liked
            // (state 1) is logged as "cancel".
            params.put("like", "liked");
        }

        // The change is queued with the offline manager rather than sent here, so this method
        // returns before any server result.
        OfflineManager.getInstance().startOperate(operate);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_like_work", params);
    }

    public static void openFriendInfo(@NonNull Activity context, Long uid) {
        CircleUserWorkListActivity.enter(context, uid, CircleUserWorkListActivity.SOURCE_CIRCLE_LIST, -1);
    }

    public static void startMoreLikeList(@NonNull Activity context, CircleWorkInfo workInfo) {
        CircleMoreLikeActivity.jump(context, workInfo.getId(), workInfo, -1);
    }

    public static void startMoreCommentList(@NonNull Activity context, CircleWorkInfo workInfo) {
        CircleMoreCommentActivity.jump(context, workInfo.getId(), workInfo, -1);
    }

    /**
     * Queues a new comment and logs its length. content must be non-null, because content.length()
     * runs after the operation is already queued.
     */
    public static void commentWork(CircleWorkInfo workInfo, String content) {
        BaseOperate baseOperate = new AddCommentOperate(workInfo, content);
        OfflineManager.getInstance().startOperate(baseOperate);
        Map<String, String> params = new HashMap<>();
        // Only the character count is logged, never the text. For example, "hi" is logged as "2".
        params.put("length", String.valueOf(content.length()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_comment_work", params);
    }

    public static void reportWorkInfo(CircleWorkInfo workInfo, Activity activity) {
        // The complaint screen is opened with REQUEST_CODE_COMPLAIN, so its outcome comes back
        // through the calling activity's result handling.
        ComplainActivity.enterWork(activity, workInfo.getId(), MiaoConfig.REQUEST_CODE_COMPLAIN);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_report_work");
    }

    /**
     * Shows a one-entry bottom sheet whose only action deletes the given comment through the
     * offline queue.
     */
    public static void showDeleteCommentDialog(@NonNull Activity activity, CircleWorkInfo workInfo, CommentInfo commentInfo) {
        List<BottomDialogAdapter.Item> dialogItems = new ArrayList<>();
        BottomDialogAdapter.Item item = () -> RWrapper.getString(R.string.circle_delete_comment);
        dialogItems.add(item);
        BottomDialogAdapter adapter = new BottomDialogAdapter(activity, dialogItems);
        String uuid = DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        // The sheet is dismissed on any click before the clicked entry is checked.
        adapter.setViewClickAction((actionItem, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);

            // The match is by reference, so only the lambda instance created above triggers the
            // delete.
            if (actionItem == item) {
                deleteComment(workInfo, commentInfo);
                DialogWrapper.getInstance().dismiss(uuid);
            }
        });
    }

    /**
     * Builds a bottom sheet whose labels come from list. The action is picked by comparing the
     * clicked label with string resources, so entries must equal those strings exactly. Any other
     * label only closes the sheet.
     */
    public static void showBottomDialog(@NonNull Activity activity, CircleWorkInfo workInfo, CommentInfo commentInfo, List<String> list) {
        List<BottomDialogAdapter.Item> dialogItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The loop index is copied to an effectively final local so that each lambda captures
            // its own position.
            int finalI = i;
            BottomDialogAdapter.Item item = () -> list.get(finalI);
            dialogItems.add(item);
        }
        BottomDialogAdapter adapter = new BottomDialogAdapter(activity, dialogItems);
        String uuid = DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        adapter.setViewClickAction((actionItem, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            // Matching is by text, so the order of entries in list does not affect which action
            // runs.
            if (RWrapper.getString(R.string.circle_report_comment).equals(actionItem.getText())) {
                ComplainActivity.enterWorkComment(activity, commentInfo.getId(), workInfo.getId(), MiaoConfig.REQUEST_CODE_COMPLAIN_CIRCLE_COMMENT);
            } else if (RWrapper.getString(R.string.circle_delete_comment).equals(actionItem.getText())) {
                // A user whose police value is 1 is sent down the report path instead of a delete
                // when the comment is neither on their own work nor written by them. Every other
                // delete is queued offline.
                long isPolice = UserInfoManager.getInstance().getUserPolice();
                Long uid = UserInfoManager.getInstance().userId();
                //1管理员，删除他人评论时走举报
                if (isPolice == 1 && !Objects.equals(workInfo.getUserId(), uid) && !Objects.equals(commentInfo.getUserId(), uid)) {
                    reportComment(commentInfo.getId(), workInfo.getId(), new OnNextAction<Boolean>() {
                        @Override
                        public void onNext(Boolean reported) {
                            if (Objects.equals(reported, true)) {
                                //举报成功，本地评论数减一
                                int commentCount = (workInfo.getCommentedCount() == null ? 0 : workInfo.getCommentedCount()) - 1;
                                if (commentCount >= 0) {
                                    workInfo.setCommentedCount(commentCount);
                                } else {
                                    workInfo.setCommentedCount(0);
                                }
                                // The event carries the work and comment ids so that listeners can
                                // drop the comment. The reduced count is only set on this
                                // in-memory workInfo.
                                EventBus.getDefault().post(new EventReportComment(workInfo.getId(), commentInfo.getId()));
                            }
                        }
                    });
                } else {
                    deleteComment(workInfo, commentInfo);
                }
            } else if (RWrapper.getString(R.string.circle_copy_comment).equals(actionItem.getText())) {
                copyCommeent(activity, workInfo, commentInfo);
            }
        });
    }

    /**
     * Sends a comment complaint and passes the callback whatever BaseResponse.checkStatus reports
     * for the response, or false when the request fails.
     */
    public static void reportComment(Long commentId, Long workId, OnNextAction<Boolean> onNextAction) {
        CircleCommentComplain.Request request = new CircleCommentComplain.Request();
        // Every report made through this method sends the same fixed content and type; only the
        // comment id changes between calls.
        request.content = "其它";
        request.type = 5;
        request.commentId = commentId;
        Api.load(Api.api(ICircleApi.class, request).reportComment(request), response -> {
            ActionUtils.next(onNextAction, BaseResponse.checkStatus(response));
        }, (status, message) -> {
            ActionUtils.next(onNextAction, false);
        });
    }

    /**
     * Copies the comment's text to the system clipboard as plain text with a null label.
     */
    private static void copyCommeent(@NonNull Activity activity, CircleWorkInfo workInfo, CommentInfo commentInfo) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, commentInfo.getComment());
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Deletion is queued offline. Callers reach it only through the two dialog methods above.
     */
    private static void deleteComment(CircleWorkInfo workInfo, CommentInfo commentInfo) {
        BaseOperate baseOperate = new DeleteCommentOperate(workInfo, commentInfo);
        OfflineManager.getInstance().startOperate(baseOperate);
    }

    /**
     * Follows the same pattern as commentWork but also carries the target comment. content must be
     * non-null, for the same reason.
     */
    public static void replayComment(CircleWorkInfo info, CommentInfo comment, String content) {
        BaseOperate baseOperate = new ReplyCommentOperate(info, content, comment);
        OfflineManager.getInstance().startOperate(baseOperate);
        Map<String, String> params = new HashMap<>();
        params.put("length", String.valueOf(content.length()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_reply_comment", params);
    }

    /**
     * Queues deletion of the whole work, then logs the event without waiting for the result.
     */
    public static void deleteWorkInfo(CircleWorkInfo info) {
        BaseOperate operate = new CircleWorkDeleteOperate(info);
        OfflineManager.getInstance().startOperate(operate);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_delete_work");
    }

    /**
     * Returns false for null, empty or whitespace-only input. For example, " \n\t" strips to ""
     * and gives false, while " a " strips to "a" and gives true.
     */
    public static boolean verifyInputContent(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        // By default \s matches only ASCII whitespace, so input made only of full-width spaces
        // (U+3000) survives stripping and counts as valid.
        String stripped = input.replaceAll("\\s+", "");
        if (TextUtils.isEmpty(stripped)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows a custom confirm view. Confirming always publishes anonymously, and either button
     * closes the dialog.
     */
    @Deprecated
    public static void publicWork(@NonNull Activity activity, CircleWorkInfo workInfo) {
        if (workInfo == null) {
            return;
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_public_work");
        // The statistics event above is logged before this check, so it is counted even when the
        // work has no server id (id <= 0) or is not in the default open status and no dialog
        // appears.
        if (workInfo.getId() <= 0 || CircleHelper.openStatus(workInfo) != CircleHelper.CIRCLE_OPEN_STATUS_DEFAULT) {
            return;
        }
        DynamicPublicView publicView = new DynamicPublicView(activity);
        String uuid = DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM)
                .customView(publicView)
                .show();

        publicView.setCancelAction(o -> {
            DialogWrapper.getInstance().dismiss(uuid);
        });
        publicView.setSureAction(o -> {
            doPublicCircleWork(workInfo, PublishWorryOperateItem.OPERATE_PUSH_TYPE_ANONYMOUS);
            DialogWrapper.getInstance().dismiss(uuid);
        });
    }

    /**
     * Offers a two-entry sheet for anonymous or non-anonymous publishing and forwards the chosen
     * push type to doPublicCircleWork.
     */
    public static void publishWork(@NonNull Activity activity, CircleWorkInfo workInfo) {
        if (workInfo == null) {
            return;
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_public_work");
        if (workInfo.getId() <= 0 || CircleHelper.openStatus(workInfo) != CircleHelper.CIRCLE_OPEN_STATUS_DEFAULT) {
            return;
        }

        List<BottomDialogAdapter.Item> operateItems = new ArrayList<>();
        operateItems.add(new PublishWorryOperateItem(PublishWorryOperateItem.OPERATE_PUSH_TYPE_ANONYMOUS));
        operateItems.add(new PublishWorryOperateItem(PublishWorryOperateItem.OPERATE_PUSH_TYPE_NON_ANONYMOUS));
        BottomDialogAdapter adapter = new BottomDialogAdapter(activity, operateItems);
        String uuid = DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        // Any click closes the sheet, including items that are not PublishWorryOperateItem
        // instances.
        adapter.setViewClickAction((item, view) -> {
            if (item instanceof PublishWorryOperateItem) {
                int operate = ((PublishWorryOperateItem) item).getOperate();
                // Only the two known push types are forwarded; any other value just closes the
                // sheet.
                switch (operate) {
                    case PublishWorryOperateItem.OPERATE_PUSH_TYPE_ANONYMOUS:
                    case PublishWorryOperateItem.OPERATE_PUSH_TYPE_NON_ANONYMOUS:
                        doPublicCircleWork(workInfo, operate);
                        break;
                    default:
                        break;
                }
            }
            DialogWrapper.getInstance().dismiss(uuid);
        });
    }

    // only works created within the last 24 hours can be pushed
    public static void doPublicCircleWork(@NonNull CircleWorkInfo workInfo, int pushType) {
        long currentTime = System.currentTimeMillis();
        // The create time plus 24 hours is compared with now. For example, a work created at T and
        // checked at T+25h gives T+24h < T+25h, so the method returns silently with no toast.
        // Exactly equal times still publish.
        long createTime = workInfo.getCreateTime() + 24 * 3600 * 1000L;
        if (createTime < currentTime) {
            return;
        }
        CircleWorkPublic.Request request = new CircleWorkPublic.Request();
        request.workId = workInfo.getId();
        request.pushType = pushType;
        Api.load(
                Api.api(ICircleApi.class, request).publicWork(request)
                , response -> {
                    // On success the end time is set to now plus 24 hours (86,400,000 ms fits in
                    // an int before widening). The work is then refreshed and saved to the local
                    // database so other screens see the new state.
                    workInfo.setEndTime(System.currentTimeMillis() + 24 * 3600 * 1000);
                    CircleHelper.refreshWorkInfo(workInfo, null, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE);
                    CircleDBUtils.saveCircleWorkInfo(workInfo);
                }, (status, message) -> {
                    // On failure the server's message is shown; the work is left unchanged.
                    ToastWrapper.showToast(message);
                });
    }

    public static void followFriend(Activity activity, @NonNull CircleWorkInfo info) {

        if (info == null) {
            return;
        }

        // A followed value of exactly 0 leads to a follow. A null or any other value leads to an
        // unfollow, and both result callbacks ignore the outcome.
        if (Objects.equals(info.getFollowed(), 0)) {
            FollowFriendService.followFriend(activity, info.getUserId(), null, aBoolean -> {
            });
        } else {
            FollowFriendService.unFollowFriend(activity, info.getUserId(), null, aBoolean -> {
            });
        }
    }
}
