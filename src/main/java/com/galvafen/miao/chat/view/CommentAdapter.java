package com.galvafen.miao.chat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.galvafen.mini.info.message.ClockInCommentInfo;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClockInCommentInfo> commentInfos = new ArrayList<>();
    private Context context;
    private OnViewNextAction<ClockInCommentInfo> replyAction;
    private boolean isShowAllComment = false;
    private int source;
    private Long workUserId;
    private OnNextAction<Long> clickUserAction;
    private OnViewNextAction<ClockInCommentInfo> onLongClickAction;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setSource(int source){
        this.source = source;
    }

    public void setCommentInfos(List<ClockInCommentInfo> commentInfos, Long workUserId) {
        this.workUserId = workUserId;
        if (commentInfos != null) {
            this.commentInfos.clear();
            this.commentInfos.addAll(commentInfos);
            notifyDataSetChanged();
        }
    }

    public void setReplyAction(OnViewNextAction<ClockInCommentInfo> replyAction) {
        this.replyAction = replyAction;
    }

    public void setClickUserAction(OnNextAction<Long> clickUserAction) {
        this.clickUserAction = clickUserAction;
    }

    public void setOnLongClickAction(OnViewNextAction<ClockInCommentInfo> onLongClickAction) {
        this.onLongClickAction = onLongClickAction;
    }

    public List<ClockInCommentInfo> getCommentInfos() {
        return commentInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_operate_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ClockInCommentInfo commentInfo = commentInfos.get(position);
        viewHolder.tvContent.setText(getContent(commentInfo, viewHolder));
        viewHolder.tvContent.setMovementMethod(new CircleMovementMethod(RWrapper.getColor(R.color.gray_8),  RWrapper.getColor(R.color.gray_8)));
        viewHolder.tvContent.setOnClickListener(v -> ActionUtils.next(replyAction, commentInfo, viewHolder.itemView));
        viewHolder.tvContent.setOnLongClickListener(v -> {
            ActionUtils.next(onLongClickAction, commentInfo, viewHolder.itemView);
            return true;
        });
    }

    private SpannableStringBuilder getContent(ClockInCommentInfo commentInfo, ViewHolder viewHolder) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setClickableSpan(commentInfo.getName(), RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(commentInfo.getUserId()) ? R.color.red : R.color.text_black5), true, (o, view) -> {
            if (null != clickUserAction && commentInfo.getUserId() != null) {
                clickUserAction.onNext(commentInfo.getUserId());
            }
        }));
        if (Objects.equals(1, commentInfo.getUserRole())) {
            showUserRoleFlag(builder);
        }
        showMineComment(commentInfo.getUserId(), workUserId, builder);
        builder.append(" : ");
        builder.append(commentInfo.getComment());
        return builder;
    }

    private void showUserRoleFlag(SpannableStringBuilder builder) {
        builder.append("  ");
        Drawable drawable = RWrapper.getDrawable(R.drawable.icon_user_role);
        drawable.setBounds(DensityUtil.dp2px(2), 0, drawable.getIntrinsicWidth() + DensityUtil.dp2px(2), drawable.getIntrinsicHeight());
        TagImageSpan imageSpan = new TagImageSpan(drawable);
        builder.setSpan(imageSpan, builder.length() - 2, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void showMineComment(Long commentUserId, Long workUserId, SpannableStringBuilder builder) {
        if (Objects.equals(commentUserId, workUserId)) {
            builder.append("  ");
            Drawable drawable = RWrapper.getDrawable(R.drawable.icon_circle_comment_mine);
            drawable.setBounds(DensityUtil.dp2px(2), 0, drawable.getIntrinsicWidth() + DensityUtil.dp2px(2), drawable.getIntrinsicHeight());
            TagImageSpan imageSpan = new TagImageSpan(drawable);
            builder.setSpan(imageSpan, builder.length() - 2, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private SpannableString setClickableSpan(String name, int color, boolean isBold, OnViewNextAction action) {
        SpannableString subjectSpanText = new SpannableString(name == null ? "" : name);
        SpannableClickable spannableClickable = new SpannableClickable(color) {
            @Override
            public void onClick(@NonNull View widget) {
                CircleOperateHelper.isCommentLongClick = false;
                ActionUtils.next(action, widget);
            }
        };

        subjectSpanText.setSpan(spannableClickable, 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            subjectSpanText.setSpan(new StyleSpan(Typeface.BOLD), 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            subjectSpanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return subjectSpanText;
    }


    @Override
    public int getItemCount() {
        if (isShowAllComment) {
            return commentInfos.size();
        } else {
            if (context instanceof CircleWorkDetailActivity) {
                return commentInfos.size();
            } else {
                if (commentInfos.size() > CircleHelper.SHOW_MORE_COMMENT) {
                    return CircleHelper.SHOW_MORE_COMMENT;
                } else {
                    return commentInfos.size();
                }
            }
        }
    }

    public void isShowAllComment(boolean isShowAllComment) {
        this.isShowAllComment = isShowAllComment;
    }

    public boolean isShowAllComment() {
        return isShowAllComment;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        EmojiconTextView tvContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.emoji_tv_comment_content);
        }
    }


}
