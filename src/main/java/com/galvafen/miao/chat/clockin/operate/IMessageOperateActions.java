/*
 * Declares the three callbacks a clock-in message list asks for: tapping a user's header, replying
 * to a comment with its view, and tapping an item.
 */
package com.galvafen.miao.chat.clockin.operate;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.message.ClockInMessageInfo;

public interface IMessageOperateActions
{
    OnNextAction<ClockInMessageInfo> clickUserHeaderAction();

    OnViewNextAction<ClockInMessageInfo> replyCommentAction();

    OnNextAction<ClockInMessageInfo> clickItemAction();
}
