/*
 * Inflates the friend-list navigation header, which has an add-friend entry, an invitation entry,
 * a create-group entry and a friend-count label. Each entry's click goes through ActionUtils.next
 * to a callback the host sets after construction. The listeners read the fields at click time, so
 * the setters can run in any order. The count label is returned directly by friendNumTextView, and
 * the host writes its text itself.
 */
package com.galvafen.miao.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class NavFriendHeadView extends LinearLayout {

    private LinearLayout mLlInvitation;
    private LinearLayout mLlCreateGroup;
    private ConstraintLayout mClToAdd;
    private TextView tvFriendNum;

    private OnNextAction<View> invitationAction;
    private OnNextAction<View> toSearchAction;
    private OnNextAction<View> createGroupAction;

    private Context mContext;

    public NavFriendHeadView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
        initEvent();
    }

    public NavFriendHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initEvent();
    }

    private void initView() {
        inflate(mContext, R.layout.view_nav_friend_head, this);
        mClToAdd = findViewById(R.id.cl_add_friend);
        mLlInvitation = findViewById(R.id.ll_invitation);
        mLlCreateGroup = findViewById(R.id.ll_create_group);
        tvFriendNum = findViewById(R.id.tv_friend_num);
    }

    private void initEvent() {
        // The add-friend area uses the field named toSearchAction, which is filled by
        // setToAddFriendAction.
        mClToAdd.setOnClickListener(v -> ActionUtils.next(toSearchAction, v));
        mLlInvitation.setOnClickListener(v -> ActionUtils.next(invitationAction, v));
        mLlCreateGroup.setOnClickListener(v -> ActionUtils.next(createGroupAction, v));
    }

    /**
     * Returns the live label instead of offering a setter, so callers control its text and
     * formatting.
     */
    public TextView friendNumTextView() {
        return tvFriendNum;
    }

    public void setInvitationAction(OnNextAction<View> invitationAction) {
        this.invitationAction = invitationAction;
    }

    public void setToAddFriendAction(OnNextAction<View> toSearchAction) {
        this.toSearchAction = toSearchAction;
    }

    public void setCreateGroupAction(OnNextAction<View> createGroupAction) {
        this.createGroupAction = createGroupAction;
    }
}
