/*
 * Shows one user's profile page: a header with the user's details, their bottle history and, for
 * the signed-in user, a changeable background image, above a fragment list of the user's works.
 * The activity builds a CircleUserWorkListController for data work and hands it header clicks and
 * menu choices; the public show methods take the loaded results and update the views. The EventBus
 * registration made in onCreate and the PhotoWrapper observer registered in initTitle are both
 * released in onDestroy. A background change runs showAlbumDialog, then showAlbum (tagged with
 * chooseUUID), then observer, then selectImage, which only applies an image after a QR-code check
 * finds none.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.chat.MoreOperateItem;
import com.galvafen.miao.circle.CircleListTitleAlphaBehavior;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.views.ListScrollTopListener;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.friend.CircleUserSolveMoreClickBack;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.publish.EventPublishSolve;
import com.galvafen.miao.publish.PublishDialogHelper;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.story.StoryScrollListener;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.event.circle.EventCircleNewMsg;
import com.galvafen.mini.event.circle.EventCircleTitle;
import com.galvafen.mini.event.circle.EventFriendUserInfo;
import com.galvafen.mini.event.circle.EventUserCircleList;
import com.galvafen.mini.event.circle.EventUserCircleLoad;
import com.galvafen.mini.event.circle.EventUserCircleLoadingStatus;
import com.galvafen.mini.event.conversation.EventUpdateSession;
import com.galvafen.mini.event.follow.EventFocusUser;
import com.galvafen.mini.event.follow.EventUpdateStoryNumber;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.photo.PhotoOperateDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the two scroll listener interfaces, only onScrollTop does any work; the other two callbacks
 * are empty.
 */
public class CircleUserWorkListActivity extends BaseFloatActivity implements ListScrollTopListener, StoryScrollListener {
    /**
     * Opening sources are passed to enter, stored in the intent and read only by reportEvent to
     * pick the "opened_source" statistics label; an unknown value is reported as "friend_list".
     */
    public static final int SOURCE_FRIEND_LIST = 0;
    public static final int SOURCE_FRIEND_ADD = 1;
    public static final int SOURCE_CHAT = 2;
    public static final int SOURCE_CIRCLE_LIST = 3;
    public static final int SOURCE_CIRCLE_MESSAGE = 4;
    public static final int SOURCE_BLACK_LIST = 5;
    public static final int SOURCE_GROUP_CHAT = 6;
    public static final int SOURCE_SYSTEM_WORK = 7;
    public static final int SOURCE_SOLVE_WORK = 8;
    public static final int SOURCE_CLOCK_IN = 9;

    /**
     * Intent extra keys are private, so the enter overloads are the only way to build a valid
     * launch intent.
     */
    private static final String KEY_CIRCLE_USER_ID = "KeyCircleUserId";
    private static final String KEY_CIRCLE_USER_NAME = "KeyCircleUserName";
    private static final String KEY_CIRCLE_USER_PHOTO = "KeyCircleUserPhoto";
    private static final String KEY_OPEN_SOURCE = "KeyOpenSource";
    /**
     * Passed to ComplainActivity; a RESULT_OK under this code makes onActivityResult show the
     * complain view and drop complainBottleInfo from the header list.
     */
    public static final int REQUEST_CODE_COMPLAIN = 23;

    private FriendTitleView titleView;
    private ImageView ivPublish;
    private Button btnChat;

    private ICircleContact.ICirclePresenter presenter;
    private ConstraintLayout constraintLayout;
    /**
     * 0 means no user id was passed; onCreate treats it as bad data and finishes.
     */
    private long userId;
    private String userName;
    private String userPhoto;
    private CircleListFragment fragment;
    private UserInfoHeadView userInfoHeadView;

    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvCenter;

    /**
     * Created in initViews; holds the loaded friend info and the self, friend, follow, lock and
     * blacklist state that most click handlers check.
     */
    private CircleUserWorkListController circleUserController;


