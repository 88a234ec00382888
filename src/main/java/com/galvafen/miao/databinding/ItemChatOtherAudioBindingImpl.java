/*
 * Binds item_chat_other_audio by showing the duration as text. setDuration stores the value, sets
 * bit 0x2 and requests a rebind. executeBindings reads and clears the flags under the lock, then
 * formats and sets the text on bit 0x2 or a full refresh (0x4). The guideline and the user header
 * view are only located by id.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.audio.AudioTextView;
import com.galvafen.miao.components.UserHeaderView;

public class ItemChatOtherAudioBindingImpl extends ItemChatOtherAudioBinding  {

    /**
     * The _start guideline and the user header are mapped by id to slots 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._start, 2);
        sViewsWithIds.put(R.id.viewUserHeader, 3);
    }
    public long mDirtyFlags = -1L;
    /**
     * Instantiates a new Item chat other audio binding impl.
     *
     * @param root             the root
     * @param bindingComponent the binding component
     */
    public ItemChatOtherAudioBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: root 0, audio text 1, guideline 2, user header 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemChatOtherAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AudioTextView) bindings[1]
            , (UserHeaderView) bindings[3]
            );
        Guideline guideline = (Guideline) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.audioText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes the text branch run.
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
        else if (17 == variableId) {
            // Id 17 is the duration; unknown ids return false.
            setDuration((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDuration(Integer Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            // Bit 0x2 makes the next pass reformat the text.
            mDirtyFlags |= 0x2L;
        }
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
            mDirtyFlags = 0;
        }
        Integer duration = mDuration;
        String audioTextDurationCom = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // String concatenation writes the Integer in decimal followed by the ″ mark, so 15
                // becomes 15″; a null duration becomes null″ rather than throwing.
                audioTextDurationCom = (duration) + "″";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs under the same 0x6 mask as the formatting above, so the text is never set from
            // a stale value.
            TextViewBindingAdapter.setText(this.audioText, audioTextDurationCom);
        }
    }
}
