/*
 * Static helpers over the user's status list. getCondition cycles to the entry after the user's
 * current status in the list loaded from the database, wrapping to the first. setUserCondition
 * picks the entry marked light 1, or else the first, and stores it as the user's status.
 */
package com.galvafen.miao.me;

import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ConditionDBUtils;

import java.util.List;
import java.util.Objects;

/**
 * 描述:状态帮助类
 */
public class ConditionHelper {

    /**
     * 返回下一个状态
     */
    public static ConditionInfo getCondition() {
        ConditionInfo currentCondition = UserInfoManager.getInstance().userConditionInfo();
        List<ConditionInfo> conditionInfoList = ConditionDBUtils.loadConditionFromDB();
        if (conditionInfoList != null && !conditionInfoList.isEmpty()) {
            for (int i = 0; i < conditionInfoList.size(); i++) {
                // This check sits inside the loop, so a missing current id returns the first entry
                // on the first pass.
                if (currentCondition == null || currentCondition.getId() == null) {
                    return conditionInfoList.get(0);
                }
                if (Objects.equals(currentCondition.getId(), conditionInfoList.get(i).getId())) {
                    // ++i also moves the loop counter, which is harmless because both branches
                    // return. E.g. three entries with the current one at index 2 give index 3,
                    // which wraps to index 0.
                    int index = ++i;
                    if (index < conditionInfoList.size()) {
                        return conditionInfoList.get(index);
                    } else {
                        return conditionInfoList.get(0);
                    }
                }
            }
        }
        // Reached when the list is null or empty, or when the current id matches no entry.
        return null;
    }


    /**
     * 设置当前用户状态
     */
    public static ConditionInfo setUserCondition(List<ConditionInfo> conditionInfoList) {
        if (conditionInfoList != null && !conditionInfoList.isEmpty()) {
            ConditionInfo conditionInfo = null;
            for (int i = 0; i < conditionInfoList.size(); i++) {
                // Objects.equals also handles a null light value: such entries are skipped, and
                // the first lit one wins.
                if (Objects.equals(1, conditionInfoList.get(i).getLight())) {
                    conditionInfo = conditionInfoList.get(i);
                    break;
                }
            }
            if (conditionInfo == null) {
                conditionInfo = conditionInfoList.get(0);
            }
            // The chosen status is saved before it is returned, so the caller gets the same object
            // that was stored.
            UserInfoManager.getInstance().saveUserConditionInfo(conditionInfo);
            return conditionInfo;
        }
        return null;
    }

}
