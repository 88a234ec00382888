/*
 * Shows a small circular avatar beside a new-message count. updateUi converts the URL, sizes it to
 * a 24dp square and loads it with Glide using a default-header error image and a gray placeholder,
 * then sets the count text.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;

public class ViewNewMessage extends LinearLayout {

    private ImageView imvHeader;
    private TextView tvMessage;

    public ViewNewMessage(Context context) {
        this(context, null);
    }

    public ViewNewMessage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_circle_new_message, this);
        imvHeader = findViewById(R.id.imv_header);
        tvMessage = findViewById(R.id.tv_message_content);
    }

    public void updateUi(String url, int newMessageCount) {
        String headButUrl = AliOssTokenInfo.transferUrl(url);
        int size = DensityUtil.dp2px(24);
        headButUrl = AliOssTokenInfo.generateSizeUrl(headButUrl, size, size);
        GlideApp.with(getContext())
                .load(headButUrl)
                .error(R.drawable.icon_account_default_header)
                .placeholder(R.color.gray2)
                .circleCrop()
                .into(imvHeader);
        // Counts above 99 use a fixed capped text, so 120 shows the cap while 5 is formatted into
        // the message-count resource.
        tvMessage.setText(
                newMessageCount > 99 ? "99+条新消息" :
                        RWrapper.getString(R.string.circle_message_num, newMessageCount)
        );
    }
}
