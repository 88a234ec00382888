/*
 * Attaches the views of a comment list item to typed fields, including a nested binding for an
 * included label layout. The public constructor takes the root first and the component second,
 * then mapBindings fills a 15-slot array using commentViewIndex. The private constructor passes
 * those slots to the superclass in the superclass's own parameter order, not in slot order.
 * setVariable recognises three variable ids and type-checks their values, while executeBindings
 * only resets mDirtyFlags.
 */
package com.galvafen.miao.databinding;

import android.view.View;

public class ItemCommentBindingImpl extends ItemCommentBinding  {

    public static final android.util.SparseIntArray commentViewIndex;
    static {
        commentViewIndex = new android.util.SparseIntArray();
        // Each id maps to a slot of the bindings array; slot 0 stays the root, so these 14 entries
        // fill slots 1 to 14.
        commentViewIndex.put(com.galvafen.miao.R.id._top, 1);
        commentViewIndex.put(com.galvafen.miao.R.id.userHeader, 2);
        commentViewIndex.put(com.galvafen.miao.R.id.fl_comment_container, 3);
        commentViewIndex.put(com.galvafen.miao.R.id.contentTextView, 4);
        commentViewIndex.put(com.galvafen.miao.R.id.ll_emoticon, 5);
        commentViewIndex.put(com.galvafen.miao.R.id.iv_emoticon, 6);
        commentViewIndex.put(com.galvafen.miao.R.id.tv_like_count, 7);
        commentViewIndex.put(com.galvafen.miao.R.id.descTextView, 8);
        commentViewIndex.put(com.galvafen.miao.R.id.iv_talk_mode, 9);
        commentViewIndex.put(com.galvafen.miao.R.id.ll_labels, 10);
        commentViewIndex.put(com.galvafen.miao.R.id.tv_nickname, 11);
        commentViewIndex.put(com.galvafen.miao.R.id.tv_icon, 12);
        commentViewIndex.put(com.galvafen.miao.R.id.fl_like, 13);
        commentViewIndex.put(com.galvafen.miao.R.id.iv_like, 14);
    }

    public ItemCommentBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // 15 is the root slot plus the 14 ids above; null means no included layouts are
        // registered, so the label layout is bound by hand in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, commentViewIndex));
    }
    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so bindings[4] comes first and bindings[8]
        // second, and any change to the table needs a matching change here; the view in slot 12 is
        // wrapped with LayoutLabelBinding.bind, so the superclass receives a binding object rather
        // than a raw view.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.TextView) bindings[11]
            , LayoutLabelBinding.bind((android.view.View) bindings[12])
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // mDirtyFlags gets its all-ones initializer after the superclass constructor returns, so
        // this call replaces it with 0x8 before any rebind runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // variables are accepted but not bound to any view
        boolean variableSet = true;
        // Ids 22, 28 and 50 return true after casting the value to Boolean, CommentBean or
        // UserHeaderParams, and a value of another type throws ClassCastException; any other id
        // returns false.
        if (22 == variableId) {
            java.lang.Boolean canEdit = (java.lang.Boolean) variable;
        }
        else if (28 == variableId) {
            com.galvafen.maozhua.api.bean.CommentBean item = (com.galvafen.maozhua.api.bean.CommentBean) variable;
        }
        else if (50 == variableId) {
            com.galvafen.miao.components.UserHeaderParams userHeaderParams = (com.galvafen.miao.components.UserHeaderParams) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect, and hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
