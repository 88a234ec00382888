package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.miao.account.edit.EditUserViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityEditUserBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final LinearLayout layoutBirthday;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutIdentity;

  @NonNull
  public final LinearLayout layoutNickname;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutProvince;

  @Bindable
  protected EditUserViewModel mViewModel;

  protected ActivityEditUserBinding(Object _bindingComponent, View _root, MaterialButton btnSave, LinearLayout layoutBirthday, LinearLayout layoutDesc, LinearLayout layoutGender, LinearLayout layoutIdentity, LinearLayout layoutNickname, LinearLayout layoutAvatar, LinearLayout layoutProvince) {
    super(_bindingComponent, _root, 8);
    this.btnSave = btnSave;
    this.layoutBirthday = layoutBirthday;
    this.layoutDesc = layoutDesc;
    this.layoutGender = layoutGender;
    this.layoutIdentity = layoutIdentity;
    this.layoutNickname = layoutNickname;
    this.layoutAvatar = layoutAvatar;
    this.layoutProvince = layoutProvince;
  }

  public abstract void setViewModel(@Nullable EditUserViewModel viewModel);

  @Nullable
  public EditUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_edit_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_edit_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEditUserBinding bind(@NonNull View view) {
    return (ActivityEditUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_edit_user);
  }
}
