/*
 * Wraps either a FriendInfo or a FriendApplyInfo as one row of the friend list. Each getter reads
 * the friend when present, otherwise the application, otherwise returns a fallback of "", null or
 * 0L, so rows built with the empty constructor stay usable. The public flags are plain mutable
 * state for the code displaying the rows.
 */
package com.galvafen.miao.friend;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendInfo;

import java.util.Objects;

public class NavFriendItem {

    private FriendInfo friendInfo;
    private FriendApplyInfo applyInfo;

    public boolean isApply;
    public boolean isSelected;
    public boolean isNoUnChecked;

    public NavFriendItem(FriendInfo info) {
        friendInfo = info;
    }

    public NavFriendItem(FriendApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public NavFriendItem() {

    }

    /**
     * A non-empty remark overrides the friend's name; application rows use the applicant's name;
     * an empty item gives "".
     */
    public String getName() {
        String name = "";
        if (friendInfo != null) {
            name = friendInfo.getName();
            if (!TextUtils.isEmpty(friendInfo.getRemark())) {
                name = friendInfo.getRemark();
            }
        } else if (applyInfo != null) {
            name = applyInfo.getName();
        }
        return name;
    }

    /**
     * Only friend rows have a description; application and empty rows give "".
     */
    public String getDesc() {
        return friendInfo != null ? friendInfo.getDescription() : "";
    }

    /**
     * The stored icon value is passed through AliOssTokenInfo.transferUrl to get the URL to load;
     * empty items give "".
     */
    public String getHeader() {
        if (friendInfo != null) {
            return AliOssTokenInfo.transferUrl(friendInfo.getIcon());
        } else if (applyInfo != null) {
            return AliOssTokenInfo.transferUrl(applyInfo.getIcon());
        }
        return "";
    }

    public Integer getStarFlag() {
        return friendInfo != null ? friendInfo.getStarFlag() : null;
    }

    public String getStarDesc() {
        return friendInfo != null ? friendInfo.getStarDesc() : "";
    }

    public Integer getUserCircle() {
        if (friendInfo != null) {
            return friendInfo.getCircle();
        } else if (applyInfo != null) {
            return applyInfo.getCircle();
        } else {
            return null;
        }
    }

    public String getConditionUrl() {
        if (friendInfo != null) {
            return AliOssTokenInfo.transferUrl(friendInfo.getConditionUrl());
        } else if (applyInfo != null) {
            return AliOssTokenInfo.transferUrl(applyInfo.getConditionUrl());
        }
        return "";
    }

    /**
     * Friend rows report friendId and application rows report the applicant's userId, so both
     * kinds can be looked up by user; empty items give 0L.
     */
    public Long getUserId() {
        if (friendInfo != null) {
            return friendInfo.getFriendId();
        } else if (applyInfo != null) {
            return applyInfo.getUserId();
        }
        return 0L;
    }

    /**
     * An application with isPass equal to 1 shows the passed label, an overdue one the overdue
     * label, and any other row, including friend rows, the default pass label; Objects.equals
     * treats a null isPass as not passed.
     */
    public String passText() {
        String passText = RWrapper.getString(R.string.friend_pass);
        if (applyInfo != null) {
            if (Objects.equals(applyInfo.getIsPass(), 1)) {
                passText = RWrapper.getString(R.string.friend_passed);
            } else if (FriendUtils.isApplyOverdue(applyInfo)) {
                passText = RWrapper.getString(R.string.friend_overdue);
            }
        }
        return passText;
    }

    /**
     * Uses the same isPass equal to 1 test as passText, so the label and this flag agree.
     */
    public boolean isApplyPassed() {
        return applyInfo != null && Objects.equals(applyInfo.getIsPass(), 1);
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public FriendApplyInfo getApplyInfo() {
        return applyInfo;
    }
}
