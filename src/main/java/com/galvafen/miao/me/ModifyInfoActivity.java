/*
 * Runs the edit-profile screen for the signed-in user. Each editable value sits in an observable
 * property whose listener copies every non-empty new value into its row view. Row clicks open the
 * photo flow, a picker or EditTextActivity, and their results are written back into those
 * properties. The submit button validates, then calls modify() only if a value differs from the
 * loaded userInfo. modify() uploads a local photo to OSS first if there is one, sends the modify
 * request, and on success copies the values into the cached user records and closes. Photo results
 * arrive through a PhotoWrapper observer that is registered in onCreate, removed in onDestroy and
 * filtered by chooseUUID.
 */
package com.galvafen.miao.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSSClient;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.KeyValueView;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.Register;
import com.galvafen.mini.api.business.account.SetGender;
import com.galvafen.mini.api.business.account.UserModify;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.picker.PickerParam;
import com.galvafen.mini.picker.PickerDefine;
import com.galvafen.mini.picker.PickerWrapper;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ModifyInfoActivity extends BaseFloatActivity {
    /**
     * Request codes for EditTextActivity, used in onActivityResult to route the returned text to
     * the signature or the nickname.
     */
    private static final int REQUEST_CODE_SIGN = 10;
    private static final int REQUEST_CODE_NAME = 11;

    private KeyValueView iconView;
    private KeyValueView nameView;
    private KeyValueView genderView;
    private KeyValueView addressView;
    private KeyValueView birthView;
    private KeyValueView signView;
    private TextView modifyView;

    /**
     * Built once in onCreate and passed to startOperate, so selectPhotoAction accepts only photo
     * results that come from this screen's own request.
     */
    private String chooseUUID;
    /**
     * The record last loaded in init(). It is the baseline for isChanged(), the source of picker
     * defaults and the object rejectUserInfo() updates. It stays null until a load succeeds.
     */
    private UserInfo userInfo;
    /**
     * OSS object key, set only inside the upload step of modify(). While it is empty,
     * getUpdateObservable() sends no photo and rejectUserInfo() leaves the photo alone.
     */
    private String selectIconId;

    /**
     * Holds either the photo string from userInfo or a local file path from the photo flow.
     * isNeedUploadHeader() tells them apart by URL scheme. Empty values do not touch the view, so
     * the last image stays shown.
     */
    private ObservableProperty<String> selectIcon = Delegates.observable(null, new OnChange<String>() {
        @Override
        public void onChange(String oldValue, String newValue) {
            if (!TextUtils.isEmpty(newValue)) {
                iconView.setImageValue(newValue);
            }
        }
    });

    /**
     * A gender value of 1 shows the tribe_man text and any other non-null value shows tribe_woman.
     * A null from userInfo leaves the row unchanged.
     */
    private ObservableProperty<Integer> selectGender = Delegates.observable(1, new OnChange<Integer>() {
        @Override
        public void onChange(Integer oldValue, Integer newValue) {
            if (newValue != null) {
                genderView.setTextValue(newValue == 1 ? RWrapper.getString(R.string.tribe_man) :
                        RWrapper.getString(R.string.tribe_woman));
            }
        }
    });

    /**
     * The address text is the province and city joined with no separator, so province "A" and city
     * "B" show "AB". Both listeners rebuild the whole text from both properties, so the order in
     * which they are set does not change the final result.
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
     * Holds dates as "yyyy-MM-dd" strings, the format of dateFormat.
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
     * An empty result from EditTextActivity still replaces the value, but the row keeps showing
     * the old text. check() then rejects the empty name.
     */
    private ObservableProperty<String> nickName = Delegates.observable(null, new OnChange<String>() {
        @Override
        public void onChange(String oldValue, String newValue) {
            if (!TextUtils.isEmpty(newValue)) {
                nameView.setTextValue(newValue);
            }
        }
    });

    private ObservableProperty<String> signature = Delegates.observable(null, new OnChange<String>() {
        @Override
        public void onChange(String oldValue, String newValue) {
            if (!TextUtils.isEmpty(newValue)) {
                signView.setTextValue(newValue);
            }
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);

        // Must be built before addListener(), because the icon click passes it to startOperate.
        chooseUUID = Utils.buildUUID();

        iconView = findViewById(R.id.kvv_icon);
        nameView = findViewById(R.id.kvv_name);
        genderView = findViewById(R.id.kvv_gender);
        addressView = findViewById(R.id.kvv_address);
        birthView = findViewById(R.id.kvv_birth);
        signView = findViewById(R.id.kvv_desc);
        modifyView = findViewById(R.id.tv_modify);

        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true).statusBarColor(R.color.white)
                .keyboardEnable(true).init();

        addListener();
        init();
        // Paired with unregisterObserver in onDestroy so the singleton stops holding this
        // activity.
        PhotoWrapper.getInstance().registerObserver(selectPhotoAction);
    }

    private void addListener() {
        iconView.setOnClickListener(v -> {
            PhotoOperateParam param = new PhotoOperateParam();
            // Requests one picture, cropped to a 512 by 512 square and not compressed. The result
            // comes back through selectPhotoAction tagged with chooseUUID.
            param.needCompressImage = false;
            param.needCrop = true;
            param.cancelFirstWhenMax = true;
            param.maxNum = 1;
            param.mimeType = 1;
            param.maxCropWidth = 512;
            param.maxCropHeight = 512;
            param.aspect_ratio_x = 512;
            param.aspect_ratio_y = 512;
            PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM, this, param, chooseUUID);
        });
        genderView.setOnClickListener(v -> {
            // Gender can be changed only while updateGenderCount is null or below 1. After
            // rejectUserInfo() raises the count, this click does nothing.
            if (userInfo != null && userInfo.getUpdateGenderCount() != null && userInfo.getUpdateGenderCount() >= 1) {
                return;
            }
            PickerParam pickerParam = new PickerParam();
            // The picker preselects the current choice, else the loaded gender, else 1.
            if (selectGender.getValue() == null) {
                pickerParam.selectGender = userInfo != null && userInfo.getGender() != null ?
                        userInfo.getGender() : SetGender.GENDER_BOY;
            } else {
                pickerParam.selectGender = selectGender.getValue();
            }
            pickerParam.textColorCancel = RWrapper.getColor(R.color.text_black5);
            pickerParam.textColorConfirm = RWrapper.getColor(R.color.text_black5);
            PickerWrapper.getInstance().showPicker(this, PickerDefine.PICKER_GENDER,
                    pickerParam, null, result -> {
                        // When the picked gender equals the loaded one, the property is set to
                        // userInfo's value so that isChanged() sees no gender difference.
                        if (userInfo != null && Objects.equals(result.gender, userInfo.getGender())) {
                            selectGender.setValue(userInfo.getGender());
                        } else {
                            selectGender.setValue(result.gender);
                        }
                    });
        });
        addressView.setOnClickListener(v -> {
            // The address picker needs a loaded userInfo. The click is ignored until init() has
            // one.
            if (userInfo == null) {
                return;
            }
            PickerParam pickerParam = new PickerParam();
            if (selectProvince == null) {
                pickerParam.province = userInfo.getProvince();
            } else {
                pickerParam.province = selectProvince.getValue();
            }
            if (selectCity == null) {
                pickerParam.city = userInfo.getCity();
            } else {
                pickerParam.city = selectCity.getValue();
            }
            pickerParam.isShowArea = false;
            pickerParam.textColorCancel = RWrapper.getColor(R.color.text_black5);
            pickerParam.textColorConfirm = RWrapper.getColor(R.color.text_black5);
            // execute() initializes the picker data only when isInit() is false, showing the
            // loading view while it does. It always returns true, so executeSuccess dismisses the
            // loading view and always opens the province/city picker.
            AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
                @Override
                public Boolean execute() {
                    if (!PickerWrapper.getInstance().isInit()) {
                        LoadingWrapper.getInstance().show(ModifyInfoActivity.this);
                        PickerWrapper.getInstance().init();
                    }
                    return true;
                }

                @Override
                public void executeSuccess(Boolean isInit) {
                    LoadingWrapper.getInstance().dismiss();
                    if (Objects.equals(isInit, true)) {
                        PickerWrapper.getInstance().showPicker(ModifyInfoActivity.this,
                                PickerDefine.PICKER_ADDRESS, pickerParam, null, result -> {
                                    selectProvince.setValue(result.province);
                                    selectCity.setValue(result.city);
                                });
                    }
                }
            });
        });
        birthView.setOnClickListener(v -> {
            // The picker starts at today. It moves to the chosen or stored birth date when that
            // string parses with dateFormat; an unparsable value keeps today.
            Calendar calendar = Calendar.getInstance();
            String birth;
            if (selectBirth.getValue() == null) {
                if (userInfo == null) {
                    birth = null;
                } else {
                    birth = userInfo.getBirth();
                }
            } else {
                birth = selectBirth.getValue();
            }
            if (!TextUtils.isEmpty(birth)) {
                Date date = Utils.parseSafe(dateFormat, birth);
                if (date != null) {
                    calendar.setTime(date);
                }
            }
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so this is 1 January 1960, the earliest selectable
            // date. endDate is today.
            startDate.set(1960, 0, 1);
            PickerParam pickerParam = new PickerParam();
            pickerParam.startDate = startDate;
            pickerParam.selectDate = calendar;
            pickerParam.endDate = Calendar.getInstance();
            // Shows labels for year, month and day only.
            pickerParam.showLabel = new boolean[]{true, true, true, false, false, false};
            pickerParam.textColorCancel = RWrapper.getColor(R.color.text_black5);
            pickerParam.textColorConfirm = RWrapper.getColor(R.color.text_black5);
            PickerWrapper.getInstance().showPicker(this, PickerDefine.PICKER_TIME,
                    pickerParam, null, result -> {
                        // Stored through dateFormat; for example, 3 May 1990 becomes "1990-05-03".
                        selectBirth.setValue(dateFormat.format(result.date));
                    });
        });
        nameView.setOnClickListener(v -> {
            String hint = RWrapper.getString(R.string.setting_nickname);
            // The entered text returns in onActivityResult under REQUEST_CODE_NAME.
            EditTextActivity.enter(this, hint, nickName.getValue(), hint, 12, false, REQUEST_CODE_NAME);
        });
        signView.setOnClickListener(v -> {
            String hint = RWrapper.getString(R.string.setting_signature);
            // The entered text returns in onActivityResult under REQUEST_CODE_SIGN.
            EditTextActivity.enter(this, hint, signature.getValue(), hint, 40, false, REQUEST_CODE_SIGN);
        });
        modifyView.setOnClickListener(v -> {
            // check() reports through a callback because the QR detection is asynchronous. When
            // validation fails or nothing changed, nothing is sent.
            check(valid -> {
                if (valid) {
                    if (isChanged()) {
                        modify();
                    }
                }
            });
        });
    }

    private void init() {
        // The synchronous cached read fills the form at once. The asynchronous fetch then calls
        // refresh() again, which overwrites every property, including edits made in between.
        Long userId = UserInfoManager.getInstance().userId();
        userInfo = UserInfoManager.getInstance().getUserInfoSync(userId);
        if (userInfo != null) {
            refresh(userInfo);
        }
        UserInfoManager.getInstance().getUserInfo(userId, user -> {
            if (user != null) {
                userInfo = user;
                refresh(userInfo);
            } else {
                // The screen closes only when neither source produced a user, so a failed fetch
                // after a cached hit keeps the cached data.
                if (userInfo == null) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.loading_user_fail_hint));
                    finish();
                }
            }
        });
    }

    /**
     * Overwrites all seven properties from the record. Null or empty values leave their row views
     * as they were.
     */
    private void refresh(UserInfo userInfo) {
        if (userInfo != null) {
            selectIcon.setValue(userInfo.getPhoto());
            nickName.setValue(userInfo.getNickName());
            selectGender.setValue(userInfo.getGender());
            selectProvince.setValue(userInfo.getProvince());
            selectCity.setValue(userInfo.getCity());
            selectBirth.setValue(userInfo.getBirth());
            signature.setValue(userInfo.getDescription());
        }
    }

    /**
     * Checks run in this order: nickname, gender, icon. The first failure shows its toast and
     * reports false. When all three pass, the icon path is scanned for a QR code, and a detected
     * code reports false.
     */
    private void check(OnNextAction<Boolean> onNextAction) {
        if (TextUtils.isEmpty(nickName.getValue())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.modify_input_name));
            onNextAction.onNext(false);
        } else if (selectGender.getValue() == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.modify_select_gender));
            onNextAction.onNext(false);
        } else if (TextUtils.isEmpty(selectIcon.getValue())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.modify_select_header));
            onNextAction.onNext(false);
        } else {
            // 检测图片是否含有二维码
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(selectIcon.getValue());
            ArrayList<LocalMedia> localMediaList = new ArrayList<>();
            localMediaList.add(localMedia);
            QrCodeUtil.detectionQrCode(localMediaList, this, hasQrCode -> {
                if (Objects.equals(hasQrCode, true)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                }
                onNextAction.onNext(!hasQrCode);
            });
        }
    }

    private void modify() {
        Observable<Register.Response> observable;
        // A local photo needs its upload to finish before the modify request is built, because
        // getUpdateObservable() reads selectIconId. Chaining with flatMap keeps that order.
        if (isNeedUploadHeader()) {
            observable = Api.api(IUserApi.class)
                    .getAliossToken()
                    .flatMap(response -> {
                        // A token response that fails checkContent throws. The message then
                        // reaches the error handlers as a toast and publishFail.
                        if (BaseResponse.checkContent(response, false)) {
                            AliOssTokenInfo content = response.getContent();
                            // The token is saved and then read back from the cache, so the upload
                            // uses the cached copy.
                            AliOssTokenInfo.saveCache(content);
                            return Observable.create(emitter -> {
                                AliOssTokenInfo aliOssTokenInfo = AliOssTokenInfo.loadCache();
                                OSSClient oss = OssWrapper.genOss(aliOssTokenInfo.getAccessKeyId(), aliOssTokenInfo.getAccessKeySecret(), aliOssTokenInfo.getSecurityToken(), aliOssTokenInfo.getAliyun_endpoint());
                                // The object key is the base path, "/image/head/", the current
                                // millis, "_0" and the file suffix. For example, base "u", millis
                                // 123 and ".jpg" give "u/image/head/123_0.jpg".
                                selectIconId = aliOssTokenInfo.getFileUploadBasePath() + "/image/head/" + System.currentTimeMillis() + "_" + 0 + FileUtil.getFileSuffix(selectIcon.getValue());
                                OssWrapper.uploadFile(oss, aliOssTokenInfo.getAliyun_bucketname(), selectIconId, selectIcon.getValue());
                                emitter.onNext(selectIconId);
                                emitter.onComplete();
                            });
                        } else {
                            throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                        }
                    })
                    .flatMap(objectId -> getUpdateObservable());
        } else {
            observable = getUpdateObservable();
        }
        // Work runs on the io scheduler and results come back on the main thread. The loading view
        // is shown on subscribe and dismissed on termination and in both callbacks.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    ToastWrapper.showToast(throwable.getMessage());
                })
                .doOnSubscribe(disposable1 -> LoadingWrapper.getInstance().show(this, "", false))
                .doOnTerminate(() -> {
                    LoadingWrapper.getInstance().dismiss();
                })
                .subscribe(response -> {
                    LoadingWrapper.getInstance().dismiss();
                    // On a successful status the cached records are updated before finish().
                    // Otherwise the server message, if any, is shown.
                    if (BaseResponse.checkStatus(response)) {
                        rejectUserInfo();
                        finish();
                    } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                        ToastWrapper.showToast(response.getMessage());
                    }
                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    WorkPublishHelper.publishFail(throwable);
                });
        // Ties the subscription to this activity's lifecycle through Api.
        Api.manageLifeCycle(this, disposable);
    }

    /**
     * Sets only the fields that have a value. The photo is included only when this run uploaded
     * one, so an unchanged remote photo is not resent. bgs is copied unchanged from userInfo.
     */
    private Observable<Register.Response> getUpdateObservable() {
        UserModify.Request request = new UserModify.Request();
        if (!TextUtils.isEmpty(selectIconId)) {
            request.photo = selectIconId;
        }
        if (!TextUtils.isEmpty(nickName.getValue())) {
            request.nickName = nickName.getValue();
        }
        if (selectGender.getValue() != null) {
            request.gender = selectGender.getValue();
        }
        if (!TextUtils.isEmpty(selectProvince.getValue())) {
            request.province = selectProvince.getValue();
        }
        if (!TextUtils.isEmpty(selectCity.getValue())) {
            request.city = selectCity.getValue();
        }
        if (!TextUtils.isEmpty(selectBirth.getValue())) {
            request.birth = selectBirth.getValue();
        }
        if (userInfo != null && userInfo.getBgs() != null) {
            request.bgs = userInfo.getBgs();
        }
        if (!TextUtils.isEmpty(signature.getValue())) {
            request.description = signature.getValue();
        }
        return Api.api(IUserApi.class, request).modifyUserInfo(request);
    }

    /**
     * Runs only after a successful modify. isChanged() required a non-null userInfo before
     * modify() could start, so userInfo is non-null here. The new values go into both the
     * SimpleUserInfo from the manager and userInfo, and then both are pushed to UserInfoManager
     * and MiaoManager.
     */
    private void rejectUserInfo() {
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        if (!TextUtils.isEmpty(selectIconId)) {
            // The stored photo becomes the URL that transferUrl builds from the uploaded key, not
            // the local path.
            String iconUrl = AliOssTokenInfo.transferUrl(selectIconId);
            simpleUserInfo.setPhoto(iconUrl);
            userInfo.setPhoto(iconUrl);
        }
        if (!TextUtils.isEmpty(nickName.getValue())) {
            simpleUserInfo.setNickName(nickName.getValue());
            userInfo.setNickName(nickName.getValue());
        }
        // When the gender differs from the loaded one, the change counter is raised by one in both
        // records, with null counted as 0. This is the counter the gender click checks.
        if (selectGender.getValue() != null) {
            boolean genderChanged = !Objects.equals(userInfo.getGender(), selectGender.getValue());
            simpleUserInfo.setGender(selectGender.getValue());
            userInfo.setGender(selectGender.getValue());
            if (genderChanged) {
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
            }
        }
        // Province, city and birth are written only to userInfo. Unlike the other fields, the
        // description is written to both records even when null or empty.
        if (!TextUtils.isEmpty(selectProvince.getValue())) {
            userInfo.setProvince(selectProvince.getValue());
        }
        if (!TextUtils.isEmpty(selectCity.getValue())) {
            userInfo.setCity(selectCity.getValue());
        }
        if (!TextUtils.isEmpty(selectBirth.getValue())) {
            userInfo.setBirth(selectBirth.getValue());
        }
        userInfo.setDescription(signature.getValue());
        simpleUserInfo.setDescription(signature.getValue());
        UserInfoManager.getInstance().inject(simpleUserInfo);
        UserInfoManager.getInstance().updateUserInfo(userInfo);
        MiaoManager.getInstance().updateUserInfo(simpleUserInfo);
    }

    private boolean isNeedUploadHeader() {
        String photo = selectIcon.getValue();
        return !TextUtils.isEmpty(photo) && !photo.startsWith("http://") && !photo.startsWith("https://");
    }

    /**
     * Deletes the file only when its parent directory equals PhotoWrapper's cache path, so files
     * outside that cache are kept.
     */
    private void deleteHeaderCache(String path) {
        if (!TextUtils.isEmpty(path)) {
            String cachePath = PhotoWrapper.getCachePath();
            File file = new File(path);
            if (file.exists() && Objects.equals(file.getParent(), cachePath)) {
                FileUtil.deleteFile(path);
            }
        }
    }

    /**
     * Returns false while userInfo is null, which blocks both saving and the back-press dialog.
     * Otherwise it compares each property with the loaded record using null-aware equality.
     */
    private boolean isChanged() {
        return userInfo != null && (!Objects.equals(userInfo.getPhoto(), selectIcon.getValue())
                || !Objects.equals(userInfo.getNickName(), nickName.getValue())
                || !Objects.equals(userInfo.getGender(), selectGender.getValue())
                || !Objects.equals(userInfo.getProvince(), selectProvince.getValue())
                || !Objects.equals(userInfo.getCity(), selectCity.getValue())
                || !Objects.equals(userInfo.getBirth(), selectBirth.getValue())
                || !Objects.equals(userInfo.getDescription(), signature.getValue()));
    }

    /**
     * Shared by birth parsing and formatting. The pattern must stay the same as the format of the
     * birth strings in userInfo.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.tribe_edit_info));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to PhotoWrapper first, whatever its request code, so the photo
        // flow gets its own results.
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the values unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SIGN) {
                signature.setValue(EditTextActivity.getValueFromData(data));
            } else if (requestCode == REQUEST_CODE_NAME) {
                nickName.setValue(EditTextActivity.getValueFromData(data));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoWrapper.getInstance().unregisterObserver(selectPhotoAction);
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, back shows a non-cancelable dialog whose confirm action closes the
        // screen without saving.
        if (isChanged()) {
            showConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showConfirmDialog() {
        DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_TWO_BTN)
                .content(getString(R.string.tribe_modify_quit_hint))
                .isCancelable(false)
                .sureAction(v -> {
                    finish();
                }).show();
    }

    /**
     * The local file used by the current icon selection. It is deleted from the photo cache when a
     * newer selection replaces it.
     */
    private String cacheHeaderPath;
    private OnNextAction3<Integer, List<LocalMedia>, String> selectPhotoAction = (type, localMedias, chooseUUID) -> {
        // Accepts camera and album results only when the UUID matches this screen's own request. An empty
        // list is ignored.
        if ((type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) &&
                TextUtils.equals(chooseUUID, this.chooseUUID)) {
            if (localMedias == null || localMedias.isEmpty()) {
                return;
            }
            LocalMedia localMedia = localMedias.get(0);
            String temp;
            // Prefers the compressed path, then the cropped path, then the original path.
            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                temp = localMedia.getCompressPath();
            } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                temp = localMedia.getCutPath();
            } else {
                temp = localMedia.getPath();
            }
            if (!TextUtils.isEmpty(temp)) {
                // Deleting the previous pick before storing the new one keeps at most one cached
                // icon file from this screen.
                deleteHeaderCache(cacheHeaderPath);
                cacheHeaderPath = temp;
                selectIcon.setValue(temp);
            }
        }
    };
}
