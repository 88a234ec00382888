/*
 * Binds WorkObj items into square image cells: each cell takes the thumbnail URL or else the
 * object URL, asks AliOssTokenInfo for a sized URL unless the item is a video, and loads the
 * result with Glide, cropped to fill the cell.
 */
package com.galvafen.miao.friend;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.Objects;

public class CircleImagesAdapter extends BaseQuickAdapter<WorkObj, BaseViewHolder> {

    public CircleImagesAdapter() {
        super(R.layout.item_friend_info_circle, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkObj item) {
        // An empty or null thumbnail URL falls back to the full object URL.
        String url = TextUtils.isEmpty(item.getThumbnailUrl()) ? item.getObjectUrl() : item.getThumbnailUrl();
        ImageView imv = helper.getView(R.id.imv_square);

        boolean isVideo = Objects.equals(item.getType(), 2);//是否是小视频

        int size = DensityUtil.dp2px(68 - 2);
        // Video items (type 2) keep their URL unchanged, so only images are rewritten to the
        // square pixel size.
        if (!isVideo){
            url = AliOssTokenInfo.generateSizeUrl(url, size, size);
        }

        // A gray placeholder shows while loading, and a lighter gray one if loading fails.
        GlideApp.with(getContext()).load(url).centerCrop()
                .placeholder(RWrapper.getDrawable(R.color.gray_bg))
                .error(RWrapper.getDrawable(R.color.gray_little))
                .into(imv);
    }
}
