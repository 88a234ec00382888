/*
 * Displays clock-in cards as a grid of tiles and reports taps on them back to the host. A tile is
 * either the ADD_IMAGE sentinel, which shows as a plain gray "add" tile, or a real item, which
 * shows its background image, title, day count and done state. getItemViewType picks the tile
 * kind, and onCreateViewHolder inflates the matching layout. convert then sizes and fills the tile
 * and routes taps on cl_item to onItemClickAction.
 */
package com.galvafen.miao.chat.clock;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClockInAdapter extends BaseQuickAdapter<ClockInInfo, BaseViewHolder> implements LoadMoreModule {


    public static final int MODE_TYPE_DEFAULT = 0;
    public static final int MODE_TYPE_ADD = 1;
    /**
     * Sentinel matched by reference with ==, so only this exact instance becomes an add tile. A
     * separate ClockInInfo with the same fields renders as a normal item.
     */
    public static ClockInInfo ADD_IMAGE = new ClockInInfo();
    private RequestOptions options;
    private OnNextAction2<Integer, ClockInInfo> onItemClickAction;
    private OnNextAction2<Integer, ClockInInfo> onClockInItemClickAction;

    public ClockInAdapter() {
        super(0, new ArrayList<>());
        // Crops to fill the view first, then rounds the corners by 8dp, so both tile kinds get the
        // same rounded shape.
        options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(8f)));

    }
    public void setOnItemClickAction(OnNextAction2<Integer, ClockInInfo> onItemClickAction) {
        this.onItemClickAction = onItemClickAction;
    }

    public void setOnClockInItemClickAction(OnNextAction2<Integer, ClockInInfo> onClockInItemClickAction) {
        this.onClockInItemClickAction = onClockInItemClickAction;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (MODE_TYPE_ADD == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_in_add, parent, false);
            holder = new BaseViewHolder(view);
        } else if (viewType == MODE_TYPE_DEFAULT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_in, parent, false);
            holder = new BaseViewHolder(view);
        } else {
            // Any other view type falls through to BaseQuickAdapter, which creates the holder for
            // types it defines itself.
            return super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        List<ClockInInfo> data = getData();
        int itemViewType;
        // An empty list or a null entry defers to the base adapter, so the empty view it manages
        // still gets its own type.
        if (data.isEmpty() || data.get(position) == null) {
            itemViewType = super.getItemViewType(position);
        } else {
            ClockInInfo clockInInfo = data.get(position);
            if (clockInInfo == ADD_IMAGE) {
                itemViewType = MODE_TYPE_ADD;
            } else {
                itemViewType = MODE_TYPE_DEFAULT;
            }
        }
        return itemViewType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClockInInfo item) {
        ImageView imageView = helper.getView(R.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 屏幕宽度-间距
        layoutParams.width = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(36)) / 2;
        // Integer division runs before the multiply, so 486 / 4 * 3 = 121 * 3 = 363px rather than
        // 364.5. The result is close to a 4:3 width-to-height ratio.
        layoutParams.height = layoutParams.width / 4 * 3;
        imageView.setLayoutParams(layoutParams);
        if (helper.getItemViewType() == MODE_TYPE_ADD) {
            // The add tile loads only the gray color through the same options, so it matches the
            // rounded look of real tiles.
            GlideApp.with(BaseApp.getInstance()).load(RWrapper.getDrawable(R.color.gray)).apply(options).into(imageView);
        } else {
            String bgImage = AliOssTokenInfo.transferUrl(item.getBgImage());
            // Gray stands in while loading and on failure, and DiskCacheStrategy.ALL keeps both
            // the source and the transformed image on disk.
            GlideApp.with(BaseApp.getInstance()).load(bgImage).apply(options).error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            // 已打卡天数
            helper.setText(R.id.tv_num, RWrapper.getString(R.string.plusone_days,
                    item.getDays() == null ? 0 : item.getDays()));
            TextView tvClockIn = helper.getView(R.id.tv_clock_in);
            showWhetherDone(helper, item);
        }
        ConstraintLayout item_view = helper.getView(R.id.cl_item);
        // The position is read when the click happens, not when the tile is bound. This keeps it
        // correct after later inserts, such as an item added at index 1.
        item_view.setOnClickListener(v -> ActionUtils.next(onItemClickAction, helper.getAdapterPosition(), item));
    }

    private void showWhetherDone(BaseViewHolder helper, ClockInInfo item) {
        TextView tvWhetherDone = helper.getView(R.id.tv_clock_in);
        String text = RWrapper.getString(R.string.chat_clock_in);
        // Only a value equal to 1 counts as done. Null or any other value shows the default
        // clock-in label and style.
        boolean isWhetherDone = item.getWhetherDone() != null && Objects.equals(1, item.getWhetherDone());
        if (isWhetherDone) {
            text = RWrapper.getString(R.string.chat_clock_in_has_clock);
            tvWhetherDone.setBackgroundResource(R.drawable.shape_white_transparent40_round48);
            tvWhetherDone.setTextColor(RWrapper.getColor(R.color.text_black_view_transparent));
        } else {
            tvWhetherDone.setBackgroundResource(R.drawable.sel_withe_round48);
            tvWhetherDone.setTextColor(RWrapper.getColor(R.color.text_black_view));

        }
        tvWhetherDone.setText(text);
    }
}
