/*
 * Fills a mutual-work chat row. The message's goneChat flag chooses which of two views is visible,
 * two text views get fixed corner backgrounds, and the header params go to the user header view.
 * Setters OR their bits into the mask: 0x1 for the message and 0x2 for the header params. A full
 * refresh uses 0x4. executeBindings takes a snapshot of the mask, clears it, and runs only the
 * branches whose mask overlaps the snapshot.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class ItemChatOtherMutualWorkBindingImpl extends ItemChatOtherMutualWorkBinding  {

    // views
    @NonNull
    public final AppCompatTextView mMboundView1;

    public ItemChatOtherMutualWorkBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots, all matched by binding tags, since no includes or id table are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemChatOtherMutualWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.galvafen.miao.components.UserHeaderView) bindings[4]
            );
        // Each tagged view has its binding tag cleared once it has been mapped.
        this.frameLayout.setTag(null);
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // This view has no field in the base type but is needed as the second target of the
        // goneChat switch.
        this.mMboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mMboundView1.setTag(null);
        this.userHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 matches every branch in executeBindings, so a full refresh sets visibility,
                // backgrounds and header params.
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
        // Message is id 57 and header params are id 98; any other id returns false.
        if (57 == variableId) {
            setMessage((com.galvafen.maozhua.api.bean.ChatMessageBean) variable);
        }
        else if (98 == variableId) {
            setHeaderParams((com.galvafen.miao.components.UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMessage(@Nullable com.galvafen.maozhua.api.bean.ChatMessageBean Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 matches the 0x5 visibility branches but not the corner backgrounds or header
            // params.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setHeaderParams(@Nullable com.galvafen.miao.components.UserHeaderParams HeaderParams) {
        this.mHeaderParams = HeaderParams;
        synchronized(this) {
            // Bit 0x2 matches only the 0x6 header branch.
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
            // Copying and clearing the mask under the lock keeps changes that arrive during the
            // pass for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean messageGoneChat = false;
        com.galvafen.maozhua.api.bean.ChatMessageBean message = mMessage;
        com.galvafen.miao.components.UserHeaderParams headerParams = mHeaderParams;
        boolean messageGoneChatMessageGoneChatMessageGoneChatNotMessageGoneChat = false;

        // 0x5 is message (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // A null message leaves messageGoneChat false.
                if (message != null) {
                    // read message.goneChat
                    messageGoneChat = message.isGoneChat();
                }

                // Holds the negation of messageGoneChat, so the two views always get opposite
                // values.
                messageGoneChatMessageGoneChatMessageGoneChatNotMessageGoneChat = !messageGoneChat;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With goneChat true, frameLayout gets false and mMboundView1 gets true. With a null
            // message or goneChat false, it is the reverse.
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.frameLayout, messageGoneChatMessageGoneChatMessageGoneChatNotMessageGoneChat);
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.mMboundView1, messageGoneChat);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These fixed 0f and 12f arguments do not depend on any variable, so they are applied
            // only on a full refresh.
            com.galvafen.views.ViewBindingAdapterKt.setCornerBackground(this.textView, 0f, 12f);
            com.galvafen.views.ViewBindingAdapterKt.setCornerBackground(this.mMboundView1, 0f, 12f);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is headerParams (0x2) or a full refresh (0x4); a null value is passed through as
            // is.
            this.userHeader.setParams(headerParams);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): headerParams
        flag 2 (0x4L): null
    flag mapping end*/
}
