/*
 * Failure adapter for quitLocalChannel: onFail(int, String) passes the code and message unchanged
 * to the static _lambda$quitLocalChannel$42$GroupChatFragment.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatFragment$$Lambda$42 implements Api.FailAction {
    static final Api.FailAction $instance = new GroupChatFragment$$Lambda$42();

    private GroupChatFragment$$Lambda$42() {
    }

    @Override
    public void onFail(int i, String str) {
        GroupChatFragment._lambda$quitLocalChannel$42$GroupChatFragment(i, str);
    }

    @Override
    public void onFail(String str) {
        // onFail(String) is delegated to Api$FailAction$$CC.onFail with this instance and never
        // reaches the fragment.
        Api$FailAction$$CC.onFail(this, str);
    }
}
