/*
 * Multi-type list of circle messages where each type key maps to a BaseMessageStyle that gives
 * that type's layout and binds its rows. The constructor registers one view type per map entry,
 * and convert sends each row to the style whose key converts to the row's view type.
 */
package com.galvafen.miao.circle.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.circle.message.operate.ItemUtils;
import com.galvafen.mini.info.circle.CircleMessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircleMessageAdapter extends BaseMultiItemQuickAdapter<CircleMessageInfoItem, BaseViewHolder> implements LoadMoreModule {

    private Map<String, BaseMessageStyle> styleMap;

    public CircleMessageAdapter(Map<String, BaseMessageStyle> styleMap) {
        this(new ArrayList<>(), styleMap);
    }

    public CircleMessageAdapter(@Nullable List<CircleMessageInfo> data, Map<String, BaseMessageStyle> styleMap) {
        // Wraps the raw message infos into item objects before the base adapter stores them.
        super(ItemUtils.convert2Items(data));
        this.styleMap = styleMap;
        for (Map.Entry<String, BaseMessageStyle> entry : styleMap.entrySet()) {
            // Registers the layout id returned by the style's view under the key's numeric type.
            addItemType(ItemUtils.transferType(entry.getKey()), entry.getValue().view(null));
        }
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleMessageInfoItem item) {
        // Linear scan for the matching style; the first match in map order binds, and a row with
        // no matching key is left unbound.
        for (Map.Entry<String, BaseMessageStyle> entry : styleMap.entrySet()) {
            if (helper.getItemViewType() ==  ItemUtils.transferType(entry.getKey())) {
                entry.getValue().bind(getContext(), getRecyclerView(), helper.itemView, item.getMessageInfo());
                break;
            }
        }
    }

}
