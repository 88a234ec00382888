/*
 * Api.FailAction for joinLocalChannel that keeps the fragment: onFail(int, String) calls
 * _lambda$joinLocalChannel$39$GroupChatFragment on the captured GroupChatFragment with the same
 * code and message.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.Api$FailAction$$CC;

final class GroupChatFragment$$Lambda$39 implements Api.FailAction {
    private final GroupChatFragment arg$1;

    GroupChatFragment$$Lambda$39(GroupChatFragment groupChatFragment) {
        this.arg$1 = groupChatFragment;
    }

    @Override
    public void onFail(int i, String str) {
        this.arg$1._lambda$joinLocalChannel$39$GroupChatFragment(i, str);
    }

    @Override
    public void onFail(String str) {
        // The String-only failure goes to Api$FailAction$$CC.onFail rather than to the fragment.
        Api$FailAction$$CC.onFail(this, str);
    }
}
