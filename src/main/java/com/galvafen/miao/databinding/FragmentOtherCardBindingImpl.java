package com.galvafen.miao.databinding;

import android.view.View;

public class FragmentOtherCardBindingImpl extends FragmentOtherCardBinding  {

    /**
     * Maps layout view ids to slots in the array built by mapBindings; slot 0 is the root and slot
     * 1 is an untagged view, so the ids start at 2.
     */
    public static final android.util.SparseIntArray otherCardViewIndex;
    static {
        otherCardViewIndex = new android.util.SparseIntArray();
        otherCardViewIndex.put(com.galvafen.miao.R.id.layout_user_labels, 2);
        otherCardViewIndex.put(com.galvafen.miao.R.id.topSpace, 3);
        otherCardViewIndex.put(com.galvafen.miao.R.id.viewCard, 4);
        otherCardViewIndex.put(com.galvafen.miao.R.id.tv_block, 5);
        otherCardViewIndex.put(com.galvafen.miao.R.id.viewHeader, 6);
        otherCardViewIndex.put(com.galvafen.miao.R.id.userHeader, 7);
        otherCardViewIndex.put(com.galvafen.miao.R.id.tvName, 8);
        otherCardViewIndex.put(com.galvafen.miao.R.id.ll_medals, 9);
        otherCardViewIndex.put(com.galvafen.miao.R.id.iv_follow, 10);
        otherCardViewIndex.put(com.galvafen.miao.R.id.tv_count, 11);
        otherCardViewIndex.put(com.galvafen.miao.R.id.rv, 12);
        otherCardViewIndex.put(com.galvafen.miao.R.id.fl_input, 13);
        otherCardViewIndex.put(com.galvafen.miao.R.id.tv_icon, 14);
        otherCardViewIndex.put(com.galvafen.miao.R.id.tv_preview, 15);
        otherCardViewIndex.put(com.galvafen.miao.R.id.tvReplyLimit, 16);
        otherCardViewIndex.put(com.galvafen.miao.R.id.tv_send, 17);
    }

    public FragmentOtherCardBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The count 18 must exceed the highest slot used (17); a smaller count would leave later
        // views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, otherCardViewIndex));
    }
    private FragmentOtherCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor argument order must follow the base class parameters, not the slot numbers.
        super(bindingComponent, root
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , bindings[2] != null ? com.galvafen.miao.databinding.LayoutUserLabelsBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[1]).setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the "null" flag (0x2) is set, so a full rebind is pending while the vm flag
                // stays clear.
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
        // Variable id 53 is the vm; any other id returns false so the caller knows this binding
        // ignored it.
        if (53 == variableId) {
            // the view model is accepted but not bound to any view
            com.galvafen.miao.user.other.OtherHomeViewModel vm = (com.galvafen.miao.user.other.OtherHomeViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVm() {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the vm, the only observed field.
                return onChangeVm((com.galvafen.miao.user.other.OtherHomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVm(com.galvafen.miao.user.other.OtherHomeViewModel Vm, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the vm flag dirty; other field ids return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view expressions depend on variables, so executing only clears the flags, which
            // makes hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
