/*
 * Renders a mixed feed of notes, circle works and day headers in one shared row layout, turning
 * sub-views on or off by item type. onBindViewHolder stores any update payload in refreshFlag and
 * then runs a full bind, so convert and the two work renderers read that flag within the same
 * call. Note rows use controller and circle rows use circleController, each driving a
 * DynamicAdapterItemView. setPresenter must be called before the first work row binds, because
 * both work renderers call presenter.getSource().
 */
package com.galvafen.miao.one.mix;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.dynamic.list.IDynamicItemController;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.WorkInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CircleNoteAdapter extends BaseQuickAdapter<CircleNoteItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Payload of the bind in progress: the first payload cast to int, or -1 for a bind without
     * payload. One field serves every row, so it only holds for the convert call that follows.
     */
    private int refreshFlag;
    /**
     * Controller handed to plain note rows (type 1) on each bind.
     */
    private IDynamicItemController controller;
    /**
     * Separate controller handed to circle work rows (type 2).
     */
    private IDynamicItemController circleController;
    private ICircleItemActions itemActions;
    private ICircleNoteContact.ICircleNotePresenter presenter;

    public CircleNoteAdapter() {
        super(R.layout.item_circle_note_view);
    }

    public void setItemActions(ICircleItemActions itemActions) {
        this.itemActions = itemActions;
    }

    public void setPresenter(ICircleNoteContact.ICircleNotePresenter presenter) {
        this.presenter = presenter;
    }

    public void setController(IDynamicItemController controller) {
        this.controller = controller;
    }

    public void setCircleController(IDynamicItemController circleController) {
        this.circleController = circleController;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // The first payload must be an Integer, because the unboxing cast fails on anything
            // else; any later payloads are ignored.
            refreshFlag = (int) payloads.get(0);
        } else {
            refreshFlag = -1;
        }
        // The two-argument super bind sends every update, with or without payload, through the
        // full convert, which is where refreshFlag is read.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Holders are reused, so visibility is reset for every type before rendering. Type 2 shows
     * view_dynamic and view_circle_item and hides view_day and view_dynamic_item. Type 0 hides
     * everything but view_dynamic and then draws nothing.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleNoteItem item) {
        // item types: 1 = note, 2 = circle work, 4 = date header
        helper.setGone(R.id.view_dynamic, item.getItemType() == 4);
        helper.setGone(R.id.view_day, item.getItemType() != 4);
        helper.setGone(R.id.view_dynamic_item, item.getItemType() != 1);
        helper.setGone(R.id.view_circle_item, item.getItemType() != 2);
        switch (item.getItemType()) {
            case 1:
                renderNote(helper, item);
                break;
            case 2:
                renderCircle(helper, item);
                break;
            case 4:
                renderDate(helper, item);
                break;
            default:
                rendererDefault(helper, item);
        }
    }


    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Both item views can exist in the same holder whatever its last type, so both are
        // released on recycle; header and footer holders have neither (null).
        DynamicAdapterItemView dynamicView = holder.getViewOrNull(R.id.view_dynamic_item);
        if (dynamicView != null) {
            dynamicView.recycled();
        }
        DynamicAdapterItemView circleView = holder.getViewOrNull(R.id.view_circle_item);
        if (circleView != null) {
            circleView.recycled();
        }
        super.onViewRecycled(holder);
    }

    private void renderDate(BaseViewHolder helper, CircleNoteItem item) {
        // Not null here, since getItemType returns 4 only when day is set and both works are null.
        Long day = item.getDay();
        TextView tvDay = helper.getView(R.id.tv_day);
        if (TimeUtils.isSameDay(day, System.currentTimeMillis())) {
            tvDay.setText(RWrapper.getString(R.string.today));
            tvDay.setTextSize(16);
            helper.setGone(R.id.tv_month, true);
        } else if (TimeUtils.isSameDay(day, System.currentTimeMillis() - 24L * 60 * 60 * 1000)) {
            tvDay.setText(RWrapper.getString(R.string.yesterday));
            tvDay.setTextSize(16);
            helper.setGone(R.id.tv_month, true);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day);
            int currentDay = calendar.get(Calendar.DATE);
            // Calendar.MONTH counts from 0, so a timestamp on 5 March gives currentDay 5, shown as
            // "05" at size 24, and month 3 for the month label.
            int month = calendar.get(Calendar.MONTH) + 1;
            tvDay.setText(String.format(Locale.getDefault(), "%02d", currentDay));
            tvDay.setTextSize(24);
            helper.setText(R.id.tv_month, RWrapper.getString(R.string.dynamic_item_month, month));
            helper.setGone(R.id.tv_month, false);
        }
    }

    private void renderNote(BaseViewHolder helper, CircleNoteItem item) {
        WorkInfo workInfo = item.getWorkInfo();
        DynamicAdapterItemView view = helper.getView(R.id.view_dynamic_item);
        // The controller is set on every bind because the holder may last have shown a different
        // row.
        view.setController(controller);
        // Autoplay needs adapter position equal to header count + 1 (position 2 with one header
        // view). DynamicManager must also allow it for the presenter's source.
        boolean canAutoPlay = helper.getAdapterPosition() == getHeaderLayoutCount() + 1
                && DynamicManager.getInstance().canAutoPlay(presenter.getSource());
        view.bindContent(item);
        // A payload update reaches the item view as its refreshFlag value; a full bind passes -1.
        view.updateUi(workInfo, refreshFlag, canAutoPlay, helper.getAdapterPosition(), presenter.getSource());
    }

    private void renderCircle(BaseViewHolder helper, CircleNoteItem item) {
        DynamicAdapterItemView view = helper.getView(R.id.view_circle_item);
        view.setController(circleController);
        boolean canAutoPlay = helper.getAdapterPosition() == getHeaderLayoutCount() + 1
                && DynamicManager.getInstance().canAutoPlay(presenter.getSource());
        CircleWorkInfo circleInfo = item.getCircleWorkInfo();
        // The circle info becomes a WorkInfo so circle rows use the same updateUi as notes, while
        // bindContent still receives the original item.
        WorkInfo workInfo = WorkItemUpdater.circle2NoteWork(circleInfo);
        view.bindContent(item);
        view.updateUi(workInfo, refreshFlag, canAutoPlay, helper.getAdapterPosition(), presenter.getSource());
    }

    /**
     * Type 0 rows carry no work and no day, so they keep the visibility convert already set.
     */
    private void rendererDefault(BaseViewHolder helper, CircleNoteItem item) {
    }
}
