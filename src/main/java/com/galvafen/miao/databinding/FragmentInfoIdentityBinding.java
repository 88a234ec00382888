package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentInfoIdentityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final ImageView imvHeader;

  @NonNull
  public final LinearLayout cardS;

  @NonNull
  public final LinearLayout cardFaction;

  protected FragmentInfoIdentityBinding(Object _bindingComponent, View _root, AppCompatImageView back, MaterialButton confirm, ImageView imvHeader, LinearLayout cardS, LinearLayout cardFaction) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.confirm = confirm;
    this.imvHeader = imvHeader;
    this.cardS = cardS;
    this.cardFaction = cardFaction;
  }

  @NonNull
  public static FragmentInfoIdentityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_info_identity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_info_identity, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInfoIdentityBinding bind(@NonNull View view) {
    return (FragmentInfoIdentityBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_info_identity);
  }
}
