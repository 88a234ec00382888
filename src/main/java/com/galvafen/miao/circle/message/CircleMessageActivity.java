/*
 * Screen that shows circle messages inside a CircleMessageFragment. Opening it clears the unread
 * count and announces the read, then applies gray status and navigation bar styling and titles.
 */
package com.galvafen.miao.circle.message;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.event.circle.EventReadStoryMessages;

import org.greenrobot.eventbus.EventBus;

public class CircleMessageActivity extends BaseFloatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        // Zeroing the circle message count and posting EventReadStoryMessages happen on every
        // onCreate, including recreation, so listeners must handle repeats.
        NumberRemindManager.getInstance().circleMsg(0);
        EventBus.getDefault().post(new EventReadStoryMessages());
        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg)
                .keyboardEnable(true)
                .init();
        CircleMessageFragment fragment = CircleMessageFragment.newInstance();
        // replace swaps out any fragment already in content_fragment, including one restored after
        // recreation, and commitAllowingStateLoss avoids an exception if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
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
    }

}
