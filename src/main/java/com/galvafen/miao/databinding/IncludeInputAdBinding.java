/*
 * Declares the chat-state variable and the five views of the input ad layout. It also has
 * factories through DataBindingUtil and a getter for the stored chat state. Only the tip text
 * depends on the chat state. The badge, edit icon, tip background and gap views are public final
 * fields.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.ChatStateBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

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

    /**
     * The local field count is 0 because the ChatStateBean is passed in whole through setChatState
     * and not observed. A change inside a bean that is already set is not shown until the bean is
     * set again or the binding is invalidated.
     */
    public IncludeInputAdBinding(Object _bindingComponent, View _root, AppCompatTextView badgeView, AppCompatImageView editIcon, View tipBackground, AppCompatTextView tipText, View gapView) {
        super(_bindingComponent, _root, 0);
        this.badgeView = badgeView;
        this.editIcon = editIcon;
        this.tipBackground = tipBackground;
        this.tipText = tipText;
        this.gapView = gapView;
    }

    public abstract void setChatState(@Nullable ChatStateBean ChatState);

  @NonNull
  public static IncludeInputAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_input_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeInputAdBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.include_input_ad, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeInputAdBinding bind(@NonNull View view) {
    return (IncludeInputAdBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.include_input_ad);
  }

  @Nullable
  public ChatStateBean getChatState() {
    return mChatState;
  }
}
