/*
 * Binds a circle message row for a reply to a comment: avatar, colored heading, the reply text or
 * a deleted label, a line quoting the source comment, a relative time and a reply button. bind
 * fills the views from one CircleMessageInfo, calls getMessageTitle for the heading and the
 * private setClickableSpan for the quoted line. Clicks reach the inherited operateActions only
 * when that field is non-null at click time.
 */
package com.galvafen.miao.circle.message.styles;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.message.BaseMessageStyle;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.Objects;

public class MessageReplyStyle extends BaseMessageStyle {
    @Override
    public int view(Context context) {
        // bind finds each view it fills by id, so this layout must hold all of those ids.
        return R.layout.item_circle_message_reply;
    }

    @Override
    public void bind(Context context, RecyclerView rv, View view, CircleMessageInfo messageInfo) {
        HeadView imvUserHeader = view.findViewById(R.id.imv_user_header);
        String photoUrl = messageInfo.getPhotoUrl();
        // The avatar URL is resized to the pixel size of 54 dp before HeadView shows it.
        int size = DensityUtil.dp2px(54);
        photoUrl = AliOssTokenInfo.generateSizeUrl(photoUrl, size, size);
        imvUserHeader.showUi(photoUrl, AliOssTokenInfo.transferUrl(messageInfo.getConditionUrl()), null);
        imvUserHeader.setOnClickListener(v -> {
            if (operateActions != null) {
                ActionUtils.next(operateActions.clickUserHeaderAction(), messageInfo);
            }
        });
        TextView typeView = view.findViewById(R.id.tv_message_type);
        typeView.setText(getMessageTitle(messageInfo));
        EmojiconTextView commentView = view.findViewById(R.id.tv_comment);
        TextView deleteCommentView = view.findViewById(R.id.tv_comment_deleted);
        // Only status 1 shows the reply text; anything else shows the deleted label. Both branches
        // set both views, so a reused row never keeps the last message's state.
        if (Objects.equals(messageInfo.getStatus(), 1)) {
            commentView.setVisibility(View.VISIBLE);
            deleteCommentView.setVisibility(View.GONE);
            commentView.setText(messageInfo.getComment());
        } else {
            commentView.setVisibility(View.GONE);
            deleteCommentView.setVisibility(View.VISIBLE);
        }
        TextView workTitleView = view.findViewById(R.id.tv_work_title);
        // The quoted line names the user from UserInfoManager, not the message's sender, and its
        // color is always gray, whatever the official status.
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        workTitleView.setText(setClickableSpan(userInfo.getNickName(), messageInfo.getSourceComment(), RWrapper.getColor(R.color.gray_address)));
        TextView timeView = view.findViewById(R.id.tv_time);
        Long time = messageInfo.getTime();
        timeView.setText(TimeUtils.intervalTimeString(context, time));
        TextView replyView = view.findViewById(R.id.tv_reply);
        replyView.setOnClickListener(v -> {
            if (operateActions != null) {
                // The reply action gets the row view along with the message.
                ActionUtils.next(operateActions.replyCommentAction(), messageInfo, view);
            }
        });
    }

    /**
     * Builds "name : comment" with only the name colored; a null name or comment becomes empty
     * text. For "Ann" and "hi" the result is "Ann : hi", with the color on characters 0 to 3.
     */
    private SpannableStringBuilder setClickableSpan(final String nickName, final String comment,
                                                    int color) {
        final String nameText = nickName == null ? "" : nickName;
        final String commentText = comment == null ? "" : comment;
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString subjectSpanText = new SpannableString(nameText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text appended next to the
        // name, so the separator stays uncolored.
        subjectSpanText.setSpan(colorSpan, 0, subjectSpanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(subjectSpanText);
        // The separator is added even when the name or the comment is empty, so two nulls give " :
        // ".
        builder.append(" : ");
        builder.append(commentText);
        return builder;
    }

    @Override
    public SpannableStringBuilder getMessageTitle(CircleMessageInfo item) {
        String nickName = item.getNickName();
        int color = RWrapper.getColor((CheckOfficialIds.getInstance().isOfficialId(item.getOpUserId()) ? R.color.red : R.color.gray_address));
        return Utils.setClickableSpan(nickName, RWrapper.getString(R.string.circle_message_type_reply_post_text), false, color);
    }
}
