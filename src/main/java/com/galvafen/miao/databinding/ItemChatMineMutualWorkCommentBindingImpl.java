/*
 * Binds item_chat_mine_mutual_work_comment. setUserHeaderParams stores the params, sets bit 0x2
 * and requests a rebind. executeBindings reads and clears the flags under the lock, then passes
 * the params to the user header view on 0x2 or a full refresh (0x4). The rounded text backgrounds
 * are set only on a full refresh; the constructor's call to invalidateAll makes the first pass do
 * both.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemChatMineMutualWorkCommentBindingImpl extends ItemChatMineMutualWorkCommentBinding  {

    /**
     * Only chatItem is located by id, at slot 4; the other views are located by their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatItem, 4);
    }
    public long mDirtyFlags = -1L;
    /**
     * The text view in slot 1, held here rather than in the base class; it gets the same corner
     * background as contentText.
     */
    public final AppCompatTextView mboundView1;
    /**
     * Instantiates a new Item chat mine mutual work comment binding impl.
     *
     * @param root             the root
     * @param bindingComponent the binding component
     */
    public ItemChatMineMutualWorkCommentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: root 0, mboundView1 1, contentText 2, user header 3, chatItem 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemChatMineMutualWorkCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (UserHeaderView) bindings[3]
            );
        // Tags are cleared on the views that were located by tag; chatItem is located by id and
        // its tag is not touched.
        this.contentText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.viewUserHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes both branches of executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            ChatMessageBean chatMessage = (ChatMessageBean) variable;
        }
        else if (98 == variableId) {
            // Id 98 goes to setUserHeaderParams; unknown ids return false.
            setUserHeaderParams((UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUserHeaderParams(UserHeaderParams UserHeaderParams) {
        this.mUserHeaderParams = UserHeaderParams;
        synchronized(this) {
            // Bit 0x2 makes the next pass refresh only the user header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserHeaderParams userHeaderParams = mUserHeaderParams;
        // Example: after only setUserHeaderParams the flags are 0x2; 0x2 & 0x4 is zero, so the
        // backgrounds stay as they are, while 0x2 & 0x6 updates the header.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapterKt.setCornerBackground(this.contentText, 12.0f, 0.0f);
            ViewBindingAdapterKt.setCornerBackground(this.mboundView1, 12.0f, 0.0f);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.viewUserHeader.setParams(userHeaderParams);
        }
    }
}
