/*
 * Binds item_chat_mine_work. setWorkName stores the name, sets bit 0x2 and requests a rebind.
 * executeBindings reads and clears the flags under the lock, then copies the name into the text
 * view on bit 0x2 or a full refresh (0x4). Only on a full refresh does it give that text view a
 * shape background with radius 10 in the white_20 colour.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemChatMineWorkBindingImpl extends ItemChatMineWorkBinding  {

    /**
     * workBottom and the user header have ids but no expressions, and sit at slots 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workBottom, 2);
        sViewsWithIds.put(R.id.viewUserHeader, 3);
    }
    public long mDirtyFlags = -1L;
    /**
     * Instantiates a new Item chat mine work binding impl.
     *
     * @param root             the root
     * @param bindingComponent the binding component
     */
    public ItemChatMineWorkBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: root 0, text 1, workBottom 2, user header 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemChatMineWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (UserHeaderView) bindings[3]
            );
        AppCompatImageView workBottom = (AppCompatImageView) bindings[2];
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        else if (105 == variableId) {
            // Id 105 is the work name; unknown ids return false.
            setWorkName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setWorkName(String WorkName) {
        this.mWorkName = WorkName;
        synchronized(this) {
            // Bit 0x2 reruns only the text assignment, not the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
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
        String workName = mWorkName;
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after setWorkName("A") the flags are 0x2, and 0x2 & 0x6 is non-zero, so the
            // text becomes A; a null name sets null text.
            TextViewBindingAdapter.setText(this.textView, workName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full refresh because none of its arguments depend on a variable; the
            // colour is resolved through the text view's resources.
            ViewBindingAdapterKt.setShapeBackground(this.textView, 10.0f, null, null, ViewDataBinding.getColorFromResource(textView, com.galvafen.base.R.color.white_20));
        }
    }
}
