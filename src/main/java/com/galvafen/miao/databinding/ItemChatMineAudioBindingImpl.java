/*
 * Binds the user's own audio row by writing the duration, followed by a fixed suffix character,
 * into the audio text. setDuration stores the value, sets a dirty bit and requests a rebind.
 * executeBindings takes those bits and updates the text only when the duration changed or after a
 * full invalidate.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.audio.AudioTextView;
import com.galvafen.miao.components.UserHeaderView;

public class ItemChatMineAudioBindingImpl extends ItemChatMineAudioBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids only: slot 2 is not bound, and slot 3 becomes the user header view passed
        // to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._end, 2);
        sViewsWithIds.put(R.id.viewUserHeader, 3);
    }

    public ItemChatMineAudioBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemChatMineAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AudioTextView) bindings[1]
            , (UserHeaderView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.audioText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; 0x2 marks a duration change.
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
        // Id 57 is accepted and returns true, but its value is not kept; id 17 goes through
        // setDuration.
        if (57 == variableId) {
            // the chat message variable is accepted but not bound in this layout
            ChatMessageBean chatMessage = (ChatMessageBean) variable;
        }
        else if (17 == variableId) {
            setDuration((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDuration(Integer duration) {
        this.mDuration = duration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id that setVariable routes to this setter.
        notifyPropertyChanged(17);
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
            // Taking and clearing the flags under the lock keeps a duration set during the pass
            // pending.
            mDirtyFlags = 0;
        }
        Integer duration = mDuration;
        String durationStr = null;

        // 0x6 covers a duration change or a full invalidate. String concatenation turns a duration
        // of 12 into "12" followed by the suffix, and a null duration into the text null followed
        // by the suffix.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read duration + "\u2033"
                    durationStr = (duration) + ("\u2033");
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapter skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.audioText, durationStr);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
