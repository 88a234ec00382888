/*
 * Renders a list of BottleTagInfo chips with at most one selected at a time. The selection is kept
 * in selectBottleTagInfo and matched by tag id. Each bind styles the chip as selected or not. Each
 * tap toggles the selection, reports the tag and its new state to the click callback, then redraws
 * every row.
 */
package com.galvafen.miao.happy.solve;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.bottle.BottleTagInfo;

import java.util.Objects;

public class PublishBottleTagAdapter extends BaseQuickAdapter<BottleTagInfo, BaseViewHolder> {
    private OnNextAction2<BottleTagInfo, Boolean> itemOnItemClickAction;
    /**
     * The selected tag, or null for none; it is compared by tag id only, so a different instance
     * with the same id still counts as selected.
     */
    private BottleTagInfo selectBottleTagInfo;

    public PublishBottleTagAdapter() {
        super(R.layout.item_publish_bottle_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottleTagInfo item) {
        final TextView tvTag = helper.getView(R.id.tv_tag);
        if (selectBottleTagInfo != null && item != null && Objects.equals(item.getTagId(), selectBottleTagInfo.getTagId())) {
            setSelect(true, tvTag);
        } else {
            setSelect(false, tvTag);
        }
        tvTag.setText(RWrapper.getString(R.string.happy_tag, item.getName()));
        tvTag.setOnClickListener(v -> {
            // Tapping the selected tag clears it and reports false; tapping tag B while A is
            // selected reports (B, true) and replaces A. The callback is invoked before the field
            // changes.
            if (selectBottleTagInfo != null && item != null && Objects.equals(item.getTagId(), selectBottleTagInfo.getTagId())) {
                ActionUtils.next(itemOnItemClickAction, item, false);
                setSelectBottleTagInfo(null);
            } else {
                ActionUtils.next(itemOnItemClickAction, item, true);
                setSelectBottleTagInfo(item);
            }
            // The previously selected chip sits in another row and must be rebound to its
            // unselected style.
            notifyDataSetChanged();
        });
    }

    private void setSelect(boolean isSelect, TextView tvTag) {
        tvTag.setTextColor(RWrapper.getColor(isSelect ? R.color.white : R.color.text_black5));
        tvTag.setBackground(RWrapper.getDrawable(isSelect ? R.drawable.shape_black_round4 : R.drawable.bg_push_label));
    }

    public void setItemOnItemClickAction(OnNextAction2<BottleTagInfo, Boolean> itemOnItemClickAction) {
        this.itemOnItemClickAction = itemOnItemClickAction;
    }

    public BottleTagInfo getSelectBottleTagInfo() {
        return selectBottleTagInfo;
    }

    /**
     * Does not refresh rows, so a caller changing the selection from outside must notify the
     * adapter itself.
     */
    public void setSelectBottleTagInfo(BottleTagInfo selectPlusOneInfo) {
        this.selectBottleTagInfo = selectPlusOneInfo;
    }
}
