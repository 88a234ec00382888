/*
 * Lets the user write a text post under one or more tags, optionally attach one image or video,
 * and hand it to an offline queue for sending. The tag list arrives through the launching intent:
 * its first entry sets the default anonymity and whether a picture is required, and every entry's
 * id goes out with the post. Media picking goes through the shared PhotoWrapper. The activity
 * registers an observer on creation, starts each pick with a per-instance id, and accepts only
 * results carrying that id, storing the first item in an observable property that redraws the
 * preview. Typed text is saved as a per-user draft on every stop and restored on the next
 * creation.
 */
package com.galvafen.miao.happy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.galvafen.miao.friend.offline.WorryPublishOperate;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PublishWorryActivity extends BaseFloatActivity {

    /**
     * Intent extra key under which jump puts the whole serializable tag list.
     */
    public static final String KEY_TAG_ID = "KeyTagId";
    /**
     * Prefix of the preferences key for the draft; the current user id is appended, so each
     * account keeps its own draft.
     */
    private static final String KEY_WORRY_DRAFT = "KeyWorryDraft";
    private static final String KEY_PUSH_TYPE = "KeyPushType";

    private ITitleView titleView;
    private View viewSuperPublish;
    private EditText etInput;
    private ImageView imvPhoto;
    private ImageView imvDelete;
    private Button btnPublish;
    private CheckBox cbAnonymous;
    private HeadView imvHeader;
    private TextView tvUserName;
    private TextView tvTag;

    private ArrayList<BottleTagInfo> tagList;
    private BottleTagInfo tagInfo;

    private BroadcastReceiver netWorkReceiver;

    /**
     * 1 when posting anonymously, 2 otherwise, the same values as PublishWorryOperateItem's
     * push-type constants; it follows the checkbox and is passed to the publish operation.
     */
    private int pushType = PublishWorryOperateItem.OPERATE_PUSH_TYPE_ANONYMOUS;
    /**
     * Ids of every tag from the intent, in intent order, filled once in onCreate.
     */
    private ArrayList<Integer> tagsId = new ArrayList<>();

    /**
     * Holds the single attached work; setting null is how the delete button clears the attachment.
     */
    private ObservableProperty<WorkObj> selectWorkObj = Delegates.observable(null, new OnChange<WorkObj>() {
        @Override
        public void onChange(WorkObj oldValue, WorkObj newValue) {
            // Every change first resets to the add icon with delete hidden, so null or any type
            // other than 1 or 2 ends in this empty state.
            imvPhoto.setImageDrawable(RWrapper.getDrawable(R.drawable.icon_add));
            imvDelete.setVisibility(View.GONE);
            if (newValue != null) {
                if (Objects.equals(newValue.getType(), 1)) {

                    // Type 1 loads straight from the object URL, with corners rounded by 6dp after
                    // the centre crop.
                    GlideApp.with(BaseApp.getInstance()).load(newValue.getObjectUrl())
                            .transform(new CenterCrop(),
                                    new RoundedCorners(DensityUtil.dp2px(6f)))
                            .into(imvPhoto);
                    imvDelete.setVisibility(View.VISIBLE);

                } else if (Objects.equals(newValue.getType(), 2)) {

                    // For type 2 the thumbnail is preferred when non-empty, and the object URL is
                    // the fallback.
                    if (!TextUtils.isEmpty(newValue.getThumbnailUrl())) {
                        GlideApp.with(BaseApp.getInstance()).load(newValue.getThumbnailUrl())
                                .transform(new CenterCrop(),
                                        new RoundedCorners(DensityUtil.dp2px(6f)))
                                .into(imvPhoto);
                    } else {
                        GlideApp.with(BaseApp.getInstance()).load(newValue.getObjectUrl())
                                .transform(new CenterCrop(),
                                        new RoundedCorners(DensityUtil.dp2px(6f)))
                                .into(imvPhoto);
                    }
                    imvDelete.setVisibility(View.VISIBLE);

                }
            }
        }
    });

    /**
     * Forwards PhotoWrapper results to onLocalMediaSelected; onCreate registers this exact
     * instance and onDestroy unregisters it, so the field must not be reassigned in between.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = new PublishWorryObserver(this);

    /**
     * Fresh id for each activity creation; it is sent with every pick request and compared on
     * results, so picks started by other screens are ignored.
     */
    private String chooseUUID;

    /**
     * Accepts a result only when type is 1, 2 or 3, the list is non-empty and the uuid equals
     * chooseUUID; converted items after the first are dropped, in line with maxNum 1 in showAlbum.
     */
    final void onLocalMediaSelected(Integer type, List<LocalMedia> medias, String uuid) {
        if ((type == PhotoOperateDefine.ONLY_CAMERA
                || type == PhotoOperateDefine.ONLY_ALBUM
                || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM)
                && medias != null && !medias.isEmpty() && TextUtils.equals(uuid, this.chooseUUID)) {//选择图片
            List<WorkObj> list = MeidaUtils.transferLocalMedia2WorkObj(medias);
            if (list != null && !list.isEmpty()) {
                selectWorkObj.setValue(list.get(0));
            }
        }
    }

    /**
     * Opens the screen for a result, passing the tag list whole; with a null or empty list there
     * is no tag label, no image requirement and pushType stays 1.
     */
    public static void jump(Activity activity, ArrayList<BottleTagInfo> tagList, int requestCode) {
        Intent intent = new Intent(activity, PublishWorryActivity.class);
        intent.putExtra(KEY_TAG_ID, tagList);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }

    private boolean isVideoAdLoaded = false;

    private static final String Ad_LABEL = "superPublish";
    private static final String REWARD_AD_ID = "YOUR_REWARD_AD_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_publish_worry);

        // Generated before the observer is registered at the end of onCreate, so every result
        // delivered later can be matched against it.
        chooseUUID = Utils.buildUUID();

        immersionBar.keyboardEnable(false).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .navigationBarColor(R.color.gray_5)
                .statusBarColor(R.color.gray_5)
                .navigationBarEnable(true)
                .navigationBarWithKitkatEnable(true)
                .init();

        etInput = findViewById(R.id.et_input);
        imvPhoto = findViewById(R.id.imv_photo);
        imvDelete = findViewById(R.id.imv_delete);
        imvHeader = findViewById(R.id.iv_header);
        tvUserName = findViewById(R.id.tv_user_name);
        tvTag = findViewById(R.id.tv_tag);
        TextView tvSuperPublishHint = findViewById(R.id.tv_super_hint);
        tvSuperPublishHint.setText(Html.fromHtml(RWrapper.getString(R.string.happy_super_publish_hint)));
        TextView tvPublishHint = findViewById(R.id.tv_publish_hint);

        tvPublishHint.setText(Html.fromHtml(RWrapper.getString(R.string.happy_normal_publish_hint)));

        viewSuperPublish = findViewById(R.id.view_super_publish);

        TextView tvConvention = findViewById(R.id.tv_convention);
        tvConvention.setText(Html.fromHtml(RWrapper.getString(R.string.happy_convention_hint)));
        tvConvention.setOnClickListener(v -> openConvention());
        btnPublish = findViewById(R.id.btn_publish);
        cbAnonymous = findViewById(R.id.cb_anonymous);

        // The extra is cast unchecked to the ArrayList that jump put in.
        tagList = (ArrayList<BottleTagInfo>) getIntent().getSerializableExtra(KEY_TAG_ID);

        if (tagList != null && !tagList.isEmpty()) {
            // Only the first tag drives the label, the default anonymity and the image rule in
            // checkImage.
            tagInfo = tagList.get(0);

            // Collects the id of every tag, the first one included.
            for (BottleTagInfo tagInfo : tagList) {
                tagsId.add(tagInfo.getTagId());
            }

            tvTag.setText(RWrapper.getString(R.string.happy_tag, tagInfo.getName()));
        }

        String draft = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_WORRY_DRAFT + UserInfoManager.getInstance().userId());
        if (!TextUtils.isEmpty(draft)) {
            etInput.setText(draft);

            // Restored text puts the cursor at its end, capped at 1000; a 1200-character draft
            // places the cursor at 1000, a 50-character one at 50.
            int location = Math.min(draft.length(), 1000);
            etInput.setSelection(location);
        }

        if (tagInfo != null) {
            // A hidden tag defaults to anonymous (1), otherwise named (2); with no tag the
            // checkbox is untouched and the header is not filled until the checkbox changes.
            pushType = tagInfo.isHidden() ? PublishWorryOperateItem.OPERATE_PUSH_TYPE_ANONYMOUS : PublishWorryOperateItem.OPERATE_PUSH_TYPE_NON_ANONYMOUS;
            cbAnonymous.setChecked(tagInfo.isHidden());
            updateAnonymousUi(tagInfo.getHidden());
        }

        // Attached after the initial setChecked, so that call does not fire it; its state was
        // already applied just above.
        cbAnonymous.setOnCheckedChangeListener((buttonView, isChecked) -> {
            pushType = isChecked ? PublishWorryOperateItem.OPERATE_PUSH_TYPE_ANONYMOUS : PublishWorryOperateItem.OPERATE_PUSH_TYPE_NON_ANONYMOUS;
            updateAnonymousUi(isChecked);
        });
        btnPublish.setOnClickListener(v -> offlinePublishWorry());

        imvPhoto.setOnClickListener(v -> showAlbum());

        imvDelete.setOnClickListener(v -> selectWorkObj.setValue(null));

        // Registered last, once all views the callback touches have been found.
        PhotoWrapper.getInstance().registerObserver(observer);
    }

    /**
     * Checked shows the anonymous name and bundled avatar and clears the status badge; unchecked
     * shows the current user's nickname and avatar, asking for a size variant of the photo URL.
     */
    private void updateAnonymousUi(boolean checked) {
        String name = null;
        if (checked) {
            name = RWrapper.getString(R.string.anonymous_from_user_name);

            GlideApp.with(this).load(R.drawable.icon_anonymous_avatar)
                    .circleCrop().error(R.drawable.icon_anonymous_avatar)
                    .into(imvHeader.getImvHead());

            imvHeader.showStatus(null, null);
        } else {
            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            name = userInfo.getNickName();

            String avatarUrl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
            // Pixel size of 30dp, used for both width and height of the avatar request.
            int avatarSizePx = DensityUtil.dp2px(30);
            avatarUrl = AliOssTokenInfo.generateSizeUrl(avatarUrl, avatarSizePx, avatarSizePx);

            imvHeader.showSelfUI(avatarUrl, true);

        }

        tvUserName.setText(name);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the input is focused and the keyboard opened after a
        // 400ms delay.
        if (hasFocus) {
            etInput.postDelayed(() -> {
                etInput.requestFocus();
                ViewUtils.showSoftInput(this, etInput, true);
            }, 400);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to PhotoWrapper so picks finished in another screen reach the
        // registered observer.
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_5));

        // Kept for checkContent, which re-enables its right button; it is null until the base
        // class calls this method.
        this.titleView = titleView;
    }

    /**
     * The text check runs before the image check, so one tap shows at most one toast. When the
     * publish lock is set, only a toast is shown and the screen stays open.
     */
    private void offlinePublishWorry() {
        boolean isCheck = checkContent();
        if (!isCheck) {
            return;
        }
        isCheck = checkImage();
        if (!isCheck) {
            return;
        }
        //线上锁
        if (UserInfoManager.getInstance().isStopPublishWork()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.work_lock_hint));
        } else {
            // The attachment list holds zero or one work.
            WorkObj workObj = selectWorkObj.getValue();
            List<WorkObj> list = new ArrayList<>();
            if (workObj != null) {
                list.add(workObj);
            }

            String content = etInput.getText().toString().trim();

            Map<String, String> param = new HashMap<>(1);
            // The statistics event records only the length of the trimmed text, not the text
            // itself.
            param.put("send_length", String.valueOf(content.length()));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_send_bottle", param);

            WorryPublishOperate.PublishParam publishParam = new WorryPublishOperate.PublishParam(
                    list,
                    content,
                    pushType,
                    tagsId,
                    null,
                    1);

            WorryPublishOperate operate = new WorryPublishOperate(publishParam);
            OfflineManager.getInstance().startOperate(operate);
            // Clearing before leaving makes onStop save an empty draft, so published text is not
            // restored next time.
            etInput.setText("");

            onBackPressed();
        }
    }

    /**
     * Whitespace-only text counts as empty; on failure the toast shows and the title button,
     * publish button and super-publish view are re-enabled.
     */
    private boolean checkContent() {
        //检查内容
        boolean isCheck = true;
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_publish_not_empty));
            titleView.setRightEnable(true);
            btnPublish.setEnabled(true);
            viewSuperPublish.setEnabled(true);

            isCheck = false;
        }
        return isCheck;
    }

    /**
     * Fails only when the first tag requires an image and nothing is attached; with no tag it
     * always passes.
     */
    private boolean checkImage() {

        boolean isCheck = true;

        WorkObj workObj = selectWorkObj.getValue();
        if (tagInfo != null && tagInfo.isImage() && workObj == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_publish_not_image, tagInfo.getName()));
            isCheck = false;
        }
        return isCheck;
    }

    private void unRegisterNetworkReceiver() {
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);
        }
    }

    /**
     * Requests one item of mimeType 1 under operate code 3, tagged with chooseUUID so
     * onLocalMediaSelected can recognise the result.
     */
    private void showAlbum() {
        PhotoOperateParam photoOperateParam = new PhotoOperateParam();
        //操作照片的最大数量
        photoOperateParam.maxNum = 1;
        //操作的照片类型
        photoOperateParam.mimeType = 1;
        //照片已经达到最大选择数量时是否无法选择其他的
        photoOperateParam.cancelFirstWhenMax = false;
        //是否需要裁剪
        photoOperateParam.needCrop = false;
        //裁剪后的照片是否需要压缩
        photoOperateParam.needCompressImage = true;
        photoOperateParam.ignoreCompressImageSize = 2048;
        photoOperateParam.needCompressVideo = true;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM, this, photoOperateParam, chooseUUID);

    }

    /**
     * Logs an event, then opens the convention page in the in-app web view, letting the page's
     * HTML title replace the given one.
     */
    public void openConvention() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_convention");
        WebViewController.Builder.with(this)
                .title(RWrapper.getString(R.string.happy_convention_title))
                .titleChangeByHTML(true)
                .url("https://cdn.example/workshop/soup/convention.html")
                .build().load();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saves the trimmed text on every stop; after a publish this overwrites the stored draft
        // with an empty string.
        String editContent = etInput.getText().toString().trim();
        PreWrapper.putString(GlobalConfig.SP_NAME, KEY_WORRY_DRAFT + UserInfoManager.getInstance().userId(), editContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterNetworkReceiver();
        // Unregisters the same observer instance registered in onCreate, so PhotoWrapper no longer
        // calls into this activity.
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the back handling; offlinePublishWorry also leaves through
        // here.
        super.onBackPressed();

        etInput.clearFocus();
        ViewUtils.showSoftInput(this, etInput, false);
    }

}
