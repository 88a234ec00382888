/*
 * Shows a posted work inside chat and conversation list items as a text line and a rounded
 * thumbnail inflated from item_chat_work. updateUi turns a TalkMessageInfo into a
 * TalkMessageInfoItem for its title and image URL, then switches both to a deleted state when the
 * message's deleted flag is 1. A null message leaves the previous content in place, which matters
 * when the view is reused.
 */
package com.galvafen.miao.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvafen.miao.R;
import com.galvafen.miao.message.TalkMessageInfoItem;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.message.TalkMessageInfo;

import java.util.Objects;

/**
 * 新版聊天与会话列表中使用的发帖作品view
 *
 */
public class ItemChatWorkView extends LinearLayout {
    private TextView tvContent;
    private ImageView imvWork;

    /**
     * One shared option set per view: center-crop first, then round the corners with a 6 dp
     * radius, so the corners are cut from the cropped image.
     */
    private RequestOptions options = new RequestOptions()
            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6)));

    public ItemChatWorkView(Context context) {
        this(context, null);
    }

    public ItemChatWorkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_chat_work, this);
        tvContent = findViewById(R.id.tv_work_content);
        imvWork = findViewById(R.id.imv_work);
    }

    public void updateUi(TalkMessageInfo messageInfo) {
        if (messageInfo != null) {
            TalkMessageInfoItem item = new TalkMessageInfoItem(messageInfo);
            String msg = item.title();

            // A deleted flag of 1 replaces the work title with the deleted-work string.
            if (Objects.equals(messageInfo.getDeleted(), 1)) {
                msg = RWrapper.getString(com.galvafen.miao.R.string.message_work_deleted);
            }
            tvContent.setText(msg);

            String imgUrl = item.imageUrl();
            // The thumbnail shows only when there is an image URL and the work is not deleted; for
            // example, a deleted work with a URL is hidden.
            imvWork.setVisibility(
                !TextUtils.isEmpty(imgUrl) && !Objects.equals(messageInfo.getDeleted(), 1) ? VISIBLE : GONE
            );
            // The load runs even when the image is hidden; gray is used both while loading and
            // when loading fails.
            GlideApp.with(getContext()).load(imgUrl).placeholder(R.color.gray).error(R.color.gray).apply(options).into(imvWork);
        }

    }
}
