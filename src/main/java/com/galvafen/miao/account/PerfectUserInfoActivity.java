/*
 * Shows a form where the signed-in user fills in gender, birth date and region, prefilled first
 * from a cached copy of their profile and then from a fetched copy. The region and date pickers
 * write into three observable properties, and each property's change callback updates the
 * displayed text. The two gender checkboxes are kept opposite to each other. Confirming sends a
 * UserModify request on an io thread, and on success copies the same values into the local user
 * records and finishes. onCreate binds the views before init, because refresh writes through them.
 */
package com.galvafen.miao.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.miao.view.KeyValueView;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.Register;
import com.galvafen.mini.api.business.account.SetGender;
import com.galvafen.mini.api.business.account.UserModify;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.picker.PickerParam;
import com.galvafen.mini.picker.PickerDefine;
import com.galvafen.mini.picker.PickerWrapper;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class PerfectUserInfoActivity extends BaseFloatActivity {

    private KeyValueView birthView;
    private KeyValueView addressView;
    private CheckBox genderBoyCb;
    private CheckBox genderGirlCb;
    private TextView centerBut;
    private TextView skipTv;


    /**
     * Picked dates are formatted with this pattern, and stored birth strings are parsed with it
     * when the birth picker opens, so a date of 5 March 1990 is shown and sent as "1990-03-05".
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Holds the cached profile first and is replaced by the fetched one. While it is null, the
     * address picker does not open, and the birth picker falls back to today.
     */
    private UserInfo userInfo;

    /**
     * The left title button behaves like the back key.
     */
    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        titleView.setOnLeftClickListener(v -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_user_info);
        initView();
        init();
        setView();
    }

    private void initView() {
        birthView = findViewById(R.id.kvv_birth);
        addressView = findViewById(R.id.kvv_address);
        genderBoyCb = findViewById(R.id.gender_boy_cb);
        genderGirlCb = findViewById(R.id.gender_girl_cb);
        centerBut = findViewById(R.id.dialog_selected_center_but);
        skipTv = findViewById(R.id.skip_tv);
    }
    //关闭时同时关闭所有Activity
    @Override
    public void finish() {
        // overridePendingTransition(0,0) right after super.finish() turns off the closing
        // animation before ActivityUtil.finishAllActivity runs.
        super.finish();
        overridePendingTransition(0,0);
        ActivityUtil.finishAllActivity();
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setView() {
        addressView.setOnClickListener(v -> {
            if (userInfo == null) {
                return;
            }
            // The picker opens on the region chosen in this screen when there is one, otherwise on
            // the profile's stored province and city.
            PickerParam pickerParam = new PickerParam();
            if (selectProvince == null) {
                pickerParam.province = userInfo.getProvince();
            } else {
                pickerParam.province = selectProvince.getValue();//选中的地址
            }
            if (selectCity == null) {
                pickerParam.city = userInfo.getCity();
            } else {
                pickerParam.city = selectCity.getValue();
            }
            pickerParam.isShowArea = false;
            pickerParam.textColorCancel = RWrapper.getColor(R.color.text_black5);
            pickerParam.textColorConfirm = RWrapper.getColor(R.color.text_black5);

            AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
                @Override
                public Boolean execute() {
                    // Runs on the AsyncDBUtils worker. The picker's region data is loaded once,
                    // and the loading dialog is shown, on the main thread, only when that first
                    // load is needed. executeSuccess dismisses the dialog in either case.
                    if (!PickerWrapper.getInstance().isInit()) {
                        runOnUiThread(() -> LoadingWrapper.getInstance().show(PerfectUserInfoActivity.this));//获取数据
                        PickerWrapper.getInstance().init();
                    }
                    return true;
                }

                @Override
                public void executeSuccess(Boolean isInit) {
                    LoadingWrapper.getInstance().dismiss();
                    if (Objects.equals(isInit, true)) {
                        PickerWrapper.getInstance().showPicker(
                                PerfectUserInfoActivity.this,
                                PickerDefine.PICKER_ADDRESS,//地区选择器
                                pickerParam,
                                null,
                                result -> {
                                    // Province is set before city, and each change callback joins
                                    // the two, so picking "AB" then "CD" ends with "ABCD" shown.
                                    selectProvince.setValue(result.province);//省份
                                    selectCity.setValue(result.city);//城市
                                }
                        );
                    }
                }
            });
        });
        birthView.setOnClickListener(v -> {
            //选择日期的
            String temp;
            // The picker's starting selection is the chosen birth, otherwise the profile's birth,
            // otherwise today. An empty or unparseable string leaves today.
            Calendar nowTime = Calendar.getInstance();
            if (selectBirth.getValue() == null) {
                temp = userInfo == null ? null : userInfo.getBirth();
            } else {
                temp = selectBirth.getValue();
            }
            if (!TextUtils.isEmpty(temp)) {
                Date time = Utils.parseSafe(this.dateFormat, temp);
                if (time != null) {
                    nowTime.setTime(time);
                }
            }

            // Calendar months start at zero, so month 0 is January and the range opens on
            // 1960-01-01. It closes at the current moment through endDate.
            Calendar startTime = Calendar.getInstance();
            //设置可选时间的初始时间
            startTime.set(1960, 0, 1);

            PickerParam pickerParam = new PickerParam();
            pickerParam.startDate = startTime;
            pickerParam.selectDate = nowTime;
            pickerParam.endDate = Calendar.getInstance();
            pickerParam.showLabel = new boolean[]{true, true, true, false, false, false};
            pickerParam.textColorCancel = RWrapper.getColor(R.color.text_black5);
            pickerParam.textColorConfirm = RWrapper.getColor(R.color.text_black5);
            //日期选择器
            PickerWrapper.getInstance().showPicker(this, PickerDefine.PICKER_TIME, pickerParam, null,
                    result -> {
                        // The picked date goes through dateFormat, so the property and the
                        // displayed text always hold the yyyy-MM-dd form after a pick.
                        selectBirth.setValue(this.dateFormat.format(result.date));
                    });
        });

        // Each box sets the other to its opposite. Android's setChecked only notifies on a real
        // change, so the echo back stops after one step. Tapping a checked boy box unchecks it and
        // checks the girl box.
        genderBoyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                genderGirlCb.setChecked(!isChecked);
            }
        });
        genderGirlCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                genderBoyCb.setChecked(!isChecked);
            }
        });
        // Skipping sends nothing and goes through finish, so it also runs finishAllActivity.
        skipTv.setOnClickListener(v->{
            finish();
        });

        centerBut.setOnClickListener(v -> modify());
    }

    /**
     * A null or empty new value leaves the birth text as it was. That matters because the request
     * reads the displayed text, not this property.
     */
    private ObservableProperty<String> selectBirth = Delegates.observable(null, new OnChange<String>() {
        @Override
        public void onChange(String oldValue, String newValue) {
            if (!TextUtils.isEmpty(newValue)) {
                birthView.setTextValue(newValue);
            }
        }
    });
    /**
     * Adds the current province in front of the new city when there is one. An empty city leaves
     * the address text untouched.
     */
    private ObservableProperty<String> selectCity = Delegates.observable(null, new OnChange<String>() {
        @Override
        public void onChange(String oldValue, String newValue) {
            if (!TextUtils.isEmpty(newValue)) {
                String address;
                if (!TextUtils.isEmpty(selectProvince.getValue())) {
                    address = selectProvince.getValue() + newValue;
                } else {
                    address = newValue;
                }
                addressView.setTextValue(address);
            }
        }
    });
    /**
     * Mirrors selectCity, so whichever of the two changes last, the text reads province followed
     * by city.
     */
    private ObservableProperty<String> selectProvince = Delegates.observable(null, new OnChange<String>() {
        @Override
        public void onChange(String oldValue, String newValue) {
            if (!TextUtils.isEmpty(newValue)) {
                String address = newValue;
                if (!TextUtils.isEmpty(selectCity.getValue())) {
                    address += selectCity.getValue();
                }
                addressView.setTextValue(address);
            }
        }
    });

    /**
     * The synchronous cached read fills the form at once. The async fetch then replaces it. A
     * failed fetch closes the screen only when there was no cached copy to show.
     */
    private void init() {
        Long userId = UserInfoManager.getInstance().userId();
        userInfo = UserInfoManager.getInstance().getUserInfoSync(userId);
        if (userInfo != null) {
            refresh(userInfo);
        }
        UserInfoManager.getInstance().getUserInfo(userId, user -> {
            if (user != null) {
                userInfo = user;
                refresh(userInfo);
            } else if (userInfo == null) {
                ToastWrapper.showToast(RWrapper.getString(R.string.loading_user_fail_hint));
                finish();
            }
        });
    }

    private void refresh(UserInfo userInfo) {
        if (userInfo != null) {
            // A gender other than 1 or 2, or none yet, leaves both boxes unchecked. The request
            // then sends 2, because only the boy box is tested.
            genderBoyCb.setChecked(Objects.equals(userInfo.getGender(), SetGender.GENDER_BOY));
            genderGirlCb.setChecked(Objects.equals(userInfo.getGender(), SetGender.GENDER_GIRL));
            String province, city;
            // Missing province or city becomes "". The change callbacks then skip the text update,
            // but the property still holds "", and that is what the request and the local records
            // receive.
            province = TextUtils.isEmpty(userInfo.getProvince()) ? "" : userInfo.getProvince();
            city = TextUtils.isEmpty(userInfo.getCity()) ? "" : userInfo.getCity();
            // Province is set before city, so the address text ends up as the two joined, for
            // example "AB" + "CD" gives "ABCD", while each value is kept apart for the request and
            // for the picker's next opening.
            selectProvince.setValue(province);
            selectCity.setValue(city);
            // Birth is set as stored, without reformatting, so a profile value reaches birthView
            // and later the request unchanged.
            selectBirth.setValue(userInfo.getBirth());
        }
    }

    private void modify() {
        Observable<Register.Response> observable = getUpdateObservable();
        // The loading dialog appears on subscribe and is dismissed on terminate and in both
        // consumers, so every path hides it. On error, doOnError toasts the message first, then
        // the error consumer passes the throwable to WorkPublishHelper.publishFail.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastWrapper.showToast(throwable.getMessage()))
                .doOnSubscribe(disposable1 -> LoadingWrapper.getInstance().show(this, "", false))
                .doOnTerminate(() -> LoadingWrapper.getInstance().dismiss())
                .subscribe(response -> {
                    LoadingWrapper.getInstance().dismiss();
                    // Local records are updated only when the response status passes. Otherwise
                    // the server message, if any, is toasted and the form stays open for another
                    // try.
                    if (BaseResponse.checkStatus(response)) {
                        rejectUserInfo();
                        finish();
                    } else {
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastWrapper.showToast(response.getMessage());
                        }
                    }
                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    WorkPublishHelper.publishFail(throwable);
                });

        // The subscription is handed to Api.manageLifeCycle together with this activity.
        Api.manageLifeCycle(this, disposable);
    }

    private Observable<Register.Response> getUpdateObservable() {
        UserModify.Request request = new UserModify.Request();
        // Birth is taken from the displayed text rather than selectBirth, so it is whatever the
        // view last showed, whether from the profile or from a pick.
        request.gender = genderBoyCb.isChecked() ? SetGender.GENDER_BOY : SetGender.GENDER_GIRL;
        request.province = selectProvince.getValue();
        request.city = selectCity.getValue();
        request.birth = birthView.getTextValue();
        return Api.api(IUserApi.class, request).modifyUserInfo(request);
    }

    /**
     * Writes the submitted gender, province, city and birth into the in-memory profile. It then
     * pushes both copies to UserInfoManager and the SimpleUserInfo to MiaoManager.
     */
    private void rejectUserInfo() {
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        simpleUserInfo.setGender(genderBoyCb.isChecked() ? SetGender.GENDER_BOY : SetGender.GENDER_GIRL);
        userInfo.setGender(genderBoyCb.isChecked() ? SetGender.GENDER_BOY : SetGender.GENDER_GIRL);
        // The gender update count goes up on every successful save, even when the gender did not
        // change. A null count starts at 1, and 3 becomes 4. The UserInfo copy is counted the same
        // way below.
        if (simpleUserInfo.getUpdateGenderCount() == null) {
            simpleUserInfo.setUpdateGenderCount(1);
        } else {
            simpleUserInfo.setUpdateGenderCount(simpleUserInfo.getUpdateGenderCount() + 1);
        }
        if (userInfo.getUpdateGenderCount() == null) {
            userInfo.setUpdateGenderCount(1);
        } else {
            userInfo.setUpdateGenderCount(userInfo.getUpdateGenderCount() + 1);
        }
        userInfo.setProvince(selectProvince.getValue());
        userInfo.setCity(selectCity.getValue());
        userInfo.setBirth(birthView.getTextValue());

        UserInfoManager.getInstance().inject(simpleUserInfo);
        UserInfoManager.getInstance().updateUserInfo(userInfo);
        MiaoManager.getInstance().updateUserInfo(simpleUserInfo);
    }
}
