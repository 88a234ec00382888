/*
 * Hosts the list of clock-ins for a single card inside a group. onCreate reads the group, master
 * and card ids, closes with an error toast if any is missing, and attaches a ClockInListFragment
 * wired to a ClockInListPresenter. It then fetches the card detail, which makes the publish button
 * usable and, for the group master, adds a title edit button. Title changes arrive either as an
 * EventUpdateClockIn edit event or as a result from EditTextActivity. Both only update the shown
 * title and the cached clockInInfo.
 */
package com.galvafen.miao.chat.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInListActivity extends BaseFloatActivity {
    public static final int REQUEST_CODE_NAME = 10;
    /**
     * The fragment is created in onCreate and receives its presenter there, before the fragment
     * transaction is committed.
     */
    private ClockInListFragment fragment;
    private IClockInContact.IClockInPresenter<ClockInListInfo> presenter;
    private ImageView imvPublish;
    public static final String KEY_GROUP_ID = "KeyGroupId";
    public static final String KEY_MASTER_ID = "KeyMasterId";
    public static final String KEY_CARD_ID = "KeyCardId";
    public static final String KEY_CARD_TITLE = "KeyCardTitle";
    private ITitleView titleView;
    /**
     * The card detail from the server stays null until getGroupCardDetail succeeds. The publish
     * click, the edit click and the edit event all check or read it.
     */
    private ClockInInfo clockInInfo;

    public static void jump(Activity activity, Long groupId, Long master, Long cardId, String title) {
        Intent intent = new Intent(activity, ClockInListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_MASTER_ID, master);
        intent.putExtra(KEY_CARD_ID, cardId);
        intent.putExtra(KEY_CARD_TITLE, title);
        // A null id is stored as null, and getLongExtra then returns the default 0, so the new
        // screen closes itself.
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the early finish below, and onDestroy still unregisters on
        // that path.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_group_user_list);
        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
        Long groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        Long masterId = getIntent().getLongExtra(KEY_MASTER_ID, 0);
        Long cardId = getIntent().getLongExtra(KEY_CARD_ID, 0);
        // Any id equal to 0, whether missing or null, counts as bad data.
        if (groupId == 0L || masterId == 0L || cardId == 0L) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_GROUP_ID, groupId);
        bundle.putLong(KEY_MASTER_ID, masterId);
        fragment = ClockInListFragment.newInstance(bundle);
        presenter = new ClockInListPresenter(fragment, groupId, masterId, cardId);
        fragment.setPresenter(presenter);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment)
                .commitAllowingStateLoss();
        String title = getIntent().getStringExtra(KEY_CARD_TITLE);
        // titleView must already be set by initTitleView. The title passed in the intent shows
        // until the server title replaces it.
        titleView.setCenterTitle(title);
        imvPublish = findViewById(R.id.imv_publish);
        imvPublish.setOnClickListener(v -> {
            // Taps are ignored until the card detail has loaded.
            if (clockInInfo != null) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_list_to_publish_clock_in");
                PublishClockInActivity.jump(this, groupId, clockInInfo);
            }
        });
        getGroupCardDetail(cardId, groupId, masterId);
    }


    public void getGroupCardDetail(Long cardId, Long groupId, Long masterId) {
        // Only a response with content is handled. Error and failure callbacks do nothing, so the
        // publish button stays hidden.
        Api.load(this, Api.api(IMessageApi.class).groupCardDetail(cardId, groupId), null, response -> {
            if (BaseResponse.checkContent(response)) {
                clockInInfo = response.getContent();
                imvPublish.setVisibility(View.VISIBLE);
                Long userId = UserInfoManager.getInstance().userId();
                String title = clockInInfo.getTitle();
                titleView.setCenterTitle(title);
                // 仅群主可编辑
                if (!Objects.equals(Long.valueOf(-1L), userId)) {
                    // The edit button appears only when the current user is the group master and
                    // the card's source is not 1. Both values are compared with Objects.equals, so
                    // they are compared by value rather than by boxed identity.
                    if (Objects.equals(userId, masterId) && !Objects.equals(1, clockInInfo.getSource())) {
                        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_title_edit));
                        titleView.setOnRightClickListener(v -> {
                            StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_modify_name");
                            // Mode 2 opens the create screen as an editor, prefilled from the
                            // cached card at the moment of the tap. Edits applied by the event
                            // handler are therefore carried over.
                            CreateClockInActivity.jump(this, groupId, 2, clockInInfo.getTitle(), clockInInfo.getBgImage(), clockInInfo.getId());
                        });
                    }
                }
            }
        }, errorResponse -> {}, (status, message) -> {});
    }

    /**
     * 更新打卡列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateClockIn eventUpdateClockIn) {
        ClockInInfo clockInInfo = eventUpdateClockIn.getClockInInfo();
        if (clockInInfo != null) {
            // Only update type 1, marked as an edit, is applied, and only after the detail has
            // loaded. Other types are ignored here.
            if (eventUpdateClockIn.getUpdateType() == 1 && this.clockInInfo != null) { // 编辑打卡
                titleView.setCenterTitle(clockInInfo.getTitle());
                this.clockInInfo.setTitle(clockInInfo.getTitle());
                // An empty new background keeps the old one. Only the title is always overwritten.
                if (!TextUtils.isEmpty(clockInInfo.getBgImage())) {
                    this.clockInInfo.setBgImage(clockInInfo.getBgImage());
                }

            }
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        //调用子 fragment 方法
        for (Fragment f : fragments) {
            // Every fragment from the support manager receives the result too, so their own
            // request codes are still handled.
            f.onActivityResult(requestCode, resultCode, data);
        }
        // A successful name edit replaces the shown title and, once loaded, the cached clockInInfo
        // title.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_NAME) {
            String content = EditTextActivity.getValueFromData(data);
            titleView.setCenterTitle(content);
            if (clockInInfo != null) {
                clockInInfo.setTitle(content);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
