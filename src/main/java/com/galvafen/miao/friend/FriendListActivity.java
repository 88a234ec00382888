/*
 * Hosts the friend list screen. It styles the system bars to match the gray title bar, announces
 * itself through AddActivityEventbus and places a NavFriendFragment into the content container.
 * The title view gets the same gray background and the nav_friend title.
 */
package com.galvafen.miao.friend;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import org.greenrobot.eventbus.EventBus;

public class FriendListActivity extends BaseFloatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);

        // titleBar keeps the title view below the status bar, and dark status bar text stays
        // readable on the gray background.
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .titleBar(findViewById(R.id.title_view))
                .statusBarColor(R.color.gray_bg)
                .init();

        EventBus.getDefault().post(new AddActivityEventbus(this));

        NavFriendFragment fragment = NavFriendFragment.newInstance();
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
    }


    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_bg));
        titleView.setCenterTitle(RWrapper.getString(R.string.nav_friend));
    }



}
