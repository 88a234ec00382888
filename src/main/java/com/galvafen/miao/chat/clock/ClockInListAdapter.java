/*
 * Binds each clock-in record to a card row with a title view, a label view, an image and a date
 * header. The image is sized to screen width minus 32dp at a 4:3 ratio. Records with status 1 load
 * their first work object's image and show the title and more button; every other status gets a
 * gray fill, hides both and shows the delete marker. The date header appears on the first row and
 * wherever a row's calendar day differs from the row before it in `getData()`, so each run of
 * same-day rows shares one header.
 */
package com.galvafen.miao.chat.clock;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.ClocleInViewItemTitle;
import com.galvafen.miao.one.views.PlusInfoDynamicLabelView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class ClockInListAdapter extends BaseQuickAdapter<ClockInListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Center-crop, then 12dp rounded corners, applied to both the real image and the gray fill so
     * every card has the same shape.
     */
    private RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(12)));
    private OnNextAction<ClockInListInfo> itemOnClickListener;
    private Long masterId;

    public ClockInListAdapter() {
        super(R.layout.item_clock_in_list);
        // Registers the more button as a child click view so the adapter's child click listener
        // receives its taps.
        addChildClickViewIds(R.id.imv_more);
    }

    public void setItemOnClickListener(OnNextAction<ClockInListInfo> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClockInListInfo item) {
        ImageView imageView = helper.getView(R.id.iv_bg);
        PlusInfoDynamicLabelView plusInfoDynamicLabelView = helper.getView(R.id.lv_title);
        ClocleInViewItemTitle clocleInViewItemTitle = helper.getView(R.id.view_item_title);
        clocleInViewItemTitle.updateUI(item);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is the screen width less 32dp: at 1080px wide and 3x density that is 1080 - 96 =
        // 984px.
        layoutParams.width = DensityUtil.getScreenWidth(
                getContext()) - DensityUtil.dp2px(32);
        // Divides before multiplying, so the remainder is dropped: 984 / 4 = 246, times 3 = 738px;
        // a width of 985 also gives 738.
        layoutParams.height = layoutParams.width / 4 * 3;
        imageView.setLayoutParams(layoutParams);
        // `Objects.equals` treats a null status as not 1, so such records take the gray branch.
        if (Objects.equals(1, item.getStatus())) {
            String path = null;
            // Only the first work object supplies the image; a null or empty list leaves `path`
            // null before it is converted.
            if (item.getWorkObject() != null && !item.getWorkObject().isEmpty()) {
                path = item.getWorkObject().get(0).getObjectId();
            }
            path = AliOssTokenInfo.transferUrl(path);
            GlideApp.with(BaseApp.getInstance())
                    .load(path)
                    .apply(options)
                    .error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            // A null or empty title is shown as an empty string, so a recycled row never keeps an
            // earlier title.
            helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            helper.setGone(R.id.tv_title, false);
            helper.setGone(R.id.imv_more, false);
        } else {
            // Non-1 records hide the title and more button and load the `gray_8` color through the
            // same options, so the card still has rounded corners.
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.imv_more, true);
            GlideApp.with(BaseApp.getInstance())
                    .load(RWrapper.getDrawable(R.color.gray_8))
                    .apply(options)
                    .error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
        plusInfoDynamicLabelView.updateClockInListInfo(item);
        // The delete marker shows for every status other than 1; the fragment's local delete sets
        // status 0, and rebinding the row brings it here.
        helper.setGone(R.id.tv_delete, Objects.equals(1, item.getStatus()));
        showTime(helper, item);
    }

    // Shows the date header only when the day differs from the previous item's day
    private void showTime(BaseViewHolder helper, ClockInListInfo item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        // Converts the adapter position to an index into `getData()` by removing header rows, so
        // `position - 1` is the previous record.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        long time;
        // A missing create time counts as now, so the record lands under today; the previous
        // record gets the same substitution for a consistent comparison.
        if (item.getCreateTime() == null) {
            time = System.currentTimeMillis();
        } else {
            time = item.getCreateTime();
        }
        // The key includes the year, so the same month and day in different years counts as
        // different days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        String timeStr = TimeUtils.getDate(sdf, time);
        // The first data row always shows a header.
        if (position == 0) {
            tvTime.setVisibility(View.VISIBLE);
            showTime(tvTime, time);
        } else {
            ClockInListInfo previousClockInListInfo = getData().get(position - 1);
            if (previousClockInListInfo != null) {
                String previousTimeStr = TimeUtils.getDate(sdf,
                        previousClockInListInfo.getCreateTime() == null
                                ? System.currentTimeMillis()
                                : previousClockInListInfo.getCreateTime());
                if (Objects.equals(timeStr, previousTimeStr)) {
                    // Must be set explicitly because recycled views may still be visible from an
                    // earlier binding.
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(timeStr);
                    // Overwrites the full-date text just set with the final label: today,
                    // yesterday or month and day.
                    showTime(tvTime, time);
                }
            } else {
                tvTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the header label: today's date gives the today string, a date within the day before
     * now gives yesterday, and anything else gives month and day with no year.
     */
    private void showTime(TextView tvTime, long time) {
        if (TimeUtils.isSameDay(time, System.currentTimeMillis())) {
            tvTime.setText(RWrapper.getString(R.string.today));
        } else if (TimeUtils.isSameDay(time, System.currentTimeMillis() - 24 * 60 * 60 * 1000)) {
            tvTime.setText(RWrapper.getString(R.string.yesterday));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.getDefault());
            String timeStr = TimeUtils.getDate(sdf, time);
            tvTime.setText(timeStr);
        }
    }
}
