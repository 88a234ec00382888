/*
 * Binds one top-level clock-in comment per row: avatar, a name with role and author markers, the
 * text, the time, and a nested list of replies. Each bind builds a fresh MoreCommentAdapter for
 * the child comments and gives it the row's comment, position and the shared callback, so nested
 * taps also reach the activity. Taps and long presses report through OnePlusCommentCallback with
 * the row's current position and -1 as the second-level position.
 */
package com.galvafen.miao.chat.clockin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.view.CommentUserNameView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OnePlusMoreCommentAdapter extends BaseQuickAdapter<ClockInCommentInfo, BaseViewHolder> implements LoadMoreModule {
    private OnePlusCommentCallback callback;
    /**
     * workUserId marks the work author's name; masterId is passed on to every nested adapter.
     */
    private Long workUserId, masterId;

    public OnePlusMoreCommentAdapter(int layoutResId, @Nullable List<ClockInCommentInfo> data,Long workUserId ,Long masterId

    , OnePlusCommentCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
        this.workUserId = workUserId;
        this.masterId=masterId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClockInCommentInfo comment) {
        HeadView headView = helper.getView(R.id.more_comment_item_head_icon);
        // An empty string is passed when the comment or its photo is null.
        headView.showUi(AliOssTokenInfo.transferUrl(comment != null && comment.getPhoto() != null ? comment.getPhoto() : ""));
        headView.setOnClickListener(v -> {
            callback.enterUserHome(comment.getUserId());
        });
        CommentUserNameView commentUserNameView = helper.getView(R.id.more_comment_item_name);
        commentUserNameView.getTvUserName().setTextColor(RWrapper.getColor(R.color.text_black5));
        // Objects.equals decides the role-1 flag and the author flag, so null ids give false
        // rather than throwing.
        commentUserNameView.showUiByCircle(comment.getName(), Objects.equals(1, comment.getUserRole()), 0, false, Objects.equals(workUserId, comment.getUserId()), comment.getUserId());

        TextView tvComment = helper.getView(R.id.more_comment_item_content);
        tvComment.setText(comment.getComment());
        tvComment.setOnLongClickListener(v -> {
            // -1 as the second position means the long press was on the top-level comment, not on
            // a reply.
            callback.longClickComment(v, comment, helper.getPosition(), -1);
            return true;
        });
        RecyclerView rv = helper.getView(R.id.more_comment_item_rv);
        // A new layout manager and nested adapter are made on every bind, so a recycled row never
        // keeps the previous comment's replies.
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        MoreCommentAdapter moreCommentAdapter = new MoreCommentAdapter(helper.itemView.getContext());
        rv.setAdapter(moreCommentAdapter);
        List<ClockInCommentInfo> models = comment.getChildComments();
        if (models == null){
            models = new ArrayList<>();
        }
        // The nested adapter's work user id is this comment's author, not the work author.
        moreCommentAdapter.setWorkUserId(comment.getUserId());
        moreCommentAdapter.setMasterId(masterId);
        // A null other-comment count is passed as 0.
        moreCommentAdapter.setCommentInfos(models,comment,helper.getPosition(),  callback, comment.getOtherCommentCount() == null ? 0 : comment.getOtherCommentCount().intValue());
        tvComment.setOnClickListener(v -> {
            callback.replyComment(comment, helper.getView(R.id.more_comment_item_lin), comment.getId(), helper.getPosition(), -1,false);
        });
        TextView tvReply = helper.getView(R.id.tv_reply);
        LinearLayout llTime = helper.getView(R.id.ll_time);
        TextView tvTime = helper.getView(R.id.more_comment_item_time);
        llTime.setOnClickListener(v -> {
            callback.replyComment(comment, llTime, comment.getId(), helper.getPosition(), -1,false);
        });
        // The reply label is hidden on your own comments, which matches replyComment opening the
        // popup for them.
        if (Objects.equals(comment.getUserId(), UserInfoManager.getInstance().userId())) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
        }
        tvTime.setText(Utils.relativeTimeString(comment.getCreateTime(), 24));
    }
}
