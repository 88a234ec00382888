/*
 * Binds an activity and a String so that a BottomDialogAdapter item selection reaches
 * _lambda$showMoreDialog$37$ChatTemporaryActivity with that string, the item and the View.
 */
package com.galvafen.miao.circle.chat;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction$$CC;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;

final class ChatTemporaryActivity$$Lambda$32 implements OnViewNextAction {
    private final ChatTemporaryActivity activity;
    /**
     * Captured when the callback is built, it is passed first on every call and stays the same
     * across selections.
     */
    private final String value;

    ChatTemporaryActivity$$Lambda$32(ChatTemporaryActivity chatTemporaryActivity, String value) {
        this.activity = chatTemporaryActivity;
        this.value = value;
    }

    public void onNext(View view) {
        OnViewNextAction$$CC.onNext(this, view);
    }

    public void onNext(Object item, View view) {
        this.activity._lambda$showMoreDialog$37$ChatTemporaryActivity(this.value, (BottomDialogAdapter.Item) item, view);
    }
}
