/*
 * Binds item_chat_mine_text by copying the chat message's content into the text view.
 * setChatMessage stores the message, sets bit 0x1 and requests a rebind. executeBindings first
 * reads and clears the flags under the lock, then runs on bit 0x1 or a full refresh (0x2). The
 * user header view is only located by id and is never bound here.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;

public class ItemChatMineTextBindingImpl extends ItemChatMineTextBinding  {

    /**
     * The user header has an id but no binding expression, so it is mapped by id to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewUserHeader, 2);
    }
    public long mDirtyFlags = -1L;
    /**
     * Instantiates a new Item chat mine text binding impl.
     *
     * @param root             the root
     * @param bindingComponent the binding component
     */
    public ItemChatMineTextBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots: root 0, text 1, user header 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemChatMineTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (UserHeaderView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // In this class, bit 0x2 means a full refresh.
                mDirtyFlags = 0x2L;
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
        // Only id 57 is accepted; any other id returns false.
        if (57 == variableId) {
            setChatMessage((ChatMessageBean) variable);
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
            // Bit 0x1 alone matches the 0x3 mask, so the text is updated on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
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
        String chatMessageContent = null;
        ChatMessageBean chatMessage = mChatMessage;

        // A null message leaves the content null, so the text view is given null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (chatMessage != null) {
                    // read chatMessage.content
                    chatMessageContent = chatMessage.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after a new message the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
            // content is set; with flags 0 this step is skipped.
            TextViewBindingAdapter.setText(this.textView, chatMessageContent);
        }
    }
}
