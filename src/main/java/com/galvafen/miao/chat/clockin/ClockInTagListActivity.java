/*
 * Shows the works posted under one clock-in card in a group. The group, creator and card IDs, the
 * title and the day count come from the launching intent, and the activity closes with a toast if
 * any ID is missing. It then hosts a ClockInListFragment driven by a ClockInTagListPresenter and
 * keeps its own reference to the presenter's header view. Two requests start from onCreate:
 * worksCount fills the header's count line, and getGroupCardDetail stores the card info that the
 * publish and edit buttons depend on. EventBus update events patch the cached card and count info
 * so the header shows a rename without a new request.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.clock.CreateClockInActivity;
import com.galvafen.miao.chat.clock.PublishClockInActivity;
import com.galvafen.miao.chat.view.ClockInHeadView;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInWorksCount;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInWorkCountInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInTagListActivity extends BaseFloatActivity {

    public static final String KEY_GROUP_ID = "KeyGroupId";
    public static final String KEY_CARD_ID = "KeyCardId";
    public static final String KEY_MASTER_ID = "KeyMasterId";

    public static final String KEY_DAYS = "KeyDays";
    public static final String KEY_TITLE = "KeyTitle";

    private ClockInHeadView clockInHeadView;
    private Long masterId;//创建人id
    private ClockInWorkCountInfo clockInWorkCountInfo;
    private ClockInInfo clockInInfo;
    private int days;
    private String title;

    /**
     * The extras are keyed by the KEY_ constants that onCreate reads back. An ID left out arrives
     * there as 0.
     */
    public static void jump(Activity activity, Long groupId, Long masterId, Long cardId,String title,Integer days) {
        Intent intent = new Intent(activity, ClockInTagListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_MASTER_ID, masterId);
        intent.putExtra(KEY_CARD_ID, cardId);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DAYS, days);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing long extra reads as 0, which the check below treats as invalid data.
        Long groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        masterId = getIntent().getLongExtra(KEY_MASTER_ID,0);
        Long cardId = getIntent().getLongExtra(KEY_CARD_ID, 0);
        title =  getIntent().getStringExtra(KEY_TITLE);
        days =  getIntent().getIntExtra(KEY_DAYS,0);

        // If any ID is 0, the activity ends before the layout is set, so no views, fragment or
        // requests are created.
        if(groupId == 0|| masterId==0 || cardId== 0){
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }

        setContentView(R.layout.activity_clock_in_tag_list);

        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .titleBar(findViewById(R.id.title_view))
                .statusBarColor(R.color.white)//申明状态栏颜色，默认透明色
                .init();

        // Publishing needs the card detail, so the tap does nothing until getGroupCardDetail has
        // stored clockInInfo.
        findViewById(R.id.imv_publish).setOnClickListener(v -> {
            //发布作品
            if(clockInInfo != null ){
                PublishClockInActivity.jump(this, groupId, clockInInfo);//跳转添加作品
            }
        });
        EventBus.getDefault().post(new AddActivityEventbus(this));

        // The presenter and fragment are linked both ways. The header is created by the presenter,
        // and the activity keeps the same instance so it can change the title and counts itself.
        ClockInListFragment fragment = ClockInListFragment.newInstance(groupId);
        ClockInTagListPresenter clockInPresenter = new ClockInTagListPresenter(fragment, this, cardId,groupId,masterId);
        fragment.setPresenter(clockInPresenter);
        clockInHeadView = (ClockInHeadView) clockInPresenter.getHeaderView();
        // getHeaderView must run before this call, because it is what creates the header instance.
        clockInHeadView.showUserCountName();

        // commitAllowingStateLoss commits even after the activity's state has been saved, and
        // accepts that this transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();

        worksCount(groupId,cardId);
        // Editing also waits for the card detail. It passes the current title and background along
        // with the card ID.
        clockInHeadView.setOnEditAction(view -> {
            if(clockInInfo != null){
                StatisticsWrapper.onEvent(BaseApp.getInstance(),"clock_in_modify_name");
                CreateClockInActivity.jump(this, groupId, 2, clockInInfo.getTitle(), clockInInfo.getBgImage(), cardId);
            }
        });
        getGroupCardDetail(cardId, groupId);

        // Shows the title and days from the intent straight away. getGroupCardDetail replaces them
        // with server values once its response arrives.
        clockInHeadView.showTitle(days,title);
    }

    @Override
    protected View titleView() {
        return super.titleView();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
    }

    /**
     * 修改标签小组作品列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateClockIn event) {
        ClockInInfo modifyClockInInfo = event.getClockInInfo();
        if(modifyClockInInfo != null){

            if(event.getUpdateType() == 1){//修改了打卡的title或者背景
                if(clockInInfo != null ){
                    clockInInfo.setTitle(modifyClockInInfo.getTitle());//修改了打卡的title或者背景
                    if(!TextUtils.isEmpty(modifyClockInInfo.getBgImage())){
                        clockInInfo.setBgImage(modifyClockInInfo.getBgImage());
                    }

                    // The count info carries its own copy of the title, so it is updated too and
                    // the header's count line is redrawn.
                    if(clockInWorkCountInfo != null){
                        clockInWorkCountInfo.setTitle(modifyClockInInfo.getTitle());
                        showCount();
                    }
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passes each result on to every attached fragment, so the list fragment also gets results
        // that arrive at this activity.
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showCount() {
        // Either the header or the count response may not exist yet, so drawing waits until both
        // do.
        if (clockInHeadView != null && clockInWorkCountInfo != null) {
            clockInHeadView.showCount(clockInWorkCountInfo,masterId);
        }
    }
    /**
     * Requests the count info for the card. Only a response with content is stored and shown; the
     * empty and failure callbacks do nothing.
     */
    private void worksCount(Long groupId,Long cardId){
        ClockInWorksCount.Request request = new ClockInWorksCount.Request();
        request.cardId = cardId;
        request.groupId = groupId;
        Api.load(this, Api.api(IMessageApi.class).worksCount(request.toMap()), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        clockInWorkCountInfo = response.getContent();
                        showCount();
                    }
                }, response -> {

                }, (status, message) -> {

                });
    }

    /**
     * On success this stores the card info that the publish and edit actions use. It also replaces
     * the intent's title and days with server values and redraws the header title.
     */
    public void getGroupCardDetail(Long cardId, Long groupId) {
        Api.load(this, Api.api(IMessageApi.class).groupCardDetail(cardId, groupId), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        clockInInfo = response.getContent();
                        title = clockInInfo.getTitle();
                        days = clockInInfo.getDays();
                        clockInHeadView.showTitle(days,title);
                    }
                }, response -> {

                }, (status, message) -> {

                });
    }
}