    /**
     * Name and photo are shown in the header for another user until the friend info loads. When
     * offline it only shows a toast and launches nothing, so the caller gets no result for
     * requestCode. userId is unboxed into a long extra, so it must not be null.
     */
    public static void enter(Activity activity, Long userId, String userName, String photo, int source, int requestCode) {
        if (!NetWorkUtils.isNetworkConnected(BaseApp.getInstance())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return;
        }
        Intent intent = new Intent(activity, CircleUserWorkListActivity.class);
        intent.putExtra(KEY_CIRCLE_USER_ID, userId);
        intent.putExtra(KEY_OPEN_SOURCE, source);
        intent.putExtra(KEY_CIRCLE_USER_NAME, userName);
        intent.putExtra(KEY_CIRCLE_USER_PHOTO, photo);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.act_enter_trans, R.anim.act_exit_trans);
    }

    /**
     * Leaves out the name and photo extras, so onCreate reads them as null.
     */
    public static void enter(Activity activity, Long userId, int source, int requestCode) {
        if (!NetWorkUtils.isNetworkConnected(BaseApp.getInstance())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return;
        }
        Intent intent = new Intent(activity, CircleUserWorkListActivity.class);
        intent.putExtra(KEY_CIRCLE_USER_ID, userId);
        intent.putExtra(KEY_OPEN_SOURCE, source);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.act_enter_trans, R.anim.act_exit_trans);
    }

    /**
     * Kept at SOURCE_FRIEND_LIST when the intent has no source extra.
     */
    private int source = SOURCE_FRIEND_LIST;

    // Picked background image: rejected if it contains a QR code, otherwise applied and saved
    private ObservableProperty<WorkObj> selectImage = Delegates.observable(null, new OnChange<WorkObj>() {
        // Runs each time setValue is called from observer, with the new picked work object.
        @Override
        public void onChange(WorkObj oldValue, WorkObj newValue) {
            // A null value is ignored, so clearing the property changes nothing on screen.
            if (newValue != null) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(newValue.getObjectUrl());
                ArrayList<LocalMedia> localMediaList = new ArrayList<>();
                localMediaList.add(localMedia);
                // The picked URL is wrapped as a one-item LocalMedia list for the QR check. Its
                // callback runs later, so the header and the saved background change only after
                // detection finishes.
                QrCodeUtil.detectionQrCode(localMediaList, CircleUserWorkListActivity.this,
                        hasQrCode -> {
                            // Objects.equals treats a null result like false, so an undecided
                            // check still applies the image.
                            if (Objects.equals(hasQrCode, true)) {
                                ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                            } else {
                                userInfoHeadView.showBgImage(newValue.getObjectUrl());
                                circleUserController.modifyUserPersonalBg(newValue);
                            }
                        });
            }
        }
    });


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any early return, so the unregister in onDestroy is always matched
        // even when the user id is missing.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_user_circle_work_list);
        EventBus.getDefault().post(new AddActivityEventbus(this));

        // A new id per activity instance; showAlbum tags its pick request with it, and observer
        // ignores results carrying any other id.
        chooseUUID = Utils.buildUUID();

        userId = getIntent().getLongExtra(KEY_CIRCLE_USER_ID, 0);
        userName = getIntent().getStringExtra(KEY_CIRCLE_USER_NAME);
        userPhoto = getIntent().getStringExtra(KEY_CIRCLE_USER_PHOTO);
        source = getIntent().getIntExtra(KEY_OPEN_SOURCE, SOURCE_FRIEND_LIST);
        // Stops here before any views or the controller exist, so nothing below may run for a
        // missing user id.
        if (userId == 0) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }
        // initTitle only adds click listeners that use circleUserController, and those run after
        // initViews has created it. lowPriorityTask and the final controller call both need the
        // controller and header view from initViews, so this order must stay.
        initTitle();
        initViews();
        reportEvent();
        lowPriorityTask();

        circleUserController.updateGroupMemberStatus();
    }


    private void initViews() {
        // The controller must exist before loadLocalData and before any header or title click can
        // reach it.
        this.circleUserController = new CircleUserWorkListController(this, userId);
        userInfoHeadView = new UserInfoHeadView(this);
        circleUserController.loadLocalData();
        // Presenter and fragment point at each other, and the presenter draws userInfoHeadView as
        // its list header, so the header must be created first.
        fragment = new CircleListFragment(null);
        presenter = new CircleUserWorkListPresenter(fragment, userId);
        presenter.setHeaderView(userInfoHeadView);
        fragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the fragment be added even when the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // For the signed-in user the header uses the account's own nickname and loads that user's
        // own bottle history; for anyone else it uses the name and photo from the intent, which
        // may be null.
        if (Objects.equals(userId, UserInfoManager.getInstance().userId())) {
            circleUserController.getSelfBottleHistory();
            if (userInfo != null) {
                userInfoHeadView.setName(userInfo.getNickName(), userId);
                userInfoHeadView.showHeadView(userInfo.getNickName());
            }
        } else {
            circleUserController.getUserBottleHistory();
            userInfoHeadView.setName(userName, userId);
            userInfoHeadView.showHeadView(userPhoto);
        }

        // Loads the friend info last; the result is expected to come back through showFriendInfo,
        // which refines the header.
        circleUserController.loadFriendInfo();
    }

    /**
     * Wires the header's click and action callbacks; each one checks the controller's current
     * state when clicked, not when it is set.
     */
    private void lowPriorityTask() {
        circleUserController.visitor();

        // Only the profile owner can change the background; for others the click is only counted
        // in statistics.
        userInfoHeadView.setBgClickListener(v -> {
            if (circleUserController.isSelf()) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_user_self_bg");
                showAlbumDialog();
            } else {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_user_bg");
            }
        });
        // Does nothing until friend info has loaded; previewHeader also ignores an empty photo.
        userInfoHeadView.getHeadView().setOnClickListener(v -> {
            if (circleUserController.friendUserInfo != null) {
                previewHeader(circleUserController.friendUserInfo.getPhoto());
            }
        });
        // EMPTY_BOTTLE_INFO is compared by identity as a placeholder entry: it opens the direct
        // chat for friends and shows a toast otherwise. A real bottle with talk type 1 goes to
        // toChat, types 2 to 5 go to toGroupChat, and any other type is ignored.
        userInfoHeadView.setChatAction(bottleInfo -> {
            if (bottleInfo != null) {
                if (bottleInfo == UserSolveAdapter.EMPTY_BOTTLE_INFO) {
                    if (circleUserController.isFriend()) {
                        toToChatAction();
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.home_nonsupport_operate));
                    }
                } else {
                    if (Objects.equals(1, bottleInfo.getTalkType())) {
                        circleUserController.toChat(bottleInfo);
                    } else if (Objects.equals(2, bottleInfo.getTalkType())
                            || Objects.equals(4, bottleInfo.getTalkType())
                            || Objects.equals(3, bottleInfo.getTalkType())
                            || Objects.equals(5, bottleInfo.getTalkType())) {
                        circleUserController.toGroupChat(bottleInfo);
                    }
                }
            }
        });
        userInfoHeadView.setMoreCallback(new CircleUserSolveMoreClickBack() {
            @Override
            public void moreClick(BottleInfo bottleInfo, int position) {
                // The owner gets a delete menu. For anyone else the bottle is kept in
                // complainBottleInfo so it can be removed from the header once the complaint
                // returns RESULT_OK.
                if (circleUserController.isSelf()) {
                    showDeleteDialog(bottleInfo, position);
                }else {
                    complainBottleInfo = bottleInfo;
                    Integer isPolice = UserInfoManager.getInstance().getUserPolice();
                    // A police flag of exactly 1 opens the police complaint entry; null or any
                    // other value uses the normal one.
                    if (Objects.equals(isPolice,1)){
                        ComplainActivity.enterBottleByPolice(CircleUserWorkListActivity.this,bottleInfo.getId(),REQUEST_CODE_COMPLAIN);
                    }else {
                        ComplainActivity.enterBottle(CircleUserWorkListActivity.this,bottleInfo.getId(),REQUEST_CODE_COMPLAIN);
                    }
                }
            }
        });
        userInfoHeadView.setEmptyAction(bottleInfo -> circleUserController.addFriend());
        // Reloads bottle history using the same self-or-other choice as initViews.
        userInfoHeadView.setOnLoadSolveAction(v->{
            if (circleUserController.isSelf()){
                circleUserController.getSelfBottleHistory();
            }else {
                circleUserController.getUserBottleHistory();
            }
        });
        userInfoHeadView.setOnLoadCircleAction(v-> EventBus.getDefault().post(new EventUserCircleLoad()));
        // The fans and focus lists are blocked for a locked user; the two actions differ only in
        // the last argument to FollowListActivity.jump, false here and true for focus.
        userInfoHeadView.setFansAction(f -> {
            if (!circleUserController.isUserLock()){
                FollowListActivity.jump(this, -1, userId,false);
            }
        });
        userInfoHeadView.setFocusAction(f -> {
            if (!circleUserController.isUserLock()){
                FollowListActivity.jump(this, -1, userId,true);
            }
        });
        userInfoHeadView.setAddFocusAction(friendUserInfo -> {
            circleUserController.followFriend();
        });
    }

    /**
     * Offers one item, operate 10. Choosing it removes the bottle from the header at once by
     * position, then asks the controller to delete it. Any click closes the dialog through the
     * uuid returned by show.
     */
    private void showDeleteDialog(BottleInfo bottleInfo, int position) {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        list.add(new MoreOperateItem(MoreOperateItem.OPERATE_DELETE_));
        BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        String uuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        adapter.setViewClickAction((item, itemView) -> {
            if (item instanceof MoreOperateItem) {
                int operate = ((MoreOperateItem) item).getOperate();
                switch (operate) {
                    case MoreOperateItem.OPERATE_DELETE_:
                        userInfoHeadView.deleteSelfBottle(position);
                        circleUserController.deleteBottle(bottleInfo);
                        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_delete_bottle");
                        break;
                }
            }
            DialogWrapper.getInstance().dismiss(uuid);
        });
    }

    private void showComplainView() {
        // Posted 500 ms later on the header view instead of shown immediately.
        userInfoHeadView.postDelayed(() -> ComplainView.attach(this).show(null),500);
    }

    /**
     * Opens a one-image preview of the avatar. The path goes through AliOssTokenInfo.transferUrl,
     * and a 40 dp square sized URL is used as its thumbnail; an empty photo opens nothing.
     */
    private void previewHeader(String photo) {
        if (TextUtils.isEmpty(photo)) {
            return;
        }
        PhotoOperateParam param = new PhotoOperateParam();
        ArrayList<String> paths = new ArrayList<>();
        Map<String, String> thumbMap = new HashMap<>();

        String url = AliOssTokenInfo.transferUrl(photo);
        paths.add(url);
        int size = DensityUtil.dp2px(40);
        thumbMap.put(url, AliOssTokenInfo.generateSizeUrl(url, size, size));

        param.previewPaths = paths;
        param.previewIndex = 0;
        param.previewThumbMap = thumbMap;
        PhotoWrapper.getInstance().startOperate(4, this, param, null);
    }

    private void initTitle() {
        tvLeft = findViewById(R.id.tv_circle_left);
        tvRight = findViewById(R.id.tv_circle_right);
        tvCenter = findViewById(R.id.tv_circle_center);
        btnChat = findViewById(R.id.btn_chat);
        constraintLayout = findViewById(R.id.cl_view);
        // Copies the existing layout params and adds a top margin of the status bar height, so the
        // cl_view overlay sits below the transparent status bar.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(constraintLayout.getLayoutParams());
        layoutParams.setMargins(0, Utils.getStatusBarHeight(this), 0, 0);
        constraintLayout.setLayoutParams(layoutParams);

        titleView = findViewById(R.id.titleView);
        titleView.getTvNewMsgTvRela().setVisibility(View.GONE);
        titleView.getImvNewChatmsg().setVisibility(View.GONE);
        titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_white_back));
        titleView.setOnLeftClickListener(v -> onBackPressed());
        // The more menu is offered only on other users' pages; onMessageEvent(EventCircleTitle)
        // repeats this check when it shows tvRight again.
        if (userId != UserInfoManager.getInstance().userId()) {
            titleView.getRightTextView().setVisibility(View.VISIBLE);
            titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_more_menu_white));
            titleView.setOnRightClickListener(v -> showMoreDialog());
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(v -> {
                showMoreDialog();
            });
        } else {
            titleView.getRightTextView().setVisibility(View.INVISIBLE);
            tvRight.setVisibility(View.GONE);
        }
        // The title bar starts fully transparent; onScrollTop sets alpha back to 0 and resets the
        // shared CircleListTitleAlphaBehavior offsets.
        titleView.setAlpha(0f);
        immersionBar.titleBar(titleView)
                .navigationBarWithKitkatEnable(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarEnable(true)
                .statusBarDarkFont(true)
                .init();

        // Friends go straight to chat; anyone else gets a friend request.
        btnChat.setOnClickListener(v -> {
            if (circleUserController.isFriend()) {
                toToChatAction();
            } else {
                circleUserController.addFriend();
            }
        });
        // Paired with unregisterObserver in onDestroy; without the pair, picks from this screen
        // would not reach observer.
        PhotoWrapper.getInstance().registerObserver(observer);
    }

    /**
     * Builds the menu from the current state: friends get 4 then 2 and others get 0; blacklist
     * status 0 or 2 adds 3, status 1 adds 5, and null or other values add neither; 1 is always
     * last. For example, a friend with status 1 gets [4, 2, 5, 1]. Each operate code maps to one
     * controller call in the switch below.
     */
    private void showMoreDialog() {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        if (circleUserController.isFriend()) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_MODIFY_REMARK));
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_DELETE));
        } else {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_ADD));
        }
        Integer blackList = circleUserController.getBlackListStatus();
        if (Objects.equals(MiaoConfig.NOT_ON_BLACKLIST, blackList) || Objects.equals(MiaoConfig.BE_BLACKLISTED, blackList)) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_BLACKLIST));
        } else if (Objects.equals(MiaoConfig.ADD_BLACKLIST, blackList)) {
            list.add(new MoreOperateItem(MoreOperateItem.OPERATE_REMOVE_BLACKLIST));
        }
        list.add(new MoreOperateItem(MoreOperateItem.OPERATE_COMPLAIN));
        BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        String uuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        adapter.setViewClickAction((item, itemView) -> {
            if (item instanceof MoreOperateItem) {
                int operate = ((MoreOperateItem) item).getOperate();
                switch (operate) {
                    case MoreOperateItem.OPERATE_MODIFY_REMARK:
                        circleUserController.modifyRemark();
                        break;
                    case MoreOperateItem.OPERATE_ADD:
                        circleUserController.addFriend();
                        break;
                    case MoreOperateItem.OPERATE_BLACKLIST:
                        circleUserController.blackList();
                        break;
                    case MoreOperateItem.OPERATE_REMOVE_BLACKLIST:
                        circleUserController.removeBlackList();
                        break;
                    case MoreOperateItem.OPERATE_COMPLAIN:
                        circleUserController.complainFriend();
                        break;
                    case MoreOperateItem.OPERATE_DELETE:
                        circleUserController.deleteFriend();
                        break;
                }
            }
            DialogWrapper.getInstance().dismiss(uuid);
        });
    }

    /**
     * Applies loaded friend info to the page and posts it on as EventFriendUserInfo. If no
     * fragment exists yet, it builds one through setFriendCircle first. The chat button is always
     * hidden here, whatever the friend state.
     */
    public void showFriendInfo(@NonNull FriendUserInfo userInfo) {
        // Only the profile owner gets the publish button.
        if (circleUserController.isSelf()) {
            ivPublish = findViewById(R.id.imv_publish);
            ivPublish.setVisibility(View.VISIBLE);
            ivPublish.setOnClickListener(v -> PublishDialogHelper.getInstance().openPublish(this));
        }
        if (fragment == null) {
            setFriendCircle(userInfo);
        }
        if (userInfoHeadView != null) {
            userInfoHeadView.showData(userInfo, circleUserController.isFriend(), false, true);
            userInfoHeadView.setIsFriend(circleUserController.isFriend());
            userInfoHeadView.setIsFollow(circleUserController.isFollowFriend());
        }
        if (presenter != null) {
            presenter.setFriendUserInfo(userInfo);
        }
        showTitleName(userInfo);
        btnChat.setVisibility(View.GONE);
        // The lock UI runs after showData, so its placeholder name, description and avatar replace
        // the loaded ones.
        showLockUI(circleUserController.isUserLock());
        if (circleUserController.isUserLock()){
            userInfoHeadView.setStoryTitleVisibility(View.GONE);
        }else {
            userInfoHeadView.setStoryTitleVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new EventFriendUserInfo(userInfo));
    }

    /**
     * Only applies placeholders when locked; nothing is restored when the flag is false.
     */
    private void showLockUI(boolean userLock) {
        if (userLock){
            userInfoHeadView.setName(RWrapper.getString(R.string.user_lock_nick_name),userId);
            userInfoHeadView.setDes(RWrapper.getString(R.string.publish_hint));
            userInfoHeadView.getHeadView().showUi(R.drawable.icon_account_default_header);

        }
    }

    /**
     * Same fragment and presenter wiring as initViews, but also passes the friend info on, since
     * it has already loaded.
     */
    private void setFriendCircle(FriendUserInfo userInfo) {
        fragment = new CircleListFragment(null);
        presenter = new CircleUserWorkListPresenter(fragment, userId);
        presenter.setHeaderView(userInfoHeadView);
        fragment.setPresenter(presenter);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
        presenter.setFriendUserInfo(userInfo);
    }

    /**
     * A null visitor count is shown as "0". A non-empty remark replaces the nickname as the title:
     * nickname "A" with remark "" shows "A", and with remark "B" shows "B".
     */
    private void showTitleName(FriendUserInfo userInfo) {
        String visitor = userInfo.getVisitorAmount() == null ? "0" : userInfo.getVisitorAmount().toString();
        titleView.setCenterTitle(RWrapper.getString(R.string.circle_visitor_amount, visitor));
        tvCenter.setText(RWrapper.getString(R.string.circle_visitor_amount, visitor));
        String name = userInfo.getNickName();
        String remark = userInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            name = remark;
        }
        titleView.setTitle(name);
    }

    /**
     * Does nothing until the controller has friend info, since the chat needs its user and session
     * ids.
     */
    private void toToChatAction() {
        if (circleUserController.getFriendUserInfo() != null) {
            ChatActivity.jump(this, circleUserController.getFriendUserInfo().getUserId(),
                    circleUserController.getFriendUserInfo().getSessionId(),
                    -1
            );
        }
    }

    /**
     * Sends one "friend_opened" statistics event per open, labelled from source.
     */
    private void reportEvent() {
        Map<String, String> map = new HashMap<>();
        String openedSource;
        switch (source) {
            case SOURCE_CHAT:
                openedSource = "chat";
                break;
            case SOURCE_CIRCLE_LIST:
                openedSource = "circle_list";
                break;
            case SOURCE_CIRCLE_MESSAGE:
                openedSource = "circle_message_list";
                break;
            case SOURCE_BLACK_LIST:
                openedSource = "source_black_list";
                break;
            case SOURCE_FRIEND_ADD:
                openedSource = "friend_add";
                break;
            case SOURCE_GROUP_CHAT:
                openedSource = "source_group_chat";
                break;
            case SOURCE_SYSTEM_WORK:
                openedSource = "source_system_work";
                break;
            case SOURCE_SOLVE_WORK:
                openedSource = "source_solve_work";
                break;
            case SOURCE_CLOCK_IN:
                openedSource = "source_clock_in";
                break;
            default:
                openedSource = "friend_list";
                break;
        }
        map.put("opened_source", openedSource);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_opened", map);
    }

    private String chooseUUID;

    /**
     * The dialog has one item built as a lambda, and clicks are matched to it by identity.
     */
    private void showAlbumDialog() {
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        BottomDialogAdapter.Item updateItem = () -> RWrapper.getString(R.string.circle_update_personal_bg_text);
        list.add(updateItem);

        BottomDialogAdapter adapter = new BottomDialogAdapter(this, list);
        String uuid = DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        adapter.setViewClickAction((item, itemView) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            if (item == updateItem) {
                showAlbum();
                DialogWrapper.getInstance().dismiss(uuid);
            }
        });
    }


    /**
     * Asks for a single cropped image with a 3:2 crop area. With a 1080 px screen, maxCropHeight
     * is 1080 / 3 * 2 = 720 and aspect_ratio_y is 720.0. With 1081 px, integer division still
     * gives 720 for the height, while the float ratio becomes about 720.67.
     */
    private void showAlbum() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = false;
        param.needCrop = true;
        param.cancelFirstWhenMax = true;
        param.maxNum = 1;
        param.mimeType = 1;
        int screenWidth = DensityUtil.getScreenWidth(this);
        param.maxCropWidth = screenWidth;
        param.maxCropHeight = screenWidth / 3 * 2;
        param.aspect_ratio_x = screenWidth;
        param.aspect_ratio_y = screenWidth / 3f * 2;
        // The request carries chooseUUID so that observer accepts only this screen's result.
        PhotoWrapper.getInstance().startOperate(2, this, param, chooseUUID);

    }


    // Receives media picked for this screen's request and uses the first one as the new background
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
        // Only result types 1, 2 and 3 are used; any other type is ignored.
        if (type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) {
            // A result with a different id belongs to another screen's request and is dropped.
            if (localMedias != null && !localMedias.isEmpty() && TextUtils.equals(chooseUUID, this.chooseUUID)) {
                List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
                if (workObjs != null && !workObjs.isEmpty()) {
                    // Only the first converted item is used, which fits the maxNum of 1 set in
                    // showAlbum.
                    selectImage.setValue(workObjs.get(0));
                }
            }
        }
    };

    /**
     * Bottle history is hidden when the user is locked or the blacklist status is 2. setSelf is
     * called before showUserSolve so the list is drawn for the right viewer.
     */
    public void showUserBottleHistory(List<BottleInfo> list) {
        if (userInfoHeadView != null) {
            Integer blackList = circleUserController.getBlackListStatus();
            if (circleUserController.isUserLock()|| Objects.equals(MiaoConfig.BE_BLACKLISTED, blackList)){
                hideBottleHistory();
                return;
            }
            userInfoHeadView.setSelf(circleUserController.isSelf());
            userInfoHeadView.showUserSolve(list);
        }
    }

    public void showUserBottleFail(String message) {
        if (userInfoHeadView != null) {
            userInfoHeadView.showUserBottleFail(message);
        }
    }

    public void hideBottleHistory() {
        if (userInfoHeadView != null) {
            userInfoHeadView.hideUserSolve();
        }
    }

    /**
     * Set when a complaint starts from the header's more menu and used after it returns RESULT_OK.
     */
    private BottleInfo complainBottleInfo;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment gets the result too, so fragments that started their own
        // requests still receive them.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 21 returns edited text from EditTextActivity, which is passed to
        // modifyFriend; this only happens with RESULT_OK and non-null data.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == CircleUserWorkListController.REQUEST_CODE_REMARK) {
            String value = EditTextActivity.getValueFromData(data);
            circleUserController.modifyFriend(value);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_COMPLAIN) {
            if (complainBottleInfo != null){
                userInfoHeadView.removeSolveList(complainBottleInfo);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_COMPLAIN) {
            showComplainView();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCircleNewMsg eventCircleNewMsg) {
    }

    /**
     * Status 0 hides the three overlay title texts; any other status shows them, with the right
     * one only on other users' pages, the same as initTitle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCircleTitle eventCircleTitle) {
        if (eventCircleTitle.status == 0) {
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            tvCenter.setVisibility(View.GONE);
        } else {
            tvCenter.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            if (userId != UserInfoManager.getInstance().userId()) {
                tvRight.setVisibility(View.VISIBLE);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Story title visibility follows the lock flag, the same as in showFriendInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserCircleList event){
        if (!circleUserController.isUserLock()){
            userInfoHeadView.setStoryTitleVisibility(View.VISIBLE);
        }else {
            userInfoHeadView.setStoryTitleVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateSession event){
        // Events without a work id or a session are ignored.
        if (event == null || event.getWorkId() == null || event.getSession() == null){
            return;
        }
        userInfoHeadView.updateSolveSessionByWorkId(event.getWorkId(),event.getSession());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPublishSolve event){
        // Only the owner's page reloads its bottle history after a publish.
        if (event == null || event.getPublishBean() == null || !circleUserController.isSelf()){
            return;
        }
        circleUserController.getSelfBottleHistory();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFocusUser event){
        if (event == null || userInfoHeadView == null){
            return;
        }
        // Forwards the followed flag and user id to the controller; the event's user id is passed
        // on so the controller can decide what to do.
        circleUserController.setFollowDate(event.getFollowed(),event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateStoryNumber event){
        // Story counts change only on the owner's page; isAdd chooses between increasing and
        // decreasing the count.
        if (event == null || userInfoHeadView == null || !circleUserController.isSelf()){
            return;
        }
        circleUserController.updateStoryNum(event.isAdd);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserCircleLoadingStatus event){
        if (event != null){
            userInfoHeadView.showUserCircleLoadingStatus(event.getStatus(),event.getMessage());
        }
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The video player first gets a chance to leave full-screen playback; the activity closes
        // only if the player did not use the back press.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the observer and EventBus registration made in initTitle and onCreate.
        PhotoWrapper.getInstance().unregisterObserver(observer);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollTop() {
        EventCircleTitle eventCircleTitle = new EventCircleTitle();
        // Status 1 is received by this activity's own EventCircleTitle handler, which shows the
        // overlay title texts again.
        eventCircleTitle.status = 1;
        EventBus.getDefault().post(eventCircleTitle);
        titleView.setAlpha(0f);
        // These offsets are static, so resetting them affects every user of
        // CircleListTitleAlphaBehavior, not only this screen.
        CircleListTitleAlphaBehavior.endOffset = 0;
        CircleListTitleAlphaBehavior.offset = 0;
    }

    @Override
    public void onScrolling(int i) {

    }

    @Override
    public void onScrollBottom() {

    }
}
