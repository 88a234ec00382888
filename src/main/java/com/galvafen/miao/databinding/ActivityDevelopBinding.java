package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.MotionButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.miao.account.dev.DevelopViewModel;
import com.galvafen.views.ActionEditText;
import com.galvafen.views.ClearAutoCompleteTextView;
import com.galvafen.views.XEditText;

public abstract class ActivityDevelopBinding extends ViewDataBinding {
  @NonNull
  public final XEditText userIdEdit;

  @NonNull
  public final ClearAutoCompleteTextView autoCompleteRecords;

  @NonNull
  public final AppCompatTextView tvClearAds;

  @NonNull
  public final ActionEditText logEditText;

  @NonNull
  public final AppCompatImageButton btnDevLog;

  @NonNull
  public final MotionButton queryUserButton;

  @NonNull
  public final MotionButton prepInputLayout;

  @NonNull
  public final MotionButton extraOption;

  @NonNull
  public final MotionButton btnUnbindRealName;

  @NonNull
  public final ActionEditText queryUserInfo;

  @NonNull
  public final AppCompatTextView tvRequestAd;

  @NonNull
  public final RadioButton rbHostPrep;

  @NonNull
  public final RadioButton rbHostProd;

  @NonNull
  public final RadioButton rbHostDev;

  @NonNull
  public final XEditText logTextInput;

  @NonNull
  public final AppCompatTextView primaryOption;

  @NonNull
  public final AppCompatCheckBox switchProjectToast;

  @NonNull
  public final AppCompatCheckBox switchRewardVideo;

  @NonNull
  public final TextView tvBindWechat;

  @NonNull
  public final AppCompatTextView tvBuildTime;

  @NonNull
  public final TextView clearGestureGuide;

  @NonNull
  public final TextView tvCoordinates;

  @NonNull
  public final AppCompatTextView tvTestTool;

  @NonNull
  public final AppCompatTextView tvTools;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final AppCompatTextView tvOaid;

  @NonNull
  public final TextView clearRecordsButton;

  @NonNull
  public final AppCompatTextView tvWechatLogin;

  @NonNull
  public final AppCompatTextView tvWechatCode;

  @NonNull
  public final TextView tvX5Status;

  @NonNull
  public final AppCompatTextView prodInputLayout;

  @NonNull
  public final XEditText prepInput;

  @NonNull
  public final XEditText prodInput;

  @Bindable
  protected DevelopViewModel mViewModel;

  protected ActivityDevelopBinding(Object _bindingComponent, View _root, XEditText userIdEdit, ClearAutoCompleteTextView autoCompleteRecords, AppCompatTextView tvClearAds, ActionEditText logEditText, AppCompatImageButton btnDevLog, MotionButton queryUserButton, MotionButton prepInputLayout, MotionButton extraOption, MotionButton btnUnbindRealName, ActionEditText queryUserInfo, AppCompatTextView tvRequestAd, RadioButton rbHostPrep, RadioButton rbHostProd, RadioButton rbHostDev, XEditText logTextInput, AppCompatTextView primaryOption, AppCompatCheckBox switchProjectToast, AppCompatCheckBox switchRewardVideo, TextView tvBindWechat, AppCompatTextView tvBuildTime, TextView clearGestureGuide, TextView tvCoordinates, AppCompatTextView tvTestTool, AppCompatTextView tvTools, TextView tvAddress, AppCompatTextView tvOaid, TextView clearRecordsButton, AppCompatTextView tvWechatLogin, AppCompatTextView tvWechatCode, TextView tvX5Status, AppCompatTextView prodInputLayout, XEditText prepInput, XEditText prodInput) {
    super(_bindingComponent, _root, 6);
    this.userIdEdit = userIdEdit;
    this.autoCompleteRecords = autoCompleteRecords;
    this.tvClearAds = tvClearAds;
    this.logEditText = logEditText;
    this.btnDevLog = btnDevLog;
    this.queryUserButton = queryUserButton;
    this.prepInputLayout = prepInputLayout;
    this.extraOption = extraOption;
    this.btnUnbindRealName = btnUnbindRealName;
    this.queryUserInfo = queryUserInfo;
    this.tvRequestAd = tvRequestAd;
    this.rbHostPrep = rbHostPrep;
    this.rbHostProd = rbHostProd;
    this.rbHostDev = rbHostDev;
    this.logTextInput = logTextInput;
    this.primaryOption = primaryOption;
    this.switchProjectToast = switchProjectToast;
    this.switchRewardVideo = switchRewardVideo;
    this.tvBindWechat = tvBindWechat;
    this.tvBuildTime = tvBuildTime;
    this.clearGestureGuide = clearGestureGuide;
    this.tvCoordinates = tvCoordinates;
    this.tvTestTool = tvTestTool;
    this.tvTools = tvTools;
    this.tvAddress = tvAddress;
    this.tvOaid = tvOaid;
    this.clearRecordsButton = clearRecordsButton;
    this.tvWechatLogin = tvWechatLogin;
    this.tvWechatCode = tvWechatCode;
    this.tvX5Status = tvX5Status;
    this.prodInputLayout = prodInputLayout;
    this.prepInput = prepInput;
    this.prodInput = prodInput;
  }

  public abstract void setViewModel(@Nullable DevelopViewModel viewModel);

  @Nullable
  public DevelopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDevelopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_develop, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDevelopBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_develop, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDevelopBinding bind(@NonNull View view) {
    return (ActivityDevelopBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_develop);
  }
}
