/*
 * Shows the recommendation list under a header with the current user's profile and a title with
 * visitor and new-message counts. onCreate wires a RecommendListController for user data and
 * background changes, and a RecommendListFragment whose presenter carries the header view. It also
 * registers with EventBus and PhotoWrapper, and onDestroy unregisters both. To change the
 * background, a click on the header background opens a dialog, then the photo picker tagged with
 * chooseUUID; the picker's result passes through observer into selectImage, which shows the image
 * and hands it to the controller. A red dot on the circle-list button shows until that list has
 * been opened once, which is remembered in preferences, and a new-work badge appears on
 * EventNewCircleWork.
 */
package com.galvafen.miao.circle.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleListActivity;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.list.StoryTitleView;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.miao.one.PlusOneListActivity;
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
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.event.circle.EventCircleNewMsg;
import com.galvafen.mini.event.circle.EventNewCircleWork;
import com.galvafen.mini.event.friend.EventOpenCircle;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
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

@Deprecated
public class RecommendListActivity extends BaseFloatActivity {

    private static final String TAG = RecommendListActivity.class.getName();

    public StoryTitleView circleTitleView;
    private RecommendListPresenter presenter;
    private UserInfoHeadView userInfoHeadView;

    private RecommendListController controller;
    /**
     * Tags this activity's picker requests so observer ignores picker results that carry a
     * different uuid.
     */
    private String chooseUUID;
    private Long userId;

    private WeakHandler handler;
    private RecommendListFragment fragment;
    /**
     * Setting a non-null value shows it as the header background and passes it to the controller;
     * null values are ignored.
     */
    private ObservableProperty<WorkObj> selectImage = Delegates.observable(null, new OnChange<WorkObj>() {
        @Override
        public void onChange(WorkObj oldValue, WorkObj newValue) {
            if (newValue != null) {
                userInfoHeadView.showBgImage(newValue.getObjectUrl());
                controller.modifyUserPersonalBg(newValue);
            }
        }
    });
    private ImageView imvLookCircle;
    private ImageView imvNewWork;
    private ImageView circleListDot;

