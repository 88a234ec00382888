/*
 * Shows the user's invite code and lets them copy it, generate a new one, or share an invite link
 * through four channels. All data and network work lives in InvitationController, which is created
 * in initView. onStart asks the controller to load the code each time the screen becomes visible.
 * The controller calls back into showCode or the two showCountDown methods. These switch between a
 * countdown panel and the code panel, and style the copy button by the controller's code times
 * value.
 */
package com.galvafen.miao.setting;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.me.InviteCodeInfo;
import com.galvafen.mini.util.Utils;


public class InvitationActivity extends BaseFloatActivity {

    private InvitationController controller;
    private TextView tvCopy;
    private TextView tvCode;

    private TextView countdownInvitationTv;
    private LinearLayout countdownInvitationLin;
    private LinearLayout codeInvitationLin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ImmersionBar.with(this).navigationBarWithKitkatEnable(true).navigationBarColor(R.color.gray_bg).statusBarDarkFont(true).statusBarColor(R.color.yellow).init();
        initView();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_invite_title));
        titleView.setBackgroudColor(RWrapper.getColor(R.color.yellow));
    }

    private void initView() {
        tvCode = findViewById(R.id.tv_code);
        tvCopy = findViewById(R.id.tv_copy);

        countdownInvitationTv = findViewById(R.id.countdown_invitation_tv);
        countdownInvitationLin = findViewById(R.id.countdown_invitation_lin);
        codeInvitationLin = findViewById(R.id.code_invitation_lin);

        // One button with two roles. While the code's times value is at least 1 it copies the
        // shown code to the clipboard; otherwise it asks the controller for a new code, which then
        // redraws the screen through showCode.
        tvCopy.setOnClickListener(v -> {
            if (controller.getCodeInfo() == null) {
                return;
            }
            if (controller.getCodeTimes() >= 1) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "mine_copy_invitation");
                Utils.copyToClipboard(this, tvCode.getText(), action -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc)));
            } else {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "mine_create_invite");
                controller.createInvite();
            }
        });

        // The code starts struck through until showCode finds a times value of 1 or more.
        tvCode.setPaintFlags(tvCode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The numbers are the share types handled by InvitationController.share: 0 and 1 go to the
        // two WeChat targets, 3 and 4 to the two QQ targets.
        findViewById(R.id.tv_wx).setOnClickListener(v -> controller.share(0));
        findViewById(R.id.tv_circle).setOnClickListener(v -> controller.share(1));
        findViewById(R.id.tv_qq).setOnClickListener(v -> controller.share(3));
        findViewById(R.id.tv_qzone).setOnClickListener(v -> controller.share(4));
        // The listeners above read this field only when clicked, so assigning it last still gives
        // them the controller.
        controller = new InvitationController(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just on creation, so coming back to the screen reloads the code
        // or starts a new countdown.
        controller.inviteCode();
    }


    //显示邀请码
    public void showCode() {

        // Hides the countdown panel first, so a finished countdown hands the screen back to the
        // code panel.
        showCountDown(false);

        InviteCodeInfo codeInfo = controller.getCodeInfo();
        // With no code info loaded yet, the code panel is shown but its text and button keep their
        // previous state.
        if (codeInfo != null) {
            tvCode.setText(codeInfo.getCode());
            if (controller.getCodeTimes() >= 1) {
                tvCopy.setBackgroundResource(R.drawable.shape_black_round48);
                // Masks out only the strike-through bit and leaves the other paint flags set.
                tvCode.setPaintFlags(tvCode.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                tvCopy.setTextColor(RWrapper.getColor(R.color.text_black5));
                tvCopy.setText(RWrapper.getString(R.string.setting_copy_invitation));
            } else {
                tvCopy.setBackgroundResource(R.drawable.sel_black_round);
                tvCopy.setTextColor(RWrapper.getColor(R.color.white));
                tvCopy.setText(RWrapper.getString(R.string.setting_invite_new));
                tvCode.setPaintFlags(tvCode.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //显示倒计时
    public void showCountDown(String countDownTime) {
        // A null or empty time is shown as blank text.
        countdownInvitationTv.setText(TextUtils.isEmpty(countDownTime) ? "" : countDownTime );
    }

    public void showCountDown(boolean isShowCountDown) {
        // The two panels are always opposite: true shows only the countdown, false shows only the
        // code.
        countdownInvitationLin.setVisibility(isShowCountDown ? View.VISIBLE : View.GONE);
        codeInvitationLin.setVisibility(isShowCountDown ? View.GONE : View.VISIBLE);
    }




}
