/*
 * Hosts MineSystemWorkFragment and a publish button whose access depends on a remaining-resource
 * count. onCreate fetches that count into resNum through getCount; the button opens
 * PublishSystemWorkActivity only while resNum is positive and otherwise shows a toast. Each
 * EventSystemWorkPublish received on the main thread lowers resNum by one locally instead of
 * refetching. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.galvafen.miao.systemwork;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.event.systemwork.EventSystemWorkPublish;
import com.galvafen.mini.info.systemwork.SystemWorkCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSystemWorkActivity extends BaseFloatActivity {

    /**
     * Remaining publish count; it stays 0 until getCount succeeds, so taps before then only show
     * the no-count toast.
     */
    private int resNum = 0;
    private ImageView imvPublish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mine_system_work);

        imvPublish = findViewById(R.id.imv_publish);

        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white).keyboardEnable(true).init();
        MineSystemWorkFragment messageFragment = MineSystemWorkFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_fragment, messageFragment)
                .commitAllowingStateLoss();
        imvPublish.setOnClickListener(view -> {
            if(resNum > 0){
                StatisticsWrapper.onEvent(BaseApp.getInstance(),"click_system_work_push");
                ActWrapper.startActivity(this, PublishSystemWorkActivity.class);
            }else {
                ToastWrapper.showToast(RWrapper.getString(R.string.system_work_no_count));
            }
        });
        getCount();
    }

    /**
     * 获取资源数量
     */
    public void getCount(){
        // No progress callback is passed. resNum changes only when the response has content and a
        // non-null count object; a null getResNum becomes 0, while failures leave the previous
        // value in place.
        Api.load(this, Api.api(ISystemWorkApi.class).getCount(),
                null, bean -> {
                    if (BaseResponse.checkContent(bean)) {
                        SystemWorkCount systemWorkCount = bean.getContent();
                        if(systemWorkCount != null){
                            resNum = systemWorkCount.getResNum() == null ? 0 : systemWorkCount.getResNum();
                        }
                    }
                },
                errorBean -> {
                    if (BaseResponse.checkContent(errorBean, false)) {
                    }
                },
                (code, msg) -> {
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.system_work_title_message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSystemWorkPublish event) {
        if (event == null) {
            return;
        }
        // Local bookkeeping after a publish: with a count of 1, the next tap after one publish
        // sees 0 and gets the toast.
        resNum -= 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
