/*
 * Runs a publish composer screen whose whole configuration comes from the builder held by
 * PublishKeyboardWrapper. Subclasses supply the layout and the bottom send view, and a
 * PublishBoardController loads data, checks content and sends. The activity keeps the soft
 * keyboard and a panel of swappable sub panels (photos, plus-one, voice, topic, emoji) from
 * fighting each other through KPSwitchConflictUtil. It tracks keyboard visibility from two sources
 * and finishes itself when both keyboard and panel close, unless a one-shot flag shows that a
 * dialog, permission request, camera or other page caused the change. builder.publishSource
 * decides which panels, triggers and send path exist, and finish hands unsent content to the
 * builder's draft save action.
 */
package com.galvafen.miao.publish;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.jalvovio.im.voice.constant.IMConstant;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.OneTextWatcher;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.circle.CircleVoiceFragment;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.homepage.message.NotificationListActivity;
import com.galvafen.miao.one.PlusOneListFlowFragment;
import com.galvafen.miao.publish.view.IPublishSendContact;
import com.galvafen.miao.publish.view.PublishWorryTitleView;
import com.galvafen.miao.publish.view.SelectTopicDialog;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.miao.view.TagEditTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.kps.util.KPSwitchConflictUtil;
import com.galvafen.caltaren.kps.util.KeyboardUtil;
import com.galvafen.caltaren.kps.widget.KPSwitchPanelLinearLayout;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.StatusBarUtils;
import com.galvafen.caltaren.widget.keyboard.custom.CustomEmojiFragment;
import com.galvafen.caltaren.widget.keyboard.custom.OnEmojiClickedListener;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.common.MqttVoiceChat;
import com.galvafen.mini.event.follow.EventUpdateStoryNumber;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.bottle.PublishCheckBottleInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CheckAudioPermission;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.album.AlbumGridFragment;
import com.galvafen.photo.media.LocalMedia;

import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must provide setView and publishView. As the emoji listener, it routes each emoji
 * click and backspace from the emoji fragment into the tag edit text.
 */
