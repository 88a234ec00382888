/*
 * Renders one like notification row: view() returns the like layout, and bind() fills in the
 * avatar, the work image or a text fallback, the title from getMessageTitle and an interval time.
 * There is no comment text and no reply button. Only the avatar click is wired, to
 * clickUserHeaderAction on the operateActions inherited from BaseMessageStyle, and it acts only
 * once that field is set.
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessageLikeStyle extends BaseMessageStyle {

    @Override
    public int view(Context context) {
        return R.layout.item_circle_message_like;
    }

    @Override
    public void bind(Context context, RecyclerView rv, View view, ClockInMessageInfo messageInfo) {
        HeadView imvUserHeader = view.findViewById(R.id.imv_user_header);
        String photoUrl = messageInfo.getPhoto();
        // 54dp converted to pixels; the avatar and the work icon resize requests both use this
        // size.
        int size = DensityUtil.dp2px(54);
        photoUrl = AliOssTokenInfo.generateSizeUrl(photoUrl, size, size);
        imvUserHeader.showUi(photoUrl, null, null);

        // operateActions is read at click time, so a null value just makes the click a no-op.
        imvUserHeader.setOnClickListener(v -> {
                    if (operateActions != null) {
                        ActionUtils.next(operateActions.clickUserHeaderAction(), messageInfo);
                    }
                }
        );

        ImageView imvWork = view.findViewById(R.id.imv_work);
        TextView tvWork = view.findViewById(R.id.tv_work);
        String iconUrl = messageInfo.getIconUrl();
        // The text view shows when the icon URL is null or empty, and the image shows otherwise.
        imvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);
        tvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(iconUrl)) {
            // Thumbnail URLs are kept as they are; only other URLs get a resized variant from
            // generateSizeUrl.
            if (!iconUrl.endsWith(AliOssTokenInfo.ThumbSuffix)) {//原文件
                iconUrl = AliOssTokenInfo.generateSizeUrl(iconUrl, size, size);//剪切
            }
            // The icon is circle-cropped and then given 4dp rounded corners, with a placeholder
            // drawable shown while it loads.
            GlideApp.with(context).load(iconUrl).placeholder(R.drawable.image_placeholder)
                    .circleCrop().apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(4), 0)))
                    .into(imvWork);
        }

        TextView typeView = view.findViewById(R.id.tv_message_type);
        typeView.setText(getMessageTitle(messageInfo));

        TextView timeView = view.findViewById(R.id.tv_time);
        Long time = messageInfo.getTime();
        timeView.setText(TimeUtils.intervalTimeString(context, time));
    }

    @Override
    public SpannableStringBuilder getMessageTitle(ClockInMessageInfo item) {
        String nickName = item.getNickName();
        // Red marks an official acting user and gray marks everyone else; the nickname is followed
        // by the like-work text.
        int color = RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(item.getOpUserId()) ? R.color.red : R.color.gray_address);
        return Utils.setClickableSpan(nickName, RWrapper.getString(R.string.circle_message_type_like_work_text), false, color);
    }
}
