/*
 * Decides whether a group chat should be treated as unavailable, returning true and showing a
 * toast when the network is down or the status is 10000.
 */
package com.galvafen.miao.chat;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.mini.info.message.GroupInfo;

import java.util.Objects;

public class CheckGroupStatusUtil {

    /**
     * 展示群组状态
     *
     * @param groupInfo   群组
     * @return 应该显示 true
     */
    public static boolean showGroupStatus(GroupInfo groupInfo) {
        // A null group counts as a null status and returns true, with no network check.
        return showGroupStatus(groupInfo == null ? null : groupInfo.getGroupStatus(), false);
    }


    public static boolean showGroupStatus(Integer groupStatus, boolean isCheckNet) {
        // With isCheckNet, missing connectivity returns true before the status is read.
        if (isCheckNet) {
            boolean netType = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
            if (!netType) {
                ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
                return true;
            }
        }
        // Null and 0 return true without a toast; 10000 returns true with a toast; every other
        // value returns false.
        if (groupStatus == null || Objects.equals(0, groupStatus)) {
            return true;
        }
        if (Objects.equals(10000, groupStatus)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_exit_text));
            return true;
        }
        return false;
    }



}
