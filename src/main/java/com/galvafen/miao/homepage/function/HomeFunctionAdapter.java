/*
 * Binds FunctionItem entries to rows of the view_home_function layout through BaseQuickAdapter,
 * showing each entry's icon and title.
 */
package com.galvafen.miao.homepage.function;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.util.ArrayList;
import java.util.List;

public class HomeFunctionAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {

    public HomeFunctionAdapter() {
        // The no-argument form starts with an empty list, so items can be supplied later through
        // the base adapter.
        this(new ArrayList<>());
    }

    public HomeFunctionAdapter(@Nullable List<FunctionItem> data) {
        super(R.layout.view_home_function, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FunctionItem item) {
        ImageView imvIcon = helper.getView(R.id.imv_icon);
        // The icon is resolved from its resource id each time a row is bound.
        imvIcon.setImageDrawable(RWrapper.getDrawable(item.iconId));

        helper.setText(R.id.tv_title, item.title);
    }
}
