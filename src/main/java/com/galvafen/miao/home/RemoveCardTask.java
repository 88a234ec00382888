/*
 * Removes every card belonging to one user id from CardManager's card LiveData and publishes the
 * filtered list in a new wrapper whose runnable is null.
 */
package com.galvafen.miao.home;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class RemoveCardTask implements Runnable {
    public final long removedUserId;

    public RemoveCardTask(long removedUserId) {
        this.removedUserId = removedUserId;
    }

    @Override
    public final void run() {
        MutableLiveData<CardsWithRunnable> mutableLiveData = CardManager.Companion.getInstance().getCardsLiveData();

        // Before any value is set, getValue returns null; in that case the code below publishes an
        // empty list.
        CardsWithRunnable cardsWithRunnable = mutableLiveData.getValue();
        List<CardData> remaining = null;
        List<CardData> cards = cardsWithRunnable != null ? cardsWithRunnable.getCards() : null;

        if (cards != null) {
            ArrayList<CardData> kept = new ArrayList<>();
            Iterator<CardData> iterator = cards.iterator();
            while (iterator.hasNext()) {
                CardData cardData = iterator.next();
                Long userId = CardDataKt.extractUserId(cardData);
                // Cards whose user id cannot be extracted are kept; e.g. with removedUserId 42,
                // cards with ids 7 and null stay and a card with id 42 is dropped.
                if (userId == null || this.removedUserId != userId.longValue()) {
                    kept.add(cardData);
                }
            }
            remaining = kept;
        }

        // setValue is the main-thread LiveData setter, so this task must run on the main thread;
        // it publishes a new list and leaves the old one unchanged.
        mutableLiveData.setValue(new CardsWithRunnable(remaining == null ? java.util.Collections.emptyList() : remaining, null));
    }
}
