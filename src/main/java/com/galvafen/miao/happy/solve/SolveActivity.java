package com.galvafen.miao.happy.solve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.mini.event.circle.EventCircleNewMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 解忧杂货屋Activity
 */
public class SolveActivity extends BaseFloatActivity {

    private TextView imvNewCircle;

    /**
     * Opens with fade animations; the result comes back to the caller under requestCode.
     */
    public static void jump(Activity activity, int requestCode) {
        final Intent intent = new Intent(activity, SolveActivity.class);
        ActWrapper.startActivityForResultCustomAnim(activity, intent, R.anim.anim_enter_alpha, R.anim.anim_exit_alpha, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solve_layout);
        // Registration must happen before initView, which posts EventCircleNewMsg and depends on
        // this activity receiving it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Adds the fragment on every onCreate, including recreation after a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.solve_frame, NavSolveWorryFragment.newInstance()).commit();
        findViewById(R.id.solve_back_img).setOnClickListener(v -> finish());
        imvNewCircle = (TextView) findViewById(R.id.imv_new_circle);
        // 刷新消息提示
        EventBus.getDefault().post(new EventCircleNewMsg());
    }

    @Override
    protected View titleView() {
        // No title view for this floating screen.
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment so the one that started the request can
        // handle it.
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments)
            f.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCircleNewMsg event) {
        // The badge shows circle and chat messages combined; it is hidden when the total is zero
        // or less.
        final int msgCount = NumberRemindManager.getInstance().circleMsgNum + NumberRemindManager.getInstance().chatMsgNum;
        if (msgCount > 0) {
            imvNewCircle.setVisibility(View.VISIBLE);
            imvNewCircle.setText(NumberRemindManager.getInstance().numberThan(msgCount));
        } else {
            imvNewCircle.setVisibility(View.GONE);
        }
    }
}
