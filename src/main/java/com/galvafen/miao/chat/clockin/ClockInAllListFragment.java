/*
 * Runs the all-members clock-in list screen: a header showing work counts and a new-notice badge,
 * a publish button, and a child list fragment driven by a ClockInAllListPresenter. It listens on
 * the default EventBus from onViewCreated until onDestroyView for group info and status, notice
 * and refresh events. A refresh scrolls the app bar open, re-fetches the work count and posts
 * EventClockInClick. Group status from events is kept here to gate the publish and "mine" buttons
 * and is also passed to the presenter. Per-user timestamps in preferences trigger the same refresh
 * after five minutes away, and activity results are forwarded to child fragments.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.CheckGroupStatusUtil;
import com.galvafen.miao.chat.clock.PublishClockInActivity;
import com.galvafen.miao.chat.view.ClockInAllHeadView;
import com.galvafen.miao.homepage.message.ConversationHelper;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInWorksCount;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.circle.EventClockInClick;
import com.galvafen.mini.event.group.EventClockReadMessages;
import com.galvafen.mini.event.group.EventGoRefreshClockIn;
import com.galvafen.mini.event.group.EventGroupStatus;
import com.galvafen.mini.event.group.EventGroupUpdate;
import com.galvafen.mini.event.group.EventNewClockMessages;
import com.galvafen.mini.event.group.EventRefreshAllClockIn;
import com.galvafen.mini.event.group.EventRefreshAllClockInToTitle;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInMessageInfo;
import com.galvafen.mini.info.message.ClockInWorkCountInfo;
import com.galvafen.mini.info.message.GroupInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ClockInMessageDBUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInAllListFragment extends BaseFragment {
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String KEY_MASTER_ID = "key_master_id";
    public static final String KEY_IS_REFRESH = "key_clock_is_refresh";
    private ConstraintLayout clRoot;
    private AppBarLayout appBarLayout;
    private ClockInAllHeadView clockInAllHeadView;
    private ImageView iVBack, imPublish;
    /**
     * Boxed ids read from the fragment arguments; a missing argument key yields 0, not null.
     */
    private Long groupId, masterId;
    /**
     * Stays null until an EventGroupUpdate or EventGroupStatus arrives, so the status checks on
     * the buttons may see null early on.
     */
    private GroupInfo groupInfo;
    private ClockInAllListPresenter presenter;

    /**
     * Bundle.putLong takes a primitive, so a null groupId or masterId is unboxed here and throws
     * NullPointerException.
     */
    public static ClockInAllListFragment newInstance(Long groupId, Long masterId) {
        ClockInAllListFragment clockInFragment = new ClockInAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_GROUP_ID, groupId);
        bundle.putLong(KEY_MASTER_ID, masterId);
        clockInFragment.setArguments(bundle);
        return clockInFragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_clock_in_all_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registering and reading the arguments before calling super means groupId and masterId
        // already hold their values when the base class's onViewCreated runs.
        EventBus.getDefault().register(this);
        groupId = getArguments().getLong(KEY_GROUP_ID, 0);
        masterId = getArguments().getLong(KEY_MASTER_ID, 0);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        clRoot = rootView.findViewById(R.id.cl_root);
        appBarLayout = rootView.findViewById(R.id.appbar_layout);
        clockInAllHeadView = rootView.findViewById(R.id.view_clock_in_list_head);
        imPublish = rootView.findViewById(R.id.imv_publish);
        // The child list fragment is both the presenter's view and the holder of that presenter.
        // commitNowAllowingStateLoss attaches it synchronously, before the listeners and the first
        // work-count request are set up.
        ClockInListFragment clockInListFragment = ClockInListFragment.newInstance(groupId);
        presenter = new ClockInAllListPresenter(clockInListFragment, groupId, masterId);
        clockInListFragment.setPresenter(presenter);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, clockInListFragment).commitNowAllowingStateLoss();
        imPublish.setOnClickListener(v -> {
            // Publishing opens only when showGroupStatus returns false. Request code 1000 is the
            // one onActivityResult checks for the picked clock-in.
            if (!CheckGroupStatusUtil.showGroupStatus(groupInfo)) {
                PublishClockInListBottomActivity.jump(activity, groupId, masterId, 1000);
            }
        });
        initEvent();
        worksCount(groupId);
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // The default is the current time, so with no stored value the difference is about 0 and
        // no refresh happens.
        long refreshTime = PreWrapper.getLong(GlobalConfig.SP_NAME, "key_is_refresh" + UserInfoManager.getInstance().userId(), System.currentTimeMillis());
        // 300000 ms is five minutes. For example, leaving at T and returning at T plus 6 minutes
        // gives 360000, which is at least 300000, so the list scrolls up and a refresh click is
        // posted.
        if (System.currentTimeMillis() - refreshTime >= 300000) {
            scrollTop();
            EventBus.getDefault().post(new EventClockInClick());
        }
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The leave time is stored under a key suffixed with the user id, so each account is timed
        // separately.
        PreWrapper.putLong(GlobalConfig.SP_NAME, "key_is_refresh" + UserInfoManager.getInstance().userId(), System.currentTimeMillis());
    }

    private void initEvent() {
        clockInAllHeadView.setOnMineClickListener(v -> {
            if (!CheckGroupStatusUtil.showGroupStatus(groupInfo)) {
                ClockInMineListActivity.jump(activity, groupId, masterId);
            }
        });
        clockInAllHeadView.setNewMessageClickListener(v -> {
            // This event is also delivered to this fragment's own EventClockReadMessages handler,
            // which clears the badge before the message screen opens.
            EventBus.getDefault().post(new EventClockReadMessages());
            OnePlusMessageActivity.jump(activity, groupId);
        });
    }

    private void scrollTop() {
        // The cast assumes the app bar's parent is a CoordinatorLayout; otherwise it throws
        // ClassCastException. The reset only runs when the bar is offset, that is, collapsed fully
        // or partly.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                appBarLayout.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to every child fragment, including the list fragment, before this
        // fragment handles its own request code.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (1000 == requestCode) {
                ClockInInfo clockInInfo = (ClockInInfo) data.getSerializableExtra("key_clock_info");
                if (clockInInfo != null) {
                    // Launching is delayed 100 ms, and getActivity() is read when the delayed task
                    // runs, not when it is posted.
                    new WeakHandler().postDelayed(() -> PublishClockInActivity.jump(getActivity(), groupId, clockInInfo), 100);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewClockMessages event) {
        // A null message list is ignored, leaving the badge as it was.
        if (event.getMessages() != null) {
            clockInAllHeadView.showNewMessageView(event.getMessages());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventClockReadMessages event) {
        if (event != null) {
            clockInAllHeadView.cleanNewMessageView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGoRefreshClockIn event) {
        if (event != null) {
            scrollTop();
            worksCount(groupId);
            EventBus.getDefault().post(new EventClockInClick());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshAllClockIn event) {
        if (event != null) {
            // The first callback updates the UI and the second stores the notices through
            // ClockInMessageDBUtils. An empty or null list sends a title count of 0 and clears the
            // badge. Otherwise the conversation's notice count, the title and the badge all get
            // the list size. A response that fails checkContent changes nothing.
            Api.load(null, Api.api(IMessageApi.class).noticeList(groupId), null, response -> {
                if (BaseResponse.checkContent(response)) {
                    List<ClockInMessageInfo> list = response.getContent();
                    if (list == null || list.isEmpty()) {
                        EventBus.getDefault().post(new EventRefreshAllClockInToTitle(0));
                        clockInAllHeadView.cleanNewMessageView();
                    } else {
                        ConversationHelper.updateChatMessageWorkNoticCount(groupId, false, list.size());
                        EventBus.getDefault().post(new EventRefreshAllClockInToTitle(list.size()));
                        clockInAllHeadView.showNewMessageView(list);
                    }
                }
            }, saveResponse -> {
                if (BaseResponse.checkContent(saveResponse)) {
                    ClockInMessageDBUtils.saveMessages(saveResponse.getContent(), groupId);
                }
            }, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupUpdate event) {
        // Only a non-null GroupInfo replaces the cached one, so a later update overwrites any
        // status set by the handler below.
        if (event != null && event.getGroupInfo() != null) {
            groupInfo = event.getGroupInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupStatus event) {
        if (event != null) {
            // If the status arrives before any group info, an empty GroupInfo is created to hold
            // it so the button gates can read it.
            if (groupInfo == null) {
                groupInfo = new GroupInfo();
            }
            groupInfo.setGroupStatus(event.getGroupStatus());
            if (presenter != null) {
                presenter.setGroupStatus(event.getGroupStatus());
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. Errors and the save callback do nothing,
     * so on failure the header keeps its previous counts.
     */
    private void worksCount(Long groupId) {
        ClockInWorksCount.Request request = new ClockInWorksCount.Request();
        request.groupId = groupId;
        Api.load(activity, Api.api(IMessageApi.class).worksCount(request.toMap()), null, response -> {
            if (BaseResponse.checkContent(response)) {
                ClockInWorkCountInfo clockInWorkCountInfo = response.getContent();
                clockInAllHeadView.showUi(clockInWorkCountInfo);
            }
        }, worksResponse -> {
        }, (status, message) -> {

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated, so a recreated view registers again
        // without registering twice.
        EventBus.getDefault().unregister(this);
    }
}
