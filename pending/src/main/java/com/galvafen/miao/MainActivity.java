/*
 * Hosts the app's main screen: a bottom navigation bar drives a non-swipeable pager of three tab
 * fragments, and the activity also starts app-wide work such as version checks, location, push
 * handling, deep links and MQTT. onCreate builds the views and the conversation badge first, then
 * registers listeners and starts background services. onPause, onStart and onResume share the
 * isBackedHome and isFirstEnterHome flags to tell a return from background apart from an ordinary
 * resume. EventBus subscribers switch tabs, redraw the conversation and story tab badges through
 * BadgeManager, finish tracked activities and react to voice-chat pushes. Badge identities are
 * kept in fields so a badge can be unregistered and registered again, and all of them are released
 * in onDestroy.
 */
package com.galvafen.miao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovio.im.mqtt.MqttManager;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.manager.IMManager;
import com.caltaren.wrappers.linked.ILinkedOperate;
import com.caltaren.wrappers.linked.LinkedWrapper;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.android.tpush.XGPushManager;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.circle.message.MessageWrapper;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.find.NavFindFragment;
import com.galvafen.miao.find.NewPushCircleWorkWrapper;
import com.galvafen.miao.friend.FriendLinkedOperate;
import com.galvafen.miao.friend.NavFriendFragment;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.homepage.BlackFriendUtil;
import com.galvafen.miao.homepage.GestureListener;
import com.galvafen.miao.homepage.NavHomeFragment;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.miao.manager.AppDownloadManager;
import com.galvafen.miao.me.NavMineFragment;
import com.galvafen.miao.publish.GetDefaultTopic;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.story.EventBusDoubleDialog;
import com.galvafen.miao.story.StoryHomeFragment;
import com.galvafen.miao.story.StoryPerDialogManager;
import com.galvafen.miao.story.TopicDetailActivity;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.view.TipBindPhoneDialog;
import com.galvafen.caltaren.base.ActivityLifeCycleManager;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LocalNotificationWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.views.BottomNavigationViewEx;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.account.NowConditionService;
import com.galvafen.mini.badge.BadgeConfig;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.circle.EventNewCircleMessages;
import com.galvafen.mini.event.circle.EventNewCircleWork;
import com.galvafen.mini.event.circle.EventReadStoryMessages;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkNum;
import com.galvafen.mini.event.circle.EventStoryDoubleClick;
import com.galvafen.mini.event.circle.EventUpdateTopicList;
import com.galvafen.mini.event.common.EventSwitchTab;
import com.galvafen.mini.event.common.MqttVoiceChat;
import com.galvafen.mini.event.conversation.EventConversationTabUnreadCountByMode;
import com.galvafen.mini.event.conversation.EventMessageDoubleClick;
import com.galvafen.mini.event.happy.EventRequestedPermission;
import com.galvafen.mini.event.happy.EventSolveToBottom;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.tpns.PushOperateManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主Activity
 */
public class MainActivity extends BaseFloatActivity implements ServiceConnection {
    /**
     * Tab positions in navItems and the pager. initView adds home, story and mine in that order,
     * so BOTTOM_INDEX_WORRY (1) is the story tab whose double tap, dot and badge are handled
     * below.
     */
    public final static int BOTTOM_INDEX_MESSAGE = 0;
    public final static int BOTTOM_INDEX_WORRY = 1;
    public final static int BOTTOM_INDEX_MINE = 2;

    /**
     * Back键两次间隔时间
     */
    private final static long CLICK_BACK_INTERVAL = 2 * 1000;
    /**
     * 本地化持久化Key:引导Guide
     */
    private final static String KEY_GUIDE = "KeyGuide";

    /**
     * Handler
     */
    private WeakHandler handler;

    /**
     * Controller
     */
    private MainController mainController;
    /**
     * 下载管理器
     */
    private AppDownloadManager appDownloadManager;

    /**
     * Order here defines the pager index; the selection listener maps a menu id back to an index
     * by scanning this list.
     */
    private List<NavItem> navItems = new ArrayList<>();
    /**
     * Starts at 1, so the last step of initView opens the story tab on first launch;
     * requestedPermission also reads it to route permission results.
     */
    private int currentItem = 1;
    /**
     * Zero at first, so the first back press is always outside CLICK_BACK_INTERVAL and only shows
     * the hint.
     */
    private long lastBackTime;

