/*
 * Runs the registration step where a user sets an avatar and nickname, either after a third-party
 * login (profile update) or after phone sign-up (registration followed by automatic login). The
 * photo picker reports back through an observer that only accepts results tagged with this
 * instance's chooseUUID; the picked local file path is kept in cacheHeaderPath. On submit, a local
 * avatar is first uploaded to object storage and its object key stored in selectIconId, then the
 * update or register request is sent. RegisterProgressManager owns the other step views (gender,
 * layer, address) and back navigation. onNextPage records in preferences that this step was done,
 * then opens the main screen.
 */
package com.galvafen.miao.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.sdk.android.oss.OSSClient;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.home.MainActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.gdtaction.GDTActionWrapper;
import com.galvafen.miao.manager.GetLocationManager;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.manager.RegisterProgressManager;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.MD5Util;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.Register;
import com.galvafen.mini.api.business.account.UserModify;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * description：注册页面 - 设置头像，昵称
 */
public class RegisterHeaderActivity extends BaseFloatActivity {
    /**
     * Intent extra that picks the flow, holding one of the two SOURCE values below.
     */
    public static final String KEY_REGISTER_SOURCE = "KeyRegisterSource";
    //第三方登录
    public static final int SOURCE_THIRD_LOGIN = 0;
    //手机注册登录
    public static final int SOURCE_PHONE_REGISTER = 1;

    /**
     * Read-storage permission checked before the album picker is opened.
     */
    private static final String[] ALBUM_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private ImageView imvHeader;
    private XEditText xetName;
    private Button btnSure;
    private ConstraintLayout viewUserNickIcon;
    private View viewScroll;
    /**
     * Random id made once per onCreate; passed to the photo operation and compared in
     * selectPhotoAction so photo results requested by other screens are ignored.
     */
    private String chooseUUID;
    /**
     * Set once an avatar is shown, whether a remote photo or a picked one; together with
     * isEditName it decides the button highlight.
     */
    private boolean isSelectIcon = false;
    //是否输入昵称
    private boolean isEditName = false;
    //是否使用第三方头像
    private boolean isThirdHeadIcon = true;
    //选中的头像路径
    private String selectIconId;
    //缓存的头像路径
    private String cacheHeaderPath;
    /**
     * Third-party login is the default when the intent carries no source extra.
     */
    private int source = SOURCE_THIRD_LOGIN;
    /**
     * Only used in the phone flow: phone and raw password for registration, then for auto-login
     * and prefilling the login screen.
     */
    private String phone, pwd;
    //先设置业务信息后，跳过编辑昵称头像
    private boolean isSkipVestPage;
    /**
     * Full profile: first filled from the synchronous cache, then replaced by the refreshed copy,
     * and updated in rejectUserInfo after a successful update.
     */
    private UserInfo userInfo;

