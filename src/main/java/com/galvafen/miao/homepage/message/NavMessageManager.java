/*
 * Keeps the conversation list ordered with pinned entries first and tells the navigation bar
 * whether the top entry is pinned. Each public entry point sorts the data in place with listSort,
 * refreshes the adapter, and then calls topping. topping reads the first item only after sorting,
 * so the order of these steps matters.
 */
package com.galvafen.miao.homepage.message;

import com.galvafen.miao.event.UpdateNavMsgBgEb;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.ConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NavMessageManager {
    /**
     * Scratch list reused across calls. listSort clears it on entry, so it holds only the last
     * call's pinned items.
     */
    private List<ConversationInfo> toppingMsgItem = new ArrayList<>();
    /**
     * Swap slot for the bubble sort.
     */
    private ConversationInfo temp;

    /**
     * index is not used. The whole adapter list is resorted and fully refreshed.
     */
    public void notifyItemChanged(int index, NavMessageAdapter navMessageAdapter) {
        listSort(navMessageAdapter.getData());
        navMessageAdapter.notifyDataSetChanged();
        topping(navMessageAdapter);
    }

    /**
     * A non-null list is sorted and passed to the adapter. With null, the adapter's current data
     * is resorted in place.
     */
    public void notifyDataSetChanged(List<ConversationInfo> mList, NavMessageAdapter navMessageAdapter) {
        if (mList != null)
        {
            listSort(mList);
            ViewUtils.updateLocalDataAdapter(mList,navMessageAdapter);
        }
        else
        {
            listSort(navMessageAdapter.getData());
            navMessageAdapter.notifyDataSetChanged();
        }
        topping(navMessageAdapter);
    }

    /**
     * Posts an event only when the list is non-empty. The first item counts as pinned when zindex
     * equals 1 or its topping priority is positive.
     */
    public void topping(NavMessageAdapter navMessageAdapter) {
        if (navMessageAdapter.getData().size() > 0) {
            ConversationInfo conversationInfo = navMessageAdapter.getData().get(0);
            boolean isTopping = false;
            if (conversationInfo.getZindex() != null && Objects.equals(conversationInfo.getZindex(), 1))
            {
                isTopping = true;
            }
            else
            {
                if (conversationInfo.getToppingPriority() != null && conversationInfo.getToppingPriority() > 0)
                    isTopping = true;
            }
            EventBus.getDefault().post(new UpdateNavMsgBgEb(isTopping));
        }
    }

    /**
     * Removes entries with a positive priority, sorts them by priority descending, and reinserts
     * them at the front, e.g. priorities [0,2,0,5] become [5,2,0,0]. The bubble sort swaps only on
     * strictly greater, so items with equal priority keep their list order.
     */
    public void listSort(List<ConversationInfo> conversationInfo) {
        toppingMsgItem.clear();
        if (conversationInfo != null && conversationInfo.size() > 0) {
            int toppingMsgSize = conversationInfo.size();
            // Walking backward means remove(i) never shifts an unvisited index. Inserting each
            // item at 0 keeps the pinned items in their original relative order.
            for (int i = toppingMsgSize - 1; i >= 0; i--) {
                ConversationInfo entity = conversationInfo.get(i);
                if (entity != null && entity.getToppingPriority() != null && entity.getToppingPriority() > 0) {
                    toppingMsgItem.add(0, entity);
                    conversationInfo.remove(i);
                }
            }
        } else {
            // A null or empty input leaves the caller's list untouched, because this new list is
            // local.
            conversationInfo = new ArrayList<>();
        }

        // 排序
        if (toppingMsgItem.size() > 0) {
            for (int i = 0; i < toppingMsgItem.size() - 1; i++) {
                for (int j = 0; j < toppingMsgItem.size() - i - 1; j++) {
                    if (toppingMsgItem.get(j + 1).getToppingPriority() > toppingMsgItem.get(j).getToppingPriority()) {
                        temp = toppingMsgItem.get(j);
                        toppingMsgItem.set(j, toppingMsgItem.get(j + 1));
                        toppingMsgItem.set(j + 1, temp);
                    }
                }
            }
        }
        conversationInfo.addAll(0, toppingMsgItem);
    }
}