public abstract class PublishBoardActivity extends AppCompatActivity
        implements EmojiconsFragment.OnEmojiconBackspaceClickedListener, OnEmojiClickedListener {
    private static final String TAG = PublishBoardActivity.class.getName();
    /**
     * Checked without a prompt when the circle voice panel is built, and requested through
     * recordInitial. In both cases the result goes to setRecordPermission.
     */
    private static final String[] MIC_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * MIME filter for the system content picker opened by intentFileManager, so that only audio
     * items are offered.
     */
    private String AUDIO_TYPE = "audio/*";
    private TagEditTextView editText;
    /**
     * Cleared on the first onResume so that the starting trigger or edit focus is applied once,
     * not on every return to the screen.
     */
    private boolean isFirstStart = true;
    /**
     * True while the location prompt dialog is open. onKeyBoardShow returns early then, so the
     * keyboard hiding behind the dialog does not close the screen.
     */
    private boolean isShowLocationDialog = false;
    /**
     * Records whether the keyboard was up when the POI chooser opened. onResume reopens the
     * keyboard when it is set, and onKeyBoardShow consumes it once instead of auto-finishing.
     */
    private boolean isChoosePOIRestoreKeyboard = false;
    /**
     * Set from the location dialog's sure action with the keyboard state taken when the dialog
     * opened, and checked by onResume to bring the keyboard back.
     */
    private boolean isShowLocationChoosePOIRestoreKeyboard = false;
    /**
     * Same role as the POI flag, but for leaving to preview media: onResume restores the keyboard
     * and onKeyBoardShow consumes it once.
     */
    private boolean isPreviewMediaRestoreKeyboard = false;
    private KPSwitchPanelLinearLayout mPanelRoot;
    /**
     * True while a sub panel stands in for the keyboard. It blocks the auto-finish in
     * onKeyBoardShow, and a keyboard show resets it to false.
     */
    private boolean isSubPanelShowing;
    private View subTopic, subVoice, subPanelPhotos, subPanelOne, subPanelEmoji;
    private View voiceView, topicView, cameraView;
    /**
     * Shared configuration read from the wrapper singleton. When it is null, onCreate shows a
     * toast and finishes before any view is bound.
     */
    private PublishKeyboardWrapper.Builder builder;
    /**
     * Start type copied from the builder. getStartView maps it to the trigger that the first
     * onResume clicks.
     */
    private int currentType;
    /**
     * Reported to the builder's onShow callback. onKeyBoardShow calls onShow(true, panelHeight)
     * only while this value is 0.
     */
    private int panelHeight;

    private PublishWorryTitleView titleView;
    private PublishBoardController boardController;
    private IPublishSendContact.IPublishView bottomSendView;
    /**
     * Latest keyboard state, written only by onKeyBoardShow. Permission and dialog code takes
     * snapshots of it to know whether to reopen the keyboard afterwards.
     */
    private boolean isKeyBoardShowing;
    /**
     * Becomes true on the first keyboard callback. After that, switching from a panel back to text
     * no longer forces the soft input open with a delay.
     */
    private boolean isKeyBoardShowed;
    /**
     * A system permission dialog hides the keyboard. This flag makes the next keyboard callback be
     * consumed instead of finishing the screen.
     */
    private boolean isStarRequestPermission = false;
    /**
     * Set when the camera is launched after permission is granted, so the keyboard hiding for the
     * camera does not auto-finish the screen.
     */
    private boolean isOpenCamera = false;
    /**
     * Keyboard state when a camera or location permission request began. onResume uses it to
     * reopen the keyboard after the system dialog.
     */
    private boolean isRequestPermissionKeyboardShowing = false;
    /**
     * Keyboard state when the camera was opened. checkCameraKeyboard reads it to restore the
     * keyboard afterwards.
     */
    private boolean isCameraKeyboardShowing = false;
    /**
     * Copied from the permission snapshot when the user is sent to system settings, so onResume
     * reopens the keyboard on return.
     */
    private boolean isOpenSettingKeyboardShowing = false;
    private View viewInputSend;
    /**
     * True while the non-cancelable notification dialog is open. Like the location flag, it makes
     * onKeyBoardShow return early.
     */
    private boolean isShowCheckedDialog = false;
    /**
     * Public so that other components can mark that another page is open. It blocks auto-finish
     * and is cleared in onActivityResult.
     */
    public boolean isIntentOtherPage = false;
    /**
     * Set before the album opens for a voice cover. onResume then reopens the keyboard, and the
     * album observer clears it once a result arrives.
     */
    public boolean isIntentSelectPic = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. onDestroy also runs when the null-builder path
        // below finishes early, so registration is always undone.
        EventBus.getDefault().register(this);
        // The layout must be set before initTitle and initViews look up views by id.
        setContentView(setView());

        builder = PublishKeyboardWrapper.getInstance().getBuilder();
        if (builder == null) {
            ToastWrapper.showToast("you must start with builder!!!");
            finish();
            return;
        }

        // When the builder does not request a light status bar, dark mode is switched on.
        if (!builder.isStatusBarLight) {
            StatusBarUtils.setStatusBarDarkMode(this, true);
        }

        // Paired with unRegisterProxy in finish, which runs on every exit path after this point.
        PublishKeyboardWrapper.getInstance().registerProxy(this);
        currentType = builder.startType;
        bottomSendView = publishView();
        boardController = new PublishBoardController(this, bottomSendView);
        boardController.setBuilder(builder);
        // The controller may replace or drop the builder's draft. The result is applied with
        // useDraft only after the views exist.
        builder.draft = this.boardController.checkDraft(builder.draft);

        // Order matters here. initTitle writes builder.hint, which initViews then copies into the
        // edit text. attachKeyboard needs mPanelRoot and the sub panel views that initViews looks
        // up.
        initTitle();
        initViews();
        attachKeyboard();

        if (builder.draft != null) {
            boardController.useDraft(builder.draft);
        }

        // Adjusts the bottom bar for each source. Happy reply hides photo, plus-one and
        // content-bottom views, and the three solve sources show the user info view while hiding
        // chat type or anonymous controls.
        if (builder.publishSource == IPublishSource.SOURCE_HAPPY_REPLY) {
            bottomSendView.photoTriggerView().setVisibility(View.GONE);
            bottomSendView.plusOneTriggerView().setVisibility(View.GONE);
            View contentBottomView = bottomSendView.contentBottomView();
            if (contentBottomView != null) {
                contentBottomView.setVisibility(View.GONE);
            }
        } else if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT) {
            bottomSendView.userInfoView().setVisibility(View.VISIBLE);
            bottomSendView.chatTypeView().setVisibility(View.GONE);
        } else if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP) {
            bottomSendView.userInfoView().setVisibility(View.VISIBLE);
            bottomSendView.anonymousView().setVisibility(View.GONE);
        } else if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE) {
            bottomSendView.userInfoView().setVisibility(View.VISIBLE);
            bottomSendView.anonymousView().setVisibility(View.GONE);
            bottomSendView.chatTypeView().setVisibility(View.GONE);
        } else {
            // Location is started only for sources outside happy reply and the three solve
            // sources.
            boardController.getSendPresenter().useLocation();
        }

        // The topic and voice triggers are shown only for circle publishing, the one source whose
        // panels get topic and voice fragments.
        if (builder.publishSource == IPublishSource.SOURCE_CIRCLE_PUBLISH) {
            if (topicView != null) {
                topicView.setVisibility(View.VISIBLE);
            }

            if (voiceView != null) {
                voiceView.setVisibility(View.VISIBLE);
            }
        }

        // A fresh id tags every album request from this screen. The shared PhotoWrapper observer
        // then ignores results that belong to other screens.
        chooseUUID = Utils.buildUUID();
        PhotoWrapper.getInstance().registerObserver(observer);
        // Auto-finish stays off for the first 1000 ms. The handler then sets isAllowFinish, so
        // keyboard changes during startup cannot close the screen.
        handler.sendEmptyMessageDelayed(0, 1000);
        // The watcher on the edit text reports trigger characters and ranges. Each triggerAt
        // dismisses any open topic dialog and builds a new one anchored at the trigger position,
        // using the last range reported through trigger.
        OneTextWatcher.AtListener listener = new OneTextWatcher.AtListener() {


            @Override
            public void triggerAt(int start, char typedChar) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                popupWindow = new SelectTopicDialog(PublishBoardActivity.this, LayoutInflater.from(PublishBoardActivity.this).inflate(R.layout.popupwindow_shop, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true, editText, start, titleView, typedChar);
                popupWindow.setPresenter(boardController.topicPresenter);
                popupWindow.setIndex(triggerFrom, triggerTo);

                popupWindow.show();
            }

            // Keeps the latest text range so that a dialog created later starts with it, and
            // updates an open dialog right away.
            @Override
            public void trigger(int from, int to) {
                triggerFrom = from;
                triggerTo = to;
                if (popupWindow != null) popupWindow.setIndex(triggerFrom, triggerTo);
            }

            // Only dismisses the dialog. The reference stays, so a later trigger call can still
            // update it.
            @Override
            public void deleteChar() {
                if (popupWindow != null) popupWindow.dismiss();
            }

        };
        OneTextWatcher atTextWatcher = new OneTextWatcher(listener);
        editText.addTextChangedListener(atTextWatcher);
    }

    protected abstract int setView();

    protected abstract IPublishSendContact.IPublishView publishView();

    /**
     * Receives only the delayed message sent from onCreate and uses it to allow auto-finish.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isAllowFinish = true;
        }
    };

    /**
     * Compared with the id delivered to the observer, which the lambda parameter of the same name
     * shadows.
     */
    private String  chooseUUID;
    /**
     * This listener receives results for every album request through PhotoWrapper. It acts only
     * for types 1 to 3, a non-empty list, and a UUID equal to this screen's chooseUUID. Only the
     * first converted item is passed to showVoice. If any image contains a QR code, a toast is
     * shown and the item is not used.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        if ((type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) && localMedias != null && !localMedias.isEmpty() &&
                TextUtils.equals(chooseUUID, this.chooseUUID)) {
            // Converts the picked media into WorkObj items. If that yields nothing, no loading
            // dialog or QR check happens.
            List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
            if (workObjs != null && !workObjs.isEmpty()) {
                // Cleared here because this callback reopens the keyboard itself after the check.
                isIntentSelectPic = false;
                Dialog showLoadingDialog = LoadingWrapper.getInstance().showLoadingDialog(this, RWrapper.getString(R.string.publish_detection_image_hint), false);
                // The QR detection runs with a callback. The loading dialog stays up until it
                // reports, so the user cannot act on the image meanwhile.
                QrCodeUtil.detectionQrCode(localMedias, this, hasQrCode -> {
                    showLoadingDialog.dismiss();
                    // Objects.equals treats a null result as no QR code, so a null also passes the
                    // first converted item to showVoice.
                    if (Objects.equals(hasQrCode, true)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                    } else {
                        boardController.showVoice(workObjs.get(0));
                    }
                    // Whether or not the image was rejected, focus and keyboard return to the edit
                    // text after 100 ms.
                    bottomSendView.editText().postDelayed(() -> {
                        bottomSendView.editText().requestFocus();
                        ViewUtils.showSoftInputImplicitly(PublishBoardActivity.this, bottomSendView.editText(), true);
                    }, 100);
                });
            }
        }
    };

    /**
     * Requests a single album image, compressed and cropped to a 1:1 aspect ratio. The result is
     * delivered to the observer only because the request carries chooseUUID.
     */
    private void showAlbum() {
        PhotoOperateParam photoOperateParam = new PhotoOperateParam();
        photoOperateParam.needCompressImage = true;
        photoOperateParam.needCrop = true;
        photoOperateParam.cancelFirstWhenMax = true;
        photoOperateParam.maxNum = 1;
        photoOperateParam.mimeType = 1;
        photoOperateParam.aspect_ratio_x = 1;
        photoOperateParam.aspect_ratio_y = 1;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_ALBUM, this, photoOperateParam, chooseUUID);
    }

    /**
     * Opens the system picker for openable audio content. The result reaches onActivityResult,
     * which offers it to boardController.selectorVoice first.
     */
    public void intentFileManager() {
        Intent intent = new Intent();
        intent.setType(AUDIO_TYPE);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CircleContact.INTENT_SELECT_RECORD_FILE_CODE);

    }

    /**
     * Sets the cancel action, the centered title and the input hint for each source. Solve sources
     * also hide the image and camera triggers, and the default case hides the permission row.
     */
    private void initTitle() {
        titleView = findViewById(R.id.titleView);
        titleView.setLeftText(RWrapper.getString(R.string.cancel));
        titleView.setOnLeftClickListener(v -> onBackPressed());
        switch (builder.publishSource) {
            case IPublishSource.SOURCE_CIRCLE_PUBLISH:
                titleView.setCenterTitle(RWrapper.getString(R.string.publish_circle));
                builder.hint(RWrapper.getString(R.string.share_moment_mood));
                break;
            case IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT:
                hideSelectImage();
                titleView.setCenterTitle(RWrapper.getString(R.string.publish_chat));
                builder.hint(RWrapper.getString(R.string.publish_solve_worry_chat_hit));
                break;
            case IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP:
                hideSelectImage();
                titleView.setCenterTitle(RWrapper.getString(R.string.publish_group));
                builder.hint(RWrapper.getString(R.string.publish_solve_worry_group_text));
                break;
            case IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE:
                hideSelectImage();
                titleView.setCenterTitle(RWrapper.getString(R.string.publish_group_voice));
                builder.hint(RWrapper.getString(R.string.publish_solve_worry_group_k_song_text));
                break;
            default:
                publishView().permisionRela().setVisibility(View.GONE);
                titleView.setCenterTitle(RWrapper.getString(R.string.find_note));
                builder.hint(RWrapper.getString(R.string.find_note_subtitle));
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE, so the hidden triggers keep their space in the bar.
     */
    public void hideSelectImage() {
        publishView().photoTriggerView().setVisibility(View.INVISIBLE);
        publishView().cameraView().setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the bottom view's parts and fills each sub panel container with its fragment. Each
     * commit is synchronous, so the fragments exist before attachKeyboard wires the triggers.
     */
    private void initViews() {
        mPanelRoot = findViewById(R.id.panel_root);
        btnSend = bottomSendView.sendView();
        viewInputSend = bottomSendView.containerView();
        editText = (TagEditTextView) bottomSendView.editText();
        cameraView = bottomSendView.cameraView();
        voiceView = bottomSendView.voiceView();
        topicView = bottomSendView.topicView();

        subPanelPhotos = mPanelRoot.findViewById(R.id.sub_panel_photos);
        // The three solve sources never look up the plus-one, topic or voice panels. Those fields
        // stay null, which is why later code null-checks them.
        if (!(builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT
                || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP
                || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE)) {
            subPanelOne = mPanelRoot.findViewById(R.id.sub_panel_one);
            subTopic = mPanelRoot.findViewById(R.id.sub_panel_topic);
            subVoice = mPanelRoot.findViewById(R.id.sub_panel_voice);
        }

        subPanelEmoji = mPanelRoot.findViewById(R.id.sub_pane_emoji);

        // The emoji panel is created for every source.
        emojiconsFragment = CustomEmojiFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sub_pane_emoji, emojiconsFragment).commitNowAllowingStateLoss();

        // Happy reply gets no photo fragment. Every other source gets one from the controller,
        // built for its source.
        if (builder.publishSource != IPublishSource.SOURCE_HAPPY_REPLY) {
            AlbumGridFragment photoGridFragment = boardController.createPhotosFragment(builder.publishSource);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sub_panel_photos, photoGridFragment).commitNowAllowingStateLoss();
            if (!(builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT
                    || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP
                    || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE)) {

                PlusOneListFlowFragment plusOneListFragment = boardController.createPlusOneFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.sub_panel_one, plusOneListFragment).commitNowAllowingStateLoss();
            }
            if (builder.publishSource == IPublishSource.SOURCE_CIRCLE_PUBLISH) {
                SelectTopicFragment selectTopicFragment = boardController.createSelectTopicFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.sub_panel_topic, selectTopicFragment).commitNowAllowingStateLoss();
                // Checks the microphone permission silently, with no toast, before the circle
                // voice fragment is added.
                setRecordPermission(PermissionWrapper.checkPermissions(MIC_PERMISSIONS), false);
                CircleVoiceFragment voiceFragment = boardController.createVoiceFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.sub_panel_voice, voiceFragment).commitNowAllowingStateLoss();
            }
        }
