/*
 * Binds CollectionPicItem entries to two row layouts: type 2 is a square, rounded picture cell and
 * type 1 is a date header. convert dispatches on the view type. Picture rows size the image to a
 * quarter of the usable screen width and load a thumbnail URL through Glide. They pass clicks and
 * long presses to listeners set through the two setters. Date rows go through renderDate, which
 * shows "today", "yesterday" or a two-digit day with a month label.
 */
package com.galvafen.miao.me;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 描述:收藏-图片-适配器
 */
public class CollectionPicAdapter extends BaseMultiItemQuickAdapter<CollectionPicItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Both listeners may stay null, in which case taps do nothing; the click lambdas read these
     * fields at tap time, so setting them after binding still takes effect.
     */
    private OnNextAction3<CollectionPicItem, Integer, View> itemLongClickListener;
    private OnNextAction3<CollectionPicItem, Integer, View> itemOnClickListener;

    /**
     * One shared options object is used for every load: it centre-crops first, then rounds the
     * corners by 8dp.
     */
    private RequestOptions roundedOptions = new RequestOptions()
            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(8)));

    /**
     * Starts with an empty list; the type numbers match CollectionPicItem.getItemType (2 picture,
     * 1 date), and type 0 has no layout registered here.
     */
    public CollectionPicAdapter() {
        super(new ArrayList<>());
        addItemType(2, R.layout.item_collection_pic);
        addItemType(1, R.layout.item_collection_pic_time);
    }

    public void setItemLongClickListener(OnNextAction3<CollectionPicItem, Integer, View> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setItemOnClickListener(OnNextAction3<CollectionPicItem, Integer, View> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionPicItem item) {
        switch (helper.getItemViewType()) {
            case 2:
                ImageView imvImage = helper.getView(R.id.iv_image);
                ViewGroup.LayoutParams layoutParams = imvImage.getLayoutParams();
                // Four columns share the width left after 60dp of spacing, e.g. a 1080px screen at
                // 3x density: (1080 - 180) / 4 = 225px square.
                int itemSize = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(60)) / 4;
                layoutParams.width = itemSize;
                layoutParams.height = itemSize;
                imvImage.setLayoutParams(layoutParams);
                WorkObj workObj = item.getWorkObj();
                String url = AliOssTokenInfo.transferUrl(item.getCollectionPicInfo().getObjectId());
                // The sized thumbnail from getWorkObj wins over the full-size object URL whenever
                // it is non-empty.
                if (workObj != null && !TextUtils.isEmpty(workObj.getThumbnailUrl())) {
                    url = workObj.getThumbnailUrl();
                }
                GlideApp.with(getContext())
                        .load(url)
                        .apply(roundedOptions)
                        .placeholder(RWrapper.getDrawable(R.color.gray_bg))
                        .error(RWrapper.getDrawable(R.drawable.icon_default_error))
                        .into(imvImage);
                // The position comes from getAdapterPosition at tap time, not at bind time, so it
                // follows later inserts or removals; returning true consumes the long press so the
                // click listener does not also fire.
                imvImage.setOnLongClickListener((v) -> {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onNext(item, helper.getAdapterPosition(), v);
                    }
                    return true;
                });
                imvImage.setOnClickListener((v) -> {
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onNext(item, helper.getAdapterPosition(), v);
                    }
                });
                break;
            case 1:
                renderDate(helper, item);
                break;
        }
    }

    private void renderDate(@NonNull BaseViewHolder helper, CollectionPicItem item) {
        Long day = item.getDay();
        TextView tvDay = helper.getView(R.id.tv_day);
        if (TimeUtils.isSameDay(day, System.currentTimeMillis())) {
            tvDay.setText(RWrapper.getString(R.string.today));
            tvDay.setTextSize(16);
            helper.setGone(R.id.tv_month, true);
        } else if (TimeUtils.isSameDay(day, (System.currentTimeMillis() - 24 * 60 * 60 * 1000))) {
            tvDay.setText(RWrapper.getString(R.string.yesterday));
            tvDay.setTextSize(16);
            helper.setGone(R.id.tv_month, true);
        } else {
            // 显示该项的日和月
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            tvDay.setText(String.format(Locale.getDefault(), "%02d", dayOfMonth));
            tvDay.setTextSize(24);
            helper.setText(R.id.tv_month, RWrapper.getString(R.string.dynamic_item_month, month));
            // Shows the month label that the today and yesterday branches hid.
            helper.setGone(R.id.tv_month, false);
        }
    }
}
