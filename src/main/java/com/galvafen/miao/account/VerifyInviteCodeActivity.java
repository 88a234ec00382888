/*
 * Screen where the user enters a six-character invite code made of letters and digits. The code is
 * checked on the server, either automatically once six characters are typed or when the next
 * button is pressed. The mode and phone number this screen receives in its launch intent decide
 * what happens after a code is accepted. Mode 5 loads the user and finishes login directly. Any
 * other mode passes the mode, the code and a valid phone number on to InputPhoneActivity.
 */
package com.galvafen.miao.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.views.VerifyCodeInputView;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NumberUtils;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.VerifyInviteCode;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.provider.IMiaoProvider;
import com.galvafen.mini.util.Utils;

public class VerifyInviteCodeActivity extends BaseFloatActivity {

    /**
     * Disabled at start and enabled only through the input view's enable action.
     */
    private FloatingActionButton btnNext;
    private VerifyCodeInputView inputView;
    /**
     * Phone number received from the previous screen under "KeyCachePhone". It may be null and is
     * only forwarded if it passes the mobile-number check.
     */
    private String phone;
    /**
     * Flow selector read from "KeyCachePwd", defaulting to 1 when the extra is absent. The value 5
     * triggers direct login and every other value is forwarded unchanged.
     */
    private int mode = AccountConstants.KEY_MODE_REGISTER;
    private TextView tvVerifyError;
    private TextView tvCopy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_invite_code);

        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        // Both extras are read before initView so the listeners it installs see the final values.
        mode = getIntent().getIntExtra("KeyCachePwd", AccountConstants.KEY_MODE_REGISTER);
        phone = getIntent().getStringExtra("KeyCachePhone");
        initView();
    }


    private void initView() {
        this.btnNext = findViewById(R.id.fab_next);
        this.inputView = findViewById(R.id.view_verify_code);
        this.tvVerifyError = findViewById(R.id.tv_verify_error);
        this.tvCopy = findViewById(R.id.tv_copy_qq);
        // 初始禁用
        this.btnNext.setEnabled(false);
        // 验证码输入框设置
        this.inputView.setInviteHint();
        this.inputView.setInputAlphabetAndNumber();
        addListener();
    }

    private void addListener() {
        // The input view decides when the button may be pressed, so the button's state follows the
        // input's own rules.
        this.inputView.setEnableAction(isEnable -> btnNext.setEnabled(isEnable));
        this.inputView.setInputAction(count -> {
            // Verification also starts by itself here, so the button is not needed for a full
            // code. For example, typing the sixth character gives count 6 and calls verifyInvite.
            if (count >= 6) {//6位邀请码，直接验证
                verifyInvite();
            }
        });
        this.btnNext.setOnClickListener(v -> verifyInvite());

        this.tvCopy.setOnClickListener(v -> {
            // The clipboard text is a string resource, and the toast only appears in the copy
            // callback.
            Utils.copyToClipboard(this, RWrapper.getString(R.string.account_register_invite_qq), (v_yes) -> {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc));
            });
        });
    }

    /**
     * 调用邀请码验证
     */
    private void verifyInvite() {
        if (checkVerifyCode()) {//验证成功进入下一步
            String channel = "xiaomi";
            if (android.text.TextUtils.isEmpty(channel)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.account_register_invite_channel));
                return;
            }
            // Hides the soft keyboard before the network call.
            ViewUtils.showSoftInput(this, inputView, false);
            VerifyInviteCode.Request request = new VerifyInviteCode.Request();
            request.channel = channel;
            request.code = inputView.getInputCode();
            Api.load(this, Api.api(IUserApi.class, request).inviteCodeUse(request),
                    response -> {
                        // Only a response whose status passes moves on. A response that fails the
                        // check leaves the screen and the error label unchanged.
                        if (BaseResponse.checkStatus(response)) {
                            // Clears any error left over from an earlier failed attempt.
                            refreshErrorMessage(false, null);

                            if (mode == AccountConstants.KEY_MODE_SNS_REGISTER) {//直接进入管理
                                loadUserAndFinishLogin();
                            } else {
                                enterInputPhone(mode);
                            }
                        }
                    }, (status, message) -> {
                        // The server message is shown both as a toast and in the error label.
                        ToastWrapper.showToast(message);
                        refreshErrorMessage(true, message);
                    });
        }
    }

    /**
     * 直接登录进入管理
     */
    private void loadUserAndFinishLogin() {
        // On success the login provider is looked up through its ARouter path and told to finish
        // login. On failure the user is sent back to the login screen.
        AccountWrapper.getInstance().loadUserInfo(this, false, s -> {
            IMiaoProvider tribeProvider = (IMiaoProvider) ARouter.getInstance().build("/app/provider/v1/provider").navigation();
            tribeProvider.onLoginSuccess(this, AccountWrapper.getInstance().defaultLoginSuccessAction);
        }, s -> {
            ToastWrapper.showToast(s);
            AccountWrapper.getInstance().enterLogin(this);
        });
    }

    /**
     * 更新错误提示信息
     */
    private void refreshErrorMessage(boolean isShow, String message) {
        // INVISIBLE rather than GONE, so the label keeps its space and the layout does not shift
        // when errors appear or clear.
        if (isShow) {
            //显示错误信息
            tvVerifyError.setVisibility(View.VISIBLE);
            // A null or empty server message falls back to the generic hint text.
            if (!TextUtils.isEmpty(message)) {
                tvVerifyError.setText(message);
            } else {
                tvVerifyError.setText(RWrapper.getString(R.string.account_verify_code_hint));
            }

        } else {
            //隐藏错误信息
            tvVerifyError.setVisibility(View.INVISIBLE);
        }
    }

    private boolean checkVerifyCode() {
        String code = this.inputView.getInputCode();
        // Null, empty or short codes are rejected locally without a request. For example, "ab12c"
        // has length 5, so a toast is shown and false is returned.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastWrapper.showToast(getString(R.string.account_verify_invite_code_hint));
            return false;
        }
        return true;
    }

    private void enterInputPhone(int mode) {
        Intent intent = new Intent(this, InputPhoneActivity.class);
        //输入邀请码成功，传递到下个页面
        String code = inputView.getInputCode();

        intent.putExtra("KeyCachePwd", mode);
        intent.putExtra("KeyInviteCode", code);
        //存入手机号
        String phone = this.phone;
        // An empty or non-mobile number is left out, so the next screen receives no phone extra.
        if (!TextUtils.isEmpty(phone) && NumberUtils.isMobileNum(phone)) {
            intent.putExtra("KeyCachePhone", phone);
        }
        ActWrapper.startActivity(this, intent);
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        // Going through onBackPressed means the title-bar back button also hides the keyboard.
        titleView.setOnLeftClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity onTouchEvent only receives touches that no child view handled, so lifting a
        // finger on empty space dismisses the keyboard.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                ViewUtils.showSoftInput(this, inputView, false);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The keyboard is hidden whenever the screen stops, for example when InputPhoneActivity is
        // opened.
        ViewUtils.showSoftInput(this, inputView, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewUtils.showSoftInput(this, inputView, false);
    }


}
