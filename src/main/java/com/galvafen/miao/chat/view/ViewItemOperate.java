/*
 * Inflates the action bar under a clock-in item and binds one ClockInListInfo to it: like button,
 * like count with an avatar row, a tag label, a comment list and a "more comments" link. Click
 * listeners are attached once at construction. They read the listener fields and the current
 * clockInListInfo only when a click happens, so setters may run before or after showUi, and each
 * click reports the item that showUi bound last. Comment rows are drawn by CommentAdapter, whose
 * user-click, long-click and reply callbacks are passed outward with the bound item added as the
 * first argument.
 */
package com.galvafen.miao.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.clockin.OnReplyAction;
import com.galvafen.miao.circle.views.CircleNewMessageHeaderView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewItemOperate extends ConstraintLayout {
    private ImageView imvLike, imvComment;

    private ConstraintLayout clLike;
    /* 标签 */
    private TextView tvLabelDays, tvLabelTitle, tvMoreComment;
    private LinearLayout llTag;
    /* 点赞UI */
    private TextView tvLikeNum;


    /**
     * Read when a click happens rather than captured when listeners are wired, so replacing one
     * through its setter takes effect on the next click.
     */
    private OnNextAction<ClockInListInfo> likeAction, lookMoreLikeAction, tagAction;
    private OnViewNextAction<ClockInListInfo> commentAction;

    private CircleNewMessageHeaderView hvHeaders;

    /* 评论 */
    private RecyclerView recyclerView;
    private CommentAdapter commentAdapter;

    private boolean isLiked;
    /**
     * Assigned only by showUi and forwarded by every click listener and relayed adapter callback;
     * it stays null until showUi first runs.
     */
    private ClockInListInfo clockInListInfo;
    /**
     * Never null after showUi, because a null list from the item is replaced with an empty one, so
     * the size check in showUi cannot throw.
     */
    List<ClockInCommentInfo> comments;
    private OnNextAction<Long> onClickUserAction;
    private OnNextAction<ClockInListInfo> lookCommentDetailAction;
    private OnNextAction3<ClockInListInfo, ClockInCommentInfo, View> onLongClickAction;

    public ViewItemOperate(@NonNull Context context) {
        this(context, null);
    }

    public ViewItemOperate(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout is inflated into this view itself, so every findViewById below depends on that
     * inflate having run first.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_clock_in_item_operate, this);
        imvLike = findViewById(R.id.imv_like);
        clLike = findViewById(R.id.cl_view_like);
        imvComment = findViewById(R.id.imv_comment);
        tvMoreComment = findViewById(R.id.tv_comment_more);
        tvLabelDays = findViewById(R.id.tv_plus_label);
        tvLabelTitle = findViewById(R.id.tv_plus_title);
        llTag = findViewById(R.id.view_plus_container);
        tvLikeNum = findViewById(R.id.tv_like_num);
        hvHeaders = findViewById(R.id.hv_headers);
        recyclerView = findViewById(R.id.rv_comments);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter(getContext());
        recyclerView.setAdapter(commentAdapter);
        addListener();
    }

    /**
     * Runs once, from initView after commentAdapter is created, because the adapter callbacks
     * below are registered on that instance.
     */
    private void addListener() {
        imvLike.setTag(R.id.clickwrapper, "clock_in_like");
        imvLike.setOnClickListener(v -> ActionUtils.next(likeAction, clockInListInfo));
        clLike.setOnClickListener(v -> ActionUtils.next(lookMoreLikeAction, clockInListInfo));
        imvComment.setOnClickListener(v -> ActionUtils.next(commentAction, clockInListInfo, v));
        llTag.setOnClickListener(v -> ActionUtils.next(tagAction, clockInListInfo));
        tvMoreComment.setOnClickListener(v -> ActionUtils.next(lookCommentDetailAction, clockInListInfo));
        // The stored user-click listener may still be unset, so the adapter callback checks it
        // before relaying the id.
        commentAdapter.setClickUserAction(item -> {
            if (onClickUserAction != null) {
                onClickUserAction.onNext(item);
            }
        });
        // Long presses on a comment are passed on with the bound item added, so the receiver gets
        // the item, the comment and the pressed view.
        commentAdapter.setOnLongClickAction((item, sub) -> {
            if (onLongClickAction != null) {
                onLongClickAction.onNext(clockInListInfo, item, sub);
            }
        });
    }


    public void setLikeAction(OnNextAction<ClockInListInfo> likeAction) {
        this.likeAction = likeAction;
    }

    public void setLookMoreLikeAction(OnNextAction<ClockInListInfo> lookMoreLikeAction) {
        this.lookMoreLikeAction = lookMoreLikeAction;
    }

    public void setTagAction(OnNextAction<ClockInListInfo> tagAction) {
        this.tagAction = tagAction;
    }

    public void setCommentAction(OnViewNextAction<ClockInListInfo> commentAction) {
        this.commentAction = commentAction;
    }

    /**
     * Unlike the other setters, nothing is stored here: the reply action is wrapped and handed
     * straight to the adapter. The wrapper reads clockInListInfo when a reply is made, so replies
     * report the item bound at that moment.
     */
    public void setReplayAction(OnReplyAction replyAction) {
        commentAdapter.setReplyAction((item, sub) -> {
            if (replyAction != null) {
                replyAction.onNext(clockInListInfo, item, sub);
            }
        });
    }

    public void setOnClickUserAction(OnNextAction<Long> onClickUserAction) {
        this.onClickUserAction = onClickUserAction;
    }

    public void setLookCommentDetailAction(OnNextAction<ClockInListInfo> lookCommentDetailAction) {
        this.lookCommentDetailAction = lookCommentDetailAction;
    }

    public void setOnLongClickAction(OnNextAction3<ClockInListInfo, ClockInCommentInfo, View> onLongClickAction) {
        this.onLongClickAction = onLongClickAction;
    }

    public void showUi(@NonNull ClockInListInfo cii) {
        this.clockInListInfo = cii;
        this.comments = cii.getComments();
        this.comments = comments == null ? new ArrayList<>() : comments;
        // Objects.equals treats a null status as not liked, and only the value 1 selects the like
        // icon.
        this.isLiked = Objects.equals(cii.getLikeStatus(), 1);
        this.imvLike.setSelected(isLiked);
        // A null day count shows the literal "+0" instead of the formatted string.
        tvLabelDays.setText(cii.getDays() == null ? "+0" : RWrapper.getString(R.string.plusone_days, cii.getDays()));
        tvLabelTitle.setText(cii.getCardTitle() == null ? "" : cii.getCardTitle());
        // The "more" link needs both a positive extra-comment count and at least one visible
        // comment; for example, a count of 3 with an empty list hides it.
        if (cii.getOtherCommentCount() != null && cii.getOtherCommentCount() > 0 && comments.size() > 0) {
            tvMoreComment.setVisibility(VISIBLE);
            tvMoreComment.setText(RWrapper.getString(R.string.circle_look_detail_text, cii.getOtherCommentCount()));
        } else {
            tvMoreComment.setVisibility(GONE);
        }
        // A null like count counts as 0, and 0 hides the whole like area, avatars included.
        int likeNum = cii.getLikeCount() == null ? 0 : cii.getLikeCount();
        if (likeNum > 0) {
            clLike.setVisibility(VISIBLE);
            tvLikeNum.setText(RWrapper.getString(R.string.clock_in_like_num, likeNum));
            // The avatar row settings are applied again on every bind, just before the like list
            // is drawn.
            hvHeaders.setStartLeft(true);
            hvHeaders.setHeaderNum(5);
            hvHeaders.setBorderWidth(1);
            hvHeaders.setImageWidth(24);
            hvHeaders.updateClockInUi(cii.getLikeList());
        } else {
            clLike.setVisibility(GONE);
        }
        // The item author's user id is passed along with the comments.
        commentAdapter.setCommentInfos(comments, cii.getUserId());
    }
}
