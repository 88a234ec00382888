/*
 * Lets the user write a text with an optional title, attach one media item and publish it. Drafts
 * are restored per user in onCreate and saved in onStop. Picker results arrive through observer,
 * are matched by chooseUUID and stored in selectWorkObj, whose change callback redraws the
 * preview. Publishing checks the text and media, uploads the media through WorkPublishHelper and
 * then calls the publish API, keeping the title's right button disabled until either callback
 * runs. A rules dialog appears on each resume until confirmed once, with a countdown gating its
 * confirm button.
 */
package com.galvafen.miao.systemwork;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.miao.view.SystemWorkConventionView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.systemwork.SystemWorkPublish;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.systemwork.EventSystemWorkPublish;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.PhotoOperateDefine;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class PublishSystemWorkActivity extends BaseFloatActivity {

    /**
     * No user id is appended to this key, so once any user confirms the rules dialog on this
     * device it stops appearing for every user.
     */
    private static final String KEY_IS_FIRST_IN = "KeyIfFirstIn";
    /**
     * The current user id is appended to this key and the title key, so each user restores only
     * their own draft.
     */
    private static final String KEY_SYSTEM_WORRY_DRAFT = "KeySystemWorryDraft";
    private static final String KEY_SYSTEM_WORRY_TITLE_DRAFT = "KeySystemWorryTitleDraft";
    /**
     * Used only for the counter text and to clamp the restored cursor; nothing in this class stops
     * the text from growing past it.
     */
    private static final int MAX_LENGTH = 140;
    /**
     * The countdown emits countTime + 1 ticks, numbered 0 to 10, one second apart.
     */
    private static final int countTime = 10;
    private ITitleView titleView;

    private EditText etInput;

    private ImageView imvPhoto;

    private ImageView imvDelete;

    private TextView tvInputNum;

    private TextView tvConvention;

    private TextView tvAddImage;

    private EditText etTitle;

    /**
     * Generated once per screen instance and passed to the picker; observer drops results whose
     * uuid differs, so picks made from other screens are ignored.
     */
    private String chooseUUID;

    /**
     * Holds the running rules-dialog countdown so it can be cancelled when the dialog is reopened
     * or the screen is destroyed.
     */
    private Disposable timeDisposable;

    /**
     * True while a rules dialog is on screen, so resuming does not open another one above it.
     */
    private boolean conventionShowing;

    /**
     * Every setValue runs onChange, which redraws the preview. Null shows the add button again.
     * Type 1 loads the object URL. Type 2 loads the thumbnail, or the object URL when the
     * thumbnail is empty. Any other type hides the add button but leaves a gray tile with no
     * delete button.
     */
    private ObservableProperty<WorkObj> selectWorkObj = Delegates.observable(null, new OnChange<WorkObj>() {
        @Override
        public void onChange(WorkObj oldValue, WorkObj newValue) {
            // The preview is reset first so a removed or replaced item never stays visible while
            // the new image loads.
            imvPhoto.setImageDrawable(RWrapper.getDrawable(R.color.gray));
            imvDelete.setVisibility(View.GONE);
            if (newValue != null) {
                tvAddImage.setVisibility(View.GONE);
                if (Objects.equals(newValue.getType(), 1)) {
                    GlideApp.with(BaseApp.getInstance()).load(newValue.getObjectUrl())
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6))).into(imvPhoto);
                    imvDelete.setVisibility(View.VISIBLE);
                } else if (Objects.equals(newValue.getType(), 2)) {
                    if (!TextUtils.isEmpty(newValue.getThumbnailUrl())) {
                        GlideApp.with(BaseApp.getInstance()).load(newValue.getThumbnailUrl())
                                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6))).into(imvPhoto);
                    } else {
                        GlideApp.with(BaseApp.getInstance()).load(newValue.getObjectUrl())
                                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6))).into(imvPhoto);
                    }
                    imvDelete.setVisibility(View.VISIBLE);
                }
            } else {
                tvAddImage.setVisibility(View.VISIBLE);
            }
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_system_work);
        immersionBar.keyboardEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true)
                .init();
        // Must be set before initViews registers observer, since observer compares against it.
        chooseUUID = Utils.buildUUID();
        initViews();
        String draft = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORRY_DRAFT + UserInfoManager.getInstance().userId());
        String titleDraft = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORRY_TITLE_DRAFT + UserInfoManager.getInstance().userId());
        if (!TextUtils.isEmpty(draft)) {
            etInput.setText(draft);
            // Clamps the cursor to MAX_LENGTH; for example, a 200-character draft puts the cursor
            // at 140.
            int length = Math.min(draft.length(), MAX_LENGTH);
            etInput.setSelection(length);
        }
        if (!TextUtils.isEmpty(titleDraft)) {
            etTitle.setText(titleDraft);
        }
    }

    private void initViews() {
        etInput = findViewById(R.id.et_input);
        imvPhoto = findViewById(R.id.imv_photo);
        imvDelete = findViewById(R.id.imv_delete);
        tvInputNum = findViewById(R.id.tv_input_num);
        tvConvention = findViewById(R.id.tv_convention);
        tvAddImage = findViewById(R.id.tv_add_image);
        etTitle = findViewById(R.id.et_system_work_title);

        tvAddImage.setOnClickListener(v -> {
            showAlbum();
        });
        tvConvention.setOnClickListener(v -> {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_convention");
            showConvention(true);
        });
        tvConvention.setText(Html.fromHtml(RWrapper.getString(R.string.system_work_convention_hint)));

        // Counts the untrimmed text, so 21 characters with surrounding spaces show "21/140" even
        // if fewer count for the 20-character check.
        ViewTextChangedListenerUtil.textChangedListener(etInput, s -> {
            String content = etInput.getText().toString();
            tvInputNum.setText(content.length() + "/" + MAX_LENGTH);
        });

        // Clearing the selection goes through selectWorkObj, so the preview resets and the add
        // button returns.
        imvDelete.setOnClickListener(v -> {
            selectWorkObj.setValue(null);
        });

        // Paired with unregisterObserver in onDestroy.
        PhotoWrapper.getInstance().registerObserver(observer);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to true, so the countdown dialog opens on every resume that finds none on
        // screen, until the user confirms it once.
        boolean isFirst = PreWrapper.getBoolean(GlobalConfig.SP_NAME, KEY_IS_FIRST_IN, true);
        if (isFirst && !conventionShowing) {
            showConvention(false);
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        // Kept so the publish flow and checkContent can disable and re-enable the right button.
        this.titleView = titleView;
        titleView.setCenterTitle(RWrapper.getString(R.string.system_work_publish_title));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_happy_publish));
        titleView.setOnRightClickListener(v -> {
            publishSystemWork();
        });
    }

    private void showAlbum() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.cancelFirstWhenMax = true;
        // Only one item is picked, which is why observer keeps just the first result.
        param.maxNum = 1;
        param.mimeType = 1;
        // Results come back through observer tagged with chooseUUID.
        PhotoWrapper.getInstance().startOperate(3, this, param, chooseUUID);
    }


    /**
     * Checks run in order (text, then media) and stop at the first failure, each showing its own
     * toast. After that, the button is disabled, the media uploads, and the save request goes out
     * on io and is handled on the main thread.
     */
    private void publishSystemWork() {
        boolean isCheck = checkContent();
        if (!isCheck) {
            return;
        }
        boolean isImage = checkImage();
        if (!isImage) {
            return;
        }
        String content = etInput.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("send_length", String.valueOf(content.length()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_system_work", map);
        titleView.setRightEnable(false);
        WorkObj workObj = selectWorkObj.getValue();
        List<WorkObj> workObjs = new ArrayList<>();
        if (workObj != null) {
            workObjs.add(workObj);
        }
        // The list emitted by the upload is ignored; the save request is built from the fields and
        // selectWorkObj as they are when the upload finishes.
        Observable<SystemWorkPublish.Response> observable = WorkPublishHelper.buildUploadObservable(content, workObjs, "pgc")
                .flatMap(works -> buildSaveWorkObservable());
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(subscription -> {
                    // The loading overlay is dismissed in both the success and error callbacks.
                    LoadingWrapper.getInstance().show(PublishSystemWorkActivity.this, "", false);
                })
                .subscribe(response -> {
                    titleView.setRightEnable(true);
                    // When the response fails BaseResponse.checkContent, the overlay is dismissed
                    // and the button is re-enabled, but no message is shown.
                    if (BaseResponse.checkContent(response)) {
                        Long id = response.getContent();
                        // An id of 0 shows the lock hint and keeps the text. Any other id,
                        // including null, counts as success.
                        if (id != null && id == 0) {
                            ToastWrapper.showToast(RWrapper.getString(R.string.bottle_lock_hint));
                        } else {
                            // Clearing before onBackPressed means onStop saves empty drafts, which
                            // onCreate then skips on the next open.
                            etInput.setText("");
                            etTitle.setText("");
                            ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_success));
                            EventBus.getDefault().post(new EventSystemWorkPublish());
                            onBackPressed();
                        }
                    }
                    LoadingWrapper.getInstance().dismiss();
                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    titleView.setRightEnable(true);
                    WorkPublishHelper.publishFail(throwable);
                });
        Api.manageLifeCycle(this, disposable);
    }

    /**
     * Type is derived from the selection: no item gives 3, item type 2 gives 2, and anything else
     * gives 1. The title is sent only when it is non-blank after trimming.
     */
    private Observable<SystemWorkPublish.Response> buildSaveWorkObservable() {
        SystemWorkPublish.Request request = new SystemWorkPublish.Request();
        String content = etInput.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        if (!TextUtils.isEmpty(title)) {
            request.title = title;
        }
        request.content = content;
        WorkObj workObj = selectWorkObj.getValue();
        List<WorkObj> workObjs = new ArrayList<>(Collections.singletonList(workObj));
        if (workObj == null) {
            request.type = 3;
        } else {
            if (Objects.equals(workObj.getType(), 2)) {
                request.type = 2;
            } else {
                request.type = 1;
            }
        }
        request.workObject = workObjs;
        return Api.api(ISystemWorkApi.class, request).publishWork(request);
    }

    /**
     * Requires at least 20 characters after trimming; for example, "  hello  " trims to 5 and is
     * rejected. On rejection the button is re-enabled.
     */
    private boolean checkContent() {
        boolean result = true;
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content) || content.length() < 20) {
            ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_check_text));
            titleView.setRightEnable(true);
            result = false;
        }
        return result;
    }


    /**
     * Requires a selection with getHigh at least 160 and getWidth at least 90; for example, 150 by
     * 100 is rejected with the size toast.
     */
    private boolean checkImage() {
        boolean result = false;
        WorkObj workObj = selectWorkObj.getValue();
        if (workObj == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_not_image));
        } else {
            if (workObj.getHigh() < 160 || workObj.getWidth() < 90) {
                ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_image_size));
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * When enabled is true (opened from the rules link), confirm is usable at once. When false
     * (first-run from onResume), confirm stays disabled through a 10-second countdown. The dialog
     * cannot be cancelled, so the user must either confirm or leave.
     */
    private void showConvention(boolean enabled) {
        SystemWorkConventionView systemWorkCommentView = new SystemWorkConventionView(this);
        int maxHeight = DensityUtil.getScreenHeight(this) - DensityUtil.dp2px(150);
        String dialogUuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM)
                .customView(systemWorkCommentView)
                .isCancelable(false)
                .onDismissAction(flag -> {
                })
                .show();
        conventionShowing = true;
        // Stops an earlier countdown so it no longer drives a previous dialog's view.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        systemWorkCommentView.setConfirmEnabled(enabled, 10L);
        systemWorkCommentView.setCancelAction(result -> {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_convention_confirm");
            DialogWrapper.getInstance().dismiss(dialogUuid);
            conventionShowing = false;
            // Only confirming clears the first-run flag; exiting leaves it set, so the dialog
            // returns on the next visit.
            PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_IS_FIRST_IN, false);
        });
        systemWorkCommentView.setExitAction(result -> {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_convention_exit");
            DialogWrapper.getInstance().dismiss(dialogUuid);
            conventionShowing = false;
            // Exiting the rules also closes this screen.
            onBackPressed();
        });
        if (!enabled) {
            // Count down before the confirm button becomes enabled
            timeDisposable = Flowable.intervalRange(0, countTime + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(time -> {
                        // Ticks 0 through 10 display 10 down to 0 seconds; for example, tick 3
                        // shows 7.
                        systemWorkCommentView.setConfirmEnabled(false, 10L - time);
                    })
                    .doOnComplete(() -> {
                        // Runs after the last tick, so confirm enables about 10 seconds after the
                        // dialog opens.
                        systemWorkCommentView.setConfirmEnabled(true, 0L);
                    })
                    .subscribe();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved trimmed on every stop, including backgrounding, so blank input overwrites an older
        // draft with empty text.
        String content = etInput.getText().toString().trim();
        String title = etTitle.getText().toString().trim();
        PreWrapper.putString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORRY_DRAFT + UserInfoManager.getInstance().userId(), content);
        PreWrapper.putString(GlobalConfig.SP_NAME, KEY_SYSTEM_WORRY_TITLE_DRAFT + UserInfoManager.getInstance().userId(), title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results to PhotoWrapper, which handles the activity started by
        // startOperate.
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Focus is cleared and the keyboard hidden after super, so this also runs when
        // onBackPressed is called from the success and exit paths.
        etInput.clearFocus();
        ViewUtils.showSoftInput(this, etInput, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoWrapper.getInstance().unregisterObserver(observer);
        // Stops the countdown so it cannot update the dialog view after destruction.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
    }

    /**
     * Accepts only types 1 to 3, a non-empty list and a uuid equal to chooseUUID. It converts the
     * media and keeps only the first converted item.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, uuid) -> {
        if ((type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM)
                && localMedias != null && !localMedias.isEmpty() && TextUtils.equals(uuid, chooseUUID)) {
            List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
            if (workObjs != null && !workObjs.isEmpty()) {
                selectWorkObj.setValue(workObjs.get(0));
            }
        }
    };


}
