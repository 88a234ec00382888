/*
 * Fills a comment row in a mutual-work chat. Two text views get fixed corner backgrounds on a full
 * refresh, and the header params go to the user header view whenever they change. The mask uses
 * 0x2 for headerParams and 0x4 for a full refresh. The message id is accepted, but no bit or view
 * depends on it.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;

public class ItemChatOtherMutualWorkCommentBindingImpl extends ItemChatOtherMutualWorkCommentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // chatItem is found by id into slot 4, which the constructor casts to the frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatItem, 4);
    }
    // views
    @NonNull
    public final AppCompatTextView mMboundView1;

    public ItemChatOtherMutualWorkCommentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: slots 1 to 3 are matched by tags, and slot 4 by the chatItem id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemChatOtherMutualWorkCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the text view and slot 3 the user header. Slot 1 is kept separately as
        // mMboundView1.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.galvafen.miao.components.UserHeaderView) bindings[3]
            );
        // Only tag-matched views have binding tags to clear; the id-matched frame is left as it
        // is.
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This view has no base-type field but still receives a corner background.
        this.mMboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mMboundView1.setTag(null);
        this.userHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both branches in executeBindings, so a full refresh sets both the
                // backgrounds and the header.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            // the message is accepted but nothing in this layout is bound to it
            ChatMessageBean message = (ChatMessageBean) variable;
        }
        else if (98 == variableId) {
            // Header params are id 98; ids other than 57 and 98 return false.
            setHeaderParams((com.galvafen.miao.components.UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHeaderParams(@Nullable com.galvafen.miao.components.UserHeaderParams HeaderParams) {
        this.mHeaderParams = HeaderParams;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the mask under the lock keeps any later change for the next
            // pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.galvafen.miao.components.UserHeaderParams headerParams = mHeaderParams;
        // The backgrounds use constant arguments, so they are written only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            com.galvafen.views.ViewBindingAdapterKt.setCornerBackground(this.textView, 0f, 12f);
            com.galvafen.views.ViewBindingAdapterKt.setCornerBackground(this.mMboundView1, 0f, 12f);
        }
        // For example, setHeaderParams alone leaves the mask at 0x2, and 0x2 & 0x6 is nonzero, so
        // only the header is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.userHeader.setParams(headerParams);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): headerParams
        flag 2 (0x4L): null
    flag mapping end*/
}
