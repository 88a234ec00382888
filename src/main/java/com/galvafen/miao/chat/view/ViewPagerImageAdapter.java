/*
 * Supplies ViewPager pages from a list of WorkObj. Each page is an inflated view whose image is
 * sized to the screen width at 4:3 and loaded with Glide from the item's thumbnail URL, with a
 * gray placeholder and a gray error image. The list arrives through setWorkObject and is shown
 * after notifyDataSetChanged. Tapping an image reports the item and its position through
 * onNextAction.
 */
package com.galvafen.miao.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerImageAdapter extends PagerAdapter {

    /**
     * Starts empty. setWorkObject may replace it with null, which getCount reports as zero pages.
     */
    private List<WorkObj> workObject = new ArrayList<>();
    private Context mContext;
    private OnNextAction2<WorkObj, Integer> onNextAction;

    public ViewPagerImageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list reference. Pages change only after the caller calls
     * notifyDataSetChanged.
     */
    public void setWorkObject(List<WorkObj> workObject) {
        this.workObject = workObject;
    }

    public void setOnNextAction(OnNextAction2<WorkObj, Integer> onNextAction) {
        this.onNextAction = onNextAction;
    }

    @Override
    public int getCount() {
        return workObject == null ? 0 : workObject.size();
    }

    /**
     * instantiateItem returns the page view itself as its key, so identity comparison matches a
     * page to its key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_image, null);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        p.width = DensityUtil.getScreenWidth(mContext);
        // Division happens before multiplication, so remainders are dropped: a width of 1082 gives
        // 1082 / 4 = 270, then 270 * 3 = 810.
        p.height = p.width / 4 * 3;
        ivImage.setLayoutParams(p);
        String path = workObject.get(position).getThumbnailUrl();
        // The item is looked up by position when the click happens, so it comes from the list the
        // adapter holds at that moment.
        ivImage.setOnClickListener(v -> ActionUtils.next(onNextAction, workObject.get(position), position));
        GlideApp.with(BaseApp.getInstance()).load(path).error(RWrapper.getDrawable(R.color.gray))
                .placeholder(RWrapper.getDrawable(R.color.gray)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);
        container.addView(view);
        return view;
    }

    /**
     * Returning POSITION_NONE makes ViewPager destroy and rebuild every page on
     * notifyDataSetChanged, so a new list shows even when its size has not changed.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
