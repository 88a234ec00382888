/*
 * Renders each comment as one styled line in a RecyclerView. The line holds the commenter's name,
 * optional tag icons, an optional reply target with its own name and tags, then " : " and the
 * text. setCommentInfos copies the given list in and refreshes. onBindViewHolder builds each line
 * through getContent, which chains setClickableSpan, showStarFlag and showMineComment onto one
 * SpannableStringBuilder. Name spans report user ids to clickUserAction, while taps and long
 * presses on the row go to replyAction after setting a shared flag. getItemCount caps the rows
 * unless all comments are shown or the host is the work detail screen.
 */
package com.galvafen.miao.circle.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.circle.views.TagImageSpan;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.CircleMovementMethod;
import com.galvafen.caltaren.views.SpannableClickable;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.configs.MiaoConfig;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnNextAction<Long> clickUserAction;
    private OnViewNextAction<CommentInfo> replyAction;
    private OnNextAction showStoryStarAction;
    /**
     * Read only by isShowFlagBySource, to hide star tags for some sources.
     */
    private int source;
    /**
     * Compared with each commenter and each reply target; a match adds the "mine" tag.
     */
    private Long workUserId;
    /**
     * The adapter owns this list: setCommentInfos replaces its contents, never the reference, so
     * getCommentInfos always returns this same object.
     */
    private List<CommentInfo> commentInfos = new ArrayList<>();
    /**
     * When false, getItemCount may cap the number of rows.
     */
    private boolean isShowAllComment = false;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setClickUserAction(OnNextAction<Long> clickUserAction) {
        this.clickUserAction = clickUserAction;
    }

    public void setReplyAction(OnViewNextAction<CommentInfo> replyAction) {
        this.replyAction = replyAction;
    }

    public void setShowStoryStarAction(OnNextAction showStoryStarAction) {
        this.showStoryStarAction = showStoryStarAction;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setWorkUserId(Long workUserId) {
        this.workUserId = workUserId;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied in, so
     * later changes to the caller's list do not reach the adapter.
     */
    public void setCommentInfos(List<CommentInfo> commentInfos) {
        if (commentInfos != null) {
            List<CommentInfo> copy = new ArrayList<>(commentInfos);
            this.commentInfos.clear();
            this.commentInfos.addAll(copy);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list; edits made through it do not notify the RecyclerView.
     */
    public List<CommentInfo> getCommentInfos() {
        return commentInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only this ViewHolder type is ever created, so the cast in onBindViewHolder always holds.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_operate_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final CommentInfo info = commentInfos.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        // ClickableSpans in this text respond to taps only through a movement method, which the
        // next line installs.
        holder.tvContent.setText(getContent(info, holder));
        holder.tvContent.setMovementMethod(new CircleMovementMethod(RWrapper.getColor(R.color.gray_8), RWrapper.getColor(R.color.gray_8)));
        // A plain tap clears CircleOperateHelper.isCommentLongClick before calling replyAction, so
        // the receiver can tell it from the long press below, which sets the flag true. Both pass
        // the whole row view and then reset the text background to white.
        holder.tvContent.setOnClickListener(v -> {
            CircleOperateHelper.isCommentLongClick = false;
            ActionUtils.next(replyAction, info, holder.itemView);
            holder.tvContent.setBackgroundColor(Color.WHITE);
        });
        holder.tvContent.setOnLongClickListener(v -> {
            CircleOperateHelper.isCommentLongClick = true;
            ActionUtils.next(replyAction, info, holder.itemView);
            holder.tvContent.setBackgroundColor(Color.WHITE);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    /**
     * Example: for a comment by A replying to B, where A has starFlag 1 and B equals workUserId,
     * the result reads A, star icon, reply text, B, mine icon, " : ", then the comment. The reply
     * part is added only when the parent nickname is non-empty.
     */
    private SpannableStringBuilder getContent(CommentInfo info, ViewHolder holder) {
        boolean israp = false;
        if (!TextUtils.isEmpty(info.getParentNickName())) {
            israp = true;
        }
        SpannableStringBuilder msgSb = new SpannableStringBuilder();
        // Official ids get red and everyone else text_black5. The span's action reports the user
        // id only when both the listener and the id are non-null.
        msgSb.append(setClickableSpan(info.getNickName(), RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(info.getUserId()) ? R.color.red : R.color.text_black5), true, new OnViewNextAction() {
            @Override
            public void onNext(Object o, View view) {
                if (clickUserAction != null && info.getUserId() != null) {
                    clickUserAction.onNext(info.getUserId());
                }
            }
        }));
        // The flag must equal the boxed value 1, so a null flag never shows the tag.
        if (Objects.equals(1, info.getStarFlag()) && isShowFlagBySource()) {
            showStarFlag(msgSb);
        }
        showMineComment(info.getUserId(), workUserId, msgSb);
        if (israp) {
            msgSb.append(RWrapper.getString(R.string.circle_reply));
            msgSb.append(setClickableSpan(info.getParentNickName(), RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(info.getParentUserId()) ? R.color.red : R.color.text_black5), true, new OnViewNextAction() {
                @Override
                public void onNext(Object o, View view) {
                    if (clickUserAction != null && info.getParentUserId() != null) {
                        clickUserAction.onNext(info.getParentUserId());
                    }
                }
            }));
            if (Objects.equals(1, info.getParentStarFlag()) && isShowFlagBySource()) {
                showStarFlag(msgSb);
            }
            showMineComment(info.getParentUserId(), workUserId, msgSb);
        }
        msgSb.append(" : ");
        msgSb.append(info.getComment());
        return msgSb;
    }

    /**
     * Appends two spaces and puts the icon on the first of them, leaving the second as a gap. For
     * example, after "Ann" (length 3) the builder holds 5 chars and the icon covers index 3 to 4.
     * The bounds start 2dp in, giving a small left margin. A ClickableSpan on the same range sends
     * taps on the icon to showStoryStarAction.
     */
    private void showStarFlag(SpannableStringBuilder sb) {
        sb.append("  ");
        Drawable drawable = RWrapper.getDrawable(R.drawable.icon_koc_comment_tag);
        drawable.setBounds(DensityUtil.dp2px(2), 0, drawable.getIntrinsicWidth() + DensityUtil.dp2px(2), drawable.getIntrinsicHeight());
        TagImageSpan imageSpan = new TagImageSpan(drawable);
        sb.setSpan(imageSpan, sb.length() - 2, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ActionUtils.next(showStoryStarAction);
            }
        }, sb.length() - 2, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Uses the same two-space layout as showStarFlag but adds no click handler. Objects.equals
     * treats two null ids as equal, so that case also adds the tag.
     */
    private void showMineComment(Long commentUserId, Long workUserId, SpannableStringBuilder sb) {
        if (Objects.equals(commentUserId, workUserId)) {
            sb.append("  ");
            Drawable drawable = RWrapper.getDrawable(R.drawable.icon_circle_comment_mine);
            drawable.setBounds(DensityUtil.dp2px(2), 0, drawable.getIntrinsicWidth() + DensityUtil.dp2px(2), drawable.getIntrinsicHeight());
            TagImageSpan imageSpan = new TagImageSpan(drawable);
            sb.setSpan(imageSpan, sb.length() - 2, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    // the star flag is hidden for sources 9, 10 and 8
    private boolean isShowFlagBySource() {
        return source != MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE && source != MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND && source != MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER;
    }

    /**
     * A null tag becomes empty text, so a missing name still yields a span. The click clears the
     * long-click flag first, so a name tap is never reported as a long press. Every caller here
     * passes true for bold.
     */
    private SpannableString setClickableSpan(String tag, int color, boolean isBold, OnViewNextAction action) {
        if (tag == null) {
            tag = "";
        }
        SpannableString subjectSpanText = new SpannableString(tag);
        ClickableSpan clickableSpan = new SpannableClickable(color) {
            @Override
            public void onClick(@NonNull View widget) {
                CircleOperateHelper.isCommentLongClick = false;
                ActionUtils.next(action, widget);
            }
        };
        subjectSpanText.setSpan(clickableSpan, 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            subjectSpanText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            subjectSpanText.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return subjectSpanText;
    }

    /**
     * Returns the whole list when all comments are requested or the context is a
     * CircleWorkDetailActivity. Otherwise it returns the smaller of the list size and
     * CircleHelper.SHOW_MORE_COMMENT, so rows past that limit are never bound.
     */
    @Override
    public int getItemCount() {
        if (isShowAllComment) {
            return commentInfos.size();
        } else {
            if (context instanceof CircleWorkDetailActivity){
                return commentInfos.size();
            }else {
                if (commentInfos.size() > CircleHelper.SHOW_MORE_COMMENT){
                    return CircleHelper.SHOW_MORE_COMMENT;
                }else {
                    return commentInfos.size();
                }
            }
        }
    }

    /**
     * Only stores the flag; the new row count appears once the adapter is next notified, for
     * example by setCommentInfos.
     */
    public void isShowAllComment(boolean showAllComment){
        this.isShowAllComment = showAllComment;
    }

    public boolean isShowAllComment(){
        return isShowAllComment;
    }

    /**
     * Each row holds one EmojiconTextView, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        EmojiconTextView tvContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.emoji_tv_comment_content);
        }
    }
}