    private TextView tvSkip;
    private String inviteCode;
    /**
     * initViews calls titleView.getLeftView(), so initTitleView must have assigned this before
     * initViews runs in onCreate.
     */
    ITitleView titleView = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_header);

        chooseUUID = Utils.buildUUID();

        immersionBar.keyboardEnable(false).init();

        source = getIntent().getIntExtra(KEY_REGISTER_SOURCE, SOURCE_THIRD_LOGIN);
        phone = getIntent().getStringExtra("KeyCachePhone");
        pwd = getIntent().getStringExtra("KeyCachePwd");
        inviteCode = getIntent().getStringExtra("KeyInviteCode");
        isSkipVestPage = getIntent().getBooleanExtra("IS_SKIP_VEST_PAGE", false);

        // Views must exist before the observer and showUserInfo, because both write into imvHeader
        // and xetName.
        initViews();

        // Unregistered in onDestroy.
        PhotoWrapper.getInstance().registerObserver(selectPhotoAction);

        if (source == SOURCE_THIRD_LOGIN) {
            showUserInfo();
        } else {
            // The phone flow cannot register without credentials. finish() does not return from
            // onCreate, so the skip block below is still evaluated.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.data_error));

                finish();
            }
        }
        // Skip mode goes through the gender step, then saves that step data and leaves, without
        // any avatar or nickname submission.
        if (isSkipVestPage) {
            RegisterProgressManager.getInstance().initUserGender(id -> {
                //上传并下一页
                RegisterProgressManager.getInstance().setUserInfo(ids -> {
                    onNextPage();
                });
            });
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
    }

    private void initViews() {
        imvHeader = findViewById(R.id.imv_account_header);
        xetName = findViewById(R.id.xet_nick_name);
        btnSure = findViewById(R.id.btn_submit);
        viewUserNickIcon = findViewById(R.id.view_user_nick_icon);
        viewScroll = findViewById(R.id.view_scroll_header);
        tvSkip = findViewById(R.id.tv_skip);

        // Hands the step containers and the title's left view to the progress manager; the last
        // flag is true unless this page is being skipped.
        RegisterProgressManager.getInstance().init(
                findViewById(R.id.view_user_gender),
                findViewById(R.id.view_user_layer),
                findViewById(R.id.view_user_address), viewUserNickIcon,
                titleView.getLeftView(),
                this,
                !isSkipVestPage);

        addListeners();
    }

    private void addListeners() {
        findViewById(R.id.imv_random).setOnClickListener(v -> genRandomName());

        imvHeader.setOnClickListener(v -> takePhoto());

        // Validates first, hides the keyboard, then the phone flow submits directly while the
        // third-login flow submits only from the gender step's callback.
        btnSure.setOnClickListener(v -> {
            if (checkSubmitParams()) {
                ViewUtils.showSoftInput(this, xetName, false);

                if (source != SOURCE_THIRD_LOGIN) {
                    submit();
                } else {
                    RegisterProgressManager.getInstance().initUserGender(id -> submit());
                }
            }
        });
        tvSkip.setOnClickListener(v -> skipEdit());

        // The scroll container and the submit button are passed to the keyboard listener that the
        // edit text reports to.
        KeyboardScrollAnimListener keyboardListener = new KeyboardScrollAnimListener(viewScroll, btnSure);
        xetName.setKeyboardListener(keyboardListener);
        xetName.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change, so clearing the text resets it to false.
                isEditName = !TextUtils.isEmpty(xetName.getTextEx());
                updateSubmitBtnBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The cached copy is read first so the screen has data before the network answers. If the
     * refresh returns null and there was no cached copy, the user is moved on; with a cached copy
     * the page stays.
     */
    private void showUserInfo() {
        Long userId = UserInfoManager.getInstance().userId();
        //先读取缓存数据，再请求最新数据
        userInfo = UserInfoManager.getInstance().getUserInfoSync(userId);

        UserInfoManager.getInstance().getUserInfo(userId, user -> {
            if (user != null) {
                userInfo = user;
                // The existing remote photo goes into selectIconId while isThirdHeadIcon stays
                // true, so getUpdateObservable does not send it back. cacheHeaderPath stays empty,
                // so this flow still needs a nickname or a newly picked avatar to pass
                // checkSubmitParams.
                selectIconId = userInfo.getPhoto();
                if (!TextUtils.isEmpty(selectIconId)) {
                    GlideApp.with(BaseApp.getInstance()).load(selectIconId)
                            .circleCrop()
                            .error(R.drawable.icon_account_default_header)
                            .into(imvHeader);
                    isSelectIcon = true;
                    updateSubmitBtnBg();
                }

                if (!TextUtils.isEmpty(userInfo.getNickName())) {
                    xetName.setTextEx(userInfo.getNickName());
                }
            } else if (userInfo == null) {
                ToastWrapper.showToast(RWrapper.getString(R.string.loading_user_fail_hint));

                //加载用户信息失败
                onNextPage();
            }
        });
    }

    /**
     * Requests one image from the album only, cropped to at most 512 by 512 with a square ratio
     * and no compression; the permission is checked before the picker starts.
     */
    private void takePhoto() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = false;
        param.needCrop = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;

        param.maxCropWidth = param.maxCropHeight = 512;
        param.aspect_ratio_x = param.aspect_ratio_y = 512;

        checkRunPermission(ALBUM_PERMISSIONS, false, isPermission -> {
            if (isPermission) {
                PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_ALBUM, this, param, chooseUUID);
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_album_permission_hint));
            }
        });
    }

    /**
     * 清空注册页面第一次上传的头像缓存路径
     * 当下次更换的头像和本次不同时
     *
     * @param path 缓存的路径
     */
    private void deleteHeaderCache(String path) {
        // Deletes only files lying directly in the photo cache directory. A picked gallery
        // original elsewhere is left alone, and an empty path does nothing.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String cachePath = PhotoWrapper.getCachePath();
        File file = new File(path);
        if (file.exists() && Objects.equals(file.getParent(), cachePath)) {
            FileUtil.deleteFile(path);
        }
    }

    private boolean isNeedUploadHeader() {
        return !TextUtils.isEmpty(cacheHeaderPath)
                && !cacheHeaderPath.startsWith("http://")
                && !cacheHeaderPath.startsWith("https://");
    }

    private void genRandomName() {
    }

    private void skipEdit() {
        onNextPage();
    }

    /**
     * Third-party login needs at least one of avatar or nickname, while phone registration needs
     * both. After that, the network must be connected.
     */
    private boolean checkSubmitParams() {
        if (source == SOURCE_THIRD_LOGIN) {
            if (TextUtils.isEmpty(cacheHeaderPath) && TextUtils.isEmpty(xetName.getTextEx())) {
                ToastWrapper.showToast(RWrapper.getString(R.string.account_register_header_hint));
                return false;
            }
        } else if (TextUtils.isEmpty(cacheHeaderPath) || TextUtils.isEmpty(xetName.getTextEx())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.account_register_header_hint));
            return false;
        }

        if (!NetWorkUtils.isNetworkConnected(this)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return false;
        }
        return true;
    }

    /**
     * 上传信息
     * source==0 第三方登录
     */
    private void submit() {
        Observable<Register.Response> observable;

        // Chain: fetch a storage token, upload the local avatar, then send the update or register
        // request, all inside one observable.
        if (isNeedUploadHeader()) {
            observable = Api.api(IUserApi.class).getAliossToken()
                    .flatMap(response -> {
                        // The exception becomes onError; doOnError below toasts its message.
                        if (!BaseResponse.checkContent(response, false)) {
                            throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                        }

                        AliOssTokenInfo content = response.getContent();
                        // The token is saved, then read back from the cache when the inner
                        // observable is subscribed.
                        AliOssTokenInfo.saveCache(content);

                        return Observable.create((ObservableEmitter<String> emitter) -> {
                            AliOssTokenInfo aliOssTokenInfo = AliOssTokenInfo.loadCache();
                            OSSClient mOssClient = OssWrapper.genOss(aliOssTokenInfo.getAccessKeyId(),
                                    aliOssTokenInfo.getAccessKeySecret(),
                                    aliOssTokenInfo.getSecurityToken(),
                                    aliOssTokenInfo.getAliyun_endpoint());

                            // Marks the avatar as newly uploaded so getUpdateObservable includes
                            // it in the request.
                            isThirdHeadIcon = false;

                            //<basePath>/image/<timestamp>_0.jpg
                            selectIconId = aliOssTokenInfo.getFileUploadBasePath() + "/image/" + System.currentTimeMillis()
                                    + "_0" + FileUtil.getFileSuffix(cacheHeaderPath);

                            // The upload runs inside the emitter on the io thread; the key is
                            // emitted only after uploadFile returns.
                            OssWrapper.uploadFile(mOssClient, aliOssTokenInfo.getAliyun_bucketname(), selectIconId, cacheHeaderPath);

                            emitter.onNext(selectIconId);
                            emitter.onComplete();
                        });
                    }).flatMap(objectId -> {
                        if (source == SOURCE_THIRD_LOGIN) {
                            return getUpdateObservable();
                        }
                        return registerObservable();
                    });
        } else {
            if (source == SOURCE_THIRD_LOGIN) {
                observable = getUpdateObservable();
            } else {
                observable = registerObservable();
            }
        }

        // Network work and the upload run on io while results arrive on the main thread. The
        // loading dialog shows on subscribe and is dismissed on terminate and again in each
        // callback.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastWrapper.showToast(throwable.getMessage()))
                .doOnSubscribe(disposable1 -> LoadingWrapper.getInstance().show(this, "", false))
                .doOnTerminate(() -> LoadingWrapper.getInstance().dismiss())
                .subscribe(response -> {
                    LoadingWrapper.getInstance().dismiss();
                    // On success, the third-login flow lets the progress manager save the other
                    // steps, then updates the local user caches before leaving. The phone flow
                    // logs in with the new account.
                    if (BaseResponse.checkStatus(response)) {
                        //GDT行为数据上报
                        GDTActionWrapper.getInstance().logAction("REGISTER");

                        if (source == SOURCE_THIRD_LOGIN) {
                            RegisterProgressManager.getInstance().setUserInfo(id -> {
                                rejectUserInfo();
                                //跳转首页
                                onNextPage();
                            });
                        } else {
                            autoLogin(response);
                        }
                    } else {
                        // A failed status shows the server message only when one is present.
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastWrapper.showToast(response.getMessage());
                        }
                    }
                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    //设置发作品失败
                    WorkPublishHelper.publishFail(throwable);
                });
        // Ties the subscription to this activity's lifecycle.
        Api.manageLifeCycle(this, disposable);
    }

    /**
     * Only fields that changed are set. The photo is sent only after a new upload, because a
     * remote third-party photo leaves isThirdHeadIcon true.
     */
    private Observable<Register.Response> getUpdateObservable() {
        UserModify.Request request = new UserModify.Request();
        if (!TextUtils.isEmpty(selectIconId) && !isThirdHeadIcon) {
            request.photo = selectIconId;
        }
        if (!TextUtils.isEmpty(xetName.getTextEx())) {
            request.nickName = xetName.getTextEx();
        }
        return Api.api(IUserApi.class, request).modifyUserInfo(request);
    }

    /**
     * Builds the phone registration request: the password is MD5-hashed before sending, while the
     * raw pwd is kept for the later login.
     */
    private Observable<Register.Response> registerObservable() {
        Register.Request request = new Register.Request();
        String channel;
        if ("xiaomi" instanceof String) {
            channel = "xiaomi";
        } else {
            channel = null;
        }
        if (TextUtils.isEmpty(channel)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.account_register_invite_channel));
        }

        // In this flow checkSubmitParams requires a picked avatar, so by now this holds the key
        // set during the upload.
        if (!TextUtils.isEmpty(selectIconId)) {
            request.photo = selectIconId;
        }
        if (!TextUtils.isEmpty(xetName.getTextEx())) {
            request.nickName = xetName.getTextEx();
        }
        request.password = MD5Util.getMD5String(pwd);
        request.phone = phone;
        request.code = inviteCode;
        request.channel = channel;
        return Api.api(IUserApi.class, request).registerPhone(request);
    }

    /**
     * 注册成功后使用手机号和密码自动登录
     *
     * @param response response
     */
    private void autoLogin(Register.Response response) {
        ViewUtils.showSoftInput(this, xetName, false);

        // Without content there is no new user id, so the user goes back to login. Otherwise the
        // same per-user flag that onNextPage writes is stored under the new user id.
        if (BaseResponse.checkContent(response)) {
            //标识为已经设置过昵称头像
            PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyOpenedEditName" + response.getContent().getUserId(), true);

            // The result listener is set before the login call so a failed login is caught and
            // sends the user back to login.
            AccountWrapper.getInstance().setPhoneLoginResult(isSuccess -> {
                if (!isSuccess) {
                    backLogin();
                }
            });

            AccountWrapper.getInstance().loginPhoneNumber(this, phone, pwd);
        } else {
            backLogin();
        }
    }

    private void backLogin() {
        // Clears the task so the user cannot go back into registration; the phone number is passed
        // to prefill the login form.
        Intent intent = new Intent(this, LoginActivity.class);
        //进入时带入手机号码
        intent.putExtra("KeyCachePhone", phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActWrapper.startActivity(this, intent);
    }

    /**
     * 保存头像、昵称信息
     */
    private void rejectUserInfo() {
        // Copies the new avatar and nickname into both cached user objects. The key is converted
        // to a URL by transferUrl; without an upload, selectIconId still holds the remote photo
        // loaded in showUserInfo. Null objects are skipped.
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        if (!TextUtils.isEmpty(selectIconId)) {
            //处理http路径
            String iconUrl = AliOssTokenInfo.transferUrl(selectIconId);

            if (simpleUserInfo != null) {
                simpleUserInfo.setPhoto(iconUrl);
            }
            if (userInfo != null) {
                userInfo.setPhoto(iconUrl);
            }
        }
        if (!TextUtils.isEmpty(xetName.getTextEx())) {
            if (simpleUserInfo != null) {
                simpleUserInfo.setNickName(xetName.getTextEx());
            }
            if (userInfo != null) {
                userInfo.setNickName(xetName.getTextEx());
            }
        }

        if (simpleUserInfo != null) {
            UserInfoManager.getInstance().inject(simpleUserInfo);
            MiaoManager.getInstance().updateUserInfo(simpleUserInfo);
        }

        if (userInfo != null) {
            UserInfoManager.getInstance().updateUserInfo(userInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts camera, album or combined results only when the UUID matches this instance. The path
     * used is the compressed one if present, else the cropped one, else the original. Images
     * containing a QR code are rejected and the previous avatar is kept.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> selectPhotoAction = (type, localMedias, chooseUUID) -> {
        if ((type == PhotoOperateDefine.ONLY_CAMERA
                || type == PhotoOperateDefine.ONLY_ALBUM
                || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM)
                && TextUtils.equals(chooseUUID, this.chooseUUID)) {
            if (localMedias != null && !localMedias.isEmpty()) {
                LocalMedia localMedia = localMedias.get(0);

                final String temp;
                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    temp = localMedia.getCompressPath();
                } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                    temp = localMedia.getCutPath();
                } else {
                    temp = localMedia.getPath();
                }
                if (!TextUtils.isEmpty(temp)) {
                    //检测二维码
                    QrCodeUtil.detectionQrCode(localMedias, this, hasQrCode -> {
                        if (Objects.equals(hasQrCode, true)) {
                            ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                        } else {
                            // Removes the previously picked cached file before replacing it, so
                            // repeated picks leave at most one cache file behind.
                            deleteHeaderCache(cacheHeaderPath);

                            cacheHeaderPath = temp;
                            if (!TextUtils.isEmpty(cacheHeaderPath)) {
                                GlideApp.with(BaseApp.getInstance()).load(cacheHeaderPath)
                                        .circleCrop()
                                        .error(R.drawable.icon_account_default_header)
                                        .into(imvHeader);

                                isSelectIcon = true;
                                updateSubmitBtnBg();
                            }
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();

        // Hides the soft keyboard whenever the screen stops.
        ViewUtils.showSoftInput(this, xetName, false);
    }

    public void updateSubmitBtnBg() {
        // Switches to the active style only when both a nickname and an avatar are present.
        if (isEditName && isSelectIcon) {
            btnSure.setBackground(RWrapper.getDrawable(R.drawable.sel_yellow_round));
            btnSure.setTextColor(RWrapper.getColor(R.color.color_white_gray));
        }
    }

    @Override
    public void onBackPressed() {
        // The argument tells the manager whether this is the third-login flow; when it does not
        // handle the back press, the user is sent to login.
        if (!RegisterProgressManager.getInstance().onBack(source == SOURCE_THIRD_LOGIN)) {
            AccountWrapper.getInstance().enterLogin(this);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Releases the views held by the progress manager once this screen closes.
        RegisterProgressManager.getInstance().releaseView();
    }

    private void onNextPage() {
        // Stored per current user id so the step is recorded as done for that account.
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyOpenedEditName" + UserInfoManager.getInstance().userId(), true);

        Intent intent = new Intent(this, MainActivity.class);
        ActWrapper.startActivityCustomAnim(this, intent, R.anim.anim_enter_alpha, R.anim.anim_exit_alpha);
        ViewUtils.showSoftInput(this, xetName, false);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PhotoWrapper.getInstance().unregisterObserver(selectPhotoAction);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes go to the base class. For this one, denied permissions are collected
        // and GetLocationManager is told whether none were denied. An empty result array, as when
        // the request is cancelled, reports nothing.
        if (requestCode == 32768) {
            if (grantResults.length > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    final int grantResult = grantResults[i];
                    final String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        //没有获得授权
                        list.add(permission);
                    }
                }
                GetLocationManager.getInstance().isRequestPermissionSuccess(list.isEmpty());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
