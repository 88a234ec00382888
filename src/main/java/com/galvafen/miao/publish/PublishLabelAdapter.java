/*
 * RecyclerView adapter for plus-one labels with single selection tracked by item id. Clicking the
 * selected label clears the selection and reports false; clicking any other label selects it and
 * reports true. The whole list then rebinds.
 */
package com.galvafen.miao.publish;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.one.views.PlusInfoDynamicLabelView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.mini.info.one.PlusOneInfo;

import java.util.Objects;

public class PublishLabelAdapter extends BaseQuickAdapter<PlusOneInfo, BaseViewHolder> {
    private OnNextAction2<PlusOneInfo, Boolean> itemOnItemClickAction;

    private PlusOneInfo selectPlusOneInfo;

    public PublishLabelAdapter() {
        super(R.layout.item_publish_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlusOneInfo item) {
        PlusInfoDynamicLabelView plusInfoDynamicLabelView = helper.getView(R.id.view_plus_label);
        // A match needs both ids non-null and equal. The selected row then shows the stored
        // selectPlusOneInfo through updateInfoAdd, not the bound item.
        if (selectPlusOneInfo != null && item.getId() != null && selectPlusOneInfo.getId() != null && Objects.equals(item.getId(), selectPlusOneInfo.getId())) {
            plusInfoDynamicLabelView.setSelect(true);
            plusInfoDynamicLabelView.updateInfoAdd(selectPlusOneInfo);
        } else {
            plusInfoDynamicLabelView.setSelect(false);
            plusInfoDynamicLabelView.updateUi(item);
        }
        plusInfoDynamicLabelView.setOnClickListener(v -> {

            // Same id test as above, so a second tap on the selected label deselects it.
            if (selectPlusOneInfo != null && item.getId() != null && selectPlusOneInfo.getId() != null && Objects.equals(item.getId(), selectPlusOneInfo.getId())) {
                ActionUtils.next(itemOnItemClickAction, item, false);
                setSelectPlusOneInfo(null);
            } else {
                ActionUtils.next(itemOnItemClickAction, item, true);
                setSelectPlusOneInfo(item);
            }
            // A full rebind is needed so the previously selected row also loses its mark.
            notifyDataSetChanged();
        });
    }

    public void setItemOnItemClickAction(OnNextAction2<PlusOneInfo, Boolean> itemOnItemClickAction) {
        this.itemOnItemClickAction = itemOnItemClickAction;
    }

    public PlusOneInfo getSelectPlusOneInfo() {
        return selectPlusOneInfo;
    }

    /**
     * Does not refresh the list; an outside caller must notify the adapter for the change to show.
     */
    public void setSelectPlusOneInfo(PlusOneInfo selectPlusOneInfo) {
        this.selectPlusOneInfo = selectPlusOneInfo;
    }
}
