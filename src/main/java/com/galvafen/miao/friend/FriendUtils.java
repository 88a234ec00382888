/*
 * Static helpers that turn friend and apply records into NavFriendItem rows and back, plus a
 * 24-hour expiry check for applies. Every converter builds a new list and treats a null input as
 * empty.
 */
package com.galvafen.miao.friend;

import android.text.TextUtils;

import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendUtils {

    public static List<NavFriendItem> convert2Items(List<FriendInfo> data) {

        List<NavFriendItem> items = new ArrayList<>();

        if (data != null) {
            for (FriendInfo item : data) {
                //好友过滤空用户消息
                if (!TextUtils.isEmpty(item.getName())) items.add(new NavFriendItem(item));
            }
        }
        return items;
    }

    public static List<FriendInfo> convert2Infos(List<NavFriendItem> data) {

        List<FriendInfo> infos = new ArrayList<>();

        if (data != null) {
            for (NavFriendItem item : data) {
                // Rows whose getFriendInfo is null are skipped.
                FriendInfo friendInfo = item.getFriendInfo();
                if(friendInfo != null) {
                    infos.add(friendInfo);
                }
            }
        }

        return infos;
    }

    public static List<NavFriendItem> applies2Items(List<FriendApplyInfo> data) {
        List<NavFriendItem> items = new ArrayList<>();

        if (data != null) {
            for (FriendApplyInfo item : data) {
                NavFriendItem applyItem = new NavFriendItem(item);
                // isApply marks the row so that NavFriendAdapter shows the pass button.
                applyItem.isApply = true;
                items.add(applyItem);
            }
        }
        return items;
    }

    public static boolean isApplyOverdue(FriendApplyInfo apply) {
        boolean result = false;
        if(apply != null) {
            Long time = apply.getTimestamp();
            // An apply is overdue once more than 86,400,000 ms (24 hours) have passed since its
            // timestamp. A timestamp 25 hours old gives true, and one 23 hours old gives false. A
            // null apply counts as not overdue.
            if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24) {
                result = true;
            }
        }
        return result;
    }

}
