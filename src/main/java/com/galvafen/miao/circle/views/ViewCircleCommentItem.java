/*
 * Renders one top-level comment of a circle work: avatar, name, text, relative time, a reply hint
 * and a nested list of child comments, with a toggle to load more or collapse them. updateUI
 * stores the comment and its position, feeds the child list to CircleMoreChildCommentAdapter and
 * sets the toggle label. The click listeners built in initView read those stored fields, so
 * updateUI must run before any tap. User actions go out through CommentCallback, which is read at
 * click time and may be set before or after updateUI.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.list.CircleMoreChildCommentAdapter;
import com.galvafen.miao.circle.list.CommentCallback;
import com.galvafen.miao.view.CommentUserNameView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewCircleCommentItem extends ConstraintLayout {

    private CommentCallback commentCallback;
    private HeadView headView;
    private CommentUserNameView commentUserNameView;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvReply;
    private LinearLayout llTime;
    private RecyclerView recyclerView;
    private TextView tvMoreComment;
    private LinearLayout llContent;
    private Long workUserId;
    private CircleMoreChildCommentAdapter commentAdapter;


    private Long userId;

    public ViewCircleCommentItem(@NonNull Context context) {
        this(context, null);
    }

    public ViewCircleCommentItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_one_plus_more_commect_item, this);
        headView = findViewById(R.id.more_comment_item_head_icon);
        commentUserNameView = findViewById(R.id.more_comment_item_name);
        tvContent = findViewById(R.id.more_comment_item_content);
        tvTime = findViewById(R.id.more_comment_item_time);
        tvReply = findViewById(R.id.tv_reply);
        llTime = findViewById(R.id.ll_time);
        recyclerView = findViewById(R.id.more_comment_item_rv);
        tvMoreComment = findViewById(R.id.comment_more_tv);
        llContent = findViewById(R.id.more_comment_item_lin);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CircleMoreChildCommentAdapter(getContext());
        recyclerView.setAdapter(commentAdapter);

        // Tapping the text and tapping the time row both start a reply to this comment.
        tvContent.setOnClickListener(v -> {

            replyComment();
        });
        llTime.setOnClickListener(v -> {

            replyComment();
        });

        // The avatar and the name both open the author's home page, passing the id, nickname and
        // photo.
        headView.setOnClickListener(v -> {
            if (commentCallback != null) {
                commentCallback.enterUserHome(item.getUserId(), item.getNickName(), item.getPhoto());
            }
        });
        commentUserNameView.setOnClickListener(v -> {
            if (commentCallback != null) {
                commentCallback.enterUserHome(item.getUserId(), item.getNickName(), item.getPhoto());
            }
        });
        // Returning true consumes the long press, so it does not also fire the tap-to-reply
        // listener on the same text.
        tvContent.setOnLongClickListener(v -> {
            if (commentCallback != null) {
                commentCallback.longClickComment(tvContent, item, position, -1);
            }
            return true;
        });
    }

    public void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    private CommentInfo item;
    private int position;

    public void updateUI(CommentInfo item, int position, Long workUserId) {
        // The current user's id is read again on every bind, so the reply hint follows account
        // changes.
        userId = UserInfoManager.getInstance().userId();
        this.workUserId = workUserId;
        this.item = item;
        this.position = position;
        List<CommentInfo> comments = item.getChildComments();

        headView.showUi(AliOssTokenInfo.transferUrl(item.getPhoto()), AliOssTokenInfo.transferUrl(item.getConditionUrl()), null);
        // The author flag is true when the comment's author is also the work's author.
        commentUserNameView.showUiByCircle(item.getNickName(), false, item.getStarFlag(), true, Objects.equals(workUserId, item.getUserId()), item.getUserId());
        tvContent.setText(item.getComment());
        // The reply hint is hidden on the current user's own comments.
        boolean isMine = Objects.equals(item.getUserId(), userId);
        if (isMine) {
            tvReply.setVisibility(GONE);
        } else {
            tvReply.setVisibility(VISIBLE);
        }
        tvTime.setText(Utils.relativeTimeString(item.getTime(), 24));
        // A null child list is treated as empty, so the size and adapter calls below need no null
        // checks.
        if (comments == null) {
            comments = new ArrayList<>();
        }

        int commentSize = comments.size();


        // 按条目状态决定是否展开所有评论
        commentAdapter.setShowAllComment(item.getShowAllComment());
        commentAdapter.setCommentInfos(comments, item, position, workUserId, commentCallback);


        /*
         * 比较值 = 总评论数量 和 已显示评论数量
         * 小于0：已显示评论数量大于总评论数量
         * 等于0：说明所有评论已经显示
         * 大于0：显示。
         */
        int moreComment = item.getChildCommentCount() == null ? 0 : (item.getChildCommentCount() - commentAdapter.getItemCount());
        if (moreComment > 0) {
            tvMoreComment.setVisibility(VISIBLE);
            tvMoreComment.setText(RWrapper.getString(R.string.one_plus_more_commect_text, moreComment));
        } else if (moreComment == 0 && commentSize > CircleHelper.SHOW_MORE_COMMENT) {
            tvMoreComment.setVisibility(VISIBLE);
            tvMoreComment.setText(RWrapper.getString(R.string.circle_comment_collect));
        } else {
            tvMoreComment.setVisibility(GONE);
        }

        // These are copies for the lambda. The collapse branch uses these bind-time values, while
        // the expand branch recomputes the remaining count at click time.
        List<CommentInfo> finalComments = comments;
        int finalCommentSize = commentSize;
        int finalMoreComment = moreComment;
        tvMoreComment.setOnClickListener(v -> {
            int updateMoreComment = item.getChildCommentCount() == null ? 0 : (item.getChildCommentCount() - commentAdapter.getItemCount());
            if (updateMoreComment > 0) {
                // The flag is set on both the item and the adapter, so a later rebind of this row
                // keeps the expanded state.
                item.setShowAllComment(true);
                commentAdapter.setShowAllComment(true);
                commentAdapter.notifyDataSetChanged();
                // The label is cleared while more children are requested, and the next updateUI
                // sets it again.
                tvMoreComment.setText("");
                // The id of the last shown child is the paging cursor.
                int index = commentAdapter.getItemCount() - 1;
                if (commentCallback != null && index >= 0) {
                    // Passing the position lets the callback refresh this row once more children
                    // arrive.
                    commentCallback.getMoreChildComment(finalComments.get(index).getId(), position);
                }
            } else if (finalMoreComment == 0 && finalCommentSize > CircleHelper.SHOW_MORE_COMMENT) {
                // 收起所有评论并刷新列表
                commentAdapter.setShowAllComment(false);
                item.setShowAllComment(false);
                commentAdapter.notifyDataSetChanged();
                // After collapsing, the label shows how many children are hidden, counted against
                // the adapter's reduced item count.
                int hiddenCount = item.getChildCommentCount() == null ? 0 : (item.getChildCommentCount() - commentAdapter.getItemCount());
                tvMoreComment.setText(RWrapper.getString(R.string.one_plus_more_commect_text, hiddenCount));
            }
        });
    }

    private void replyComment() {
        // A reply needs the user not to be login-locked and their comment lock to equal 1;
        // otherwise a hint toast is shown and no callback runs.
        if (!UserInfoManager.getInstance().isLoginLock() && Objects.equals(UserInfoManager.getInstance().userInfo().getCommentLock(), 1)) {
            if (commentCallback != null) {
                commentCallback.replyComment(llContent, item, item.getId(), position, -1, true);
            }
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
        }


    }
}
