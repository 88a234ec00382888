package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of a VIP prompt item; it declares no variables, and the 0 passed to super means
 * no observable fields are tracked.
 */
public abstract class ItemChatVipBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView _contentDesc1;
    @NonNull
    public final AppCompatTextView vipTipText;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final AppCompatTextView titleText;
    public ItemChatVipBinding(Object _bindingComponent, View _root
        ,AppCompatTextView _contentDesc1
        ,AppCompatTextView vipTipText
        ,MaterialButton confirmButton
        ,AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, 0);
        this._contentDesc1 = _contentDesc1;
        this.vipTipText = vipTipText;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }
}
