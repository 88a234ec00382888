package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.maozhua.api.bean.UserLevelInfo;
import com.galvafen.miao.account.SettingViewModel;
import com.galvafen.miao.account.edit.EditUserViewModel;
import com.galvafen.views.NoPaddingTextView;

public abstract class ActivitySettingUpBinding extends ViewDataBinding {
  @NonNull
  public final NoPaddingTextView genderText;

  @NonNull
  public final View otherSettingBackground;

  @NonNull
  public final View profileBackground;

  @NonNull
  public final AppCompatTextView aboutRow;

  @NonNull
  public final AppCompatTextView avatarRow;

  @NonNull
  public final AppCompatTextView birthdayRow;

  @NonNull
  public final AppCompatTextView blackListRow;

  @NonNull
  public final AppCompatTextView feedbackRow;

  @NonNull
  public final AppCompatTextView appealRow;

  @NonNull
  public final AppCompatTextView genderRow;

  @NonNull
  public final AppCompatTextView backgroundRow;

  @NonNull
  public final AppCompatTextView logoffRow;

  @NonNull
  public final AppCompatTextView logoutRow;

  @NonNull
  public final AppCompatTextView nicknameRow;

  @NonNull
  public final AppCompatTextView verifyPhoneRow;

  @NonNull
  public final AppCompatTextView coverStatusText;

  @NonNull
  public final Switch coverSwitch;

  @NonNull
  public final AppCompatTextView teenagerModeStatusText;

  @NonNull
  public final Switch teenagerModeSwitch;

  @NonNull
  public final AppCompatTextView teenagerControl;

  @NonNull
  public final AppCompatTextView changeBalance;

  @NonNull
  public final AppCompatTextView workVisibilityStatus;

  @NonNull
  public final AppCompatTextView modifyPhoneRow;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView withdraw;

  @NonNull
  public final AppCompatTextView coverSwitchRow;

  @Bindable
  protected EditUserViewModel viewModel;

  @Bindable
  protected SettingViewModel settingViewModel;

  @Bindable
  protected UserLevelInfo userLevelInfo;

  protected ActivitySettingUpBinding(Object _bindingComponent, View _root, NoPaddingTextView genderText, View otherSettingBackground, View profileBackground, AppCompatTextView aboutRow, AppCompatTextView avatarRow, AppCompatTextView birthdayRow, AppCompatTextView blackListRow, AppCompatTextView feedbackRow, AppCompatTextView appealRow, AppCompatTextView genderRow, AppCompatTextView backgroundRow, AppCompatTextView logoffRow, AppCompatTextView logoutRow, AppCompatTextView nicknameRow, AppCompatTextView verifyPhoneRow, AppCompatTextView coverStatusText, Switch coverSwitch, AppCompatTextView teenagerModeStatusText, Switch teenagerModeSwitch, AppCompatTextView teenagerControl, AppCompatTextView changeBalance, AppCompatTextView workVisibilityStatus, AppCompatTextView modifyPhoneRow, AppCompatTextView privacy, AppCompatTextView withdraw, AppCompatTextView coverSwitchRow) {
    super(_bindingComponent, _root, 14);
    this.genderText = genderText;
    this.otherSettingBackground = otherSettingBackground;
    this.profileBackground = profileBackground;
    this.aboutRow = aboutRow;
    this.avatarRow = avatarRow;
    this.birthdayRow = birthdayRow;
    this.blackListRow = blackListRow;
    this.feedbackRow = feedbackRow;
    this.appealRow = appealRow;
    this.genderRow = genderRow;
    this.backgroundRow = backgroundRow;
    this.logoffRow = logoffRow;
    this.logoutRow = logoutRow;
    this.nicknameRow = nicknameRow;
    this.verifyPhoneRow = verifyPhoneRow;
    this.coverStatusText = coverStatusText;
    this.coverSwitch = coverSwitch;
    this.teenagerModeStatusText = teenagerModeStatusText;
    this.teenagerModeSwitch = teenagerModeSwitch;
    this.teenagerControl = teenagerControl;
    this.changeBalance = changeBalance;
    this.workVisibilityStatus = workVisibilityStatus;
    this.modifyPhoneRow = modifyPhoneRow;
    this.privacy = privacy;
    this.withdraw = withdraw;
    this.coverSwitchRow = coverSwitchRow;
  }

  public abstract void setViewModel(@Nullable EditUserViewModel viewModel);

  @Nullable
  public EditUserViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);

  @Nullable
  public SettingViewModel getSettingViewModel() {
    return settingViewModel;
  }

  public abstract void setUserLevelInfo(@Nullable UserLevelInfo userLevelInfo);

  @Nullable
  public UserLevelInfo getUserLevelInfo() {
    return userLevelInfo;
  }

  @NonNull
  public static ActivitySettingUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_setting_up, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingUpBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_setting_up, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingUpBinding bind(@NonNull View view) {
    return (ActivitySettingUpBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_setting_up);
  }
}
