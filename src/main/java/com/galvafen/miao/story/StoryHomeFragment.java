/*
 * Story home screen: a collapsing app bar holds the header view, and a view pager below it shows a
 * follow feed at index 0 and a recommended feed at index 1. Two tab layouts, one in the page and
 * one in the title bar, drive the same pager. Event-bus events update the message badges, the
 * new-work dot on tab 0, the refresh banner and scroll-to-top. StoryController loads user info and
 * opens other screens. The fragment registers on the bus in onCreateView and unregisters in
 * onDestroyView.
 */
package com.galvafen.miao.story;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.mini.event.circle.EventNewCircleMessages;
import com.galvafen.mini.event.circle.EventNewCircleWork;
import com.galvafen.mini.event.circle.EventReadStoryMessages;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkNum;
import com.galvafen.mini.event.circle.EventStoryDoubleClick;
import com.galvafen.mini.event.circle.EventStoryDoubleClickType;
import com.galvafen.mini.event.circle.EventStoryHomeFraction;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态首页
 */


public class StoryHomeFragment extends BaseFragment {
    /**
     * The title bar's tab layout, kept so the new-work dot can be shown and hidden on both tab
     * layouts together.
     */
    private SlidingTabLayout slidingTabLayout;

    private StoryController controller;

    private AppBarLayout appBarLayout;

    private List<Fragment> fragments = new ArrayList<>();
    private CustomViewPager viewPager;
    /**
     * The in-page tab layout. It alone has a select listener that moves the pager.
     */
    private SlidingTabLayout tabLayout;
    private Toolbar toolbar;

    private StoryHeadView storyHeadView;
    private StoryHomeTitleView storyTitleView;

