/*
 * Inflates the add-friend header layout and passes clicks on its search row and invitation entry
 * to callbacks the host supplies. The constructors inflate the layout and then attach the
 * listeners. Each listener reads its action field only when a click happens, so the setters can be
 * called at any time after construction, and the most recent value is the one used.
 */
package com.galvafen.miao.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.view.KeyValueView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class AddFriendHeadView extends LinearLayout {

    private LinearLayout mLlToSearch;
    private KeyValueView mKvInvitation;

    /**
     * Both actions stay null until the host calls a setter. On each click the current value and
     * the clicked view are handed to ActionUtils.next.
     */
    private OnNextAction<View> toSearchAction;
    private OnNextAction<View> invitationAction;

    private Context mContext;

    public AddFriendHeadView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
        initEvent();
    }

    public AddFriendHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initEvent();
    }

    /**
     * Inflation has to happen before the lookups, and initEvent depends on both views having been
     * found in this layout.
     */
    private void initView() {
        inflate(mContext, R.layout.view_add_friend_head, this);
        mLlToSearch = findViewById(R.id.ll_search);
        mKvInvitation = findViewById(R.id.view_invitation);
    }

    private void initEvent() {
        mLlToSearch.setOnClickListener(v -> ActionUtils.next(toSearchAction, v));
        mKvInvitation.setOnClickListener(v -> ActionUtils.next(invitationAction, v));
    }

    public void setInvitationAction(OnNextAction<View> invitationAction) {
        this.invitationAction = invitationAction;
    }

    public void setToSearchAction(OnNextAction<View> toSearchAction) {
        this.toSearchAction = toSearchAction;
    }
}
