/*
 * Static helpers for clock-in posts: they normalize a fetched post in place, append comment and
 * like entries that have negative ids, and show a bottom action sheet for one comment. Choosing
 * the delete entry in the sheet calls deleteComment, which sends a delete request and reports a
 * Boolean. Only when that Boolean is true is an EventDeleteComment with the post and comment ids
 * posted on the default EventBus. The copy entry copies the comment text and shows a toast.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInDeleteComment;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventDeleteComment;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;
import com.galvafen.mini.util.WorkObjDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ClockInHelper {

    /**
     * Mutates workInfo in place and does nothing for a null workInfo; workObjs is only handed on
     * to WorkObjDBUtils together with the post's work object.
     */
    public static void transferWorkInfoMemory(ClockInListInfo workInfo, List<WorkObj> workObjs) {
        if (workInfo == null) return;
        workInfo.setPhoto(AliOssTokenInfo.transferUrl(workInfo.getPhoto()));
        WorkObjDBUtils.transferWorkObjMemory(workInfo.getWorkObject(), workObjs);
        // A missing like count becomes 0, so readers can treat it as a number; any existing count
        // is kept.
        if (workInfo.getLikeCount() == null) {
            workInfo.setLikeCount(0);
        }
    }

    /**
     * Appends only entries whose id is non-null and negative: for ids [-3, 7, null] only -3 is
     * added. Null or empty input leaves the post untouched, and workInfo must be non-null. Ids are
     * not checked for duplicates, so a repeated call appends the same entries again.
     */
    public static void mergeComments(ClockInListInfo workInfo, List<ClockInCommentInfo> commentInfoList) {
        if (commentInfoList == null || commentInfoList.isEmpty()) return;
        List<ClockInCommentInfo> comments = workInfo.getComments();
        // When the post has no list yet, a new one is created, and the setter at the end attaches
        // it to the post.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        for (ClockInCommentInfo info : commentInfoList) {
            if (info.getId() != null && info.getId() < 0) {
                comments.add(info);
            }
        }
        workInfo.setComments(comments);
    }

    /**
     * Same rule as mergeComments, applied to the like list: only non-null negative ids are
     * appended.
     */
    public static void mergeLikes(ClockInListInfo workInfo, List<ClockInLikeListInfo> likedInfoList) {
        if (likedInfoList == null || likedInfoList.isEmpty()) return;
        List<ClockInLikeListInfo> likes = workInfo.getLikeList();
        if (likes == null) {
            likes = new ArrayList<>();
        }
        for (ClockInLikeListInfo info : likedInfoList) {
            if (info.getId() != null && info.getId() < 0) {
                likes.add(info);
            }
        }
        workInfo.setLikeList(likes);
    }

    public static void showBottomDialog(@NonNull Activity activity, ClockInListInfo workInfo, ClockInCommentInfo clockInCommentInfo, List<String> itemNames) {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        for (int i = 0; i < itemNames.size(); i++) {
            // The lambda can't capture the changing loop variable, so each item captures its own
            // copy of the index and returns that name as its text.
            int finalI = i;
            BottomDialogAdapter.Item item = () -> itemNames.get(finalI);
            list.add(item);
        }
        BottomDialogAdapter adapter = new BottomDialogAdapter(activity, list);
        // show returns an id, which the click handler uses to dismiss this dialog.
        String uuid = DialogWrapper.Builder.with(activity).type(DialogWrapper.DialogType.TYPE_BOTTOM).adapter(adapter).show();
        adapter.setViewClickAction((item, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            // The action is chosen by matching the item text against string resources. Names in
            // itemNames that match neither string only close the dialog.
            if (RWrapper.getString(R.string.circle_delete_comment).equals(item.getText())) {
                deleteComment(workInfo, clockInCommentInfo, aBoolean -> {
                    // Objects.equals treats a null result as not deleted, so no event is posted.
                    if(Objects.equals(aBoolean, true)) {
                        EventBus.getDefault().post(new EventDeleteComment(workInfo.getId(), clockInCommentInfo.getId()));
                    }
                });
            } else if (RWrapper.getString(R.string.circle_copy_comment).equals(item.getText())) {
                Utils.copyToClipboard(activity, clockInCommentInfo.getComment(), suc -> {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc));
                });
            }
        });
    }

    /**
     * On a response, the callback gets BaseResponse.checkStatus of it. On a request failure, the
     * message is logged and the callback gets false. Only the comment id is sent, and workInfo is
     * not read here.
     */
    public static void deleteComment(ClockInListInfo workInfo, ClockInCommentInfo clockInCommentInfo, OnNextAction<Boolean> onNextAction) {
        ClockInDeleteComment.Request mRequest = new ClockInDeleteComment.Request();
        mRequest.commentId = clockInCommentInfo.getId();
        Api.load(Api.api(IMessageApi.class, mRequest).delComment(mRequest), response -> ActionUtils.next(onNextAction, BaseResponse.checkStatus(response)), (status, message) -> {
            LogWrapper.e("==deleteComment=", message);
            ActionUtils.next(onNextAction, false);
        });
    }

}
