/*
 * Binds item_chat_mine_mutual_work. setChatMessage and setUserHeaderParams each store their value,
 * set a dirty bit and request a rebind. executeBindings reads and clears the bits under the lock
 * and updates only the views whose inputs changed. Bit 0x1 is the chat message, 0x2 the user
 * header params and 0x4 a full invalidation. The message decides which of two views is shown, the
 * params go to the user header view, and the rounded backgrounds are applied only on a full
 * refresh.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemChatMineMutualWorkBindingImpl extends ItemChatMineMutualWorkBinding  {

    /**
     * The text view in slot 1, held here rather than in the base class; it is shown in place of
     * chatItem when the message is gone.
     */
    public final AppCompatTextView mboundView1;
    public long mDirtyFlags = -1L;
    /**
     * Instantiates a new Item chat mine mutual work binding impl.
     *
     * @param root             the root
     * @param bindingComponent the binding component
     */
    public ItemChatMineMutualWorkBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Five slots: root 0, mboundView1 1, chatItem 2, contentText 3, user header 4; no id table
        // is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ItemChatMineMutualWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (UserHeaderView) bindings[4]
            );
        this.chatItem.setTag(null);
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
        // Id 57 is the chat message and id 98 the user header params; any other id returns false.
        if (57 == variableId) {
            setChatMessage((ChatMessageBean) variable);
        }
        else if (98 == variableId) {
            setUserHeaderParams((UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setChatMessage(ChatMessageBean ChatMessage) {
        this.mChatMessage = ChatMessage;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass recomputes just the visibility pair.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setUserHeaderParams(UserHeaderParams UserHeaderParams) {
        this.mUserHeaderParams = UserHeaderParams;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass gives new params to the user header view alone.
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
            // Copying and then zeroing under the lock means a setter that races the bind keeps its
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageBean chatMessage = mChatMessage;
        UserHeaderParams userHeaderParams = mUserHeaderParams;
        boolean chatMessageIsGoneChat = false;
        boolean chatMessageIsGoneChatBoolean = false;

        // Mask 0x5 means the chat message changed or a full refresh is due. A null message counts
        // as not gone: isGoneChat stays false, so chatItem shows and mboundView1 hides.
        if ((dirtyFlags & 0x5L) != 0) {
                if (chatMessage != null) {
                    // read chatMessage.isGoneChat()
                    chatMessageIsGoneChat = chatMessage.isGoneChat();
                }

                // read !chatMessage.isGoneChat()
                chatMessageIsGoneChatBoolean = !chatMessageIsGoneChat;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The two views always get opposite visibility; for example, isGoneChat true hides
            // chatItem and shows mboundView1.
            ViewBindingAdapterKt.setVisible(this.chatItem, chatMessageIsGoneChatBoolean);
            ViewBindingAdapterKt.setVisible(this.mboundView1, chatMessageIsGoneChat);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Both text views get the same 12.0f/0.0f corner background, set only on a full
            // refresh because these arguments never change.
            ViewBindingAdapterKt.setCornerBackground(this.contentText, 12.0f, 0.0f);
            ViewBindingAdapterKt.setCornerBackground(this.mboundView1, 12.0f, 0.0f);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the params change or on a full refresh; null params are passed on to
            // setParams unchanged.
            this.viewUserHeader.setParams(userHeaderParams);
        }
    }
}
