/*
 * Implements Api.FailAction for getUserIdByUid: the int and String given to onFail go unchanged to
 * the static _lambda$getUserIdByUid$36$GroupChatFragment.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatFragment$$Lambda$36 implements Api.FailAction {
    static final Api.FailAction $instance = new GroupChatFragment$$Lambda$36();

    private GroupChatFragment$$Lambda$36() {
    }

    @Override
    public void onFail(int i, String str) {
        GroupChatFragment._lambda$getUserIdByUid$36$GroupChatFragment(i, str);
    }

    @Override
    public void onFail(String str) {
        // The String-only form is not handled here; it is passed to Api$FailAction$$CC.onFail with
        // this adapter.
        Api$FailAction$$CC.onFail(this, str);
    }
}
