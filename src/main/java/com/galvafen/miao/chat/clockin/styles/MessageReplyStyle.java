/*
 * Renders one reply notification row: view() gives the reply layout, and bind() fills in the
 * avatar, the title, the reply text or a deleted label, the source comment being replied to, and
 * an interval time. Avatar and reply clicks go to the operateActions callbacks from
 * BaseMessageStyle. Unlike the comment and like rows, this row has no work image.
 */
package com.galvafen.miao.chat.clockin.styles;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInMessageInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.Objects;

public class MessageReplyStyle extends BaseMessageStyle {

    @Override
    public int view(Context context) {
        return R.layout.item_circle_message_reply;
    }

    @Override
    public void bind(Context context, RecyclerView rv, View view, ClockInMessageInfo messageInfo) {
        HeadView imvUserHeader = view.findViewById(R.id.imv_user_header);
        String photoUrl = messageInfo.getPhoto();
        // 54dp in pixels, used as both the width and the height of the resized avatar URL.
        int size = DensityUtil.dp2px(54);
        photoUrl = AliOssTokenInfo.generateSizeUrl(photoUrl, size, size);
        imvUserHeader.showUi(photoUrl, null, null);

        // The null check runs at click time, so rows bound before setOperateActions still respond
        // once it is called.
        imvUserHeader.setOnClickListener(v -> {
                    if (operateActions != null) {
                        ActionUtils.next(operateActions.clickUserHeaderAction(), messageInfo);
                    }
                }
        );

        TextView typeView = view.findViewById(R.id.tv_message_type);
        typeView.setText(getMessageTitle(messageInfo));

        EmojiconTextView commentView = view.findViewById(R.id.tv_comment);
        TextView deleteCommentView = view.findViewById(R.id.tv_comment_deleted);

        // Status 1 shows the reply text; any other value, null included, shows the deleted label.
        if (Objects.equals(messageInfo.getStatus(), 1)) {
            commentView.setVisibility(View.VISIBLE);
            deleteCommentView.setVisibility(View.GONE);
            commentView.setText(messageInfo.getComment());
        } else {
            commentView.setVisibility(View.GONE);
            deleteCommentView.setVisibility(View.VISIBLE);
        }

        TextView workTitleView = view.findViewById(R.id.tv_work_title);
        // This nickname comes from the user held by UserInfoManager, not from the message, whose
        // own getNickName is used only in the title.
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        String sourceComment = messageInfo.getSourceComment();
        // A null or empty source comment shows the comment-deleted string. Otherwise the current
        // user's nickname is joined to the source comment in gray, with the flag set to true,
        // unlike the title spans.
        if (TextUtils.isEmpty(sourceComment)) {
            workTitleView.setText(RWrapper.getString(R.string.circle_message_comment_delete));
        } else {
            workTitleView.setText(Utils.setClickableSpan(userInfo.getNickName(), messageInfo.getSourceComment(), true, RWrapper.getColor(R.color.gray_address)));
        }

        TextView timeView = view.findViewById(R.id.tv_time);
        Long time = messageInfo.getTime();
        timeView.setText(TimeUtils.intervalTimeString(context, time));

        TextView replyView = view.findViewById(R.id.tv_reply);
        replyView.setOnClickListener(v -> {
            if (operateActions != null) {
                // The row view is passed to replyCommentAction along with the message.
                ActionUtils.next(operateActions.replyCommentAction(), messageInfo, view);
            }
        });
    }

    @Override
    public SpannableStringBuilder getMessageTitle(ClockInMessageInfo item) {
        String nickName = item.getNickName();
        // Official acting users get a red nickname and others a gray one, followed by the
        // reply-post text.
        int color = RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(item.getOpUserId()) ? R.color.red : R.color.gray_address);
        return Utils.setClickableSpan(nickName, RWrapper.getString(R.string.circle_message_type_reply_post_text), false, color);
    }
}
