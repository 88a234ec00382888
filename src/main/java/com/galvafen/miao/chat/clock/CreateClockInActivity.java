/*
 * Runs a form screen that creates or edits a group clock-in card from a title and one background
 * image. jump packs the launch arguments into the intent. onCreate checks them and picks
 * CreateClockInPresenter or UpdateClockInPresenter. A picked image goes from showAlbum through the
 * shared PhotoWrapper into observer, then into selectWorkObj, whose onChange runs a QR-code check
 * and draws it. The title-bar publish button disables itself, validates the input and calls the
 * presenter; each failed check turns it back on.
 */
package com.galvafen.miao.chat.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Desc: 创建或更新打卡
 */

public class CreateClockInActivity extends BaseFloatActivity implements IPublishClockInContact.IClockInView {
    /**
     * Intent extra keys written by jump and read back in onCreate; both sides must use these same
     * constants.
     */
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_CLOCK_TITLE = "key_clock_title";
    private static final String KEY_CLOCK_CARD_ID = "key_clock_card_id";
    private static final String KEY_CLOCK_BG = "key_clock_bg";

    /**
     * Values for the KEY_TYPE extra; onCreate rejects any other value, including the default 0
     * when the extra is missing.
     */
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_UPDATE = 2;

    private EditText etInput;
    private ImageView imvPhoto;
    private ImageView imvDelete;
    private LinearLayout llAddImage;
    private TextView tvAddImage;
    private ITitleView titleView;

    private int type;
    private String titleStr;
    private String bg;
    /**
     * Trimmed input stored by checkContent; this is the text the presenter receives, not the raw
     * EditText value.
     */
    private String content;
    private long groupId;
    private long cardId;

    private IPublishClockInContact.IClockInPresenter presenter;
    /**
     * Random tag sent with each picker request; observer drops results that carry any other tag.
     */
    private String chooseUUID;


    /**
     * Image chosen on this screen. In update mode it stays null until a new pick, and
     * checkUpdateContent reads null as an unchanged background. Every set runs onChange.
     */
    private ObservableProperty<WorkObj> selectWorkObj = Delegates.observable(null, new OnChange<WorkObj>() {
        @Override
        public void onChange(WorkObj oldValue, WorkObj newValue) {
            // Resets to the gray placeholder and hides delete first, so a new value never shows
            // beside the previous picture.
            imvPhoto.setImageDrawable(RWrapper.getDrawable(R.color.gray));
            imvDelete.setVisibility(View.GONE);
            if (newValue != null) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(newValue.getObjectUrl());
                ArrayList<LocalMedia> localMediaList = new ArrayList<>();
                localMediaList.add(localMedia);
                QrCodeUtil.detectionQrCode(localMediaList, CreateClockInActivity.this, hasQrCode -> {
                    // Objects.equals treats a null result as no QR code; only an explicit true
                    // shows the hint and draws nothing.
                    if (Objects.equals(hasQrCode, true)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                        if (selectWorkObj.getValue() == newValue) {
                            selectWorkObj.setValue(null);
                        }
                    } else {
                        llAddImage.setVisibility(View.GONE);
                        // Only a WorkObj of type 1 is drawn with 6dp rounded corners and gets the
                        // delete button; for other types the add tile is hidden and the gray
                        // placeholder stays.
                        if (Objects.equals(newValue.getType(), 1)) {
                            GlideApp.with(BaseApp.getInstance())
                                    .load(newValue.getObjectUrl())
                                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6)))
                                    .into(imvPhoto);
                            imvDelete.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                llAddImage.setVisibility(View.VISIBLE);
            }
        }
    });

