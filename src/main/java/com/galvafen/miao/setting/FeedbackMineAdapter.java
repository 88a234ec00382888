/*
 * Binds each FeedbackInfo to a row of the user's own feedback: the question text, an optional
 * contact line, an optional attachment thumbnail, the creation time, and a reply block that shows
 * only when the item is marked replied. Taps on the image are registered as child clicks so that
 * FeedbackMineFragment can open a preview.
 */
package com.galvafen.miao.setting;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.FeedbackInfo;

import java.util.Objects;

public class FeedbackMineAdapter extends BaseQuickAdapter<FeedbackInfo, BaseViewHolder> implements LoadMoreModule {
    public FeedbackMineAdapter() {
        super(R.layout.item_feedback_mine, null);
        // Registers the image for child clicks so the fragment's listener receives them with the
        // row position.
        addChildClickViewIds(R.id.imv_photo);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackInfo item) {
        helper.setText(R.id.tv_question, item.getComment())
        ;
        String information = item.getContactInformation();
        // The contact text is always set, but the row is visible only when the contact information
        // is non-empty.
        helper.setText(R.id.tv_phone, RWrapper.getString(R.string.feedback_phone2, information));
        helper.setGone(R.id.tv_phone, TextUtils.isEmpty(information));

        String attrUrl = item.getAttrUrl();
        // The thumbnail view is visible only when an attachment URL exists.
        helper.setGone(R.id.imv_photo, TextUtils.isEmpty(attrUrl));
        ImageView imvPhoto = helper.getView(R.id.imv_photo);
        // For any type other than 1 or 2, icon stays "" and is still passed through transferUrl
        // and given to Glide.
        String icon = "";
        // type 1: image, type 2: video
        if (Objects.equals(item.getType(), 1)) {
            // Type 1 uses createWorkThumb on the URL, and type 2 appends ThumbSuffix to the video
            // URL.
            icon = AliOssTokenInfo.createWorkThumb(attrUrl, 0, 0, 0.3f);
        } else if (Objects.equals(item.getType(), 2)) {
            icon = attrUrl + AliOssTokenInfo.ThumbSuffix;
        }
        icon = AliOssTokenInfo.transferUrl(icon);
        GlideApp.with(getContext())
                .load(icon)
                .transforms(new RoundedCorners(DensityUtil.dp2px(6)), new CenterCrop())
                .into(imvPhoto);

        helper.setText(R.id.tv_question_time, TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"), item.getCreateTime()));

        // Objects.equals treats a null reverted flag as not replied, which hides all three reply
        // views.
        boolean isReverted = Objects.equals(item.getReverted(), 1);
        helper.setGone(R.id.tv_reply_label, !isReverted);
        helper.setGone(R.id.tv_reply, !isReverted);
        helper.setGone(R.id.tv_reply_time, !isReverted);
        // The reply text and time are filled even when hidden; a null revert time gives an empty
        // string.
        helper.setText(R.id.tv_reply, item.getRevertComment());
        Long revertTime = item.getRevertTime();
        helper.setText(R.id.tv_reply_time, revertTime != null ? TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"), revertTime) : "");
    }
}
