/*
 * Binds feed rows from a single layout, showing either a work card or a date header for each item
 * and passing the controller and the presenter's source down to each card. A partial rebind
 * carries an int payload, which is stored before the base bind runs and read back in convert as
 * the card's refresh flag. When a row is recycled, its card view is told through recycled().
 */
package com.galvafen.miao.dynamic.list;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.tribe.WorkInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DynamicAdapter extends BaseQuickAdapter<MineWorkItem, BaseViewHolder> implements LoadMoreModule {
    private IDynamicItemController controller;
    private BaseDynamicPresenter presenter;
    /**
     * Holds the payload of the current bind, or -1 for a full bind; it is only meaningful during a
     * single onBindViewHolder call.
     */
    private int refreshFlag;

    public DynamicAdapter(BaseDynamicPresenter presenter) {
        super(R.layout.item_dynamic_view);
        this.presenter = presenter;
    }

    public void setController(IDynamicItemController controller) {
        this.controller = controller;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Only the first payload is used, and it must be an Integer, otherwise the cast
            // throws.
            refreshFlag = (int) payloads.get(0);
        } else {
            refreshFlag = -1;
        }
        // refreshFlag is set first because this base call leads to convert, which reads it.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineWorkItem item) {
        // Type 3 shows only the card and type 4 only the date; any other type hides both.
        helper.setGone(R.id.view_dynamic, !(item.getItemType() == 3));
        helper.setGone(R.id.view_day, !(item.getItemType() == 4));
        switch (item.getItemType()) {
            case 3:
                WorkInfo workInfo = item.getWorkInfo();
                DynamicAdapterItemView view = helper.getView(R.id.view_dynamic_item);
                view.setController(controller);
                // Only the row at header count plus 1 may auto play (with one header, that is
                // adapter position 2), and then only if DynamicManager allows it for this source.
                boolean autoPlay = helper.getAdapterPosition() == getHeaderLayoutCount() + 1
                        && DynamicManager.getInstance().canAutoPlay(presenter.getSource());
                view.bindContent(item);
                view.updateUi(workInfo, refreshFlag, autoPlay, helper.getAdapterPosition(), presenter.getSource());
                break;
            case 4:
                renderDate(helper, item);
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        DynamicAdapterItemView itemView = holder.getViewOrNull(R.id.view_dynamic_item);
        if (itemView != null) {
            itemView.recycled();
        }
        super.onViewRecycled(holder);
    }

    private void renderDate(@NonNull BaseViewHolder helper, MineWorkItem item) {
        Long day = item.getDay();
        TextView tvDay = helper.getView(R.id.tv_day);
        if (TimeUtils.isSameDay(day, System.currentTimeMillis())) {
            tvDay.setText(RWrapper.getString(R.string.today));
            tvDay.setTextSize(16);
            helper.setGone(R.id.tv_month, true);
        } else if (TimeUtils.isSameDay(day, System.currentTimeMillis() - 1000 * 60 * 60 * 24)) {
            tvDay.setText(RWrapper.getString(R.string.yesterday));
            tvDay.setTextSize(16);
            helper.setGone(R.id.tv_month, true);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months start at 0, so January becomes 1; the day is zero-padded, so 5
            // becomes "05".
            int mm = calendar.get(Calendar.MONTH) + 1;
            tvDay.setText(String.format(Locale.getDefault(), "%02d", dd));
            tvDay.setTextSize(24);
            helper.setText(R.id.tv_month, RWrapper.getString(R.string.dynamic_item_month, mm));
            helper.setGone(R.id.tv_month, false);
        }
    }
}
