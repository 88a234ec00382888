/*
 * Converts between message type codes, lists of raw CircleMessageInfo and lists of
 * CircleMessageInfoItem wrappers.
 */
package com.galvafen.miao.circle.message.operate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.miao.circle.message.CircleMessageInfoItem;
import com.galvafen.mini.info.circle.CircleMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemUtils {

    /**
     * Maps w, c, n and l to 0 through 3 in that order; any other code, including f and null, gives
     * -1.
     */
    public static int transferType(String messageType) {
        return TextUtils.equals(messageType, "w") ? 0 :
                TextUtils.equals(messageType, "c") ? 1 :
                        TextUtils.equals(messageType, "n") ? 2 :
                                TextUtils.equals(messageType, "l") ? 3 : -1;
    }

    @NonNull
    public static List<CircleMessageInfoItem> convert2Items(List<CircleMessageInfo> messages) {
        List<CircleMessageInfoItem> items;
        // Null and empty input both give a new empty list, so the result is never null; otherwise
        // each message is wrapped, keeping its order.
        if (messages == null || messages.isEmpty()) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(messages.size());
            for (CircleMessageInfo info : messages) {
                items.add(new CircleMessageInfoItem(info));
            }
        }
        return items;
    }

    @NonNull
    public static List<CircleMessageInfo> convert2InfoList(List<CircleMessageInfoItem> messages) {
        List<CircleMessageInfo> items;
        // Inverse of convert2Items: unwraps each item in order, with the same empty-list rule for
        // null or empty input.
        if (messages == null || messages.isEmpty()) {
            items = new ArrayList<>();
        } else {
            items = new ArrayList<>(messages.size());
            for (CircleMessageInfoItem info : messages) {
                items.add(info.getMessageInfo());
            }
        }
        return items;
    }
}