    /**
     * The ids are boxed Longs; a null groupId or cardId reads back as 0 through getLongExtra, and
     * onCreate then closes the screen (cardId only for TYPE_UPDATE).
     */
    public static void jump(Activity activity, Long groupId, int type, String title, String bg, Long cardId) {
        Intent intent = new Intent(activity, CreateClockInActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_CLOCK_TITLE, title);
        intent.putExtra(KEY_CLOCK_BG, bg);
        intent.putExtra(KEY_CLOCK_CARD_ID, cardId);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_clock_in);
        immersionBar.keyboardEnable(false).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).navigationBarColor(R.color.white).statusBarColor(R.color.white).navigationBarEnable(true).navigationBarWithKitkatEnable(true).init();
        // One tag per activity instance, created before any picker request can be made.
        chooseUUID = Utils.buildUUID();
        initViews();
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        cardId = getIntent().getLongExtra(KEY_CLOCK_CARD_ID, 0);
        titleStr = getIntent().getStringExtra(KEY_CLOCK_TITLE);
        bg = getIntent().getStringExtra(KEY_CLOCK_BG);
        // Missing extras read as 0. For example, type 3 passes this check but reaches the final
        // else and closes.
        if (groupId == 0 || type == 0) {
            dateNull();
            return;
        }
        if (type == TYPE_CREATE) {
            presenter = new CreateClockInPresenter(this);
        } else if (type == TYPE_UPDATE) {
            if (cardId == 0) {
                dateNull();
                return;
            }
            presenter = new UpdateClockInPresenter(this);
        } else {
            dateNull();
            return;
        }
        // Clearing the selection shows the add tile again through onChange; this listener and the
        // picker observer are attached only after validation passes.
        imvDelete.setOnClickListener(v -> selectWorkObj.setValue(null));
        PhotoWrapper.getInstance().registerObserver(observer);
        initDate();
    }

    /**
     * Shows the stored title with the cursor at its end and loads the existing background URL.
     * selectWorkObj stays null, so a submit with no new pick passes null to updateClockIn.
     */
    private void initDate() {
        if (type == TYPE_UPDATE) {
            String title = TextUtils.isEmpty(titleStr) ? "" : titleStr;
            etInput.setText(title);
            etInput.setSelection(title.length());
            etInput.requestFocus();
            String path = AliOssTokenInfo.transferUrl(bg);
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6)));
            GlideApp.with(BaseApp.getInstance()).load(path)
                    .apply(options)
                    .error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imvPhoto);
            llAddImage.setVisibility(View.GONE);
            imvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers return right after this, so no presenter, listener or observer is set up.
     */
    private void dateNull() {
        ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
        finish();
    }

    private void initViews() {
        etInput = findViewById(R.id.et_input);
        imvPhoto = findViewById(R.id.iv_bg);
        imvDelete = findViewById(R.id.imv_delete);
        llAddImage = findViewById(R.id.ll_add_image);
        tvAddImage = findViewById(R.id.tv_add_image);
        tvAddImage.setText(RWrapper.getString(R.string.system_work_publish_img));
        llAddImage.setOnClickListener(v -> showAlbum());
    }

    /**
     * Requests a single compressed image cropped to a 4:3 ratio, tagged with chooseUUID; the
     * result arrives through observer.
     */
    private void showAlbum() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.needCrop = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;
        param.aspect_ratio_x = 4;
        param.aspect_ratio_y = 3;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM, this, param, chooseUUID);
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        // Kept for setRightEnable and the check methods, which re-enable the publish button
        // through it.
        this.titleView = titleView;
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_happy_publish));
        titleView.setOnRightClickListener(v -> {
            // Disabled first to block double submits; each failing check re-enables it, and after
            // a request the presenter re-enables it on error.
            setRightEnable(false);
            boolean isCheck = checkContent();
            if (isCheck) {
                // Creating needs text and an image that passes checkImage; updating needs text
                // plus a changed title or a new image.
                if (type == TYPE_CREATE) {
                    boolean isImage = checkImage();
                    if (isImage) {
                        StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_create");
                        presenter.startClockIn(groupId, content, selectWorkObj.getValue());
                    }
                } else if (type == TYPE_UPDATE) {
                    boolean isOk = checkUpdateContent();
                    if (isOk) {
                        presenter.updateClockIn(groupId, content, cardId, selectWorkObj.getValue());
                    }
                }
            }
        });
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void setPresenter(@NonNull IPublishClockInContact.IClockInPresenter presenter) {

    }

    private boolean checkUpdateContent() {
        boolean isOk = true;
        // For example, title "Run" resubmitted as "Run" with no new image is rejected with the
        // unchanged hint.
        if (Objects.equals(titleStr, content) && selectWorkObj.getValue() == null) {
            isOk = false;
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_clock_in_update_unchanged));
            titleView.setRightEnable(true);
        }
        return isOk;
    }

    @Override
    public void setRightEnable(boolean enable) {
        titleView.setRightEnable(enable);
    }

    private boolean checkContent() {
        boolean isOk = true;
        // Whitespace-only input trims to empty and is rejected.
        content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.publish_empty_hint));
            titleView.setRightEnable(true);
            isOk = false;
        }
        return isOk;
    }

    private boolean checkImage() {
        boolean isOk = false;
        WorkObj workObj = selectWorkObj.getValue();
        if (workObj == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_not_image));
            titleView.setRightEnable(true);
        } else if (workObj.getHigh() >= 120 && workObj.getWidth() >= 80) {
            isOk = true;
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.clock_in_publish_image_size));
            titleView.setRightEnable(true);
        }
        return isOk;
    }

    @Override
    public void onFinish() {
        onBackPressed();
    }

    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        // The observer is registered on the shared PhotoWrapper. It accepts only types 1 to 3, a
        // non-empty list and this screen's tag, and only the first converted WorkObj becomes the
        // selection.
        if ((type == 1 || type == 2 || type == 3) && localMedias != null && !localMedias.isEmpty() && TextUtils.equals(chooseUUID, this.chooseUUID)) {
            List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
            if (!workObjs.isEmpty()) {
                selectWorkObj.setValue(workObjs.get(0));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the picker started in showAlbum can deliver its selection to
        // observer.
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        etInput.clearFocus();
        ViewUtils.showSoftInput(this, etInput, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared PhotoWrapper from calling back into this destroyed activity.
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

}
