/*
 * A full-screen page that hosts WorryListFragment under its own title bar. Because the window is
 * full screen, the title's top margin is set to the status-bar height so the title sits below the
 * status bar. Both the back icon and the system back go through onBackPressed, which first leaves
 * a full-screen video.
 */
package com.galvafen.miao.happy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.happy.worry.WorryListFragment;
import com.galvafen.caltaren.base.wrapper.DensityUtil;

public class MineWorryActivity extends BaseFloatActivity {
    private ImageView imvBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_worry);
        immersionBar.fullScreen(true)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.translate)
                .navigationBarEnable(true)
                .statusBarDarkFont(true)
                .init();


        imvBack = findViewById(R.id.imv_back);

        ConstraintLayout clTitle = findViewById(R.id.cl_title);

        int statusHeight = DensityUtil.getStatusBarHeight(this); //状态栏高度
        // The cast requires the title's parent in activity_mine_worry to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) clTitle.getLayoutParams();
        layoutParams.topMargin = statusHeight;
        clTitle.setLayoutParams(layoutParams);

        WorryListFragment fragment = WorryListFragment.newInstance();
        // Each onCreate replaces whatever fragment is in view_content with a new instance.
        // commitAllowingStateLoss lets the commit go ahead even after the state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.view_content, fragment)
                .commitAllowingStateLoss();
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // If a video is in its full-screen window, back only leaves full screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
