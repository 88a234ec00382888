/*
 * Lists clock-in entries through BaseQuickAdapter with load-more support. Each row is rendered by
 * ClockInAdapterItemView, using the presenter's master id and source plus a refresh flag taken
 * from the first payload of a partial update.
 */
package com.galvafen.miao.chat.clockin;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.ClockInAdapterItemView;
import com.galvafen.mini.info.message.ClockInListInfo;

import java.util.List;

public class ClockInAdapter extends BaseQuickAdapter<ClockInListInfo, BaseViewHolder> implements LoadMoreModule {
    private IClockInContact.IClockInPresenter presenter;
    private IClockInItemActions itemActions;
    /**
     * Shared between binds: onBindViewHolder sets it just before convert reads it, and it is -1
     * for a full bind.
     */
    private int refreshFlag;

    public ClockInAdapter(IClockInContact.IClockInPresenter presenter) {
        super(R.layout.item_clock_in_view);
        this.presenter = presenter;
    }

    public void setItemActions(IClockInItemActions itemActions) {
        this.itemActions = itemActions;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Only the first payload is used and it is cast to int; for example,
            // notifyItemChanged(pos, 2) gives a flag of 2. A non-Integer payload throws
            // ClassCastException.
            refreshFlag = (int) payloads.get(0);
        } else {
            refreshFlag = -1;
        }
        // Delegates to the two-argument bind so that convert runs with the flag already set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClockInListInfo item) {
        ClockInAdapterItemView view = helper.getView(R.id.view_clock_item);
        view.updateUi(item, helper.getAdapterPosition(), presenter.getMasterId(), presenter.getSource(), refreshFlag);
        view.setItemActions(itemActions);
    }
}