    private Long userId;
    /**
     * Tab indices match the order that initFragment adds pages: 0 is the follow feed, 1 is the
     * recommended feed.
     */
    private static final int CURRENT_TAB_FOCUS = 0;
    private static final int CURRENT_TAB_RECOMMENDED = 1;
    /**
     * Updated on every page change. It filters refresh events and is posted with double-click
     * events.
     */
    private int mCurrentTab = CURRENT_TAB_RECOMMENDED;//当前Tab的页面
    /**
     * Index-aligned with the fragments list; the adapter's getPageTitle reads it by position.
     */
    private final String[] mTitles = {
            RWrapper.getString(R.string.circle_home_attention),
            RWrapper.getString(R.string.circle_home_toutiao)};
    private int statusBarHeight;
    //发布按钮
    private ImageView imvPublish;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard prevents a second registration, which the bus would reject, when the view is
        // created again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_story_home;
    }

    @Override
    protected void initViews(View view) {

        // On notched screens the notch height replaces the status bar height. That value becomes
        // the header's top padding.
        statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        if (ImmersionBar.hasNotchScreen(this)) {
            statusBarHeight = ImmersionBar.getNotchHeight(this);
        }
        userId = UserInfoManager.getInstance().userId();

        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.view_tab_layout);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.appbar_layout);
        storyHeadView = view.findViewById(R.id.view_story_head_vew);
        storyTitleView = view.findViewById(R.id.titleView);
        imvPublish = view.findViewById(R.id.imv_publish);

        // Must run before any dot is shown or hidden, because showTableNewMsg and hideTableMsg use
        // this field.
        slidingTabLayout = storyTitleView.getTabLayout();
        //处理状态栏高度
        storyHeadView.statusBarHeight(statusBarHeight);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.yellow)//修改颜色
                .titleBar(storyTitleView)
                .init();
        // initFragment must run before initTab because the adapter reads the fragments list. The
        // click listeners read controller only when fired, so creating it after initEvent works.
        initFragment();
        initTab();
        initEvent();

        controller = new StoryController(this, userId);
        //获取用户信息
        controller.loadUserInfo(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取用户信息
        controller.loadUserInfo(true);
    }

    //处理滑动和点击事件
    private void initEvent() {
        //根据滑动比例设置标题栏
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The fraction of the app bar collapsed so far. For example, an offset of -150 with a
            // scroll range of 300 gives 0.5.
            float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            storyTitleView.setTitleBackgroundColor(percent);
            // The toolbar stays hidden until the bar is more than 10% collapsed.
            if (percent >= 0 && percent <= 0.1) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
            }
            // Broadcasts the same fraction so other subscribers can follow the collapse.
            EventBus.getDefault().post(new EventStoryHomeFraction(percent));
        });
        //点击打开个人主页
        storyHeadView.getHeadView().setOnClickListener(v -> {
            // Fast repeated taps are dropped so the profile screen opens only once.
            if (!Utils.isFastClick()) {
                controller.startCircleUserWorkListActivity(UserInfoManager.getInstance().userId());
            }
        });

        imvPublish.setOnClickListener(v -> {
            controller.openPublish();
        });

        // Returning true consumes the long press, so the plain click that opens publishing does
        // not also fire.
        imvPublish.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                controller.openCamera();
                return true;
            }
        });
        // Both message icons, in the header and in the title bar, open the same message screen.
        storyHeadView.getIvNewMessage().setOnClickListener(v -> {
            controller.openMessage();
        });
        storyTitleView.getIvNewMessage().setOnClickListener(v -> {
            controller.openMessage();
        });


    }

    private void initTab() {
        // With this behavior only the visible page is resumed, and the other page stays at most
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            // Any exception while committing the pending fragment transaction is printed and
            // swallowed rather than passed to the pager.
            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both tab layouts are bound to one pager, so a swipe updates the selection shown in each.
        tabLayout.setViewPager(viewPager);
        storyTitleView.getTabLayout().setViewPager(viewPager);
        // The screen opens on the recommended tab, index 1.
        tabLayout.setCurrentTab(mCurrentTab);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                             @Override
                                             public void onTabSelect(int i) {
                                                 viewPager.setCurrentItem(i);
                                             }

                                             @Override
                                             public void onTabReselect(int i) {

                                             }
                                         }
        );

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentTab equal to the visible page whichever tab layout or swipe
                // changed it.
                mCurrentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void updateNewMessage(@NonNull List<CircleMessageInfo> messages) {
        // Badge updates are skipped once the hosting activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            showStoryNewMessage(messages.size());
        }
    }

    //收到有新动态的推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleWork eventNewCircleWork) {
        // A non-empty list of new works shows the dot on tab 0. A null event, a null list or an
        // empty list hides it.
        if (eventNewCircleWork != null && eventNewCircleWork.getNewCircleWorkInfos() != null && eventNewCircleWork.getNewCircleWorkInfos().size() > 0) {
            showTableNewMsg();
        } else {
            hideTableMsg();
        }
    }


    //有未读消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleMessages event) {
        List<CircleMessageInfo> messages = event.getMessages();
        if (messages != null) {
            updateNewMessage(messages);
        }
    }

    //消息已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReadStoryMessages eventReadStoryMessages) {
        closeStoryMessages();
    }

    //用户刷新后返回的数量，将小红点数字修改掉
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshCircleWorkNum eventReadStoryMessages) {
        if (eventReadStoryMessages != null) {
            // The banner shows only for the visible tab or for type 2. For example, with tab 1
            // visible, a type-0 event shows no banner but still clears the count and the dots.
            if (eventReadStoryMessages.getType() == mCurrentTab || eventReadStoryMessages.getType() == 2) {
                showRefreshView(eventReadStoryMessages.getType(), eventReadStoryMessages.getNum());
            }

            // Every refresh except type 2 resets the stored new-work count to 0 and hides the
            // tab-0 dots.
            if (eventReadStoryMessages.getType() != 2) {
                NumberRemindManager.getInstance().circleNewWorkNum(0);
                hideTableMsg();
            }
        }
    }

    //用户双击的话，就往上滑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventStoryDoubleClick eventStoryDoubleClick) {
        // Scrolls the header back into view, then tells listeners which tab was visible at that
        // moment.
        scrollTop();
        EventBus.getDefault().post(new EventStoryDoubleClickType(mCurrentTab));
    }

    private void closeStoryMessages() {
        storyHeadView.closeNewMessage();
        storyTitleView.closeNewMessage();
    }

    public void showStoryNewMessage(int messageNum) {
        storyHeadView.showNewMessage(messageNum);
        storyTitleView.showNewMessage(messageNum);
    }

    public void showRefreshView(int type, int num) {
        storyHeadView.showRecommendNumberView(type, num);
    }

    public void scrollTop() {
        // Acts only when the app bar uses AppBarLayout.Behavior and is not already at offset 0. It
        // resets the offset, then animates the bar fully expanded.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                appBarLayout.setExpanded(true, true);
            }

        }
    }

    private void showTableNewMsg() {
        // Puts a message marker with count 0 on tab 0 of both tab layouts, with all margins set to
        // 0.
        tabLayout.showMsg(0, 0);
        tabLayout.setMsgMargin(0, 0, 0);

        slidingTabLayout.showMsg(0, 0);
        slidingTabLayout.setMsgMargin(0, 0, 0);
    }

    private void hideTableMsg() {
        tabLayout.hideMsg(0);
        slidingTabLayout.hideMsg(0);
    }


    /**
     * With onlyRefrushPrint true the avatar is left as it is and only the visitor line is redrawn.
     * A null visitor amount prints as "0".
     */
    public void showUserInfo(@NonNull FriendUserInfo friendUserInfo, boolean onlyRefrushPrint) {
        if (!onlyRefrushPrint) {
            storyHeadView.showHeadIcon(friendUserInfo.getPhoto());
        }

        storyHeadView.setPrint(RWrapper.getString(R.string.circle_visitor_amount, friendUserInfo.getVisitorAmount() == null ? "0" : friendUserInfo.getVisitorAmount().toString()));
    }

    private void initFragment() {
        // Clearing first keeps exactly two pages even if initViews runs again. Their order must
        // match mTitles and the tab constants.
        fragments.clear();
        fragments.add(new StoryFocusOnFragment());
        fragments.add(new StoryFragment());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper gets the result first, then every child fragment currently attached
        // receives it as well.
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);

        //这里嵌套Fragment，需要手动把onActivityResult回传给Fragment
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a fragment whose view is gone no longer
        // receives events.
        super.onDestroyView();
        //注销消息
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
