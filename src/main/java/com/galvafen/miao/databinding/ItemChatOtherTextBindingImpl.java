/*
 * Shows a chat message's text content in a text view. A message change sets bit 0x1 and a full
 * refresh sets 0x2. Either bit makes executeBindings read the content and pass it to the text
 * view.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvafen.miao.R;

public class ItemChatOtherTextBindingImpl extends ItemChatOtherTextBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // viewUserHeader is found by id into slot 2. The text view in slot 1 is matched by its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewUserHeader, 2);
    }

    public ItemChatOtherTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: the root, the tagged text view and the user header found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemChatOtherTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (com.galvafen.miao.components.UserHeaderView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Only the tag-matched text view has a binding tag to clear.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still falls within the 0x3 mask, so the first pass writes the text
                // even before any message is set.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 57 is accepted; any other id returns false.
        if (57 == variableId) {
            setMessage((com.galvafen.maozhua.api.bean.ChatMessageBean) variable);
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
            // Bit 0x1 is enough to trigger the text update on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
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
            // Copying and clearing the mask under the lock keeps changes made during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.galvafen.maozhua.api.bean.ChatMessageBean message = mMessage;
        java.lang.String messageContent = null;

        // 0x3 is message (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // A null message leaves messageContent null, so the text view is given null.
                if (message != null) {
                    // read message.content
                    messageContent = message.getContent();
                }

                // The content goes through the library's TextView adapter, not a direct setText
                // call.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, messageContent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
