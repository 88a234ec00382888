/*
 * Converts between ConversationInfo lists and ConversationItem wrapper lists in both directions.
 * Both converters never return null: a null or empty input gives a new empty list. Otherwise they
 * keep element order and presize the result to the input's size.
 */
package com.galvafen.miao.homepage.message;

import androidx.annotation.NonNull;

import com.galvafen.mini.info.message.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageItemUtils {

    /**
     * Returns its argument unchanged. Every type maps to itself.
     */
    public static int transferType(int type) {
        return type;
    }

    @NonNull
    public static List<ConversationItem> conversation2Items(List<ConversationInfo> list) {
        List<ConversationItem> items;
        if (list == null || list.isEmpty()) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(list.size());
            for (ConversationInfo info : list) {
                items.add(new ConversationItem(info));
            }
        }
        return items;
    }

    @NonNull
    public static List<ConversationInfo> conversation2InfoList(List<ConversationItem> list) {
        List<ConversationInfo> items;
        if (list == null || list.isEmpty()) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(list.size());
            for (ConversationItem item : list) {
                items.add(item.getConversationInfo());
            }
        }
        return items;
    }
}
