/*
 * Shows a full-screen list of circle items by hosting a CircleListFragment paired with a
 * CircleAllPresenter. Back presses first let the video player leave full-screen mode, and activity
 * results are passed on to every attached fragment.
 */
package com.galvafen.miao.circle.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.util.List;

public class CircleAllActivity extends BaseFloatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_all);

        CircleListFragment fragment = new CircleListFragment(null);
        CircleAllPresenter presenter = new CircleAllPresenter(fragment);
        // The presenter is set before the transaction commits, so the fragment already has it when
        // its lifecycle starts.
        fragment.setPresenter(presenter);
        // commitAllowingStateLoss avoids the exception that commit throws if the activity's state
        // has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.setting_all));
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has left full-screen video, so that back press
        // is used up and the activity stays open.
        if (!GSYVideoManager.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every attached fragment receives the result, whichever one started the request.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
