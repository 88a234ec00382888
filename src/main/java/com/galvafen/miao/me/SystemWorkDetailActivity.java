/*
 * Shows the detail of one system work, identified by a work id in the starting intent. onCreate
 * registers with EventBus, reads the id, and then either closes with an error toast or fetches the
 * detail from the server. The result fills the head view and is re-posted as an
 * EventSystemWorkInfo for other subscribers. Comment events update the shown comment count, and
 * onDestroy releases the registration.
 */
package com.galvafen.miao.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.view.SystemWorkDetailHeadView;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.event.happy.EventSystemWorkComment;
import com.galvafen.mini.event.happy.EventSystemWorkInfo;
import com.galvafen.mini.info.bottle.SystemBottleInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemWorkDetailActivity extends BaseFloatActivity {

    public static final String KEY_SYSTEM_WORK_WORK_ID = "KeySystemWorkId";
    private static final String TAG = SystemWorkDetailActivity.class.getName();
    private SystemWorkDetailHeadView systemWorkDetailHeadView;
    private WeakHandler handler;

    /**
     * Starts the screen with workId stored under KEY_SYSTEM_WORK_WORK_ID, the extra that onCreate
     * reads back.
     */
    public static void jump(Activity activity, Long workId) {
        Intent intentTribeDetailActivity = new Intent(activity, SystemWorkDetailActivity.class);
        intentTribeDetailActivity.putExtra(KEY_SYSTEM_WORK_WORK_ID, workId);
        ActWrapper.startActivity(activity, intentTribeDetailActivity);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the id check, so the screen is registered even when it finishes at
        // once; onDestroy still unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_system_detail);

        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true).init();

        handler = new WeakHandler();
        // A missing extra reads as 0, which is treated as a data error and closes the screen.
        Long workId = getIntent().getLongExtra(KEY_SYSTEM_WORK_WORK_ID, 0L);
        if (workId == 0) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
        } else {
            // The head view is looked up only on the valid path, so it stays null when the screen
            // finishes early.
            systemWorkDetailHeadView = findViewById(R.id.view_detail);
            getSystemWorkDetail(workId);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.system_work_title));
    }

    private void getSystemWorkDetail(Long workId) {
        // The progress and failure callbacks are empty, so this request shows no loading indicator
        // and no error.
        Api.load(this,
                Api.api(ISystemWorkApi.class).getSystemDetail(workId),
                (activity, showProgress) -> {
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        SystemBottleInfo bottleInfo = response.getContent();
                        if (systemWorkDetailHeadView != null) systemWorkDetailHeadView.showDate(bottleInfo);
                        // Posted whether or not the head view was found, so subscribers get the
                        // detail either way.
                        EventBus.getDefault().post(new EventSystemWorkInfo(bottleInfo));
                        // A work marked deleted is still shown briefly: a toast appears, and the
                        // WeakHandler goes back one second later.
                        if (bottleInfo != null && bottleInfo.isDelete()) {
                            ToastWrapper.showToast(R.string.system_work_delete_message);
                            handler.postDelayed(this::onBackPressed,1000);
                        }
                    }
                },
                (status, message) -> {
                });
    }

    /**
     * Runs on the main thread and passes isAdd to the head view to update the comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSystemWorkComment eventSystemWorkComment) {
        if (eventSystemWorkComment != null) {
            systemWorkDetailHeadView.updateCommentNum(eventSystemWorkComment.isAdd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
