/*
 * Shows an empty-state block with chat and add-friend text buttons and forwards each tap, with the
 * tapped view, to an optional callback. Getters expose the inner views so the host can change
 * their text or visibility.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class UserSolveEmptyView extends LinearLayout {

    private OnNextAction<View> chatAction;
    private OnNextAction<View> addFriendsAction;
    private LinearLayout linAddAndChat;
    private TextView tvChat;
    private TextView tvAdd;

    public UserSolveEmptyView(Context context) {
        this(context, null);
    }

    /**
     * XML inflation goes through this constructor. initView runs after super, so the child views
     * exist before any getter is used.
     */
    public UserSolveEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setAddFriendsAction(OnNextAction<View> addFriendsAction) {
        this.addFriendsAction = addFriendsAction;
    }

    public void setChatAction(OnNextAction<View> chatAction) {
        this.chatAction = chatAction;
    }

    public TextView getTvChat() {
        return tvChat;
    }

    public TextView getTvAdd() {
        return tvAdd;
    }

    public LinearLayout getLinAddAndChat() {
        return linAddAndChat;
    }

    private void initView() {
        inflate(getContext(), R.layout.view_user_info_slove_empty, this);

        tvChat = findViewById(R.id.tv_empty_chat);
        tvAdd = findViewById(R.id.tv_empty_add);
        linAddAndChat = findViewById(R.id.lin_empty_add_chat);
        // Null checks let taps made before the setters are called pass silently; callbacks are
        // read at tap time, so they can be set later.
        tvAdd.setOnClickListener(v -> {
            if (addFriendsAction != null) addFriendsAction.onNext(v);
        });
        tvChat.setOnClickListener(v -> {
            if (chatAction != null) chatAction.onNext(v);
        });
    }

}
