/*
 * Runs one of three CardManager refreshes chosen by mode. Mode 0 launches a coroutine to call
 * reloadByGenderFilter, mode 1 calls requestBottleData(false), and any other value calls
 * makeSureUnreadChatCard(false).
 */
package com.galvafen.miao.home;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class CardManagerRefreshTask implements Runnable {
    public final int mode;

    public CardManagerRefreshTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            if (mode != 1) {
                CardManager.Companion.getInstance().makeSureUnreadChatCard(false);
                return;
            }
            CardManager.Companion.getInstance().requestBottleData(false);
            return;
        }
        // The coroutine runs in GlobalScope, so the reload is tied to no lifecycle and keeps going
        // after whoever posted this task is gone.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> CardManager.Companion.getInstance().reloadByGenderFilter(continuation));
    }
}
