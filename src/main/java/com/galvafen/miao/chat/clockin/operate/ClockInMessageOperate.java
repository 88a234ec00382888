/*
 * Implements IMessageOperateActions for clock-in messages and keeps the list view it was built
 * with; every action getter returns null, so callers get no handler for header clicks, replies or
 * item clicks.
 */
package com.galvafen.miao.chat.clockin.operate;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.message.ClockInMessageInfo;

public class ClockInMessageOperate implements IMessageOperateActions
{
    private IListDataContact.IListDataView<ClockInMessageInfo> dataView;

    public ClockInMessageOperate(IListDataContact.IListDataView<ClockInMessageInfo> dataView)
    {
        this.dataView = dataView;
    }

    @Override
    public OnNextAction<ClockInMessageInfo> clickUserHeaderAction()
    {
        return null;
    }

    @Override
    public OnViewNextAction<ClockInMessageInfo> replyCommentAction()
    {
        return null;
    }

    @Override
    public OnNextAction<ClockInMessageInfo> clickItemAction()
    {
        return null;
    }
}
