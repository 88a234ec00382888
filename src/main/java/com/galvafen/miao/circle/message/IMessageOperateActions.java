/*
 * Callbacks for actions on a message row. The fragment gives one implementation to every message
 * style and calls clickItemAction when a whole row is tapped.
 */
package com.galvafen.miao.circle.message;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.circle.CircleMessageInfo;

public interface IMessageOperateActions {
    // 消息点击
    OnNextAction<CircleMessageInfo> clickItemAction();

    // 评论点击
    OnViewNextAction<CircleMessageInfo> replyCommentAction();

    // 关注
    OnNextAction<CircleMessageInfo> focusAction();

    // 点击头像
    OnNextAction<CircleMessageInfo> clickUserHeaderAction();
}
