/*
 * Lists a group's clock-in cards as rows with a name and a checked or unchecked icon, keeping a
 * single selection. The activity seeds the selection and reads it back on confirm, and tapping a
 * row replaces it.
 */
package com.galvafen.miao.chat.clockin;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.mini.info.message.ClockInInfo;

import java.util.Objects;

public class ClockInTransferAdapter extends BaseQuickAdapter<ClockInInfo, BaseViewHolder> {

    /**
     * Matched to rows by id only, so it need not be an instance from the list. While it is null,
     * every row shows unchecked.
     */
    private ClockInInfo checkedClockInInfo;

    public ClockInTransferAdapter() {
        super(R.layout.item_clock_in_transfer);
    }

    public ClockInInfo getCheckedClockInInfo() {
        return checkedClockInInfo;
    }

    public void setCheckedClockInInfo(ClockInInfo checkedClockInInfo) {
        this.checkedClockInInfo = checkedClockInInfo;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClockInInfo item) {
        // The listener is rebound on every bind and captures that row's item. After a tap every
        // row is redrawn, so the previously checked row loses its mark.
        helper.itemView.setOnClickListener(v -> {
            checkedClockInInfo = item;
            notifyDataSetChanged();
        });
        ImageView ivImage = helper.getView(R.id.iv_card_checked);
        TextView tvCardName = helper.getView(R.id.tv_card_name);
        // A null title shows as blank text.
        tvCardName.setText(item.getTitle() == null ? "" : item.getTitle());
        if (checkedClockInInfo != null && Objects.equals(item.getId(), checkedClockInInfo.getId())) {
            ivImage.setImageResource(R.drawable.icon_circle_checked);
        } else {
            ivImage.setImageResource(R.drawable.icon_circle_uncheck);
        }
    }
}
