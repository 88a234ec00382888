/*
 * Multi-type RecyclerView adapter for clock-in messages, where each view type is drawn by a
 * BaseMessageStyle from the given map. Message infos are wrapped into items by
 * ItemUtils.convert2Items, each item's type comes from ItemUtils.transferType on its message type,
 * and the constructor registers one layout per map key through that same transferType mapping, so
 * keys and message types must map to matching numbers.
 */
package com.galvafen.miao.chat.clockin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.chat.clockin.operate.ItemUtils;
import com.galvafen.miao.chat.clockin.styles.BaseMessageStyle;
import com.galvafen.mini.info.message.ClockInMessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClockInMessageAdapter extends BaseMultiItemQuickAdapter<ClockInMessageInfoItem, BaseViewHolder> implements LoadMoreModule {
    private Map<String, BaseMessageStyle> styleMap;

    public ClockInMessageAdapter(Map<String, BaseMessageStyle> styleMap) {
        this(new ArrayList<>(), styleMap);
    }

    public ClockInMessageAdapter(@Nullable List<ClockInMessageInfo> data, Map<String, BaseMessageStyle> styleMap) {
        super(ItemUtils.convert2Items(data));
        this.styleMap = styleMap;
        for (Map.Entry<String, BaseMessageStyle> entry : styleMap.entrySet()) {
            addItemType(ItemUtils.transferType(entry.getKey()), entry.getValue().view(null));
        }
    }



    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClockInMessageInfoItem item) {
        // Binding scans the map for the style whose key maps to this holder's view type and stops
        // at the first match; a view type with no matching style is left unbound.
        for (Map.Entry<String, BaseMessageStyle> entry : styleMap.entrySet()) {
            if (helper.getItemViewType() == ItemUtils.transferType(entry.getKey())) {
                entry.getValue().bind(getContext(), getRecyclerView(), helper.itemView, item.getMessageInfo());
                break;
            }
        }
    }
}
