/*
 * Hosts the collected-picture list screen. onCreate colours the status and navigation bars,
 * inflates the layout and places a new MineCollectionPicFragment into content_fragment.
 * initTitleView gives the inherited title bar a white background and the collection title.
 */
package com.galvafen.miao.me;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;

/**
 * 描述:收藏首页
 */
public class MineCollectionHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar white with dark icons, navigation bar matching the gray list background.
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        setContentView(R.layout.activity_mine_collection_home);
        MineCollectionPicFragment pgFragment = MineCollectionPicFragment.newInstance();
        // Replace runs on every onCreate, so a recreated activity swaps out any restored fragment;
        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, pgFragment).commitAllowingStateLoss();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        // The base setup runs first so the colour and title set here override it.
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.setting_collection));
    }
}
