/*
 * Runs the circle list screen for the signed-in user and wires its header, publish button and exit
 * button. It builds a controller for the user's profile data and a fragment with a presenter for
 * the list. Picking a new background runs through showAlbumDialog, then showAlbum, then the
 * PhotoWrapper observer, which sets selectImage. The change handler on selectImage checks the
 * image for a QR code and, if it finds none, shows the image and hands it to the controller for
 * upload. EventBus events refresh the profile and the unread counters, and onDestroy undoes the
 * registrations made in onCreate.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvovio.im.mqtt.ThreadPoolManager;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.miao.one.PlusOneListActivity;
import com.galvafen.miao.publish.PublishDialogHelper;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.event.circle.EventCircleNewMsg;
import com.galvafen.mini.event.circle.EventNewCircleWork;
import com.galvafen.mini.event.friend.EventOpenCircle;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.condition.GroupMemberStatusInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.GroupChatDBUtils;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.PhotoOperateDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleListActivity extends BaseFloatActivity {
    private static final String TAG = CircleListActivity.class.getName();

    private CircleListFragment fragment;
    private CircleListPresenter presenter;
    private CircleListController controller;
    public StoryTitleView circleTitleView;
    private UserInfoHeadView userInfoHeadView;
    private Long userId;
    private ImageView circleListDot;

    private WeakHandler handler;

    private String chooseUUID;
    /**
     * A non-null value starts QR detection on the image's URL. If a code is found, only a hint
     * toast is shown; otherwise the header shows the image and the controller uploads it. Setting
     * null does nothing. userInfoHeadView is set by now, because the picker can only be opened
     * from that view's background click.
     */
    private ObservableProperty<WorkObj> selectImage = Delegates.observable(null, new OnChange<WorkObj>() {
        @Override
        public void onChange(WorkObj oldValue, WorkObj newValue) {
            if (newValue != null) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(newValue.getObjectUrl());
                ArrayList<LocalMedia> localMediaList = new ArrayList<>();
                localMediaList.add(localMedia);
                QrCodeUtil.detectionQrCode(localMediaList, CircleListActivity.this, hasQrCode -> {
                    if (Objects.equals(hasQrCode, true)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                    } else {
                        userInfoHeadView.showBgImage(newValue.getObjectUrl());
                        controller.modifyUserPersonalBg(newValue);
                    }
                });
            }
        }
    });

    /**
     * The photo observer is registered globally, so it may receive results from any picker
     * session. It accepts only types 1 to 3 with a non-empty list and a UUID equal to this
     * activity's chooseUUID. Only the first converted item is used, which matches maxNum = 1 in
     * showAlbum.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        if ((type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM)
                && (localMedias != null && !localMedias.isEmpty())
                && TextUtils.equals(chooseUUID, this.chooseUUID)) {

            List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
            if (workObjs != null && !workObjs.isEmpty()) {
                this.selectImage.setValue(workObjs.get(0));
            }
        }
    };

    private String SP_KEY = "CircleListActivity";
    private String SP_NAME = "SHOW_DOT_CICLE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list);
        EventBus.getDefault().register(this);
        handler = new WeakHandler();
        // A fresh UUID for each activity instance ties picker results to this screen: showAlbum
        // passes it to startOperate and the observer compares against it.
        chooseUUID = Utils.buildUUID();
        initTitle();

        userId = UserInfoManager.getInstance().userId();
        controller = new CircleListController(this, userId);
        // initTitle has already found circleTitleView, so the fragment receives a non-null title
        // view.
        fragment = new CircleListFragment(circleTitleView);
        presenter = new CircleListPresenter(fragment);
        fragment.setPresenter(presenter);

        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // but the change may then be missing when the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, fragment)
                .commitAllowingStateLoss();

        this.findViewById(R.id.imv_publish).setOnClickListener(view -> PublishDialogHelper.getInstance().openPublish(CircleListActivity.this));

        // When no location is known yet, location updates start after 400 ms, and only if the
        // location permissions are already granted; nothing here asks for them.
        if (TencentLocationWrapper.getInstance().getCurrentLocation() == null) {
            handler.postDelayed(() -> {
                if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
                    TencentLocationWrapper.getInstance().startLocationCycle(null);
                }
            }, 400);
        }
        // The profile arrives asynchronously and comes back through showUserInfo. On error, the
        // controller falls back to a stored copy.
        controller.loadUserInfo();
        EventBus.getDefault().post(new EventOpenCircle());

        // The presenter creates the header view later and delivers it here. Tapping the avatar
        // opens this user's work list, and tapping the background opens the album dialog.
        presenter.setUserInfoHeadViewOnNextAction(userInfoHeadView -> {
            this.userInfoHeadView = userInfoHeadView;
            this.userInfoHeadView.getHeadView().setOnClickListener(v -> CircleUserWorkListActivity.enter(CircleListActivity.this, userId, CircleUserWorkListActivity.SOURCE_CIRCLE_LIST, -1));
            this.userInfoHeadView.setBgClickListener(v -> {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_user_self_bg");
                this.showAlbumDialog();
            });
        });

        // This observer is unregistered in onDestroy.
        PhotoWrapper.getInstance().registerObserver(observer);

        ImageView imvLookCircle = findViewById(R.id.imv_look_circle);
        imvLookCircle.setImageResource(R.drawable.circle_exit_friendcirclelist_icon);
        // The exit button finishes the screen with RESULT_CANCELED and stores true under SP_NAME
        // and SP_KEY.
        imvLookCircle.setOnClickListener((v) -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
            PreWrapper.putBoolean(SP_NAME,SP_KEY,true);
        });

        updateGroupMemberStatus();
    }

    /**
     * On a pool thread, this sets the circle flag from 1 to 0 on every stored group member status
     * and saves each record it changes. Null entries and entries with any other value are left
     * alone.
     */
    private void updateGroupMemberStatus() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<GroupMemberStatusInfo> groupMemberStatusInfos = GroupChatDBUtils.loadAllGroupMemberStatus();
                for (int i = 0;i < groupMemberStatusInfos.size();i++){
                    GroupMemberStatusInfo groupMemberStatusInfo = groupMemberStatusInfos.get(i);
                    if (groupMemberStatusInfo != null && Objects.equals(groupMemberStatusInfo.getCircle(),1)){
                        groupMemberStatusInfo.setCircle(0);
                        GroupChatDBUtils.saveSingleUserStatus(groupMemberStatusInfo);
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the list's message state is refreshed when the user returns
        // from another screen.
        presenter.loadNewMessage();
    }

    private void initTitle() {
        circleTitleView = findViewById(R.id.titleView);
        // The activity is registered before initTitle runs, and it subscribes on MAIN. This post,
        // made from the main thread, therefore reaches its own handler right away and fills the
        // counters once circleTitleView exists.
        EventBus.getDefault().post(new EventCircleNewMsg());
    }

    public void showUserInfo(@NonNull FriendUserInfo userInfo) {
        // The header may not have been delivered by the presenter yet. In that case only the
        // title's visitor count is updated.
        if (userInfoHeadView != null) {
            userInfoHeadView.showData(userInfo, false, true, false);
        }
        showTitleName(userInfo);
    }

    private void startPlusOneList() {
        ActWrapper.startActivity(this, PlusOneListActivity.class);
    }

    private void showTitleName(FriendUserInfo userInfo) {
        // A null visitor amount is shown as "0".
        String visitorAmount = userInfo.getVisitorAmount() == null ? "0" : userInfo.getVisitorAmount().toString();
        circleTitleView.setCircleVisitorAmount(RWrapper.getString(R.string.circle_visitor_amount, visitorAmount));
    }

    /**
     * 选择照片弹出框
     */
    private void showAlbumDialog() {
        // The bottom sheet has a single entry; choosing it opens the image picker.
        final List<BottomDialogAdapter.Item> list = new ArrayList<>();

        BottomDialogAdapter.Item updateItem = () -> RWrapper.getString(R.string.circle_update_personal_bg_text);
        list.add(updateItem);

        final BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        final String uuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();

        adapter.setViewClickAction((item, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            // The item is matched by identity against the lambda instance created above.
            if (item == updateItem) {
                showAlbum();
                DialogWrapper.getInstance().dismiss(uuid);
            }
        });
    }

    private void showAlbum() {
        PhotoOperateParam photoOperateParam = new PhotoOperateParam();
        // The picker allows one image, cropped and not compressed, and replaces the first pick
        // when the limit is reached.
        photoOperateParam.needCompressImage = false;
        photoOperateParam.needCrop = true;
        photoOperateParam.cancelFirstWhenMax = true;
        photoOperateParam.maxNum = 1;
        photoOperateParam.mimeType = 1;

        int width = DensityUtil.getScreenWidth(this);
        photoOperateParam.maxCropWidth = width;
        // The crop box is screen width wide and two thirds as high. The integer division
        // truncates: width 1080 gives 360 × 2 = 720, and width 1081 also gives 720. The aspect
        // ratio uses float division, so 1081 gives about 720.67.
        photoOperateParam.maxCropHeight = width / 3 * 2;
        photoOperateParam.aspect_ratio_x = width;
        photoOperateParam.aspect_ratio_y = width / 3f * 2f;

        // The result comes back through observer, matched by chooseUUID.
        PhotoWrapper.getInstance().startOperate(2, this, photoOperateParam, chooseUUID);
    }

    private boolean isForeground = true;

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo event) {
        // The profile is reloaded only when the update concerns the user shown here.
        if (event.userInfo != null && Objects.equals(event.userInfo.getUserId(), userId))
            controller.loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleWork eventNewCircleWork) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCircleNewMsg event) {
        // Both counters are read from NumberRemindManager's current totals.
        circleTitleView.setCircleNewMsg(NumberRemindManager.getInstance().circleMsgNum);
        circleTitleView.setChatNewMsg(NumberRemindManager.getInstance().chatMsgNum);
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 防止fragment打开新的activity有data的传回
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every result is forwarded to all attached fragments; the list shows the complain view
        // for code 22.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When a video is in full screen, back only leaves full screen and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls undo the observer and EventBus registrations made in onCreate.
        PhotoWrapper.getInstance().unregisterObserver(observer);
        EventBus.getDefault().unregister(this);
    }
}
