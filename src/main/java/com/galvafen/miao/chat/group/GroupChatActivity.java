/*
 * Runs a group chat screen: a title bar above a pager whose only page is a GroupChatFragment built
 * from the extras that jump packs into the Intent. onCreate reads those extras through
 * initFragment before it sets the adapter and the title, because both depend on them. While the
 * activity exists, it is registered on the default EventBus, and main-thread handlers rename the
 * title, store the group's status in groupInfo, switch pages or lock paging. The right title
 * button and the new-work handler first pass groupInfo to CheckGroupStatusUtil.showGroupStatus,
 * and the button opens the detail screen only when that check returns false.
 */
package com.galvafen.miao.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.CheckGroupStatusUtil;
import com.galvafen.miao.chat.OnCustomEmoticonsClickedListener;
import com.galvafen.miao.chat.SetStatusBarUtil;
import com.galvafen.miao.chat.view.GroupChatTitleView;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.caltaren.widget.keyboard.StatusBarUtils;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.event.conversation.EventConversationUnreadCount;
import com.galvafen.mini.event.conversation.EventGroupNewWork;
import com.galvafen.mini.event.group.EventClockReadMessages;
import com.galvafen.mini.event.group.EventGroupChatEmoticons;
import com.galvafen.mini.event.group.EventGroupStatus;
import com.galvafen.mini.event.group.EventGroupTitleProgress;
import com.galvafen.mini.event.group.EventGroupUpdate;
import com.galvafen.mini.event.group.EventNewClockMessages;
import com.galvafen.mini.event.group.EventRefreshAllClockInToTitle;
import com.galvafen.mini.event.group.EventViewPagerScrollable;
import com.galvafen.mini.event.group.GroupChatChoose;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.message.GroupInfo;
import com.galvafen.mini.info.message.GroupShowTypeInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.GroupShowTypeDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatActivity extends AppCompatActivity implements OnCustomEmoticonsClickedListener {

    public static final String KEY_GROUP_CHAT_GROUP_ID = "KeyGroupChatGroupId";
    public static final String KEY_CHAT_WORK_ID = "KeyChatWorkId";
    public static final String KEY_WORK_END_TIME = "KeyWorkEndTime";
    public static final String KEY_WORK_SEND_TIME = "KeyWorkSendTime";
    public static final String KEY_WORK_GROUP_MASTER_ID = "KeyGroupMasterId";
    public static final String KEY_WORK_GROUP_NAME = "KeyGroupName";
    public static final String KEY_WORK_NOTIC_COUNT = "KeyWorkNoticCount";
    public static final String KEY_UN_READ_COUNT = "KeyUnReadCount";
    public static final String KEY_IS_HAVE_NEW_MSG = "KEY_IS_HAVE_NEW_MSG";

    private String TAG = "GroupChatActivity";

    /**
     * Backing list for the pager adapter; initFragment fills it with one GroupChatFragment, so the
     * only valid page index is 0.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private GroupChatTitleView titleView;
    private CustomViewPager viewPager;
    private GroupChatFragment groupChatFragment;

    private int tabPosition = 0;
    private int workNoticCount;
    private int unReadCount;
    private Long groupId, masterId;
    private String groupName;
    private boolean isBack = false;
    private boolean isHaveNewMsg = false;

    /**
     * Stays null until an EventGroupStatus or EventGroupUpdate arrives, so the status checks may
     * receive null.
     */
    private GroupInfo groupInfo;

    /**
     * Each value goes into the Intent under the matching KEY_ constant, and initFragment reads it
     * back under the same key, so the two methods must change together.
     */
    public static void jump(Activity activity, Long groupId, Long chatWorkId, Long endTime, Long sendTime, String groupName, Long masterId, int workNoticCount, int unReadCount, boolean isHaveNewMsg){
        Intent intent = new Intent(activity, GroupChatActivity.class);
        intent.putExtra(KEY_GROUP_CHAT_GROUP_ID, groupId);
        intent.putExtra(KEY_CHAT_WORK_ID, chatWorkId);
        intent.putExtra(KEY_WORK_END_TIME, endTime);
        intent.putExtra(KEY_WORK_SEND_TIME, sendTime);
        intent.putExtra(KEY_WORK_GROUP_NAME, groupName);
        intent.putExtra(KEY_WORK_GROUP_MASTER_ID, masterId);
        intent.putExtra(KEY_WORK_NOTIC_COUNT, workNoticCount);
        intent.putExtra(KEY_UN_READ_COUNT, unReadCount);
        intent.putExtra(KEY_IS_HAVE_NEW_MSG, isHaveNewMsg);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registers before the fragment and the views exist, so handlers that touch viewPager or
        // titleView depend on setContentView and setAdapter finishing in this same call.
        EventBus.getDefault().register(this);
        SetStatusBarUtil.setBgColor(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        setContentView(R.layout.activity_group_chat);
        titleView = findViewById(R.id.v_title_view);
        EventBus.getDefault().post(new AddActivityEventbus(null));
        viewPager = findViewById(R.id.view_pager);
        // Must run before setAdapter and setCenterTitle, because it fills fragments, groupName and
        // groupId.
        initFragment();
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state; the others stay started.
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
                try {
                    // Any exception from committing the pending fragment transaction is printed
                    // and swallowed, so a failed page update does not crash the screen.
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The same arguments (6, -1L) are used when EventGroupUpdate renames the group, so the
        // initial title and a later rename look the same.
        titleView.setCenterTitle(groupName, 6, -1L);
        titleView.setOnLeftClickListener(v -> {
            onBackPressed();
        });
        titleView.setOnRightClickListener(v -> {
            if (CheckGroupStatusUtil.showGroupStatus(groupInfo)){
                return;
            }
            GroupChatDetailActivity.jump(GroupChatActivity.this, groupId);
        });
        // Runs after initFragment has set groupId, which the query uses as its key.
        getGroupShowTypeByGroupId();
    }

    private void initShowCurrentItem(GroupShowTypeInfo groupShowTypeInfo) {

    }

    public void getGroupShowTypeByGroupId() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<GroupShowTypeInfo>() {
            @Override
            public GroupShowTypeInfo execute() {
                // Looks up the stored display type for this group; the result goes to
                // executeSuccess.
                return GroupShowTypeDBUtils.getGroupShowTypeByGroupId(groupId);
            }

            @Override
            public void executeSuccess(GroupShowTypeInfo infos) {
                initShowCurrentItem(infos);
            }

            @Override
            public void executeFail(Throwable t) {
                super.executeFail(t);
                // On failure the callback still runs, with null, so its caller must handle a
                // missing display type.
                initShowCurrentItem(null);
            }
        });
    }

    private void initFragment() {
        Intent intent = getIntent();
        // The field defaults to 0 when the extra is missing or was passed as null.
        groupId = intent.getLongExtra(KEY_GROUP_CHAT_GROUP_ID, 0);
        masterId = intent.getLongExtra(KEY_WORK_GROUP_MASTER_ID,0);
        GetGroupMemberService.getInstance().loadServerData(groupId, null, masterId);
        long endTime = intent.getLongExtra(KEY_WORK_END_TIME, 0);
        Long sendTime = intent.getLongExtra(KEY_WORK_SEND_TIME, 0);
        // This local hides the field: the field read above defaults to 0 and feeds loadServerData,
        // while this value defaults to -1 and goes to the fragment.
        Long masterId = intent.getLongExtra(KEY_WORK_GROUP_MASTER_ID, -1L);
        Long workId = intent.getLongExtra(KEY_CHAT_WORK_ID, 0);
        workNoticCount = intent.getIntExtra(KEY_WORK_NOTIC_COUNT, 0);
        unReadCount = intent.getIntExtra(KEY_UN_READ_COUNT, 0);
        groupName = intent.getStringExtra(KEY_WORK_GROUP_NAME);
        isHaveNewMsg = intent.getBooleanExtra(KEY_IS_HAVE_NEW_MSG, false);
        // All of the intent's data reaches the chat page only through newInstance; the activity
        // keeps just what the title and its events need.
        groupChatFragment = GroupChatFragment.newInstance(groupId, workId, endTime, sendTime, groupName, masterId, isHaveNewMsg);
        fragments.add(groupChatFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityUtil.setVoiceFloat();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the floating voice window's extra actions close once per
        // gesture, and the event is still passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (VoiceFloatWindowManagement.getInstance().isShow()) {
                VoiceFloatWindowManagement.getInstance().closeMoreAction();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local list hides the fields list and holds every fragment the manager has attached,
        // so the chat fragment also gets results for requests started through the activity.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupChatChoose event) {
        // The index must fall in [0, fragments.size()); with the single page, only 0 switches, and
        // anything else is ignored.
        if (event.getIndex() >= 0 && event.getIndex() < fragments.size()) {
            viewPager.setCurrentItem(event.getIndex());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupTitleProgress event) {
        if (event != null && titleView != null) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupStatus event) {
        if (event != null) {
            // Builds an empty GroupInfo so the status is stored even if no full group info has
            // come yet; a later EventGroupUpdate replaces the whole object.
            if (groupInfo == null) {
                groupInfo = new GroupInfo();
            }
            groupInfo.setGroupStatus(event.getGroupStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupUpdate event) {
        if (event != null) {
            if (event.getGroupInfo() != null) {
                // The new object replaces any status set by EventGroupStatus, so the status checks
                // use whatever status it carries.
                groupInfo = event.getGroupInfo();
                String name = event.getGroupInfo().getName();
                // An empty or null name leaves the current title unchanged.
                if (!TextUtils.isEmpty(name)) {
                    titleView.setCenterTitle(name, 6, -1L);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewClockMessages event) {
        if (event.getMessages() != null) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventClockReadMessages event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshAllClockInToTitle event) {
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSubscribeNotification event) {
        // Objects.equals avoids a null error and compares the boxed group ids by value instead of
        // by reference.
        if (Objects.equals(event.groupId, groupId) && Objects.equals("gnw", event.type)) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGroupNewWork event) {
        // Events for other groups are ignored, and groupId comes from the launch extras.
        if (Objects.equals(event.getGroupId(), groupId)) {
            if (CheckGroupStatusUtil.showGroupStatus(groupInfo)) {
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventViewPagerScrollable event) {
        // Lets the chat page turn pager swiping on or off, for example while an input panel is
        // open.
        viewPager.setScrollable(event.isScroll);
    }

    @Override
    public void onCustomEmoticonsClicked(@NonNull CustomEmoticonsInfo emoticonsInfo) {
        // The click is passed on as an event, so whichever subscriber handles emoticons receives
        // it without a direct reference to this activity.
        EventBus.getDefault().post(new EventGroupChatEmoticons(emoticonsInfo));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // tabPosition starts at 0, so the unread-count event is posted only after something sets
        // it to 1.
        if (tabPosition == 1) {
            EventBus.getDefault().post(new EventConversationUnreadCount(groupId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
