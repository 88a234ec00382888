/*
 * Binds one block-list entry per row of item_black_list: a circular avatar, a display name and a
 * description that appears only when present.
 */
package com.galvafen.miao.setting;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.BlackListInfo;

public class BlackListAdapter extends BaseQuickAdapter<BlackListInfo, BaseViewHolder> implements LoadMoreModule {

    public BlackListAdapter() {
        super(R.layout.item_black_list, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlackListInfo blackListInfo) {
        ImageView imvHeader = helper.getView(R.id.imv_friend_header);
        // The photo path is converted with transferUrl and then sized to 40dp in pixels on both
        // sides for the circle-cropped avatar. The default avatar shows while loading and on
        // error.
        String path = AliOssTokenInfo.transferUrl(blackListInfo.getPhoto());
        int size = DensityUtil.dp2px(40f);
        path = AliOssTokenInfo.generateSizeUrl(path, size, size);
        GlideApp.with(getContext()).load(path)
                .placeholder(RWrapper.getDrawable(R.drawable.icon_default_avatar))
                .circleCrop()
                .error(R.drawable.icon_default_avatar)
                .into(imvHeader);

        String name = blackListInfo.getNickName();
        // A non-empty remark replaces the nickname as the shown name.
        if (!TextUtils.isEmpty(blackListInfo.getRemark())) {
            name = blackListInfo.getRemark();
        }
        MiaoNameTextView tvName = helper.getView(R.id.tv_friend_name);
        tvName.setNameText(name,blackListInfo.getUserId());
        String desc = blackListInfo.getDescription();
        helper.setText(R.id.tv_friend_desc, desc);
        // The description view is visible only when its text is non-empty and is gone otherwise.
        helper.setGone(R.id.tv_friend_desc,
                TextUtils.isEmpty(desc));
    }
}
