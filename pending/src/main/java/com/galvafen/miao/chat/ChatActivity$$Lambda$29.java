/*
 * Adapts OnViewNextAction to ChatActivity for a bottom dialog item by pairing a String fixed at
 * construction with the clicked item and its View, then calling
 * _lambda$showMoreDialog$34$ChatActivity.
 */
package com.galvafen.miao.chat;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction$$CC;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;

final /* synthetic */ class ChatActivity$$Lambda$29 implements OnViewNextAction {
    private final ChatActivity arg$1;
    /**
     * Set once in the constructor and passed as the first argument on every item callback.
     */
    private final String arg$2;

    ChatActivity$$Lambda$29(ChatActivity chatActivity, String str) {
        this.arg$1 = chatActivity;
        this.arg$2 = str;
    }

    /**
     * The view-only form defers to OnViewNextAction$$CC instead of reaching the activity.
     */
    public void onNext(View view) {
        OnViewNextAction$$CC.onNext(this, view);
    }

    public void onNext(Object obj, View view) {
        // The item must be a BottomDialogAdapter.Item, otherwise the cast throws before the
        // activity is called.
        this.arg$1._lambda$showMoreDialog$34$ChatActivity(this.arg$2, (BottomDialogAdapter.Item) obj, view);
    }
}
