/*
 * Hosts content in a full-width sheet pinned to the bottom of the window. It closes when the user
 * taps outside the sheet, taps the title strip or drags the sheet down. onCreate builds the frame
 * and sizes the sheet, so subclasses can add views through addContentView or addHeadView only
 * after super.onCreate. Each resume matches the floating voice window to whether PlayManager is
 * playing.
 */
package com.galvafen.miao.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.galvafen.miao.R;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.VoiceFloatWindowManagement;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;

/**
 * 底部弹窗
 */

public class BaseBottomDialogActivity extends AppCompatActivity implements IBaseBottomDialogActivity {

    private LinearLayout bottomDialogLin;
    private LinearLayout bottomDialogContentLin;
    private LinearLayout rootView;
    private View titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //键盘弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Android requires the window feature request to come before setContentView. initView must
        // then run before setView, because setView reads bottomDialogLin and titleView.
        setContentView(R.layout.layout_miao_bottom_dialog);

        initView();

        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PlayManager.isPlaying()) {
            VoiceFloatWindowManagement.getInstance().show();
        }else {
            VoiceFloatWindowManagement.getInstance().initHide();
        }
    }

    private void initView()  {
        bottomDialogLin = findViewById(R.id.miao_bottom_dialog_lin);
        bottomDialogContentLin = findViewById(R.id.miao_bottom_dialog_content_lin);
        rootView = findViewById(R.id.rootView);
        rootView.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.miao_bottom_dialog_title);
        titleView.setOnClickListener(v -> finish());
        // An empty listener makes the sheet clickable, so taps on it are consumed here and do not
        // trigger finish.
        bottomDialogLin.setOnClickListener(v -> {
        });
    }

    private void setView()  {
        //设置宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(this) * 1;
        params.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(params);


        ViewPagerBottomSheetBehavior bottomSheetBehavior = (ViewPagerBottomSheetBehavior) ViewPagerBottomSheetBehavior.from(bottomDialogLin);
        // The title takes 10% and the sheet 90% of the screen height, so together they fill it; on
        // a 2000px screen that is 200px and 1800px. The peek height equals the sheet height, so
        // the sheet opens fully shown.
        int contentViewHeight = (int) (DensityUtil.getScreenHeight(this) * 0.9);

        int titleViewHeight = (int) (DensityUtil.getScreenHeight(this) * 0.1D);
        titleView.getLayoutParams().height = titleViewHeight;
        bottomDialogLin.getLayoutParams().height = contentViewHeight;
        bottomSheetBehavior.setPeekHeight(contentViewHeight);
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {

            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // slideOffset drops below zero as the sheet is dragged under its peek height. Past
                // -0.3, about 30% of the way to hidden, the activity closes.
                if (slideOffset <= -0.3) {
                    finish();
                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish, so the bottom eject animation replaces the default exit
        // transition on every dismissal path.
        overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    public void addContentView(View contentView) {
        bottomDialogContentLin.addView(contentView);
    }

    @Override
    public void addHeadView(View headView) {
        bottomDialogContentLin.addView(headView);
    }

    public void setBg(@DrawableRes int bg) {
        bottomDialogContentLin.setBackground(RWrapper.getDrawable(bg));
    }
}
