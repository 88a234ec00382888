/*
 * Converts between ClockInMessageInfo records and the ClockInMessageInfoItem wrappers used in
 * lists, and maps message type codes to small int item types. Both list converters always return a
 * new list, never null, with one output per input in the same order.
 */
package com.galvafen.miao.chat.clockin.operate;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.miao.chat.clockin.ClockInMessageInfoItem;
import com.galvafen.mini.info.message.ClockInMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ItemUtils
{
    // Maps a group message type to its item type, -1 when unknown.
    public static int transferType(String originType)
    {
        // "gw" gives 0, "gc" gives 1 and "gl" gives 2; TextUtils.equals accepts null, so a null
        // type falls through to -1.
        return TextUtils.equals(originType, "gw") ? 0 :
                TextUtils.equals(originType, "gc") ? 1 :
                        TextUtils.equals(originType, "gl") ? 2 :
                                -1;
    }

    @NonNull
    public static List<ClockInMessageInfoItem> convert2Items(List<ClockInMessageInfo> messageInfos)
    {
        List<ClockInMessageInfoItem> items;
        // A null or empty input gives an empty mutable list rather than null, so callers can
        // iterate over it or add to it without checks.
        if (messageInfos != null && !messageInfos.isEmpty())
        {
            items = new ArrayList<>(messageInfos.size());
            for (ClockInMessageInfo info : messageInfos)
            {
                items.add(new ClockInMessageInfoItem(info));
            }
        } else
        {
            items = new ArrayList<>();
        }
        return items;
    }

    @NonNull
    public static List<ClockInMessageInfo> convert2InfoList(List<ClockInMessageInfoItem> items)
    {
        List<ClockInMessageInfo> messageInfos;
        // Same null and empty handling as convert2Items, so the output is always a list of the
        // same length as the input, or empty.
        if (items != null && !items.isEmpty())
        {
            messageInfos = new ArrayList<>(items.size());
            for (ClockInMessageInfoItem item : items)
            {
                messageInfos.add(item.getMessageInfo());
            }
        } else
        {
            messageInfos = new ArrayList<>();
        }
        return messageInfos;
    }
}