    private BottomNavigationViewEx navigation;
    private NavHomeFragment navHomeFragment;
    private NavFriendFragment navFriendFragment;
    private NavFindFragment navFindFragment;
    private NavMineFragment navMineFragment;
    private StoryHomeFragment storyFragment;
    private CustomViewPager viewPager;

    /**
     * Guide overlay: shown by showGuide, hidden and remembered per user by the btn_back click
     * listener.
     */
    private ConstraintLayout clGuide;

    /**
     * 悠悠
     */
    private ImageView nav2NewMessageDot;

    /**
     * Pairs a bottom-menu item id with the fragment shown for it; the item's position in navItems
     * is its tab index.
     */
    class NavItem {
        @IdRes
        int navId;
        BaseFragment fragment;

        NavItem(int navId, BaseFragment fragment) {
            this.navId = navId;
            this.fragment = fragment;
        }
    }

    /**
     * home 手势
     */
    private GestureDetector mHomeGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up the navigation bar, pager and guide
        // views.
        setContentView(R.layout.activity_main);
        // Registered before any startup step posts events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        handler = new WeakHandler();
        mainController = new MainController(this);

        // Must run before setConversationBadgeUnread, which attaches the badge to navigation item
        // view 0 and so needs the bar to exist.
        initView();
        setConversationBadgeUnread();
        addListeners();
        PushOperateManager.onLaunchActivityCreate(this);
        appDownloadManager = AppDownloadManager.getInstance();
        // Called when the download manager lacks install permission: a toast always appears, and
        // on API 23 or higher the settings screen for installing from this source is opened as
        // well.
        appDownloadManager.setOnAppInstallPermissionListener(() -> {
            ToastWrapper.showToast(RWrapper.getString(R.string.download_app_permission));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppDownloadManager.openAppSourcePermissionSetting(MainActivity.this);
            }
        });
        appDownloadManager.register(this);
        /*稍微延迟一下 请求系统间的权限*/
        handler.postDelayed(() -> {
            /* 自动检测更新 */
            if (appDownloadManager.isAutoCheckVersion()) {
                // Runs inside a task delayed by 1400 ms; the version check only happens when the
                // download manager has auto-check turned on.
                appDownloadManager.checkVersion(this);
            }
            // Location cycling starts only if the location permissions are already granted; no
            // permission is requested here.
            if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
                TencentLocationWrapper.getInstance().startLocationCycle(null);
            }
        }, 1400);

        // Also called again from onStart after the app returns from the background.
        mainController.queryShowType();

        checkBindPhone();

        IMManager.getInstance().isHaveVoiceChat();

        /* 获取默认话题库 */
        GetDefaultTopic.getNewTopicInfo(this);

        NowConditionService.getInstance().getNowCondition(this);

        // Registers the deep-link handlers before MQTT is started with the stored user id and
        // login token.
        initLinkedME();

        /*初始化MQTT*/
        MqttManager.getInstance().initMqtt(GlobalConfig.MQTT_HOST, UserInfoManager.getInstance().userId(), PreWrapper.getString(GlobalConfig.SP_NAME, GlobalConfig.LOGIN_CACHE_TOKEN));
    }

    /**
     * With no cached user info nothing happens and BindPhoneManager.isBindPhone keeps its old
     * value. When the last login type is not 2 and the phone number is empty, the bind-phone check
     * is delegated; otherwise the user counts as bound, which stops onResume from showing the bind
     * tip.
     */
    private void checkBindPhone() {
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        if (simpleUserInfo != null) {
            if (this.getLastLoginType() != 2 && TextUtils.isEmpty(simpleUserInfo.getPhone())) {
                BindPhoneManager.checkBindPhone(this);
            } else {
                BindPhoneManager.isBindPhone = true;
            }
        }
    }

    public int getLastLoginType() {
        // Returns 0 when the key has never been stored.
        int lastLoginType = PreWrapper.getInt(GlobalConfig.SP_NAME, "KeyLastLoginType", 0);
        return lastLoginType;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isBackedHome is set by the delayed check in onPause. When true, the activity is coming
        // back from the background, so the show type is queried again and the topic list
        // refreshed; resetting the flag makes this run once per return.
        if (isBackedHome) {
            mainController.queryShowType();
            EventBus.getDefault().post(new EventUpdateTopicList(null));
            isBackedHome = false;
        }

        // Every time the screen becomes visible, local and push notifications are cleared.
        LocalNotificationWrapper.clearAllNotification(this);
        XGPushManager.cancelAllNotifaction(BaseApp.getInstance());
    }

    /**
     * 初始化底部导航栏
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initNavigation() {
        navigation = findViewById(R.id.navigation);
        // A null tint list keeps the icons in their own drawable colours instead of the bar's
        // tint.
        navigation.setItemIconTintList(null);
        navigation.enableAnimation(false);
        navigation.setItemHorizontalTranslationEnabled(false);
        navigation.setLabelVisibilityMode(1);
        // Screen width in pixels, used only to place the new-work dot.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        nav2NewMessageDot = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(8),
                DensityUtil.dp2px(8));
        // The 8 dp dot sits half a screen plus 10 dp from the left edge, just right of centre,
        // which with three tabs is over the story tab. Example: 1080 px wide at 3x density gives
        // 540 + 30 = 570 px.
        params.setMargins((screenWidth / 2) + DensityUtil.dp2px(10), DensityUtil.dp2px(5), 0, 0);
        nav2NewMessageDot.setLayoutParams(params);
        nav2NewMessageDot.setBackgroundResource(R.drawable.shape_circle_red);
        navigation.addView(nav2NewMessageDot);
        // Starts hidden; only showCircleNewWork makes it visible.
        nav2NewMessageDot.setVisibility(View.GONE);

        // Finds the selected menu id in navItems, stores its index in currentItem and shows that
        // pager page without animation. Returning false for an id not in the list leaves the
        // selection unchanged.
        navigation.setOnNavigationItemSelectedListener(item -> {
            for (int i = 0, size = navItems.size(); i < size; ++i) {
                NavItem navItem = navItems.get(i);
                if (item.getItemId() == navItem.navId) {
                    currentItem = i;
                    viewPager.setCurrentItem(currentItem, false);
                    int navigationBg;
                    // Status bar colour per tab: 0 white, and EventSolveToBottom is posted; 1
                    // translucent; 2 white; any other index keeps gray. The bar background is gray
                    // in every branch.
                    int statusBarColor = R.color.gray_bg;
                    if (currentItem == 0) {
                        navigationBg = RWrapper.getColor(R.color.gray_bg);
                        statusBarColor = R.color.white;
                        showSolveBottom();
                    } else if (currentItem == 1) {
                        navigationBg = RWrapper.getColor(R.color.gray_bg);
                        statusBarColor = R.color.translate;
                    } else if (currentItem == 2) {
                        navigationBg = RWrapper.getColor(R.color.gray_bg);
                        statusBarColor = R.color.white;
                    } else {
                        navigationBg = RWrapper.getColor(R.color.gray_bg);
                    }
                    navigation.setBackgroundColor(navigationBg);
                    // Uses the immersionBar inherited from the base activity, which
                    // isEnableImmersionBar turns on.
                    ImmersionBar bar = immersionBar.navigationBarWithKitkatEnable(true);

                    if (currentItem == 1) {
                    }

                    bar.navigationBarColor(R.color.gray_bg)
                            .statusBarDarkFont(true)
                            .statusBarColor(statusBarColor)
                            .init();
                    return true;
                }
            }
            return false;
        });

        /* 消息页面的双击事件 */
        navigation.getBottomNavigationItemView(0).setTag(R.id.clickwrapper, "anything");
        // Tab 0 gets a gesture detector whose double tap posts EventMessageDoubleClick;
        // isCurrentIndex lets GestureListener compare its index with the selected tab.
        mHomeGestureDetector = new GestureDetector(this,
                new GestureListener(0, new GestureListener.ITabOperate() {
                    @Override
                    public boolean interrupt() {
                        return false;
                    }

                    @Override
                    public void singleClick() {

                    }

                    @Override
                    public void doubleClick() {
                        EventBus.getDefault().post(new EventMessageDoubleClick());
                    }

                    @Override
                    public boolean isCurrentIndex(int index) {
                        return navigation.getCurrentItem() == index;
                    }
                }));
        // The detector's return value decides whether the touch is consumed before the item view's
        // own handling.
        navigation.getBottomNavigationItemView(0).setOnTouchListener((v, event) -> {
            return mHomeGestureDetector.onTouchEvent(event);
        });


        /* ## 扔故事页面的双击事件 */
        navigation.getBottomNavigationItemView(BOTTOM_INDEX_WORRY).setTag(R.id.clickwrapper, "anything2");
        // Kept as a local; the touch listener lambda below holds the only reference to it.
        GestureDetector mHomeGestureDetector2 = new GestureDetector(this,
                new GestureListener(BOTTOM_INDEX_WORRY, new GestureListener.ITabOperate() {
                    @Override
                    public boolean interrupt() {
                        return false;
                    }

                    @Override
                    public void singleClick() {

                    }

                    @Override
                    public void doubleClick() {
                        // Setting the counter to 3 reaches the cap checked by the
                        // EventBusDoubleDialog handler, so after one double tap the story hint
                        // popup is no longer shown.
                        PreWrapper.putInt("ALPHA_BREATH_ANIMATOR", "ALPHA_BREATH_ANIMATOR", 3);
                        StatisticsWrapper.onEvent(BaseApp.getInstance(), "story_recommend_double_click_refresh");
                        EventBus.getDefault().post(new EventStoryDoubleClick());
                    }

                    @Override
                    public boolean isCurrentIndex(int index) {
                        return navigation.getCurrentItem() == index;
                    }
                }));
        navigation.getBottomNavigationItemView(BOTTOM_INDEX_WORRY).setOnTouchListener((v, event) -> {
            return mHomeGestureDetector2.onTouchEvent(event);
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The bar is set up first because the last step of this method selects an item on it;
        // fragments are then added in tab order.
        initNavigation();

        navHomeFragment = NavHomeFragment.newInstance();
        navItems.add(new NavItem(R.id.navigation_home, navHomeFragment));
        storyFragment = new StoryHomeFragment();
        navItems.add(new NavItem(R.id.navigation_story, storyFragment));
        navMineFragment = NavMineFragment.newInstance();
        navItems.add(new NavItem(R.id.navigation_mine, navMineFragment));

        clGuide = findViewById(R.id.cl_guide);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setScrollable(false);
        // A limit equal to the tab count keeps all three pages alive when switching tabs.
        viewPager.setOffscreenPageLimit(navItems.size());
        List<Fragment> fragments = new ArrayList<>();
        for (NavItem item : navItems) {
            // Only non-null fragments reach the adapter, so the page count can be smaller than
            // navItems.
            if (null != item.fragment) {
                fragments.add(item.fragment);
            }
        }
        // With this behaviour only the visible page's fragment is resumed; the others stop at
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                // Any exception from committing the pager's fragment transaction is printed
                // instead of propagating.
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Selects currentItem, 1 on first launch, on the bar.
        navigation.setCurrentItem(currentItem);
    }

    /**
     * 监听事件
     */
    private void addListeners() {
        // Hides the guide and saves true under userId + KEY_GUIDE, so showGuide keeps it hidden
        // for this user from then on.
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            clGuide.setVisibility(View.GONE);
            PreWrapper.putBoolean(GlobalConfig.SP_NAME, UserInfoManager.getInstance().userId() + KEY_GUIDE, true);
        });
    }

    /**
     * 显示引导
     */
    private void showGuide() {
        // The key is per user, and the default false means the guide stays visible until that user
        // dismisses it.
        boolean isShowGuide = PreWrapper.getBoolean(GlobalConfig.SP_NAME, UserInfoManager.getInstance().userId() + KEY_GUIDE, false);
        clGuide.setVisibility(isShowGuide ? View.GONE : View.VISIBLE);
    }

    /**
     * 更改倾诉页面的subTab
     */
    private void showSolveBottom() {
        EventBus.getDefault().post(new EventSolveToBottom());
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    protected boolean isEnableImmersionBar() {
        return true;
    }

    /**
     * True until the first onPause, so the bind-phone tip is never shown on the first resume after
     * launch.
     */
    private boolean isFirstEnterHome = true;
    /**
     * Set by the delayed check in onPause and consumed in onStart.
     */
    private boolean isBackedHome = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to LinkedWrapper on every resume.
        LinkedWrapper.getInstance().onMainActivityResume(this);
        // Every resume forgets the activities tracked through AddActivityEventbus without
        // finishing them.
        activities.clear();
        loadNewCircleMessage();
        loadNewCircleWork();
        int commentStoryNumber = PreWrapper.getInt(BindPhoneManager.SAVE_COMMENT_NUMBER_NAME, BindPhoneManager.SAVE_COMMENT_STORY_NUMBER);
        int commentSolveNumber = PreWrapper.getInt(BindPhoneManager.SAVE_COMMENT_NUMBER_NAME, BindPhoneManager.SAVE_COMMENT_SOLVE_NUMBER);
        // The tip appears only after the first resume, for an unbound user whose story or solve
        // comment count has reached UNBIND_PHONE_COMMENT_NUMBER.
        if (!isFirstEnterHome && !BindPhoneManager.isBindPhone && (commentStoryNumber >= BindPhoneManager.UNBIND_PHONE_COMMENT_NUMBER || commentSolveNumber >= BindPhoneManager.UNBIND_PHONE_COMMENT_NUMBER)) {
            TipBindPhoneDialog.getInstance().showTipBindPhoneDialog(this, false);
        }
    }

    /**
     * 拉取悠悠消息
     */
    public void loadNewCircleMessage() {
        // The success callback does nothing here, and failures are only logged.
        MessageWrapper.getInstance().updateMessageList(null,
                list -> {

                }, new Api.FailAction() {
                    @Override
                    public void onFail(int status, String message) {
                        LogWrapper.i(TAG, message);
                    }
                });
    }

    /**
     * 拉取是否有新悠悠作品
     */
    private void loadNewCircleWork() {
        // The success callback is empty, and failures are logged at error level.
        NewPushCircleWorkWrapper.getInstance().newCircleWorkUnread(null, list -> {

                },
                new Api.FailAction() {
                    @Override
                    public void onFail(int status, String message) {
                        LogWrapper.e(TAG, message);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, onResume may show the bind-phone tip.
        isFirstEnterHome = false;
        // After 400 ms, isBackedHome is set to whether the app has left the foreground; onStart
        // reads the flag on the next return.
        handler.postDelayed(() -> isBackedHome = !ActivityLifeCycleManager.getInstance().isAppForeground(), 400);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment, then to the QQ wrapper.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        QQWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        // Request code 16384 hands control back to the download manager's permission follow-up.
        if (requestCode == 16384) {
            appDownloadManager.onRequestedPermission(this);
        }
        // With RESULT_OK, request codes 23 and 22 both lead to the complaint view.
        if (resultCode == RESULT_OK) {
            if (requestCode == 23) {
                showComplainView();
            } else if (requestCode == 22) {
                showComplainView();
            }
        }
        // A remark edit result carries the entered text, which is applied to the friend through
        // BlackFriendUtil.
        if (RESULT_OK == resultCode && null != data && requestCode == BlackFriendUtil.REQUEST_CODE_REMARK) {
            String value = EditTextActivity.getValueFromData(data);
            BlackFriendUtil.modifyFriend(MainActivity.this, value);
        }
    }

    private void showComplainView() {
        // Posted through the pager with a 500 ms delay, so the view is attached on the UI thread
        // after this activity is back in front.
        viewPager.postDelayed(() -> {
            ComplainView.attach(this).show(null);
        }, 500);
    }

    @Override
    protected void requestedPermission(boolean isSuccess, String[] permissions) {
        // The permission event is always broadcast. On the mine tab the fragment gets the result
        // directly; on other tabs the base class handles it.
        EventBus.getDefault().post(new EventRequestedPermission(isSuccess, permissions));
        if (currentItem == 2) {
            if (navMineFragment != null) {
                navMineFragment.onRequestedPermission(isSuccess, permissions);
            }
        } else {
            super.requestedPermission(isSuccess, permissions);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving full-screen video consumes the press, so nothing else happens.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Exit needs two presses within 2000 ms. Example: press at t=0 shows the hint; a second
        // press at 1500 ms leaves; at 2500 ms it shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackTime > CLICK_BACK_INTERVAL) {
            ToastWrapper.showToast(RWrapper.getString(R.string.app_back_hint));
            lastBackTime = System.currentTimeMillis();
        } else {
            // With REORDER_TASKS the home screen is launched; if that throws, or without the
            // permission, the task is moved back. The activity is never finished here.
            if (PermissionWrapper.checkPermission("android.permission.REORDER_TASKS")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    moveTaskToBack(false);
                }
            } else {
                moveTaskToBack(false);
            }

            // Leaving also ends any ongoing group voice call and clears its group id.
            VoiceCallController voiceCallController =
                    ((App) getApplication()).getVoiceCallController();
            if (voiceCallController != null && voiceCallController.isChatting()) {
                voiceCallController.leaveChannel();
                voiceCallController.setGroupId(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Badges are unregistered before super.onDestroy while the identities are still held.
        BadgeManager.getInstance().unregister(conversationBadgeIdentity);
        BadgeManager.getInstance().unregister(circleBadgeIdentity);
        BadgeManager.getInstance().unregister(circleBadgeIdentityDot);
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
        appDownloadManager.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSwitchTab event) {
        int index = event.tabIndex;
        // Out-of-range tab indexes are ignored.
        if (index < navItems.size() && index >= 0) {
            currentItem = index;
            navigation.setCurrentItem(currentItem);
        }
    }

    private String conversationBadgeIdentity;

    /**
     * 设置未读的消息(不区分私聊，未读等)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventConversationTabUnreadCountByMode event) {
        if (event != null) {
            // Mode 2 resets badge 45057 to 0 and then shows readCount. Mode 1 also unregisters and
            // registers the badge again before showing the count. Other modes change nothing.
            if (event.modeType == 2) {
                if (!TextUtils.isEmpty(conversationBadgeIdentity)) {
                    BadgeManager.getInstance().showBadge(45057, 0);
                }
                BadgeManager.getInstance().showBadge(45057, event.readCount);
            } else if (event.modeType == 1) {
                if (!TextUtils.isEmpty(conversationBadgeIdentity)) {
                    BadgeManager.getInstance().showBadge(45057, 0);
                    BadgeManager.getInstance().unregister(conversationBadgeIdentity);
                    setConversationBadgeUnread();
                }
                BadgeManager.getInstance().showBadge(45057, event.readCount);
            }
        }
    }

    /**
     * 首页－－会话未读红点
     */
    private void setConversationBadgeUnread() {
        // Badge for tab 0: a number appears whenever the count is non-zero, it is not dismissed at
        // zero, and it has no dismiss animation.
        BadgeConfig friendBadgeConfig = new BadgeConfig();
        friendBadgeConfig.gravityOffset = new int[]{30, 0};
        friendBadgeConfig.gravity = Gravity.TOP | Gravity.END;
        friendBadgeConfig.showNumWhenNotZero = true;
        friendBadgeConfig.dismissWhenZero = false;
        friendBadgeConfig.padding = 4;
        friendBadgeConfig.textSize = 12;
        friendBadgeConfig.dismissAnim = false;
        // The config passed is a copy made by serializing it to JSON and parsing it back; key
        // 45057 is tied to tab view 0 and used by the unread-count handler.
        conversationBadgeIdentity = BadgeManager.getInstance().register(45057,
                navigation.getBottomNavigationItemView(0), JsonUtils.parse(JsonUtils.toString(friendBadgeConfig), BadgeConfig.class));
    }


    private String circleBadgeIdentity;
    private String circleBadgeIdentityDot;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleWork eventNewCircleWork) {
        /*关注作品的红点设置*/
        showCircleMessageType();
    }

    /**
     * 设置未读的消息(不区分私聊，未读等)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleMessages event) {
        showCircleMessageType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReadStoryMessages eventReadStoryMessages) {
        //点到悠悠的时候，清空所有提示
        NumberRemindManager.getInstance().circleMsg(0);
        showCircleMessageType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshCircleWorkNum event) {
        //点到悠悠的时候，清空所有提示
        NumberRemindManager.getInstance().circleNewWorkNum(0);
        showCircleMessageType();
    }

    private void showCircleMessageType() {
        // Type 2 shows the dot, type 1 shows a numeric badge with circleMsgNum, and type 0 clears
        // both. Any other type leaves the tab unchanged.
        int type = NumberRemindManager.getInstance().getShowCircleRemindType();
        switch (type) {
            case 2:
                showCircleNewWork();
                break;
            case 1:
                showStory(true, NumberRemindManager.getInstance().circleMsgNum);
                break;
            case 0:
                cleanCircleAllNewMessage();
                break;
            default:

        }
    }

    private void cleanCircleAllNewMessage() {
        nav2NewMessageDot.setVisibility(View.GONE);
        // Shows a zero count so the numeric badge is reset along with the dot.
        showStory(true, 0);
    }

    private void showCircleNewWork() {
        nav2NewMessageDot.setVisibility(View.VISIBLE);
        // A zero count leaves the dot visible alone.
        showStory(true, 0);
    }

    /**
     * Every caller passes show = true. A non-zero number hides the dot so the count replaces it.
     * Badge 45058 is reset to 0, unregistered, registered again on the story tab and then shown
     * with the number.
     */
    private void showStory(boolean show, int number) {
        if (show) {
            if (number != 0) {
                nav2NewMessageDot.setVisibility(View.GONE);
            }
            BadgeManager.getInstance().showBadge(45058, 0);
            BadgeManager.getInstance().unregister(circleBadgeIdentity);
            BadgeConfig numFindBadgeConfig;
            if (show) {
                /*简单的数字红点显示*/
                numFindBadgeConfig = new BadgeConfig();
                numFindBadgeConfig.gravityOffset = new int[]{30, 0};
                numFindBadgeConfig.gravity = Gravity.TOP | Gravity.END;
                numFindBadgeConfig.padding = 4;
                numFindBadgeConfig.textSize = 12;
                numFindBadgeConfig.showNumWhenNotZero = true;
                numFindBadgeConfig.dismissWhenZero = false;
                numFindBadgeConfig.dismissAnim = false;
            } else {
                /*复杂的数字红点显示*/
                numFindBadgeConfig = new BadgeConfig();
                numFindBadgeConfig.gravityOffset = new int[]{43, 5};
                numFindBadgeConfig.gravity = Gravity.TOP | Gravity.END;
                numFindBadgeConfig.padding = 4;
                numFindBadgeConfig.showNumWhenNotZero = false;
                numFindBadgeConfig.dismissWhenZero = false;
                numFindBadgeConfig.dismissAnim = false;
            }

            // The new identity is stored so the next call and onDestroy can unregister it.
            circleBadgeIdentity = BadgeManager.getInstance().register(45058,
                    navigation.getBottomNavigationItemView(BOTTOM_INDEX_WORRY), numFindBadgeConfig);
            BadgeManager.getInstance().showBadge(45058, number);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusDoubleDialog eventBusDoubleDialog) {
        // The counter is kept in preferences: the popup shows at most three times in total, and
        // each showing is dismissed after 5 seconds.
        int showNumber = PreWrapper.getInt("ALPHA_BREATH_ANIMATOR", "ALPHA_BREATH_ANIMATOR");
        if (showNumber < 3) {
            showNumber += 1;
            PreWrapper.putInt("ALPHA_BREATH_ANIMATOR", "ALPHA_BREATH_ANIMATOR", showNumber);
            StoryPerDialogManager.showPopupWindow(this, navigation.getBottomNavigationItemView(BOTTOM_INDEX_WORRY));
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    StoryPerDialogManager.dismissPopupWindow();
                }
            }, 5000);
        }
    }

    private List<ComponentActivity> activities = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddActivityEventbus event) {
        // A null activity finishes every tracked activity and empties the list; any other value is
        // appended, with duplicates allowed.
        if (event.activity == null) {
            for (int i = 0; i < activities.size(); i++) {
                activities.get(i).finish();
            }
            activities.clear();
        } else {
            activities.add(event.activity);
        }
    }

    private void initLinkedME() {
        // The operate is registered under "applyFriend" before the callback that looks it up.
        LinkedWrapper.getInstance().addLinkedOperate("applyFriend", new FriendLinkedOperate());
        LinkedWrapper.getInstance().setMiddleCallback((isNewUser, params) -> {
            LogWrapper.e(TAG, "= app receive linked params " + isNewUser + " , " + String.valueOf(params));
            ILinkedOperate friendOperate = LinkedWrapper.getInstance().getOperate("applyFriend");
            // An applyFriend link passes its userId to the friend operate, which receives the
            // new-user flag as well.
            if (params != null && friendOperate != null && "applyFriend".equals(params.get("type"))) {
                friendOperate.operate(isNewUser, params.get("userId"));
            }

            // A shareTopic link opens the topic page; a missing or non-numeric topicId makes
            // Long.parseLong throw.
            if (params != null && "shareTopic".equals(params.get("type"))) {
                TopicDetailActivity.jumpInstance(this, Long.parseLong(params.get("topicId")));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MqttVoiceChat event) {
        LogWrapper.e(TAG, "onMessageEvent event = " + new Gson().toJson(event));
        //如果是连麦消息，则断开语音
        if (IMConstant.IM_PUSH_RTAC_LINK.equals(event.getGenericNotify().type)) {
            PlayManager.stop();
        }
    }

}