//        拦截最多输入字符数
        int maxLength = builder.maxLength;
        // A maxLength of 0 installs no filter. For example, with 200 a LengthFilter drops typed or
        // pasted characters beyond the 200th.
        if (maxLength != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }
//      设置hint
        if (!TextUtils.isEmpty(builder.hint)) editText.setHint(builder.hint);
        // Plus-one detail hides both the plus-one trigger and, when present, the plus-one view.
        if (builder.publishSource == IPublishSource.SOURCE_PLUS_ONE_DETAIL) {
            bottomSendView.plusOneTriggerView().setVisibility(View.GONE);
            if (bottomSendView.plusOneView() != null) {
                bottomSendView.plusOneView().setVisibility(View.GONE);
            }
        }
        // Chat solve loads tags and hides the input counter. Group and group voice solve show the
        // counter. Every other source loads publish labels.
        if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT) {
            boardController.getTag();
            if (bottomSendView.inputNumTextView() != null) {
                bottomSendView.inputNumTextView().setVisibility(View.GONE);
            }
        } else if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP ||
                builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE) {
            if (bottomSendView.inputNumTextView() != null) {
                bottomSendView.inputNumTextView().setVisibility(View.VISIBLE);
            }
        } else {
            boardController.getPublishLabel();
        }

        // Runs last, because the listeners use the views and controller set up above.
        addListener();
    }

    /**
     * Wires the bottom view, presenter and title bar callbacks into the controller. Several of
     * them snapshot the keyboard state so it can be restored when a dialog or another page closes.
     */
    private void addListener() {
        /******************************位置信息**********************************/
//        请求权限
        bottomSendView.setLocationPermissionAction(value -> requestLocationPermission());
        /******************************e瓶**********************************/
//        选择e瓶
        bottomSendView.setSelectPlusOneInfo((plusOneInfo, isChecked) ->
                this.boardController.checkPlusInfo(isChecked, plusOneInfo));
//        选择漂流瓶标签
        bottomSendView.setSelectBottleTagInfo((bottomInfo, isChecked) ->
                this.boardController.checkBottleTagInfo(isChecked, bottomInfo));
        /******************************匿名**********************************/
        bottomSendView.setPushTypeAction(value -> {
            // The controller always gets the new value. Only a value of 1 shows the
            // remaining-count label; any other value hides it.
            boardController.setPushType(value);
            if (Objects.equals(value, 1)) {
                showPublishLimit();
            } else {
                hiddenPublishLimit();
            }
        }, 2);
        // Initial chat type given to the bottom view: 2 for group solve, 5 for group voice solve
        // and 1 otherwise. Later choices are forwarded to the controller.
        int defaultType = 1;
        if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP) {
            defaultType = 2;
        } else if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE) {
            defaultType = 5;
        }
        bottomSendView.setChatTypeAction(value -> {
            boardController.setChatType(value);
        }, defaultType);
        /******************************位置信息**********************************/
        boardController.getSendPresenter().setOnShowLocationAction(value -> {
            // Set before the dialog shows, so the keyboard hiding behind it does not trigger
            // auto-finish.
            isShowLocationDialog = true;
            // Snapshot taken when the dialog opens. The dismiss action compares it with the live
            // state to decide whether to reopen the keyboard.
            boolean finalIsKeyBoardShowing = isKeyBoardShowing;
            DialogWrapper.Builder.with(this)
                    .content(RWrapper.getString(R.string.publish_use_location_hint))
                    .sureText(RWrapper.getString(R.string.publish_open))
                    .sureAction(view -> {
                        // Stores the location preference before the POI chooser opens.
                        PreWrapper.putBoolean(GlobalConfig.SP_NAME,
                                "KeyUseLocation", true);
                        isShowLocationChoosePOIRestoreKeyboard = finalIsKeyBoardShowing;
                        boardController.getSendPresenter().choosePOI();
                    })
                    .onDismissAction(value1 -> {
                        // On any dismissal the flag clears. The keyboard is reopened after 100 ms
                        // only if it was up before the dialog and is down now.
                        isShowLocationDialog = false;
                        if (finalIsKeyBoardShowing && !isKeyBoardShowing) {
                            editText.postDelayed(() -> {
                                ViewUtils.showSoftInputImplicitly(this, editText, true);
                            }, 100);
                        }

                    })
                    .show();
        });

        // Records the keyboard state when the POI chooser opens, for onResume and onKeyBoardShow
        // to use.
        boardController.getSendPresenter().setOnChoosePOIAction(value -> {
            isChoosePOIRestoreKeyboard = isKeyBoardShowing;
        });

        boardController.getSendPresenter().setOnPreviewMediaAction(value -> {
            isPreviewMediaRestoreKeyboard = isKeyBoardShowing;
        });

        /******************************编辑框**********************************/
        editText.setOnClickListener(view -> {
            // Restores focusability that may have been lost, then focuses the field and shows the
            // keyboard. If the field is already focusable, a click does nothing here.
            if (!editText.hasFocusable()) {
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
                editText.requestFocus();
                ViewUtils.showSoftInputImplicitly(this, editText, true);
            }
        });

        /******************************titleView**********************************/
        editText.setOnRemoveTopicListener(value -> boardController.selectTopic(value, false));

        // Sends according to the source. Circle and default run an async check with the send
        // button disabled, and circle also posts a story update on success. Group sources use a
        // synchronous check, and chat solve goes through bottleSend.
        titleView.setOnRightClickListener(view -> {
            switch (builder.publishSource) {
                case IPublishSource.SOURCE_CIRCLE_PUBLISH:
                    // While disabled, back presses and auto-finish are blocked, because both read
                    // isRightEnable.
                    titleView.setRightEnable(false);
                    boardController.getSendPresenter().check(true, value -> {
                        titleView.setRightEnable(true);
                        if (Objects.equals(value, true)) {
                            EventBus.getDefault().post(new EventUpdateStoryNumber(true));
                            sendEnd();
                        }
                    });
                    break;
                case IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP:
                case IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE: {
                    if (boardController.getSendPresenter().checkGroup(true)) {
                        sendEnd();
                    }
                    break;
                }
                case IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT: {
                    if (boardController.getSendPresenter().checkSolve(true)) {
                        bottleSend();
                    }
                    break;
                }
                default: {
                    titleView.setRightEnable(false);
                    boardController.getSendPresenter().check(true, value -> {
                        titleView.setRightEnable(true);
                        if (Objects.equals(value, true)) {
                            sendEnd();
                        }
                    });
                }
            }

        });
        // The camera permission is requested only when the controller allows taking a photo for
        // this source.
        cameraView.setOnClickListener(v -> {
            if (boardController.enableTakeCamera(builder.publishSource)) {
                requestCameraPermission();
            }
        });
    }

    /**
     * Does nothing when the bottom view has no violations message view.
     */
    public void violationsMsgVisibility(int visibility) {
        if (bottomSendView.violationsMsgTextView() != null) {
            bottomSendView.violationsMsgTextView().setVisibility(visibility);
        }
    }

    /**
     * Publishes the solve bottle with the send button disabled. On success it copies the returned
     * id into the bean before posting EventPublishSolve and finishing the send. On failure it only
     * re-enables the button.
     */
    private void bottleSend() {
        if (UserInfoManager.getInstance().isStopPublishWork()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.work_lock_hint));
            return;
        }
        titleView.setRightEnable(false);
        PublishBean publishBean = boardController.getSendPresenter().getPublishBean();
        boardController.publishBottle(publishBean, (success, id) -> {
            titleView.setRightEnable(true);
            if (success) {
                publishBean.id = id;
                EventBus.getDefault().post(new EventPublishSolve(publishBean));
                sendEnd();
            }
        });
    }

    /**
     * Updates title and text from a content check. Null restores the title. "block" locks works
     * and opens the notification dialog. "reject" shows a violation, either an image message or
     * highlighted hit words. "error" shows the timeout text. Any other action restores the title.
     */
    private void showCheckBottleInfo(PublishCheckBottleInfo publishCheckBottleInfo) {
        if (publishCheckBottleInfo == null) {
            titleView.showTitle();
        } else if (Objects.equals(publishCheckBottleInfo.getAction(), "block")) {
            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            if (userInfo != null) {
                // Writes the lock value 3 into the cached user and injects it back into the
                // manager, so isStopPublishWork sees the change.
                userInfo.setWorksLock(3);
                UserInfoManager.getInstance().inject(userInfo);
            }
            showOpenNotificationDialog();
        } else if (Objects.equals(publishCheckBottleInfo.getAction(), "reject")) {
            titleView.showViolations(RWrapper.getString(R.string.publish_content_violations));
            if (Objects.equals(publishCheckBottleInfo.getReason(), "image")) {
                violationsMsgVisibility(View.VISIBLE);
                updateEditTextSpannable();
            } else {
                violationsMsgVisibility(View.GONE);
                if (publishCheckBottleInfo.getHits() != null &&
                        !publishCheckBottleInfo.getHits().isEmpty()) {
                    // Each non-empty hit is split on "&" and all parts are highlighted in red. For
                    // example, hits ["a&b", "", "c"] give the keywords a, b and c, and the empty
                    // entry is skipped.
                    List<String> keywords = new ArrayList<>();
                    for (int i = 0; i < publishCheckBottleInfo.getHits().size(); i++) {
                        String hit = publishCheckBottleInfo.getHits().get(i);
                        if (!TextUtils.isEmpty(hit)) {
                            String[] split = hit.split("&");
                            keywords.addAll(Arrays.asList(split));
                        }
                    }
                    String[] hits = keywords.toArray(new String[keywords.size()]);
                    com.galvafen.miao.view.ViewUtils.setHighLightKeyWord(editText,
                            boardController.getSendPresenter().getPublishBean().content, R.color.red2, s -> {
                            }, hits);
                    Editable text = editText.getText();
                    if (text != null) {
                        // Moves the cursor after the last character.
                        Selection.setSelection(text, text.length());
                    }
                } else {
                    updateEditTextSpannable();
                }
            }
        } else if (Objects.equals(publishCheckBottleInfo.getAction(), "error")) {
            violationsMsgVisibility(View.GONE);
            titleView.showViolations(RWrapper.getString(R.string.publish_content_check_time_out));
            updateEditTextSpannable();
        } else {
            violationsMsgVisibility(View.GONE);
            titleView.showTitle();
            updateEditTextSpannable();
        }
    }

    /**
     * Rebuilds the text from toString(), which keeps the characters but none of the spans, so
     * earlier keyword highlighting disappears. The cursor is then moved to the end.
     */
    private void updateEditTextSpannable() {
        Editable text = editText.getText();
        if (text != null) {
            SpannableString spannableString = new SpannableString(text.toString());
            editText.setText(spannableString);
            Selection.setSelection(editText.getText(), editText.getText().length());
        }
    }

    /**
     * Cannot be cancelled. The sure action opens the notification list and finishes this screen.
     * Dismissal clears the dialog flag and reopens the keyboard if it was up when the dialog
     * opened.
     */
    private void showOpenNotificationDialog() {
        isShowCheckedDialog = true;
        boolean finalIsKeyBoardShowing = isKeyBoardShowing;
        DialogWrapper.Builder.with(this).type(DialogWrapper.DialogType.TYPE_SURE)
                .isCancelable(false)
                .content(RWrapper.getString(R.string.happy_worry_publish_open_notify_hint))
                .sureText(RWrapper.getString(R.string.happy_worry_publish_sure_open))
                .sureAction(view -> {
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "publish_open_notification");
                    Intent intent = new Intent(this, NotificationListActivity.class);
                    ActWrapper.startActivity(this, intent);
                    finish();
                })
                .onDismissAction(value1 -> {
                    isShowCheckedDialog = false;
                    if (finalIsKeyBoardShowing && !isKeyBoardShowing) {
                        editText.postDelayed(() -> {
                            ViewUtils.showSoftInputImplicitly(this, editText, true);
                        }, 100);
                    }

                })
                .show();
    }

    /**
     * The publish lock is checked again here, because the group and default paths reach this
     * method without bottleSend. isSent is set before any finish, so finish will not save the
     * content as a draft.
     */
    private void sendEnd() {
        if (UserInfoManager.getInstance().isStopPublishWork()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.work_lock_hint));
            return;
        }
        isSent = true;
        builder.onFloatKeyboardListener.onSend(boardController.getSendPresenter().getPublishBean());
        if (builder.isSentFinish) {
            // isSentFinish closes the screen, while isSentClose only hides panel and keyboard.
            // Both may apply.
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            finish();
        }
        if (builder.isSentClose) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        }
    }

    /**
     * Snapshots the keyboard state and sets the permission flag, so the system dialog does not
     * auto-finish the screen. A forced check may re-ask once through requestedPermission.
     */
    private void requestCameraPermission() {
        isStarRequestPermission = true;
        boolean isShowing = isKeyBoardShowing;
        isRequestPermissionKeyboardShowing = isKeyBoardShowing;
        checkRunPermission(PhotoWrapper.CAMERA_PERMISSIONS, true, value -> {
            isRequestPermissionKeyboardShowing = isShowing;
            if (Objects.equals(value, true)) {
                // Set before the controller opens the camera, so the keyboard hide caused by the
                // camera is consumed and checkCameraKeyboard can restore it.
                isCameraKeyboardShowing = isShowing;
                isOpenCamera = true;
                boardController.showCamera();
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.permission_camera_hint));
                if (isRequestPermissionKeyboardShowing) {
                    editText.postDelayed(() -> {
                        ViewUtils.showSoftInputImplicitly(this, editText, true);
                    }, 100);
                }
            }
        });
    }

    /**
     * Reopens the keyboard after 100 ms if it was showing when the camera was requested.
     */
    public void checkCameraKeyboard() {
        if (isCameraKeyboardShowing) {
            editText.postDelayed(() -> {
                ViewUtils.showSoftInputImplicitly(this, editText, true);
            }, 100);
        }
    }

    /**
     * Connects the bottom view, keyboard tracking and panel switching. A create action forces the
     * photos panel open. Keyboard changes arrive from both the global layout listener and
     * KeyboardUtil.
     */
    private void attachKeyboard() {
        bottomSendView.setCreateAction(view -> hiddenPanelRoot());
        //虚拟键盘监听
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
        // 虚拟键盘显示和隐藏
        KeyboardUtil.attach(this, mPanelRoot, this::onKeyBoardShow);
        if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT
                || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP
                || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE) {
            // Solve sources bind only photos and emoji triggers. The other sources also bind
            // plus-one, voice and topic.
            list = new KPSwitchConflictUtil.SubPanelAndTrigger[]{
                    new KPSwitchConflictUtil.SubPanelAndTrigger(subPanelPhotos, bottomSendView.photoTriggerView()),
                    new KPSwitchConflictUtil.SubPanelAndTrigger(subPanelEmoji, bottomSendView.emojiTriggerView()),};
        } else {
            list = new KPSwitchConflictUtil.SubPanelAndTrigger[]{
                    new KPSwitchConflictUtil.SubPanelAndTrigger(subPanelPhotos, bottomSendView.photoTriggerView()),
                    new KPSwitchConflictUtil.SubPanelAndTrigger(subPanelOne, bottomSendView.plusOneTriggerView()),
                    new KPSwitchConflictUtil.SubPanelAndTrigger(subVoice, bottomSendView.voiceView()),
                    new KPSwitchConflictUtil.SubPanelAndTrigger(subTopic, bottomSendView.topicView()),
                    new KPSwitchConflictUtil.SubPanelAndTrigger(subPanelEmoji, bottomSendView.emojiTriggerView()),
            };
        }
        // On each switch, focus leaves the edit text when a panel opens and returns when going
        // back to text. The keyboard is forced open after 100 ms only before any keyboard callback
        // has happened. The bottom view and builder are notified every time.
        KPSwitchConflictUtil.attach(mPanelRoot, bottomSendView.editText(),
                (v, switchToPanel) -> {
                    isSubPanelShowing = switchToPanel;
                    if (switchToPanel) {
                        editText.clearFocus();
                    } else {
                        if (!editText.hasFocusable()) {
                            editText.setFocusableInTouchMode(true);
                            editText.setFocusable(true);
                        }
                        editText.requestFocus();
                        if (!isKeyBoardShowed) {
                            editText.postDelayed(() -> {
                                ViewUtils.showSoftInputImplicitly(this, editText, true);
                            }, 100);
                        }
                    }
                    if (v == bottomSendView.emojiTriggerView() && switchToPanel) {
                        // The emoji fragment is told whether the field already contains text at
                        // the moment it opens.
                        emojiconsFragment.isHasInputContent(editText.getText() != null && editText.getText().length() > 0);
                    }
                    bottomSendView.onSubViewShow(v, switchToPanel);
                    builder.onFloatSubListener.onSubShow(subType(v), switchToPanel);
                }, list);
    }

    private void hiddenPublishLimit() {
        TextView numTextView = bottomSendView.anonymousNumTextView();
        if (numTextView != null) {
            numTextView.setVisibility(View.GONE);
        }
    }

    /**
     * With a limit of 0 the label is hidden, a toast explains it, and the push type is forced back
     * to 2. Otherwise the label shows the remaining count formatted from publishLimit.
     */
    private void showPublishLimit() {
        TextView numTextView = bottomSendView.anonymousNumTextView();
        if (numTextView != null) {
            if (builder.publishLimit == 0) {
                numTextView.setVisibility(View.GONE);
                ToastWrapper.showToast(RWrapper.getString(R.string.publish_bottle_limit_end));
                boardController.setPushType(2);
                bottomSendView.setPushTypeAction(null, 2);
            } else {
                numTextView.setVisibility(View.VISIBLE);
                numTextView.setText(RWrapper.getString(R.string.publish_bottle_limit, builder.publishLimit));
            }
        }
    }

    /**
     * Opens the photos sub panel and marks the photo trigger as shown. If the panel is already
     * visible, only the sub panel is switched; otherwise the panel is shown first.
     */
    private void hiddenPanelRoot() {
        bottomSendView.onSubViewShow(bottomSendView.photoTriggerView(), true);
        if (mPanelRoot.getVisibility() == View.VISIBLE) {
            if (subPanelPhotos.getVisibility() != View.VISIBLE) {
                showBoundTriggerSubPanel(subPanelPhotos, list);
            }
            isSubPanelShowing = true;
        } else {
            KPSwitchConflictUtil.showPanel(mPanelRoot);
            isSubPanelShowing = true;
            showBoundTriggerSubPanel(subPanelPhotos, list);
        }
    }

    /**
     * Panel and trigger pairs built in attachKeyboard. It has two entries for solve sources and
     * five otherwise.
     */
    KPSwitchConflictUtil.SubPanelAndTrigger[] list;

    /**
     * This hides the other sub panels and then shows the requested one.
     */
    private void showBoundTriggerSubPanel(View boundTriggerSubPanelView,
                                          KPSwitchConflictUtil.SubPanelAndTrigger[] subPanelAndTriggers) {
        for (int i = 0; i < subPanelAndTriggers.length; i++) {
            if (subPanelPhotos != boundTriggerSubPanelView) {
                subPanelPhotos.setVisibility(View.GONE);
            }
            // The plus-one, voice and topic panels are null for solve sources and are skipped
            // then.
            if (subPanelOne != null && subPanelOne != boundTriggerSubPanelView) {
                subPanelOne.setVisibility(View.GONE);
            }
            if (subPanelEmoji != boundTriggerSubPanelView) {
                subPanelEmoji.setVisibility(View.GONE);
            }
            if (subVoice != null && subVoice != boundTriggerSubPanelView) {
                subVoice.setVisibility(View.GONE);
            }
            if (subTopic != null && subTopic != boundTriggerSubPanelView) {
                subTopic.setVisibility(View.GONE);
            }
        }
        // The requested panel is made visible only after the others are hidden.
        boundTriggerSubPanelView.setVisibility(View.VISIBLE);
    }

    /**
     * On each layout pass it waits 300 ms, then measures the keyboard as screen height minus the
     * visible frame bottom. For example, with a 2000 px screen, a bottom of 1200 gives 800 px,
     * more than 400, so the keyboard counts as shown; a bottom of 1950 gives 50 and counts as
     * hidden.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            editText.postDelayed(() -> {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = DensityUtil.getScreenHeight(PublishBoardActivity.this);
                int keyboardHeight = screenHeight - rect.bottom;
                boolean isActive = false;
                // the keyboard counts as shown when it covers more than a fifth of the screen
                if (Math.abs(keyboardHeight) > screenHeight / 5) {
                    isActive = true;
                }
                // Only a change from the stored state is forwarded, so repeated layout passes do
                // not call onKeyBoardShow again.
                if (isActive != isKeyBoardShowing) {
                    onKeyBoardShow(isActive);
                }
            }, 300);


        }
    }

    /**
     * False for the first second after onCreate. Until the handler sets it, auto-finish is off.
     */
    private boolean isAllowFinish = false;

    /**
     * Central keyboard callback from both detectors. It updates state, then consumes at most one
     * one-shot flag in fixed order (POI, preview, permission, camera). Only when none is set does
     * it finish the screen: keyboard and panel closed, no other page open, startup delay over, and
     * send enabled.
     */
    private void onKeyBoardShow(boolean isKeyBoardShowing) {
        isKeyBoardShowed = true;
        this.isKeyBoardShowing = isKeyBoardShowing;
        if (panelHeight == 0 && this.isKeyBoardShowing) {
            builder.onFloatKeyboardListener.onShow(true, panelHeight);
        }
        // A keyboard show means no sub panel is up, so the panel flag and the bottom view's
        // trigger state are reset.
        if (this.isKeyBoardShowing) {
            isSubPanelShowing = false;
            bottomSendView.onSubViewShow(null, false);
        }
        // While either dialog is open, no flag is consumed and the screen cannot finish.
        if (isShowLocationDialog || isShowCheckedDialog) return;
        if (isChoosePOIRestoreKeyboard) {
            isChoosePOIRestoreKeyboard = false;
        } else if (isPreviewMediaRestoreKeyboard) {
            isPreviewMediaRestoreKeyboard = false;
        } else if (isStarRequestPermission) {
            isStarRequestPermission = false;
        } else if (isOpenCamera) {
            isOpenCamera = false;
        } else {
            if (!this.isKeyBoardShowing && !isSubPanelShowing && !isIntentOtherPage && isAllowFinish && titleView.isRightEnable()) {
                finish();
            }
        }
    }

    /**
     * On grant it saves the location preference, shows a toast and starts a location cycle; each
     * update tells the presenter to start location once a current location exists. On denial it
     * shows a toast and reopens the keyboard if it was up.
     */
    private void requestLocationPermission() {
        isStarRequestPermission = true;
        boolean isShowing = isKeyBoardShowing;
        isRequestPermissionKeyboardShowing = isKeyBoardShowing;
        checkRunPermission(AppConfig.LOCATION_PERMISSIONS, true, value -> {
            isRequestPermissionKeyboardShowing = isShowing;
            if (Objects.equals(value, true)) {
                PreWrapper.putBoolean(GlobalConfig.SP_NAME,
                        "KeyUseLocation", true);
                ToastWrapper.showToast(RWrapper.getString(R.string.location_working));
                TencentLocationWrapper
                        .getInstance()
                        .startLocationCycle(new TencentLocationListener() {
                            @Override
                            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                                if (TencentLocationWrapper.getInstance().getCurrentLocation() != null) {
                                    boardController.getSendPresenter().startLocation(true);
                                }
                            }

                            @Override
                            public void onStatusUpdate(String name, int status, String desc) {

                            }
                        });
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.location_permission_fail));
                if (isRequestPermissionKeyboardShowing) {
                    editText.postDelayed(() -> {
                        ViewUtils.showSoftInputImplicitly(this, editText, true);
                    }, 100);
                }
            }
        });
    }

    /**
     * Refreshes the emoji fragment's notion of whether the field has content each time the screen
     * becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        emojiconsFragment.isHasInputContent(editText.getText() != null && editText.getText().length() > 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the album opened for a cover, the keyboard comes back when the screen resumes, as
        // well as from the observer.
        if (isIntentSelectPic) {
            bottomSendView.editText().postDelayed(() -> {
                bottomSendView.editText().requestFocus();
                ViewUtils.showSoftInputImplicitly(PublishBoardActivity.this, bottomSendView.editText(), true);
            }, 100);
        }
        ActivityUtil.setVoiceFloat();

        // On the first resume the start type picks the view: the edit text gets focus, and any
        // trigger is clicked so its sub panel opens through the switching set up in
        // attachKeyboard.
        if (isFirstStart) {
            isFirstStart = false;

            View view = getStartView();

            if (view == editText) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            } else {
                view.performClick();
            }
        } else {
            // On later resumes, any restore flag reopens the keyboard after 100 ms.
            if (isChoosePOIRestoreKeyboard || isPreviewMediaRestoreKeyboard || isShowLocationChoosePOIRestoreKeyboard || isRequestPermissionKeyboardShowing || isOpenSettingKeyboardShowing) {
                editText.postDelayed(() -> {
                    ViewUtils.showSoftInputImplicitly(PublishBoardActivity.this, editText, true);
                }, 100);
            }
        }
    }

    /**
     * Clears the other-page flag first. The voice and cover selectors can consume the result.
     * Otherwise it goes to PhotoWrapper and to every attached fragment, and code 32768, the one
     * the permission handling checks, rechecks the last requested permissions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isIntentOtherPage = false;
        if (boardController.selectorVoice(requestCode, resultCode, data)) return;
        if (boardController.selectorCover(requestCode, resultCode, data)) return;
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 32768) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean hasPermission = PermissionWrapper.checkPermissions(permissions);
                requestedPermission(hasPermission, permissions);
            }
        }
    }

    /**
     * Types with no trigger mapping fall back to the edit text.
     */
    private View getStartView() {
        View view;
        switch (currentType) {
            case PublishKeyboardWrapper.PublishBoardType.TYPE_PHOTOS:
                view = bottomSendView.photoTriggerView();
                break;
            case PublishKeyboardWrapper.PublishBoardType.TYPE_PLUS_ONE:
                view = bottomSendView.plusOneTriggerView();
                break;
            case PublishKeyboardWrapper.PublishBoardType.TYPE_EMOJI:
                view = bottomSendView.emojiTriggerView();
                break;
            default:
                view = editText;
        }
        return view;
    }

    /**
     * Maps a trigger to its board type. Voice, topic and any other view give 0.
     */
    private int subType(View v) {
        return v == bottomSendView.photoTriggerView() ? PublishKeyboardWrapper.PublishBoardType.TYPE_PHOTOS :
                v == bottomSendView.plusOneTriggerView() ? PublishKeyboardWrapper.PublishBoardType.TYPE_PLUS_ONE :
                        v == bottomSendView.emojiTriggerView() ? PublishKeyboardWrapper.PublishBoardType.TYPE_EMOJI : 0;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        KPSwitchConflictUtil.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    private CustomEmojiFragment emojiconsFragment;

    @Override
    public void onEmojiconClicked(@NonNull Emojicon emojicon) {
        CustomEmojiFragment.input(editText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        CustomEmojiFragment.backspace(editText);
    }

    private boolean isSent;

    /**
     * Runs on every exit, including the early exit from onCreate with no builder, which is why
     * each field is null-checked. Unsent content goes to the draft save action, valid beans as
     * themselves and invalid ones as null. The panel and input bar are then hidden, the builder is
     * told the keyboard closed, and the proxy is released before the exit animation.
     */
    @Override
    public void finish() {
        if (!this.isSent && this.boardController != null) {
            IPublishSendContact.Presenter sendPresenter = this.boardController.getSendPresenter();
            if (sendPresenter != null) {
                PublishBean publishBean = sendPresenter.getPublishBean();
                if (this.builder != null && this.builder.draftSaveAction != null) {
                    boolean publishBeanValid = PublishUtils.checkPublishBeanValid(publishBean);
                    this.builder.draftSaveAction.onNext(publishBeanValid ? publishBean : null);
                }
            }
        }
        if (this.mPanelRoot != null) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(this.mPanelRoot);
        }
        if (this.viewInputSend != null) {
            // Hides the input bar before the exit animation.
            this.viewInputSend.setVisibility(View.GONE);
        }
        if (this.builder != null && this.builder.onFloatKeyboardListener != null) {
            this.builder.onFloatKeyboardListener.onShow(false, this.panelHeight);
        }

        PublishKeyboardWrapper.getInstance().unRegisterProxy();
        super.finish();
        overridePendingTransition(0, R.anim.act_keyboard_exit_bottom);
    }

    /**
     * 选话题回调
     */
    public void setTopic(TopicInfo topicInfo) {
        // Restores focus before the topic object is inserted, so it lands in an active field.
        if (editText != null) {
            if (!editText.hasFocusable()) {
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
            }
            editText.requestFocus();
            editText.setObject(topicInfo, false);
        }
    }

    /**
     * 选标签e瓶更新  有变化的时候
     */
    public void showLabel(List<PlusOneInfo> list) {
        bottomSendView.showUseLabel(list);
    }

    /**
     * Forwards bottle tags to the bottom view.
     */
    public void showTag(List<BottleTagInfo> list) {
        bottomSendView.showBottleTag(list);
    }

    private View btnSend;

    @Override
    public void onBackPressed() {
        // The cancel title action calls this directly, so the guard also stops cancelling while
        // sending or recording.
        if (titleView.isRightEnable()) super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the hardware back key while the send button is disabled, for example during a
        // send check or while recording.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!titleView.isRightEnable()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Last requested permissions, kept so the result handlers and the recheck on return from
     * settings know what was asked.
     */
    private String[] permissions;
    /**
     * Whether the current request may re-ask once after a denial that still allows a rationale.
     */
    private boolean isForcePermissionChecked = false;

    /**
     * Callback for the current request. A new checkRunPermission call replaces it, so only the
     * latest request gets results through this field.
     */
    private OnNextAction<Boolean> runtimePermissionAction;

    /**
     * Stores the request for the result handlers, then passes the same action to the wrapper, so
     * the outcome can come back through the wrapper or through onRequestPermissionsResult and
     * requestedPermission.
     */
    protected void checkRunPermission(String[] permissions, boolean isForce,
                                      OnNextAction<Boolean> action) {
        this.permissions = permissions;
        this.isForcePermissionChecked = isForce;
        runtimePermissionAction = action;
        PermissionWrapper.checkAndRequestPermission(this, permissions, action);
    }

    /**
     * Any denied permission makes the request fail. A denied permission for which Android shows no
     * rationale, as after the user chose not to be asked again, sends the user to settings
     * instead. For example, camera granted and storage denied with a rationale gives
     * requestedPermission(false).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 32768) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isSuccess = true;
                boolean isOpenSetting = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (isSuccess) {
                            isSuccess = false;
                        }
                        boolean allow =
                                shouldShowRequestPermissionRationale(permissions[i]);
                        if (!allow && !isOpenSetting) {
                            isOpenSetting = true;
                        }
                    }
                }
                if (isOpenSetting) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.permission_setting_hint));
                    // Carries the keyboard state into the settings trip, so onResume reopens the
                    // keyboard on return.
                    isOpenSettingKeyboardShowing = isRequestPermissionKeyboardShowing;
                    PermissionWrapper.startPermissionSetting(this);
                } else {
                    requestedPermission(isSuccess, permissions);
                }
            }
        }
    }

    /**
     * Delivers the final outcome to the stored action. A grant always reports true.
     */
    protected void requestedPermission(boolean isSuccess, String[] permissions) {
        if (isSuccess) {
            ActionUtils.next(runtimePermissionAction, true);
        } else {
            // In the forced case, a denial asks again, once and not forced, only when the system
            // would show a rationale for one of the requested permissions. Otherwise the callback
            // is called with false.
            if (isForcePermissionChecked) {
                boolean shouldShowRationale = false;
                // One permission with a rationale is enough. The retry passes isForce false, so a
                // second denial reports false instead of asking again.
                for (String permission : this.permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        shouldShowRationale = true;
                    }
                }
                if (shouldShowRationale) {
                    checkRunPermission(this.permissions, false, runtimePermissionAction);
                } else {
                    ActionUtils.next(runtimePermissionAction, false);
                }
            } else {
                ActionUtils.next(runtimePermissionAction, false);
            }
        }
    }

    /**
     * Shows recorded voice items. The first callback clears the chosen picture and enables photo,
     * camera and voice again. The second marks that another page is open and opens the album,
     * whose result returns through the observer.
     */
    public void showRecord(List<WorkObj> list) {
        bottomSendView.updateNewVoice(list, aBoolean -> {
            boardController.clearSelectPic();
            photoAndCameraEnable(true);
            voiceEnable(true);
        }, aBoolean -> {
            isIntentSelectPic = true;
            isIntentOtherPage = true;

            showAlbum();
        });
    }

    /**
     * Not forced, so a denial is reported once and results in a toast.
     */
    public void recordInitial() {
        checkRunPermission(MIC_PERMISSIONS, false, value -> setRecordPermission(value, true));
    }

    /**
     * A grant may still be overridden by an audio check when Build.MANUFACTURER equals the checked
     * string. A denial only shows a toast when asked to, and does not call the controller.
     */
    private void setRecordPermission(boolean value, boolean isShowToast) {
        if (value) {
            if ("OPPO".equals(Build.MANUFACTURER)) {
                value = CheckAudioPermission.isHasPermission(this);
            }
            boardController.setHasRecordPermission(value);
        } else {
            if (isShowToast) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
            }
        }
    }

    public void photoAndCameraEnable(boolean enable) {
        bottomSendView.photoAndCameraEnable(enable);
    }

    public void voiceEnable(boolean enable) {
        bottomSendView.voiceEnable(enable);
    }

    /**
     * When the bottom view returns a plus-one info on enabling, it is marked as checked in the
     * controller.
     */
    public void plusOneEnable(boolean enable) {
        PlusOneInfo plusOneInfo = bottomSendView.plusOneEnable(enable);
        if (plusOneInfo != null) {
            boardController.checkPlusInfo(true, plusOneInfo);
        }
    }


    @Override
    protected void onDestroy() {
        // Releases controller resources and removes this screen from EventBus and from the shared
        // PhotoWrapper observer list.
        super.onDestroy();
        if (boardController != null) {
            boardController.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateStoryNumber event) {
    }

    /**
     * While recording, send, cancel and location are disabled and greyed. The disabled send button
     * also blocks back presses and auto-finish until recording stops.
     */
    public void recordingStatus(boolean isRecording) {
        titleView.setRightEnable(!isRecording);
        titleView.setLeftTextColor(RWrapper.getColor(isRecording ? R.color.gray3 : R.color.black2));
        titleView.getLeftView().setEnabled(!isRecording);
        bottomSendView.tvLocation().setEnabled(!isRecording);
        bottomSendView.tvLocation().setTextColor(RWrapper.getColor(!isRecording ? R.color.blue : R.color.gray3));
        bottomSendView.setRecordStatus(isRecording);
    }

    /**
     * Hiding the masks puts focus and the keyboard back on the edit text after 100 ms.
     */
    public void showMask(boolean isShow) {
        titleView.maskView().setVisibility(isShow ? View.VISIBLE : View.GONE);
        bottomSendView.maskView().setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            bottomSendView.editText().postDelayed(() -> {
                bottomSendView.editText().requestFocus();
                ViewUtils.showSoftInputImplicitly(PublishBoardActivity.this, bottomSendView.editText(), true);
            }, 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The controller is paused every time the screen leaves the foreground.
        boardController.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttVoiceChat event) {//组队语音
        // Pauses the controller only for notifications whose type equals IM_PUSH_RTAC_LINK.
        if (IMConstant.IM_PUSH_RTAC_LINK.equals(event.getGenericNotify().type)) {
            boardController.pause();
        }
    }
    /**
     * Topic dialog created by the trigger listener. It is replaced on each new trigger.
     */
    private SelectTopicDialog popupWindow;
    /**
     * Latest trigger range from the text watcher, passed to each new or open dialog.
     */
    private int triggerFrom;
    private int triggerTo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateTopicInfo event) {
        // Passes the updated index and topic info to the current topic dialog.
        popupWindow.onUpdateTopicInfo(event.index,event.topicInfo);
    }
}
