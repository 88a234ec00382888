/*
 * Wires an image chat row whose views are found by id and then left alone: no view values are set
 * during binding. The dirty mask only records that a pass is due. executeBindings clears it, so
 * hasPendingBindings becomes false after one pass. The only variable accepted is the message, id
 * 57.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;

public class ItemChatOtherImgBindingImpl extends ItemChatOtherImgBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The views are found by their ids: viewUserHeader in slot 1 and imvImg in slot 2. These
        // slots are what the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewUserHeader, 1);
        sViewsWithIds.put(R.id.imvImg, 2);
    }

    public ItemChatOtherImgBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemChatOtherImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (com.galvafen.miao.components.UserHeaderView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the initial 0x2 bit so that a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (57 == variableId) {
            // the message is accepted but nothing in this layout is bound to it
            ChatMessageBean message = (ChatMessageBean) variable;
        }
        else {
            // Ids other than 57 return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so no change is ever reported as handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
