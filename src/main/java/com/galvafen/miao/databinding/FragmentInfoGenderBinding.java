package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentInfoGenderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView imvBoy;

  @NonNull
  public final ImageView imvGirl;

  @NonNull
  public final ImageView imvHeader;

  @NonNull
  public final LinearLayout layoutBoy;

  @NonNull
  public final LinearLayout layoutGirl;

  protected FragmentInfoGenderBinding(Object _bindingComponent, View _root, MaterialButton btnNext, ImageView imvBoy, ImageView imvGirl, ImageView imvHeader, LinearLayout layoutBoy, LinearLayout layoutGirl) {
    super(_bindingComponent, _root, 0);
    this.btnNext = btnNext;
    this.imvBoy = imvBoy;
    this.imvGirl = imvGirl;
    this.imvHeader = imvHeader;
    this.layoutBoy = layoutBoy;
    this.layoutGirl = layoutGirl;
  }

  @NonNull
  public static FragmentInfoGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_info_gender, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfoGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_info_gender, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInfoGenderBinding bind(@NonNull View view) {
    return (FragmentInfoGenderBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_info_gender);
  }
}
