/*
 * Hosts the detail screen for one circle work. It reads the work id from the launching intent,
 * builds a CircleListFragment as the view and a CircleDetailPresenter for that id, and links the
 * two before showing the fragment. A back press first leaves fullscreen video if one is playing.
 */
package com.galvafen.miao.circle.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.list.CircleListFragment;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.DefaultTitleView;

public class CircleWorkDetailActivity extends BaseFloatActivity {
    /**
     * Starts the screen for a result with requestCode, so the caller's onActivityResult is reached
     * once this screen finishes, for example after the work is deleted.
     */
    public static void enter(Activity activity, Long circleWorkId, int requestCode) {
        Intent intent = new Intent(activity, CircleWorkDetailActivity.class);
        intent.putExtra(KEY_CIRCLE_WORK_ID, circleWorkId);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }

    private static final String KEY_CIRCLE_WORK_ID = "KeyCircleWorkId";

    private long workId;

    private ICircleContact.ICirclePresenter presenter;
    private CircleListFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_work_detail);
        workId = getIntent().getLongExtra(KEY_CIRCLE_WORK_ID, 0L);
        // getLongExtra returns 0 when the extra is missing, so 0 is treated as having no id: a
        // toast is shown and the screen closes without building any views.
        if (workId == 0L) {
            ToastWrapper.showToast(R.string.data_error);
            finish();
        } else {
            initTitle();
            initViews();
        }
    }

    private void initViews() {
        // The fragment acts as the presenter's view and gets the presenter back through
        // setPresenter. Both links are set before the transaction adds the fragment.
        fragment = new CircleListFragment(null);
        presenter = new CircleDetailPresenter(fragment, workId);
        fragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
    }

    private void initTitle() {
        DefaultTitleView titleView = findViewById(R.id.titleView);
        titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
        titleView.findViewById(R.id.view_root).setBackgroundResource(R.color.white);
        titleView.setOnLeftClickListener(v -> onBackPressed());
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.circle_detail));
        immersionBar.titleBar(titleView)
                .navigationBarWithKitkatEnable(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .navigationBarEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it handled the press by leaving fullscreen video,
        // so the screen closes only on a back press with no fullscreen video.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
