/*
 * Forwards the BaseResponse from fetching group info to an instance handler on the controller
 * given at construction, so the result reaches that particular controller rather than a static
 * method.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction$$CC;
import com.galvafen.mini.api.business.BaseResponse;

final class GroupInfoAction implements OnNextAction<BaseResponse> {

    private final GroupChatFragmentController controller;

    GroupInfoAction(GroupChatFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext() {
        OnNextAction$$CC.onNext(this);
    }

    @Override
    public void onNext(BaseResponse baseResponse) {
        controller._lambda$getGroupInfoByServer$27$GroupChatFragmentController(baseResponse);
    }
}
