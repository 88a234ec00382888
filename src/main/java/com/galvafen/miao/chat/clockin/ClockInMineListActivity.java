/*
 * Lists a group's clock-in entries in a ClockInListFragment driven by a ClockInMineListPresenter,
 * with a header showing an entry count. It needs non-zero group and master ids, normally supplied
 * by jump, and otherwise shows a data-error toast and closes. The count comes from the works-count
 * API with own set to 1 and is drawn into the presenter's header view. Activity results are passed
 * on to every attached fragment so the list can react to them.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.ClockInHeadView;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInWorksCount;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.message.ClockInWorkCountInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockInMineListActivity extends BaseFloatActivity {

    public final static String KEY_GROUP_ID = "KeyGroupId";
    private final static String KEY_MASTER_ID = "key_master_id";

    private ClockInMineListPresenter clockInTagListPresenter;

    private ClockInHeadView clockInHeadView;
    private ClockInWorkCountInfo clockInWorkCountInfo;

    public static void jump(Activity activity, Long groupId, Long masterId) {
        Intent intent = new Intent(activity, ClockInMineListActivity.class);
        intent.putExtra(KEY_GROUP_ID,groupId);
        intent.putExtra(KEY_MASTER_ID, masterId);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLongExtra falls back to 0 when an extra is missing, so the zero check below also
        // catches a launch that did not go through jump.
        Long groupId = getIntent().getLongExtra(KEY_GROUP_ID,0);
        Long masterId = getIntent().getLongExtra(KEY_MASTER_ID,0);

        if (groupId == 0 || masterId == 0) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
            return;
        }

        setContentView(R.layout.activity_clock_in_tag_list);
        View publishView = findViewById(R.id.imv_publish);
        // The shared layout's publish button is hidden on this screen.
        publishView.setVisibility(View.GONE);

        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .titleBar(findViewById(R.id.title_view))
                .statusBarColor(R.color.white)
                .init();

        EventBus.getDefault().post(new AddActivityEventbus(this));

        ClockInListFragment fragment = ClockInListFragment.newInstance(groupId);
        clockInTagListPresenter = new ClockInMineListPresenter(fragment, this, groupId, masterId);
        // The presenter must be set before the fragment is added, because the fragment's initViews
        // finishes the activity when it finds no presenter.
        fragment.setPresenter(clockInTagListPresenter);
        // The header comes from the presenter and is cast to ClockInHeadView; showCount fills it
        // in once the count response arrives.
        clockInHeadView = (ClockInHeadView) clockInTagListPresenter.getHeaderView();
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of the transaction possibly being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, fragment)
                .commitAllowingStateLoss();

        worksCount(groupId);
    }

    @Override
    protected View titleView() {
        return super.titleView();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the list fragment sees results from activities started here; it acts on
        // request code 27.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }

    }




    private void showCount(ClockInWorkCountInfo clockInWorkCountInfo) {
        // A null header or null count is ignored; the title is overwritten with the local
        // clock_in_mine_title string before display.
        if (clockInHeadView == null || clockInWorkCountInfo == null) return;
        this.clockInWorkCountInfo = clockInWorkCountInfo;
        clockInWorkCountInfo.setTitle(RWrapper.getString(R.string.clock_in_mine_title));
        clockInHeadView.showMineUi(clockInWorkCountInfo);
    }

    private void worksCount(Long groupId) {
        ClockInWorksCount.Request request = new ClockInWorksCount.Request();
        // Only responses that pass BaseResponse.checkContent reach showCount; the error and
        // failure callbacks do nothing, so the header keeps its default content.
        request.own = 1;
        request.groupId = groupId;
        Api.load(this, Api.api(IMessageApi.class)
                        .worksCount(request.toMap()),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        showCount(response.getContent());
                    }
                },
                response -> {}, (status, message) -> {});
    }

}
