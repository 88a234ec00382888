/*
 * Base for circle message styles, holding the operate-action handler that subclasses use while
 * binding messages.
 */
package com.galvafen.miao.circle.message;

import com.galvafen.mini.info.circle.CircleMessageInfo;

public abstract class BaseMessageStyle implements IMessageStyle<CircleMessageInfo>{

    protected IMessageOperateActions operateActions;

    public void setOperateActions(IMessageOperateActions operateActions) {
        this.operateActions = operateActions;
    }

}
