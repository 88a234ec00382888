/*
 * Renders one comment notification row in a RecyclerView: view() gives the layout to inflate, and
 * bind() fills it from a ClockInMessageInfo. bind fills in the avatar, the work thumbnail or a
 * text fallback, the title from getMessageTitle, either the comment or a deleted label, and an
 * interval time. It also wires the avatar and reply clicks to the operateActions callbacks set
 * through BaseMessageStyle.
 */
package com.galvafen.miao.chat.clockin.styles;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.galvafen.miao.R;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInMessageInfo;
import com.galvafen.mini.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessageCommentStyle extends BaseMessageStyle {

    @Override
    public int view(Context context) {
        return R.layout.item_circle_message_comment;
    }

    @Override
    public void bind(Context context, RecyclerView rv, View view, ClockInMessageInfo messageInfo) {
        HeadView imvUserHeader = view.findViewById(R.id.imv_user_header);
        String photoUrl = messageInfo.getPhoto();
        // A single square pixel size, taken from 54dp, is used for the resized avatar URL and
        // again for the resized work icon below.
        int size = DensityUtil.dp2px(54);
        photoUrl = AliOssTokenInfo.generateSizeUrl(photoUrl, size, size);
        imvUserHeader.showUi(photoUrl, null, null);

        // The lambda reads operateActions when the avatar is clicked, not when the row is bound,
        // so callbacks set after binding still take effect; while the field is null the click does
        // nothing.
        imvUserHeader.setOnClickListener(v -> {
                    if (operateActions != null) {
                        ActionUtils.next(operateActions.clickUserHeaderAction(), messageInfo);
                    }
                }
        );

        ImageView imvWork = view.findViewById(R.id.imv_work);
        TextView tvWork = view.findViewById(R.id.tv_work);
        String iconUrl = messageInfo.getIconUrl();
        // Exactly one of the two views is visible: an empty or null icon URL hides the image and
        // shows the text view, and otherwise the reverse.
        imvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);
        tvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.VISIBLE : View.GONE);
        tvWork.setText("TITLE");
        if (!TextUtils.isEmpty(iconUrl)) {
            // URLs that already end in the thumbnail suffix are loaded as they are; only other
            // URLs get a resized variant from generateSizeUrl.
            if (!iconUrl.endsWith(AliOssTokenInfo.ThumbSuffix)) {//原文件
                iconUrl = AliOssTokenInfo.generateSizeUrl(iconUrl, size, size);//剪切
            }
            GlideApp.with(context).load(iconUrl).placeholder(R.drawable.image_placeholder)
                    .circleCrop().apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(4), 0)))
                    .into(imvWork);
        }

        TextView typeView = view.findViewById(R.id.tv_message_type);
        typeView.setText(getMessageTitle(messageInfo));


        EmojiconTextView commentView = view.findViewById(R.id.tv_comment);
        TextView deleteCommentView = view.findViewById(R.id.tv_comment_deleted);

        // Objects.equals keeps a null status from throwing: any status other than 1, null
        // included, shows the deleted-comment label instead of the text.
        if (Objects.equals(messageInfo.getStatus(), 1)) {
            commentView.setVisibility(View.VISIBLE);
            deleteCommentView.setVisibility(View.GONE);
            commentView.setText(messageInfo.getComment());
        } else {
            commentView.setVisibility(View.GONE);
            deleteCommentView.setVisibility(View.VISIBLE);
        }

        TextView timeView = view.findViewById(R.id.tv_time);
        // The boxed time is passed straight to TimeUtils, which turns it into an interval string
        // for display.
        Long time = messageInfo.getTime();
        timeView.setText(TimeUtils.intervalTimeString(context, time));

        TextView replyView = view.findViewById(R.id.tv_reply);
        replyView.setOnClickListener(v -> {
            if (operateActions != null) {
                // Unlike the avatar click, the reply action also receives the row view along with
                // the message.
                ActionUtils.next(operateActions.replyCommentAction(), messageInfo, view);
            }
        });
    }

    @Override
    public SpannableStringBuilder getMessageTitle(ClockInMessageInfo item) {
        String nickName = item.getNickName();
        // The nickname is coloured red when the acting user id is an official id and gray
        // otherwise, and is followed by the comment-on-work text.
        int color = RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(item.getOpUserId()) ? R.color.red : R.color.gray_address);
        return Utils.setClickableSpan(nickName, RWrapper.getString(R.string.circle_message_type_comment_work_text), false, color);
    }
}
