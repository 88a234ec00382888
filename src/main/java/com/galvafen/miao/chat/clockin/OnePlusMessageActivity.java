/*
 * Hosts the message screen for one group. jump starts it with the group id as an extra. onCreate
 * then clears the circle message count, announces that the messages were read, styles the bars and
 * places OnePlusMessageFragment with that id. The activity stays registered on the default
 * EventBus from onCreate until onDestroy.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.event.circle.EventReadStoryMessages;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一加消息页面
 */
public class OnePlusMessageActivity extends BaseFloatActivity {

    public static final String KEY_GROUP_ID = "KeyGroupId";

    /**
     * The id travels as a boxed Long extra and is read back with getLongExtra.
     */
    public static void jump(Activity activity,Long groupId) {
        Intent intent = new Intent(activity, OnePlusMessageActivity.class);
        intent.putExtra(KEY_GROUP_ID,groupId);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        EventBus.getDefault().register(this);
        // Passes zero as the circle message count as soon as the screen opens.
        NumberRemindManager.getInstance().circleMsg(0);
        EventBus.getDefault().post(new EventReadStoryMessages());
        immersionBar.navigationBarWithKitkatEnable(true).navigationBarColor(R.color.gray_bg).statusBarDarkFont(true).statusBarColor(R.color.gray_bg).keyboardEnable(true).init();
        // A missing extra yields 0, which is still forwarded to the fragment.
        Long groupId = getIntent().getLongExtra(KEY_GROUP_ID,0l);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_GROUP_ID,groupId);
        OnePlusMessageFragment fragment = OnePlusMessageFragment.newInstance(bundle);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of it not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.circle_message_title));
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_bg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(int evtbus) {
    }
}
