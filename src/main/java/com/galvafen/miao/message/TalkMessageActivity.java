/*
 * Hosts a TalkMessageFragment inside a floating activity with a white title bar and styled status
 * and navigation bars. Every activity result the activity receives is passed on to the fragment.
 */
package com.galvafen.miao.message;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class TalkMessageActivity extends BaseFloatActivity {
    private TalkMessageFragment fragment;
    /**
     * Intent extra key for the source of the conversation list; the two constants below are its
     * known values.
     */
    public static final String KEY_TALK_SOURCE = "KeyTalkSource";
    public static final int TALK_SOURCE_SERVICE = 1;
    public static final int TALK_SOURCE_SOLVE_WORRY = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_message);
        getIntent().getIntExtra(KEY_TALK_SOURCE, 0);
        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();
        fragment = TalkMessageFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go through even if the state has already
        // been saved, rather than throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand to the fragment. The null check covers a result that
        // arrives before the fragment field was set.
        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.anonymous_happy_message));
    }
}
