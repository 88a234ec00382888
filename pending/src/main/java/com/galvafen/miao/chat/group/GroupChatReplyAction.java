/*
 * Binds one MessageItem to a callback: each onNext(content) casts the content to String and hands
 * it, with that item, to the controller.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.miao.chat.MessageItem;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;

final class GroupChatReplyAction implements OnNextAction {
    private final GroupChatController controller;
    /**
     * Fixed at construction, so every onNext(content) call reuses this same item.
     */
    private final MessageItem item;

    GroupChatReplyAction(GroupChatController controller, MessageItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(Object content) {
        // A non-String content throws ClassCastException; null passes the cast unchanged.
        controller._lambda$null$16$GroupChatController(item, (String) content);
    }
}
