/*
 * Groups several optional payload objects under an int type. No constructor is declared, so every
 * field starts as zero or null until the sender assigns it.
 */
package com.galvafen.mini.event.common;

import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;

public class EventOfflineOperateSuccess {

    /**
     * The codes that type may hold are not declared in this class.
     */
    public int type;
    public BottleInfo bottleInfo;
    public UserInfo userInfo;
    public CircleWorkInfo circleWorkInfo;
    public PlusOneInfo plusOneInfo;
    public WorkInfo workInfo;
    public ClockInListInfo clockInListInfo;
}
