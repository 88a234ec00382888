// Generated data binding base of layout fragment_group.xml, written as the data binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galvafen.miao.R;
import com.galvafen.miao.home.group.GroupManagerViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView editNameIcon;

  @NonNull
  public final AppCompatTextView openGroupLabel;

  @NonNull
  public final AppCompatTextView openGroupTitle;

  @NonNull
  public final AppCompatTextView openGroupDesc;

  @NonNull
  public final View openGroupBackground;

  @NonNull
  public final AppCompatTextView openGroupHint;

  @NonNull
  public final ShapeableImageView groupAvatar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout openGroupLayout;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final View line;

  @NonNull
  public final ShapeableImageView ownerAvatar;

  @NonNull
  public final AppCompatTextView ownerName;

  @NonNull
  public final RecyclerView groupContentList;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView groupNameText;

  @NonNull
  public final CardView ownerSettingCard;

  @NonNull
  public final View headerMask;

  @NonNull
  public final AppCompatTextView memberMoreText;

  @NonNull
  public final CardView manageCard;

  @NonNull
  public final Switch swMute;

  @NonNull
  public final Switch openGroupSwitch;

  @NonNull
  public final AppCompatTextView nonOwnerText;

  @Bindable
  protected GroupManagerViewModel mViewModel;

  protected FragmentGroupBinding(Object _bindingComponent, View _root, AppCompatImageView editNameIcon,
      AppCompatTextView openGroupLabel, AppCompatTextView openGroupTitle, AppCompatTextView openGroupDesc,
      View openGroupBackground, AppCompatTextView openGroupHint, ShapeableImageView groupAvatar,
      MaterialButton submitButton, ConstraintLayout openGroupLayout, RecyclerView memberList, View line,
      ShapeableImageView ownerAvatar, AppCompatTextView ownerName, RecyclerView groupContentList,
      AppCompatImageView more, AppCompatTextView groupNameText, CardView ownerSettingCard, View headerMask,
      AppCompatTextView memberMoreText, CardView manageCard, Switch swMute, Switch openGroupSwitch,
      AppCompatTextView nonOwnerText) {
    super(_bindingComponent, _root, 12);
    this.editNameIcon = editNameIcon;
    this.openGroupLabel = openGroupLabel;
    this.openGroupTitle = openGroupTitle;
    this.openGroupDesc = openGroupDesc;
    this.openGroupBackground = openGroupBackground;
    this.openGroupHint = openGroupHint;
    this.groupAvatar = groupAvatar;
    this.submitButton = submitButton;
    this.openGroupLayout = openGroupLayout;
    this.memberList = memberList;
    this.line = line;
    this.ownerAvatar = ownerAvatar;
    this.ownerName = ownerName;
    this.groupContentList = groupContentList;
    this.more = more;
    this.groupNameText = groupNameText;
    this.ownerSettingCard = ownerSettingCard;
    this.headerMask = headerMask;
    this.memberMoreText = memberMoreText;
    this.manageCard = manageCard;
    this.swMute = swMute;
    this.openGroupSwitch = openGroupSwitch;
    this.nonOwnerText = nonOwnerText;
  }

  public abstract void setViewModel(@Nullable GroupManagerViewModel viewModel);

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_group, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGroupBinding bind(@NonNull View view) {
    return (FragmentGroupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_group);
  }
}
