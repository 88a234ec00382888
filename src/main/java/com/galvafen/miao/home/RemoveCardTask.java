package com.galvafen.miao.home;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * Drops every card belonging to one user from the shared card list and publishes the result.
 */
public final class RemoveCardTask implements Runnable {
    public final long removedUserId;

    public RemoveCardTask(long j) {
        this.removedUserId = j;
    }

    @Override
    public final void run() {
        MutableLiveData<CardsWithRunnable> mutableLiveData = CardManager.Companion.getInstance().getCardsLiveData();

        CardsWithRunnable cardsWithRunnable = mutableLiveData.getValue();
        List<CardData> list = null;
        List<CardData> list2 = cardsWithRunnable != null ? cardsWithRunnable.getCards() : null;
        long j = this.removedUserId;

        if (list2 != null) {
            Iterable<CardData> iterable = list2;
            ArrayList list3 = new ArrayList();
            Iterator<CardData> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                CardData cardData = iterator.next();
                Long userId = CardDataKt.extractUserId(cardData);
                // Cards with no extractable user id are always kept.
                if (userId == null || j != userId.longValue()) {
                    list3.add(cardData);
                }
            }
            list = (List)list3;
        }

        // A missing value or list is published as an empty list, never null. setValue must run on
        // the main thread, so this task has to be posted there.
        mutableLiveData.setValue(new CardsWithRunnable(list == null ? java.util.Collections.emptyList() : list, null));
    }
}
