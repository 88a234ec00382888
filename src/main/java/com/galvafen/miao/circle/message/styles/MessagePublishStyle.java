/*
 * Binds a circle message row for a newly published work: the publisher's avatar, the work as a
 * thumbnail or as its title, a colored heading and a relative time. bind fills the views from one
 * CircleMessageInfo and calls getMessageTitle for the heading. Only the avatar takes clicks, and
 * each click reaches the inherited operateActions only when that field is non-null. The work part
 * is bound the same way as in the like and comment rows.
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessagePublishStyle extends BaseMessageStyle {
    @Override
    public int view(Context context) {
        // bind finds each view it fills by id, so this layout must contain all of them.
        return R.layout.item_circle_message_publish;
    }

    @Override
    public void bind(Context context, RecyclerView rv, View view, CircleMessageInfo messageInfo) {
        HeadView imvUserHeader = view.findViewById(R.id.imv_user_header);
        String photoUrl = messageInfo.getPhotoUrl();
        // The same 54 dp pixel size serves both the avatar and the work icon.
        int size = DensityUtil.dp2px(54);
        photoUrl = AliOssTokenInfo.generateSizeUrl(photoUrl, size, size);
        imvUserHeader.showUi(photoUrl, AliOssTokenInfo.transferUrl(messageInfo.getConditionUrl()), null);
        // operateActions is read when the click happens, so a value set after binding still takes
        // effect.
        imvUserHeader.setOnClickListener(v -> {
            if (operateActions != null) {
                ActionUtils.next(operateActions.clickUserHeaderAction(), messageInfo);
            }
        });
        ImageView imvWork = view.findViewById(R.id.imv_work);
        TextView tvWork = view.findViewById(R.id.tv_work);
        // The title text is set up front, so it is ready whenever the image is hidden.
        tvWork.setText(messageInfo.getTitle());
        String iconUrl = messageInfo.getIconUrl();
        // Image and title are exclusive: an empty or null icon URL shows the title, any other
        // shows the image.
        imvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE);
        tvWork.setVisibility(TextUtils.isEmpty(iconUrl) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(iconUrl)) {
            // A URL that already ends in the thumbnail suffix is loaded unchanged; any other is
            // rewritten by generateSizeUrl to the avatar's size.
            if (!iconUrl.endsWith(AliOssTokenInfo.ThumbSuffix)) {
                iconUrl = AliOssTokenInfo.generateSizeUrl(iconUrl, size, size);
            }
            // Glide shows the placeholder until the icon has loaded into imvWork.
            GlideApp.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .circleCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(4), 0)))
                    .into(imvWork);
        }
        TextView typeView = view.findViewById(R.id.tv_message_type);
        typeView.setText(getMessageTitle(messageInfo));
        TextView timeView = view.findViewById(R.id.tv_time);
        Long time = messageInfo.getTime();
        timeView.setText(TimeUtils.intervalTimeString(context, time));
    }

    @Override
    public SpannableStringBuilder getMessageTitle(CircleMessageInfo item) {
        String nickName = item.getNickName();
        int color = RWrapper.getColor((CheckOfficialIds.getInstance().isOfficialId(item.getOpUserId()) ? R.color.red : R.color.gray_address));
        return Utils.setClickableSpan(nickName, RWrapper.getString(R.string.circle_message_type_publish_work), false, color);
    }

}
