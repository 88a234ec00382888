/*
 * Binds a circle message row for a comment on a work: the commenter's avatar, the work as a
 * thumbnail or as its title, a colored heading, the comment or a deleted label, a relative time
 * and a reply button. bind fills the row's views from one CircleMessageInfo and calls
 * getMessageTitle for the heading. Clicks are handed to the inherited operateActions field, which
 * may be null, so each handler checks it before calling ActionUtils.next.
 */
package com.galvafen.miao.circle.message.styles;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.message.BaseMessageStyle;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessageCommentStyle extends BaseMessageStyle {
    /**
     * Layout resource for this row; bind finds every view it fills by id, so this layout must hold
     * all of those ids.
     */
    @Override
    public int view(Context context) {
        return R.layout.item_circle_message_comment;
    }

    @Override
    public void bind(Context context, RecyclerView rv, View view, CircleMessageInfo messageInfo) {
        HeadView imvUserHeader = view.findViewById(R.id.imv_user_header);
        String photoUrl = messageInfo.getPhotoUrl();
        // One 54 dp pixel size is used both for the avatar request and for resizing the work icon
        // further down.
        int size = DensityUtil.dp2px(54);
        photoUrl = AliOssTokenInfo.generateSizeUrl(photoUrl, size, size);
        // The avatar URL is resized before HeadView shows it, while the condition URL only goes
        // through transferUrl.
        imvUserHeader.showUi(photoUrl, AliOssTokenInfo.transferUrl(messageInfo.getConditionUrl()), null);
        imvUserHeader.setOnClickListener(v -> {
            // operateActions is read when the click happens, not when the row is bound, so a value
            // set after binding is still used.
            if (operateActions != null) {
                ActionUtils.next(operateActions.clickUserHeaderAction(), messageInfo);
            }
        });
        ImageView imvWork = view.findViewById(R.id.imv_work);
        TextView tvWork = view.findViewById(R.id.tv_work);
        String iconUrl = messageInfo.getIconUrl();
        // Exactly one of image and title shows: an empty or null icon URL (TextUtils.isEmpty
        // covers both) shows the title text, any other shows the image. The title text is set in
        // both cases.
        imvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);
        tvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.VISIBLE : View.GONE);
        tvWork.setText(messageInfo.getTitle());
        if (!TextUtils.isEmpty(iconUrl)) {
            // A URL that already ends in the thumbnail suffix is loaded as it is; any other is
            // rewritten by generateSizeUrl to the avatar's size.
            if (!iconUrl.endsWith(AliOssTokenInfo.ThumbSuffix)) {
                iconUrl = AliOssTokenInfo.generateSizeUrl(iconUrl, size, size);
            }
            // Glide shows the placeholder drawable until the icon has loaded into imvWork.
            GlideApp.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .circleCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(4), 0)))
                    .into(imvWork);
        }
        TextView typeView = view.findViewById(R.id.tv_message_type);
        typeView.setText(getMessageTitle(messageInfo));
        EmojiconTextView commentView = view.findViewById(R.id.tv_comment);
        TextView deleteCommentView = view.findViewById(R.id.tv_comment_deleted);
        // Only status 1 shows the comment text; anything else hides it and shows the deleted
        // label. Both branches set both views' visibility, so a reused row never keeps the
        // previous message's state.
        if (Objects.equals(messageInfo.getStatus(), 1)) {
            commentView.setVisibility(View.VISIBLE);
            deleteCommentView.setVisibility(View.GONE);
            commentView.setText(messageInfo.getComment());
        } else {
            commentView.setVisibility(View.GONE);
            deleteCommentView.setVisibility(View.VISIBLE);
        }
        TextView timeView = view.findViewById(R.id.tv_time);
        Long time = messageInfo.getTime();
        timeView.setText(TimeUtils.intervalTimeString(context, time));
        TextView replyView = view.findViewById(R.id.tv_reply);
        replyView.setOnClickListener(v -> {
            if (operateActions != null) {
                // The reply action gets the row view as well as the message.
                ActionUtils.next(operateActions.replyCommentAction(), messageInfo, view);
            }
        });


    }

    /**
     * The heading joins the operating user's nickname with the comment-on-work text from
     * resources; the name is red when isOfficialId matches getOpUserId and gray otherwise.
     */
    @Override
    public SpannableStringBuilder getMessageTitle(CircleMessageInfo item) {
        String nickName = item.getNickName();
        int color = RWrapper.getColor((CheckOfficialIds.getInstance().isOfficialId(item.getOpUserId()) ? R.color.red : R.color.gray_address));
        return Utils.setClickableSpan(nickName, RWrapper.getString(R.string.circle_message_type_comment_work_text), false, color);
    }
}
