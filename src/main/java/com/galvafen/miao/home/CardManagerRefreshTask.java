package com.galvafen.miao.home;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

/**
 * Runs one CardManager action picked by mode: 0 reloads by gender filter on the global scope, 1
 * requests bottle data, and any other value checks the unread chat card.
 */
public final class CardManagerRefreshTask implements Runnable {
    public final int mode;

    public CardManagerRefreshTask(int i) {
        mode = i;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            if (mode != 1) {
                CardManager.Companion.getInstance().makeSureUnreadChatCard2(false);
                return;
            }
            CardManager.Companion.getInstance().requestBottleData2(false);
            return;
        }
        // The flag 3 means the unset context and start arguments take their defaults.
        BuildersKt.b(GlobalScope.INSTANCE, null, null, new CardManager$reloadByGenderFilter$2$1(null), 3);
    }
}
