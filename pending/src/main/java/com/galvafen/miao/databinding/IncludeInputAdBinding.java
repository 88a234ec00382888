package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatStateBean;

/**
 * Chat input banner; only the tip text depends on the chat state, everything else is views with
 * fixed styling.
 */
public abstract class IncludeInputAdBinding extends ViewDataBinding {

    @Bindable
    public ChatStateBean mChatState;
    @NonNull
    public final AppCompatTextView badgeView;
    @NonNull
    public final AppCompatImageView editIcon;
    @NonNull
    public final View tipBackground;
    @NonNull
    public final AppCompatTextView tipText;
    @NonNull
    public final View gapView;

    public IncludeInputAdBinding(Object _bindingComponent, View _root, AppCompatTextView badgeView, AppCompatImageView editIcon, View tipBackground, AppCompatTextView tipText, View gapView) {
        // No observable slots; a change inside the ChatStateBean only shows after setChatState is
        // called again.
        super(_bindingComponent, _root, 0);
        this.badgeView = badgeView;
        this.editIcon = editIcon;
        this.tipBackground = tipBackground;
        this.tipText = tipText;
        this.gapView = gapView;
    }

    public abstract void setChatState(@Nullable ChatStateBean ChatState);
}
