/*
 * Groups four Integer settings, limitTime, switchType, timeFrameType and friendSwitchType, into a
 * Serializable bean with plain getters and setters. None has a default or range check, so each
 * reads null until set and any integer is accepted.
 */
package com.galvafen.mini.info.me;

import java.io.Serializable;

public class CircleSwitchInfo implements Serializable
{

    /**
     * Fixed, so adding a field keeps older serialized instances readable, with the new field
     * coming back null; renaming a field drops its stored value when older data is read.
     */
    private static final long serialVersionUID = 7441453463021110616L;

    private Integer           limitTime;

    private Integer           switchType;

    private Integer           timeFrameType;

    private Integer           friendSwitchType;

    public Integer getLimitTime()
    {
        return limitTime;
    }

    public void setLimitTime(Integer limitTime)
    {
        this.limitTime = limitTime;
    }

    public Integer getSwitchType()
    {
        return switchType;
    }

    public void setSwitchType(Integer switchType)
    {
        this.switchType = switchType;
    }

    public Integer getTimeFrameType()
    {
        return timeFrameType;
    }

    public void setTimeFrameType(Integer timeFrameType)
    {
        this.timeFrameType = timeFrameType;
    }

    public Integer getFriendSwitchType()
    {
        return friendSwitchType;
    }

    public void setFriendSwitchType(Integer friendSwitchType)
    {
        this.friendSwitchType = friendSwitchType;
    }

}
