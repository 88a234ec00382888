/*
 * Declares the binding for the item_chat_wallet layout. It exposes the layout's text views, a
 * submit button, a spacer and a nested binding for the included avatar. It also holds a wallet and
 * a wallet user, which the implementation's setters store and bind. The static factories inflate
 * or attach the layout through the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.maozhua.api.bean.WalletBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public abstract class ItemChatWalletBinding extends ViewDataBinding {
    /**
     * Holds the last value passed to setWalletUser. The getter below returns it directly, and it
     * is null until set.
     */
    public UserInfo mWalletUser;
    /**
     * Holds the last value passed to setWallet. The getter below returns it directly, and it is
     * null until set.
     */
    public WalletBean mWallet;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView typeOneLabel;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView priceTitleText;
    @NonNull
    public final AppCompatTextView typeThreeLabel;
    /**
     * This field is a nested binding for the included avatar layout, not a plain view. The
     * implementation passes the wallet user on to it.
     */
    @NonNull
    public final IncludeAvatarBinding avatarBinding;
    @NonNull
    public final MaterialButton btnSubmit;
    @NonNull
    public final AppCompatTextView typeThreeSubLabel;
    @NonNull
    public final View space;
    @NonNull
    public final AppCompatTextView typeOneSubLabel;
    @NonNull
    public final AppCompatTextView typeTwoLabel;
    public ItemChatWalletBinding(Object _bindingComponent, View _root
        ,AppCompatTextView titleText
        ,AppCompatTextView typeOneLabel
        ,AppCompatTextView priceText
        ,AppCompatTextView priceTitleText
        ,AppCompatTextView typeThreeLabel
        ,IncludeAvatarBinding avatarBinding
        ,MaterialButton btnSubmit
        ,AppCompatTextView typeThreeSubLabel
        ,View space
        ,AppCompatTextView typeOneSubLabel
        ,AppCompatTextView typeTwoLabel
    ) {
        // One local observable slot is reserved, which the implementation uses at index 0 to watch
        // the included avatar binding.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.typeOneLabel = typeOneLabel;
        this.priceText = priceText;
        this.priceTitleText = priceTitleText;
        this.typeThreeLabel = typeThreeLabel;
        this.avatarBinding = avatarBinding;
        this.btnSubmit = btnSubmit;
        this.typeThreeSubLabel = typeThreeSubLabel;
        this.space = space;
        this.typeOneSubLabel = typeOneSubLabel;
        this.typeTwoLabel = typeTwoLabel;
    }
    /**
     * These setters are abstract so that the implementation can set a dirty bit and request a
     * rebind along with storing the value.
     */
    public abstract void setWalletUser(@Nullable UserInfo walletUser);
    public abstract void setWallet(@Nullable WalletBean wallet);

  @NonNull
  public static ItemChatWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. Root may be null, as in the
    // overload below.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_wallet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_wallet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChatWalletBinding bind(@NonNull View view) {
    // The view is expected to be the root of an item_chat_wallet layout so the result can be cast.
    return (ItemChatWalletBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_wallet);
  }

  @Nullable
  public UserInfo getWalletUser() {
    return mWalletUser;
  }

  @Nullable
  public WalletBean getWallet() {
    return mWallet;
  }
}
