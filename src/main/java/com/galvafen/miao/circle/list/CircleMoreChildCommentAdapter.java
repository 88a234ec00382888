/*
 * Shows the child replies under one circle comment as a RecyclerView list, where each row has the
 * author's avatar, a relative time and one styled text line. setCommentInfos copies the replies,
 * the parent comment and its position, then redraws the list. getItemCount limits the row count to
 * CircleHelper.SHOW_MORE_COMMENT until the show-all flag is set. onBindViewHolder builds each
 * row's text through getContent, which joins clickable name spans, optional tag icons and the
 * comment body. Taps, long presses and avatar clicks are passed to the CommentCallback together
 * with the parent position and the row position.
 */
package com.galvafen.miao.circle.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.views.TagImageSpan;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.CircleMovementMethod;
import com.galvafen.caltaren.views.SpannableClickable;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CircleMoreChildCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy of the replies, so later changes to the caller's list do not reach the adapter
     * until setCommentInfos runs again.
     */
    private List<CommentInfo> commentInfos = new ArrayList<>();
    private CommentCallback commentCallback;
    /**
     * Parent comment whose id is sent with every reply, and its position in the outer list, which
     * is passed to each callback.
     */
    private CommentInfo firstItem;
    private int firstItemPosition;
    /**
     * Id of the user who is compared with each name's user id; a name whose user id matches gets
     * the "mine" tag icon.
     */
    private Long workUserId;
    private Context context;
    /**
     * Read only by getItemCount; setting it does not refresh rows by itself.
     */
    private boolean isShowAllComment = false; // 评论是否全显示了

    public CircleMoreChildCommentAdapter(Context context) {
        this.context = context;
    }

    public void setCommentInfos(List<CommentInfo> commentInfos, CommentInfo firstItem, int firstItemPosition, Long workUserId, CommentCallback commentCallback) {
        // A null list returns early and leaves the old rows, callback, parent and flags as they
        // were.
        if (commentInfos == null) {
            return;
        }
        this.commentInfos.clear();
        this.commentInfos.addAll(commentInfos);
        this.commentCallback = commentCallback;
        this.firstItem = firstItem;
        this.firstItemPosition = firstItemPosition;
        this.workUserId = workUserId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CommentInfo commentInfo = commentInfos.get(position);
        // CircleMovementMethod is set after the text so that the clickable name spans respond to
        // touches.
        viewHolder.tvContent.setText(getContent(commentInfo, viewHolder));
        viewHolder.tvContent.setMovementMethod(new CircleMovementMethod(RWrapper.getColor(R.color.gray_8), RWrapper.getColor(R.color.gray_8)));
        // The reply label is hidden on the signed-in user's own replies.
        if (Objects.equals(commentInfo.getUserId(), UserInfoManager.getInstance().userId())) {
            viewHolder.tvChildReply.setVisibility(View.GONE);
        } else {
            viewHolder.tvChildReply.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTime.setText(Utils.relativeTimeString(commentInfo.getTime(), 24));
        // Tapping the body or the time row opens a reply to this row's comment.
        viewHolder.tvContent.setOnClickListener(view -> {
            replyComment(viewHolder, commentInfo, position);
            viewHolder.tvContent.setBackgroundColor(Color.WHITE);
        });

        viewHolder.llTime.setOnClickListener(view -> replyComment(viewHolder, commentInfo, position));
        // Returning true consumes the long press, so a normal click does not also fire when the
        // finger is lifted.
        viewHolder.tvContent.setOnLongClickListener(v -> {
            if (commentCallback != null) {
                commentCallback.longClickComment(viewHolder.tvContent, commentInfo, firstItemPosition, position);
            }
            viewHolder.tvContent.setBackgroundColor(Color.WHITE);
            return true;
        });
        viewHolder.imgIcon.showUi(AliOssTokenInfo.transferUrl(commentInfo.getPhoto()), AliOssTokenInfo.transferUrl(commentInfo.getConditionUrl()), null);
        viewHolder.imgIcon.setOnClickListener(view -> {
            if (commentCallback != null) {
                commentCallback.enterUserHome(commentInfo.getUserId(), commentInfo.getNickName(), commentInfo.getPhoto());
            }
        });
    }

    /**
     * Replying is allowed only when the login lock is off and the user's comment lock equals 1; in
     * any other case a hint toast is shown. firstItem must have been set through setCommentInfos
     * before a tap, because its id is read here.
     */
    private void replyComment(ViewHolder viewHolder, CommentInfo commentInfo, int position) {
        if (!UserInfoManager.getInstance().isLoginLock() && Objects.equals(UserInfoManager.getInstance().userInfo().getCommentLock(), 1)) {
            if (commentCallback != null) {
                commentCallback.replyComment(viewHolder.tvContent, commentInfo, firstItem.getId(), firstItemPosition, position, false);
            }
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
        }
    }

    /**
     * Builds "Name[star][mine] : body", or "Name[star][mine] reply Parent[star][mine] : body" when
     * the comment answers another reply. A name is red when its user id is an official one.
     */
    private SpannableStringBuilder getContent(CommentInfo commentInfo, ViewHolder viewHolder) {
        SpannableStringBuilder content = new SpannableStringBuilder();
        //设置评论用户的名字
        content.append(setClickableSpan(commentInfo.getNickName(), RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(commentInfo.getUserId()) ? R.color.red : R.color.text_black5), true,
                (model, view) -> {
                    if (commentCallback != null) {
                        commentCallback.enterUserHome(commentInfo.getUserId(), commentInfo.getNickName(), commentInfo.getPhoto());
                    }
                }));
        if (Objects.equals(1, commentInfo.getStarFlag())) showStarFlag(content);
        showMineComment(workUserId, commentInfo.getUserId(), content);

        //判断是否是回复别人的二级评论，true则是，false则不是
        boolean childComment = !TextUtils.isEmpty(commentInfo.getParentNickName());
        if (childComment) {
            //回复的文字
            content.append(RWrapper.getString(R.string.circle_reply));
            //设置那个用户回复过
            content.append(setClickableSpan(commentInfo.getParentNickName(), RWrapper.getColor(!CheckOfficialIds.getInstance().isOfficialId(commentInfo.getParentUserId()) ? R.color.text_black5 : R.color.red), true,
                    (model, view) -> {
                        if (commentCallback != null) {
                            commentCallback.enterUserHome(commentInfo.getParentUserId(), commentInfo.getParentNickName(), null);
                        }
                    }));

            if (Objects.equals(1, commentInfo.getParentStarFlag())) showStarFlag(content);
            showMineComment(workUserId, commentInfo.getParentUserId(), content);
        }
        //设置：符号
        content.append(" : ");
        //评论内容
        content.append(commentInfo.getComment());
        return content;
    }

    /**
     * Appends two spaces and puts the image span on the first one only. For example, a builder of
     * length 10 grows to 12, and the span covers index 10 to 11, which leaves the last space as a
     * gap. The drawable is moved 2dp to the right inside its bounds.
     */
    private void showStarFlag(SpannableStringBuilder content) {
        content.append("  ");
        Drawable drawableKoc = RWrapper.getDrawable(R.drawable.icon_koc_comment_tag);
        drawableKoc.setBounds(DensityUtil.dp2px(2), 0, DensityUtil.dp2px(2) + drawableKoc.getIntrinsicWidth(), drawableKoc.getIntrinsicHeight());
        TagImageSpan koc4 = new TagImageSpan(drawableKoc);
        content.setSpan(koc4, content.length() - 2, content.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Same two-space icon trick as showStarFlag, but the icon is added only when the user id
     * equals workUserId. Objects.equals also counts two null ids as a match.
     */
    private void showMineComment(Long workUserId, Long userId, SpannableStringBuilder content) {
        if (Objects.equals(workUserId, userId)) {
            content.append("  ");
            Drawable drawableKoc = RWrapper.getDrawable(R.drawable.icon_circle_comment_mine);
            drawableKoc.setBounds(DensityUtil.dp2px(2), 0, DensityUtil.dp2px(2) + drawableKoc.getIntrinsicWidth(), drawableKoc.getIntrinsicHeight());
            TagImageSpan koc4 = new TagImageSpan(drawableKoc);
            content.setSpan(koc4, content.length() - 2, content.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * A null name turns into an empty string. A name longer than five characters is cut to its
     * first five, so "abcdefgh" becomes "abcde", and the result is passed into the
     * system_work_comment_name format string.
     */
    private SpannableString setClickableSpan(String targetString, int color, boolean isBoldStyle, OnViewNextAction action) {
        if (targetString == null) {
            targetString = "";
        }
        if (targetString != null && targetString.length() > 5) {
            targetString = targetString.substring(0, 5) ;
            targetString = RWrapper.getString(R.string.system_work_comment_name, targetString);
        }
        SpannableString subjectSpanText = new SpannableString(targetString);
        // The click is handed to ActionUtils.next with the tapped widget. The span covers the
        // whole name, including any formatted text around it.
        SpannableClickable spannableClickable = new SpannableClickable(color) {
            @Override
            public void onClick(@NonNull View widget) {
                ActionUtils.next(action, widget);
            }
        };
        subjectSpanText.setSpan(spannableClickable, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Exactly one StyleSpan is added, bold or normal, and it covers the same range as the
        // click span.
        if (isBoldStyle) {
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            subjectSpanText.setSpan(boldSpan, 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.NORMAL);
            subjectSpanText.setSpan(boldSpan, 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return subjectSpanText;
    }

    @Override
    public int getItemCount() {
        int realSize ;
        // When the flag is off, the count is the smaller of the list size and SHOW_MORE_COMMENT,
        // so only the first rows are bound until the flag is set.
        if (isShowAllComment) {
            realSize = commentInfos.size();
        } else {
            realSize = commentInfos.size() > CircleHelper.SHOW_MORE_COMMENT ? CircleHelper.SHOW_MORE_COMMENT : commentInfos.size();
        }
        return realSize;
    }

    public boolean isShowAllComment() {
        return isShowAllComment;
    }

    public void setShowAllComment(boolean showAllComment) {
        isShowAllComment = showAllComment;
    }

    /**
     * Keeps the row's views, looked up once per inflated item_more_comment layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        EmojiconTextView tvContent;
        HeadView imgIcon;
        TextView commentMoreTv;
        TextView tvTime;
        LinearLayout llTime;
        TextView tvChildReply;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.emoji_tv_comment_content);
            imgIcon = itemView.findViewById(R.id.comment_more_icon);
            commentMoreTv = itemView.findViewById(R.id.comment_more_tv);
            tvTime = itemView.findViewById(R.id.tv_child_comment_item_time);
            llTime = itemView.findViewById(R.id.ll_child_time);
            tvChildReply = itemView.findViewById(R.id.tv_child_reply);
        }
    }
}