    /**
     * Accepts only types 1 to 3, a non-empty list and a matching uuid, and uses just the first
     * converted item.
     */
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, uuid) -> {

        if (type != PhotoOperateDefine.ONLY_CAMERA && type != PhotoOperateDefine.ONLY_ALBUM && type != PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM)
            return;

        if (localMedias == null || localMedias.isEmpty() || !TextUtils.equals(uuid, chooseUUID))
            return;
        List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
        if (workObjs != null) {
            if (!workObjs.isEmpty())
                selectImage.setValue(workObjs.get(0));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list);
        // Registered before initTitle, so the EventCircleNewMsg that initTitle posts reaches this
        // activity's own subscriber.
        EventBus.getDefault().register(this);
        handler = new WeakHandler();
        chooseUUID = Utils.buildUUID();

        initTitle();

        userId = UserInfoManager.getInstance().userId();
        controller = new RecommendListController(this, userId);
        userInfoHeadView = new UserInfoHeadView(this);
        fragment = new RecommendListFragment();
        presenter = new RecommendListPresenter(fragment);
        presenter.setHeaderView(userInfoHeadView);
        fragment.setPresenter(presenter);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();

        findViewById(R.id.imv_publish).setOnClickListener(v -> QuickPublishHelper.publishCircle(this));

        // When no location is known yet, this waits 400 ms and then starts location updates only
        // if the permissions are already granted; nothing here asks for them.
        if (TencentLocationWrapper.getInstance().getCurrentLocation() == null) {
            handler.postDelayed(() -> {
                if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
                    TencentLocationWrapper.getInstance().startLocationCycle(null);
                }
            }, 400);
        }
        controller.loadUserInfo();
        EventBus.getDefault().post(new EventOpenCircle());

        userInfoHeadView.getHeadView().setOnClickListener(v -> {
            CircleUserWorkListActivity.enter(this, userId, CircleUserWorkListActivity.SOURCE_CIRCLE_LIST, -1);
        });

        userInfoHeadView.setBgClickListener(v -> {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_user_self_bg");
            showAlbumDialog();
        });

        // Must stay paired with unregisterObserver in onDestroy, since observer holds a reference
        // to this activity.
        PhotoWrapper.getInstance().registerObserver(observer);

        imvLookCircle = findViewById(R.id.imv_look_circle);
        imvLookCircle.setImageResource(R.drawable.circle_enter_friendcirclelist_icon);
        // Opens the circle list with request code 0, hides the new-work badge and stores the flag,
        // so the dot stays hidden on the next create.
        imvLookCircle.setOnClickListener(v -> {
            Intent intent = new Intent(RecommendListActivity.this, CircleListActivity.class);
            intent.putExtra("value", true);
            ActWrapper.startActivityForResult(RecommendListActivity.this, intent, 0);


            // imvNewWork is assigned only after this listener is set; that is fine because a click
            // can only happen after onCreate has finished.
            imvNewWork.setVisibility(View.GONE);
            PreWrapper.putBoolean(SP_NAME,SP_KEY,true);
        });
        imvNewWork = findViewById(R.id.imv_new_work);


        // The dot view is looked up only when the flag is unset, so circleListDot stays null
        // otherwise and every later use checks for null.
        if (!PreWrapper.getBoolean(SP_NAME,SP_KEY)){
            circleListDot = findViewById(R.id.circle_list_dot);
            circleListDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The preference name and key are instance fields, so they are set during construction, before
     * onCreate reads them.
     */
    private String  SP_KEY = "RecommendListActivity";
    private String  SP_NAME = "SHOW_DOT_RECOMMEND";


    @Override
    protected void onStart() {
        super.onStart();
        // New messages are reloaded every time the activity becomes visible, not only on create.
        presenter.loadNewMessage();
    }

    @Override
    protected View titleView() {
        return null;
    }

    private void initTitle() {
        circleTitleView = findViewById(R.id.titleView);

        // Both the subscription and the title view are ready at this point; a main-thread
        // subscriber posted from the main thread runs at once and fills in the message count.
        EventBus.getDefault().post(new EventCircleNewMsg());
    }

    public void showUserInfo(@NonNull FriendUserInfo userInfo) {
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
        String amount = (userInfo.getVisitorAmount() == null) ? "0" : (userInfo.getVisitorAmount().toString());
        circleTitleView.setCircleVisitorAmount(RWrapper.getString(R.string.circle_visitor_amount,amount));
    }

    private void showAlbumDialog() {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        BottomDialogAdapter.Item updateItem = () -> RWrapper.getString(R.string.circle_update_personal_bg_text);

        list.add(updateItem);
        BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        String uuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        // Clicked items are compared by reference with updateItem; dismissing before the check
        // closes the dialog for any item.
        adapter.setViewClickAction((item, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            if (item == updateItem) {
                showAlbum();
                DialogWrapper.getInstance().dismiss(uuid);
            }
        });
    }

    private void showAlbum() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = false;
        param.needCrop = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;
        param.maxCropWidth =  DensityUtil.getScreenWidth(this);
        // Integer division happens before multiplying: a width of 1080 gives 360 * 2 = 720, and
        // 1081 also gives 720.
        param.maxCropHeight = param.maxCropWidth /3* 2;
        param.aspect_ratio_x = DensityUtil.getScreenWidth(this);
        // Float math keeps the fraction: a width of 1081 gives 1081 / 3.0 * 2.0 ≈ 720.67.
        param.aspect_ratio_y = param.aspect_ratio_x / 3.0f * 2.0f;
        // Passing chooseUUID lets observer recognize the result as coming from this request.
        PhotoWrapper.getInstance().startOperate(2, this, param, chooseUUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo event) {
        // Reloads only when the updated user is the signed-in user this screen shows.
        if (event.userInfo != null && Objects.equals(event.userInfo.getUserId(), userId)) {
            controller.loadUserInfo();

        }
    }

    @Override
    public void onBackPressed() {
        // A full-screen video is left first; only when none is showing does back close the
        // activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoWrapper.getInstance().unregisterObserver(observer);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleWork eventNewCircleWork) {
        // Showing the new-work badge also hides the first-visit dot, if that dot was ever looked
        // up.
        if(eventNewCircleWork!=null){
            if (null != circleListDot) circleListDot.setVisibility(View.GONE);
            imvNewWork.setVisibility(View.VISIBLE);
        }
    }

    public void hideFriendNewWorkTag(){
        imvNewWork.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the circle-list launch, and result code 0 is Activity.RESULT_CANCELED,
        // which back navigation returns; that hides the dot. Every result is then passed on to
        // each attached fragment.
        if(requestCode==0&&resultCode==RESULT_CANCELED&&null!=circleListDot) circleListDot.setVisibility(View.GONE);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCircleNewMsg event) {
        // The count is read from NumberRemindManager rather than from the event, so an event
        // without data is enough to refresh it.
        circleTitleView.setCircleNewMsg(NumberRemindManager.getInstance().circleMsgNum);
    }
}
