/*
 * Abstract base for the clock-in message row styles; it holds the click-action callbacks that each
 * subclass reads when its views are clicked.
 */
package com.galvafen.miao.chat.clockin.styles;

import com.galvafen.miao.chat.clockin.operate.IMessageOperateActions;
import com.galvafen.miao.circle.message.IMessageStyle;
import com.galvafen.mini.info.message.ClockInMessageInfo;

public abstract class BaseMessageStyle implements IMessageStyle<ClockInMessageInfo> {

    protected IMessageOperateActions operateActions;

    public void setOperateActions(IMessageOperateActions actions) {
        this.operateActions = actions;
    }
}
