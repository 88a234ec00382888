/*
 * Shows the child replies under one top-level clock-in comment as rows of a RecyclerView list. The
 * owner uses setCommentInfos to hand over the rows, the parent comment, the parent's position in
 * the outer list, a callback and the number of replies not yet loaded. The owner and master ids
 * come from their own setters. Binding turns each reply into styled text with name spans and badge
 * icons. Taps, long presses and the final expand or collapse row go back to the callback with the
 * parent's id and position, so the outer list acts on the right entry.
 */
package com.galvafen.miao.chat.clockin;

import android.content.Context;
import android.graphics.Typeface;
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
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.views.TagImageSpan;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.CircleMovementMethod;
import com.galvafen.caltaren.views.SpannableClickable;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MoreCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the rows; setCommentInfos replaces its contents rather than
     * keeping the caller's list.
     */
    private List<ClockInCommentInfo> commentInfos = new ArrayList<>();
    /**
     * workUserId decides whose names get the mine badge and masterId whose names get the role
     * badge; either may be null.
     */
    private Long workUserId, masterId;
    /**
     * Receives every tap and long press; setCommentInfos must run before rows are bound, because
     * the listeners call it without a null check.
     */
    private OnePlusCommentCallback callback;
    private OnNextAction<Long> clickUserAction;
    /**
     * firstItemPosition is the parent's index in the outer list; otherCommentCount is the number
     * of replies still hidden, and zero suppresses the last-row text entirely.
     */
    private int firstItemPosition, otherCommentCount;
    private ClockInCommentInfo firstItem;

    public MoreCommentAdapter(Context context) {
        this.context = context;
    }

    public void setClickUserAction(OnNextAction<Long> clickUserAction) {
        this.clickUserAction = clickUserAction;
    }

    public void setWorkUserId(Long workUserId) {
        this.workUserId = workUserId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    /**
     * A null list leaves everything unchanged, including the previous parent, position, callback
     * and count; otherwise the rows are replaced and a full refresh is requested.
     */
    public void setCommentInfos(List<ClockInCommentInfo> infos, ClockInCommentInfo firstItem, int firstItemPosition, OnePlusCommentCallback callback, int otherCommentCount) {
        if (infos != null) {
            this.commentInfos.clear();
            this.commentInfos.addAll(infos);
            notifyDataSetChanged();
            this.firstItem = firstItem;
            this.firstItemPosition = firstItemPosition;
            this.callback = callback;
            this.otherCommentCount = otherCommentCount;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        ClockInCommentInfo info = commentInfos.get(position);
        viewHolder.tvContent.setText(getContent(info, viewHolder));
        // CircleMovementMethod lets the clickable name spans inside the text receive touches; both
        // colour arguments are gray_8.
        viewHolder.tvContent.setMovementMethod(new CircleMovementMethod(RWrapper.getColor(R.color.gray_8), RWrapper.getColor(R.color.gray_8)));
        // Tapping the text or the time row asks to reply to this reply, with the parent's id and
        // outer position, this row's index, and isReply true.
        viewHolder.tvContent.setOnClickListener(view ->
                callback.replyComment(info, viewHolder.tvContent, firstItem.getId(), firstItemPosition, position, true));
        viewHolder.tvContent.setOnLongClickListener(v -> {
            callback.longClickComment(v, info, firstItemPosition, position);
            // Returning true consumes the long press, so the click does not also run on release.
            return true;
        });
        viewHolder.llTime.setOnClickListener(view ->
                callback.replyComment(info, viewHolder.tvContent, firstItem.getId(), firstItemPosition, position, true));
        // A missing reply or photo becomes an empty string before the URL conversion, so showUi
        // always gets a non-null argument.
        viewHolder.imgIcon.showUi(AliOssTokenInfo.transferUrl(info != null && info.getPhoto() != null ? info.getPhoto() : ""));
        // The reply label is hidden on the current user's own replies; Objects.equals also counts
        // two null ids as equal.
        if (Objects.equals(info.getUserId(), UserInfoManager.getInstance().userId())) {
            viewHolder.tvChildReply.setVisibility(View.GONE);
        } else {
            viewHolder.tvChildReply.setVisibility(View.VISIBLE);
        }

        viewHolder.tvTime.setText(Utils.relativeTimeString(info.getCreateTime(), 24));
        // Example: with 3 loaded rows, otherCommentCount 5 and the parent not expanded, only
        // position 2 shows the more text formatted with 5, and tapping it asks for the parent's
        // child comments.
        viewHolder.commentMoreTv.setVisibility(View.GONE);
        if (otherCommentCount != 0) {
            if (!firstItem.getShowAllCommect() && position == getItemCount() - 1) {
                viewHolder.commentMoreTv.setVisibility(View.VISIBLE);
                viewHolder.commentMoreTv.setText(RWrapper.getString(R.string.one_plus_more_commect_text, otherCommentCount));
                viewHolder.commentMoreTv.setOnClickListener(v -> callback.getChildComment(firstItem.getId(), firstItemPosition));
            } else if (firstItem.getShowAllCommect() && position == getItemCount() - 1) {
                viewHolder.commentMoreTv.setVisibility(View.VISIBLE);
                viewHolder.commentMoreTv.setText(RWrapper.getString(R.string.circle_comment_collect));
                viewHolder.commentMoreTv.setOnClickListener(v -> callback.collectComment(firstItemPosition));
            }
        }
    }

    /**
     * Builds "name[role][mine] 回复 toName[role][mine] : comment", where the bracketed badges appear
     * only when the matching id check passes.
     */
    private SpannableStringBuilder getContent(ClockInCommentInfo info, ViewHolder viewHolder) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        // Names of official ids are drawn red, others text_black5; the click action is empty, so a
        // tap on the name only runs the span's own onClick.
        spannableString.append(setClickableSpan(info.getName(),
                RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(info.getUserId()) ? R.color.red : R.color.text_black5), true, (o, v) -> {
        }));
        showUserRoleFlag(spannableString, info.getUserId());
        showMineComment(info.getUserId(), workUserId, spannableString);
        // The reply-target segment, with its own badges, is added only when the reply is addressed
        // to someone.
        if (!TextUtils.isEmpty(info.getToName())) {
            spannableString.append(" 回复 ");
            spannableString.append(setClickableSpan(info.getToName(),
                    RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(info.getToUserId()) ? R.color.red : R.color.text_black5), true, (o, v) -> {
            }));
            showUserRoleFlag(spannableString, info.getToUserId());
            showMineComment(info.getToUserId(), workUserId, spannableString);
        }
        spannableString.append(" : ");
        spannableString.append(info.getComment());
        return spannableString;
    }

    /**
     * Wraps a name in one clickable span and one bold or normal style span, both covering the
     * whole text.
     */
    private SpannableString setClickableSpan(String nickName, int color, boolean isBold, OnViewNextAction action) {
        if (nickName == null) {
            // A null name becomes empty, so both spans then cover zero characters.
            nickName = "";
        }
        SpannableString subjectSpanText = new SpannableString(nickName);
        SpannableClickable spannableClickable = new SpannableClickable(color) {
            @Override
            public void onClick(@NonNull View widget) {
                // Clears the shared long-click flag before running the action.
                CircleOperateHelper.isCommentLongClick = false;
                ActionUtils.next(action, widget);
            }
        };
        subjectSpanText.setSpan(spannableClickable, 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold)
            subjectSpanText.setSpan(new StyleSpan(Typeface.BOLD), 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            subjectSpanText.setSpan(new StyleSpan(Typeface.NORMAL), 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    //编辑用户身份标识
    private void showUserRoleFlag(SpannableStringBuilder spannableStringBuilder, Long userId) {
        // Example: with the builder holding "Tom" (length 3), two spaces make it length 5 and the
        // icon covers index 3 up to 4. The first space is therefore replaced by the image and the
        // second separates it from what follows.
        if (Objects.equals(userId, masterId)) {
            spannableStringBuilder.append("  ");
            Drawable drawable = RWrapper.getDrawable(R.drawable.icon_user_role);
            // Bounds shift the icon 2 dp to the right of its slot while keeping its intrinsic
            // size.
            drawable.setBounds(DensityUtil.dp2px(2), 0, drawable.getIntrinsicWidth() + DensityUtil.dp2px(2), drawable.getIntrinsicHeight());
            TagImageSpan imageSpan = new TagImageSpan(drawable);
            spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - 2, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    //编辑用我的标识
    private void showMineComment(Long commentUserId, Long workUserId, SpannableStringBuilder spannableStringBuilder) {
        // Same two-space image trick as the role flag, but keyed on the workUserId passed in,
        // which the callers always take from the field.
        if (Objects.equals(commentUserId, workUserId)) {
            spannableStringBuilder.append("  ");
            Drawable drawable = RWrapper.getDrawable(R.drawable.icon_circle_comment_mine);
            drawable.setBounds(DensityUtil.dp2px(2), 0, drawable.getIntrinsicWidth() + DensityUtil.dp2px(2), drawable.getIntrinsicHeight());
            TagImageSpan imageSpan = new TagImageSpan(drawable);
            spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - 2, spannableStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public int getItemCount() {
        return commentInfos.size();
    }

    /**
     * Caches the row's views once per inflated item_more_comment layout so binding does no
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        HeadView imgIcon;
        EmojiconTextView tvContent;
        LinearLayout llTime;
        TextView tvTime, tvChildReply, commentMoreTv;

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
