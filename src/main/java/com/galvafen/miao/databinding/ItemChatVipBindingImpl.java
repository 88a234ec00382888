/*
 * Binds the item_chat_vip layout, which has no data-driven content. Its only work is writing fixed
 * text into two text views when invalidateAll has set the single flag. setVariable accepts a
 * config value but does not keep it, so only invalidateAll ever marks this binding dirty.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.ConfigBean;
import com.galvafen.miao.R;

public class ItemChatVipBindingImpl extends ItemChatVipBinding {

    /**
     * Slots 3 to 7 are views located by id. The constructor keeps slots 1, 2, 4 and 6 for the base
     * fields, so the views at slots 3, 5 and 7 are located but not held.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._vip_doll, 3);
        sViewsWithIds.put(R.id.content_title, 4);
        sViewsWithIds.put(R.id._content_desc, 5);
        sViewsWithIds.put(R.id.btnSure, 6);
        sViewsWithIds.put(R.id._desc_1, 7);
    }

    public ItemChatVipBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots cover indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemChatVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (MaterialButton) bindings[6]
            , (AppCompatTextView) bindings[4]
            );
        // Only the two views that receive text, plus the root, have their tags cleared.
        this._contentDesc1.setTag(null);
        this.vipTipText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the only flag this binding defines, so the first pass writes
                // both fixed texts.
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
        // Id 11 is reported as set even though the cast value is dropped. A value of another type
        // still throws ClassCastException at the cast.
        if (11 == variableId) {
            // the config is accepted but not bound to any view
            ConfigBean data = (ConfigBean) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so this block runs on full invalidations and never in
        // response to a variable.
        if ((dirtyFlags & 0x2L) != 0) {
                // The first view receives three lines joined by newline characters.
                TextViewBindingAdapter.setText(this._contentDesc1, "发送私信不再受广告限制，尽情畅聊\n" +
                        "支持炫酷动图头像，彰显个性\n" +
                        "消息已读显示，加快聊聊速度");
                TextViewBindingAdapter.setText(this.vipTipText, "开通VIP，即可直接跳过广告立即畅聊");
        }
    }
    /**
     * The value starts as all ones until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
