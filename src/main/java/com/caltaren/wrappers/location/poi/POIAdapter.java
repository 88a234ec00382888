/*
 * Binds POI items to item_poi rows, hiding the title or address view when that text is empty and
 * showing the select icon from isSelect. A row click clears isSelect on every item and marks the
 * tapped one, so at most one item is flagged. It then redraws the list and passes the item to the
 * action set through setOnClickAction.
 */
package com.caltaren.wrappers.location.poi;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltaren.wrappers.location.R;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;

import java.util.List;

public class POIAdapter extends BaseQuickAdapter<POI, BaseViewHolder> implements LoadMoreModule {

    /**
     * Optional callback for a tapped item. It may be null, in which case the click only updates
     * the selection.
     */
    private OnNextAction<POI> onClickAction;

    public POIAdapter() {
        super(R.layout.item_poi);
    }

    public void setOnClickAction(OnNextAction<POI> onClickAction) {
        this.onClickAction = onClickAction;
    }

    @Override
    protected void convert(BaseViewHolder helper, POI item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView address = helper.getView(R.id.tv_address);
        ImageView select = helper.getView(R.id.iv_select);

        if (TextUtils.isEmpty(item.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
        }

        if (TextUtils.isEmpty(item.address)) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            address.setText(item.address);
        }

        // The select icon reflects the isSelect flag that the click handler below maintains.
        select.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Work happens only when ClickWrapper.canClick allows the view.
                if (ClickWrapper.canClick(view)) {
                    clearSelect();
                    item.isSelect = true;
                    // The whole list is refreshed so the row that was selected before also hides
                    // its icon.
                    notifyDataSetChanged();
                    if (onClickAction != null) {
                        onClickAction.onNext(item);
                    }
                }
            }
        });
    }

    private void clearSelect() {
        List<POI> pois = getData();
        for (POI poi : pois) {
            poi.isSelect = false;
        }
    }
}
