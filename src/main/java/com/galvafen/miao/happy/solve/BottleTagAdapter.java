/*
 * Binds bottle tags into list rows that show a name, a description and an icon, and forwards a tap
 * on a row to one listener set from outside.
 */
package com.galvafen.miao.happy.solve;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;

public class BottleTagAdapter extends BaseQuickAdapter<BottleTagInfo, BaseViewHolder> {

    private OnNextAction<BottleTagInfo> itemOnClickListener;

    public BottleTagAdapter() {
        super(R.layout.item_bottle_tag);
    }

    public void setItemOnClickListener(OnNextAction<BottleTagInfo> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BottleTagInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_desc, item.getDesc());

        ImageView imageView = helper.getView(R.id.iv_icon);
        // The stored icon value is first turned into a loadable URL; Glide then loads it into the
        // row's image view.
        String path = AliOssTokenInfo.transferUrl(item.getIcon());
        GlideApp.with(getContext()).load(path).into(imageView);

        // The lambda reads the listener field when the row is tapped, not when it is bound, so a
        // listener set after binding still receives the tap.
        helper.getView(R.id.ll_item)
                .setOnClickListener(v -> ActionUtils.next(itemOnClickListener, item));
    }
}
