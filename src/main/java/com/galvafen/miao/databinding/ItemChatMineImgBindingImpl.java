/*
 * Binds the item_chat_mine_img layout. Its image view and user header view have ids but no binding
 * expressions, so executeBindings only clears the dirty flags. The single bit 0x2 is set by
 * invalidateAll, and hasPendingBindings reports it until the next pass clears it.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;

public class ItemChatMineImgBindingImpl extends ItemChatMineImgBinding  {

    /**
     * Maps view ids to slots in the bindings array: the image goes to 1 and the user header to 2,
     * with the root at 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imvImg, 1);
        sViewsWithIds.put(R.id.viewUserHeader, 2);
    }
    public long mDirtyFlags = -1L;
    /**
     * Instantiates a new Item chat mine img binding impl.
     *
     * @param root             the root
     * @param bindingComponent the binding component
     */
    public ItemChatMineImgBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Fills three slots; the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemChatMineImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (UserHeaderView) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses.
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
        if (57 == variableId) {
            ChatMessageBean chatMessage = (ChatMessageBean) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which makes hasPendingBindings false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
