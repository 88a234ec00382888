/*
 * Bottom-sheet screen for editing a group's name and avatar. jump puts the name, member photos and
 * avatar in static fields and sends only the group id in the Intent. onCreate builds the
 * controller from that id, wires the views and registers selectPhotoAction with PhotoWrapper;
 * onDestroy unregisters it. A name edit goes out to EditTextActivity and comes back in
 * onActivityResult, where the controller saves it. A picked icon is checked for QR codes,
 * previewed, uploaded to OSS and then saved on the server. Each successful change posts an
 * UpdateGroupInfoEventbus.
 */
package com.galvafen.miao.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.OSSClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.IBaseBottomDialogActivity;
import com.galvafen.miao.view.KeyValueView;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.Register;
import com.galvafen.mini.api.business.message.GroupModify;
import com.galvafen.mini.api.business.message.UpdateGroupInfoEventbus;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class UpdateGroupInfoActivity extends BaseFloatActivity implements IBaseBottomDialogActivity {
    private LinearLayout bottomDialogLin;
    private LinearLayout bottomDialogContentLin;
    private LinearLayout rootView;
    private View titleView;
    private KeyValueView updateGroupName;
    private KeyValueView updateGroupIcon;
    private UpdateGroupInfoController controller;
    private Long groupId;
    private static String INTENT_GROUPID_KEY = "INTENT_GROUPID_KEY";
    private HeadView groupHead;
    /**
     * These are static so jump can pass them without Intent extras; they hold the values from the
     * latest jump call (groupName also after a successful rename) and are read in setView and by
     * the name editor.
     */
    private static String groupName;
    private static List<String> photos;
    private static String avatar = null;
    /**
     * Passed to EditTextActivity and matched in onActivityResult to pick out the name result.
     */
    private static final int REQUEST_CODE_NAME = 12;
    /**
     * Local path of the picked image; modify does nothing while this is empty.
     */
    private String cacheHeaderPath = null;
    /**
     * OSS object key of the uploaded avatar. It is set inside the upload step, and
     * getUpdateObservable and the success event read it after that step.
     */
    private String selectIconId;
    /**
     * Ties picker results to this instance; selectPhotoAction ignores callbacks that carry a
     * different token.
     */
    private String chooseUUID;

    public static void jump(Activity activity, int requestCode, Long groupId, String groupName, List<String> photos, String avatar) {
        UpdateGroupInfoActivity.groupName = groupName;
        UpdateGroupInfoActivity.photos = photos;
        UpdateGroupInfoActivity.avatar = avatar;
        Intent intent = new Intent(activity, UpdateGroupInfoActivity.class);
        intent.putExtra(INTENT_GROUPID_KEY, groupId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Generated before the observer is registered and before any pick starts, so every pick
        // from this screen carries it.
        chooseUUID = Utils.buildUUID();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.layout_update_group_info);
        immersionBar.fullScreen(true)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.translate)
                .navigationBarEnable(true)
                .statusBarDarkFont(true)
                .init();
        // -1 when the extra is missing.
        groupId = getIntent().getLongExtra(INTENT_GROUPID_KEY, -1L);
        controller = new UpdateGroupInfoController(this, groupId);
        initView();
        setView();
        PhotoWrapper.getInstance().registerObserver(selectPhotoAction);
    }

    @Override
    protected View titleView() {
        return null;
    }

    private void initView() {
        bottomDialogLin = findViewById(R.id.miao_bottom_dialog_lin);
        bottomDialogContentLin = findViewById(R.id.miao_bottom_dialog_content_lin);
        rootView = findViewById(R.id.rootView);
        // Taps on the backdrop, the title or the header close the screen.
        rootView.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.miao_bottom_dialog_title);
        titleView.setOnClickListener(v -> finish());
        // Consumes taps inside the sheet so they don't fall through to rootView and close it.
        bottomDialogLin.setOnClickListener(v -> {
            //拦截点击事件
        });
        findViewById(R.id.header_view).setOnClickListener(v -> finish());


        updateGroupName = findViewById(R.id.view_update_group_info);
        // Opens with the current static groupName; the edited value returns in onActivityResult
        // under REQUEST_CODE_NAME.
        updateGroupName.setOnClickListener(v -> EditTextActivity.enter(
                UpdateGroupInfoActivity.this,
                RWrapper.getString(R.string.chat_group_modify_name_title),
                groupName,
                RWrapper.getString(R.string.chat_group_modify_name_null),
                REQUEST_CODE_NAME, false, REQUEST_CODE_NAME));
        updateGroupIcon = findViewById(R.id.view_update_group_info_icon);


        updateGroupIcon.setOnClickListener(v -> {
            PhotoOperateParam param = new PhotoOperateParam();
            // Asks for one image, cropped with a 512:512 aspect and capped at 512 pixels per side,
            // without compression.
            param.needCompressImage = false;
            param.needCrop = true;
            param.cancelFirstWhenMax = true;
            param.maxNum = 1;
            param.mimeType = 1;
            param.maxCropWidth = 512;
            param.maxCropHeight = 512;
            param.aspect_ratio_x = 512f;
            param.aspect_ratio_y = 512f;
            // The result comes back asynchronously to selectPhotoAction, tagged with chooseUUID.
            PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM, UpdateGroupInfoActivity.this, param, chooseUUID);
        });

        groupHead = findViewById(R.id.hv_group_head);
    }

    private void modify() {
        if (!TextUtils.isEmpty(cacheHeaderPath)) {
            Observable<Register.Response> observable = Api.api(IUserApi.class)
                    .getAliossToken()
                    .flatMap(response -> {
                        // Throwing ends the chain. The message is shown as a toast by doOnError,
                        // and the throwable also reaches WorkPublishHelper.publishFail in the
                        // error consumer.
                        if (!BaseResponse.checkContent(response, false)) {
                            throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                        } else {
                            AliOssTokenInfo content = response.getContent();
                            // The token is cached first and then read back from the cache inside
                            // the emitter, so the upload uses the cached copy.
                            AliOssTokenInfo.saveCache(content);
                            return Observable.create(emitter -> {
                                AliOssTokenInfo aliOssTokenInfo = AliOssTokenInfo.loadCache();

                                OSSClient oss = OssWrapper.genOss(aliOssTokenInfo.getAccessKeyId(),
                                        aliOssTokenInfo.getAccessKeySecret(),
                                        aliOssTokenInfo.getSecurityToken(),
                                        aliOssTokenInfo.getAliyun_endpoint());

                                // The key is the base path, then "/image/head/", the current
                                // milliseconds, "_0" and the file suffix from FileUtil.
                                String fileName = aliOssTokenInfo.getFileUploadBasePath() + "/image/head/"
                                        + System.currentTimeMillis() + "_0" + FileUtil.getFileSuffix(cacheHeaderPath);

                                selectIconId = fileName;

                                // Runs inline on the subscribing io thread; the key is emitted
                                // only after this call returns.
                                OssWrapper.uploadFile(oss, aliOssTokenInfo.getAliyun_bucketname(),
                                        selectIconId,
                                        cacheHeaderPath);
                                emitter.onNext(selectIconId);
                                emitter.onComplete();
                            });
                        }
                    })
                    .flatMap(o -> getUpdateObservable());
            // The token request, upload and modify call run on the io scheduler; the toasts, the
            // loading dialog and the event post run on the main thread.
            Disposable disposable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        ToastWrapper.showToast(throwable.getMessage());
                    })
                    .doOnSubscribe(subscription -> LoadingWrapper.getInstance().show(this, "", false))
                    .doOnTerminate(() -> LoadingWrapper.getInstance().dismiss())
                    .subscribe(response -> {
                        LoadingWrapper.getInstance().dismiss();
                        if (BaseResponse.checkStatus(response)) {
                            // Posts only the new avatar key and the group id; the name is null.
                            EventBus.getDefault().post(new UpdateGroupInfoEventbus(selectIconId, null, groupId));
                        } else if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastWrapper.showToast(response.getMessage());
                        }
                    }, throwable -> {
                        LoadingWrapper.getInstance().dismiss();
                        WorkPublishHelper.publishFail(throwable);
                    });
            Api.manageLifeCycle(this, disposable);
        }
    }

    /**
     * Reads groupId and selectIconId when the chain reaches this step, after the upload has set
     * the key.
     */
    private Observable<Register.Response> getUpdateObservable() {
        GroupModify.Request request = new GroupModify.Request();
        request.groupId = groupId;
        request.avatar = selectIconId;
        return Api.api(IMessageApi.class, request).modifyGroupIcon(request);
    }

    /**
     * Acts only on callback types 1 to 3 with this screen's token and a non-empty media list.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> selectPhotoAction = (type, localMedias, chooseUUID) -> {
        if (type == 1 || type == 2 || type == 3) {
            if (TextUtils.equals(chooseUUID, this.chooseUUID) && localMedias != null && !localMedias.isEmpty()) {
                LoadingWrapper.getInstance().show(this, RWrapper.getString(R.string.publish_detection_image_hint), false);
                // If any picked image contains a QR code, the pick is refused with a toast and the
                // current avatar is kept.
                QrCodeUtil.detectionQrCode(localMedias, this, hasQrCode -> {
                    LoadingWrapper.getInstance().dismiss();
                    if (Objects.equals(hasQrCode, true)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                    } else {
                        LocalMedia localMedia = localMedias.get(0);
                        String headerPath;
                        // Path preference is compressed, then cropped, then original. If all are
                        // empty, nothing is shown or uploaded.
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            headerPath = localMedia.getCompressPath();
                        } else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                            headerPath = localMedia.getCutPath();
                        } else {
                            headerPath = localMedia.getPath();
                        }
                        if (!TextUtils.isEmpty(headerPath)) {
                            // The preview changes before the upload starts, and modify's outcome
                            // doesn't change it afterwards.
                            groupHead.showUi(headerPath);
                            cacheHeaderPath = headerPath;
                            modify();
                        }
                    }
                });
            }
        }
    };


    private void setView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is full screen width and anchored to the bottom.
        params.width = DensityUtil.getScreenWidth(this) * 1;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomDialogLin);
        // Sheet height is 95% of the screen and the title 5%; a 2000 px screen gives 1900 and 100.
        // The peek height equals the sheet height, so the sheet opens fully shown.
        int contentViewHeight = (int) (DensityUtil.getScreenHeight(this) * 0.95);
        int titleViewHeight = (int) (DensityUtil.getScreenHeight(this) * 0.05);

        titleView.getLayoutParams().height = titleViewHeight;
        bottomDialogLin.getLayoutParams().height = contentViewHeight;
        bottomSheetBehavior.setPeekHeight(contentViewHeight);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Negative offsets mean the sheet is moving between collapsed and hidden. Dragging
                // it more than halfway down closes the screen.
                if (slideOffset <= -0.5) {
                    UpdateGroupInfoActivity.this.finish();
                }
            }
        });
        updateGroupName.setTextValue(groupName);
        // An avatar URL takes priority, then a header composed from the member photos; with
        // neither, the head view is left as it is.
        if (!TextUtils.isEmpty(avatar)) {
            groupHead.showUi(AliOssTokenInfo.transferUrl(avatar));
        } else if (photos != null && !photos.isEmpty()) {
            String[] photoArr = photos.toArray(new String[photos.size()]);
            groupHead.showGroupHeader(photoArr);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    public void addContentView(View contentView) {
        // Both content and head views go into the same container, in the order they are added.
        bottomDialogContentLin.addView(contentView);
    }

    @Override
    public void addHeadView(View headView) {
        bottomDialogContentLin.addView(headView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to PhotoWrapper first, so picker results reach
        // selectPhotoAction whatever the request code.
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_NAME) {
                String updateName = EditTextActivity.getValueFromData(data);
                // The label and the event update happen only in the controller's callback, not
                // when the result arrives.
                controller.updateGroupInfo(updateName, result -> {
                    groupName = updateName;
                    updateGroupName.setTextValue(updateName);
                    // Posts only the new name; the avatar is null and no group id is passed.
                    EventBus.getDefault().post(new UpdateGroupInfoEventbus(null, updateName));
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the PhotoWrapper singleton drops this
        // activity's callback.
        PhotoWrapper.getInstance().unregisterObserver(selectPhotoAction);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard attached to the name view when the screen is paused.
        ViewUtils.showSoftInput(this, updateGroupName.getEditView(), false);
    }
}
