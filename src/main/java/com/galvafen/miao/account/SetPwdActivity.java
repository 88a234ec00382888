/*
 * Collects a new password after phone verification and acts on it according to a mode read from
 * the launching intent. In register mode it forwards the password to the avatar and nickname
 * screen. In forget-password and bind-phone modes it sends an MD5 hash of the password to the user
 * API. onCreate requires a non-empty phone extra, and the views are set up only when one is
 * present. The next button is enabled by text changes, and next() validates the input before it
 * branches on the mode. The activity registers on the default EventBus in onCreate and unregisters
 * in onDestroy.
 */
package com.galvafen.miao.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.MD5Util;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.BindPhone;
import com.galvafen.mini.api.business.account.Password;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.provider.IMiaoProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 设置登录密码界面
 * ================================================
 */
public class SetPwdActivity extends BaseFloatActivity {

    private TextView tvHint;

    private XEditText xetPwd;

    private FloatingActionButton btnNext;

    private View line;

    /**
     * Stays in register mode when the intent has no "KeyCachePwd" int extra; next() switches on
     * this value.
     */
    private int mode = AccountConstants.KEY_MODE_REGISTER;

    private String phone;

    private String inviteCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.addActivty(this);
        setContentView(R.layout.activity_set_pwd);
        // Registration happens before the phone check, so an instance that finishes right away is
        // still unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mode = getIntent().getIntExtra("KeyCachePwd", AccountConstants.KEY_MODE_REGISTER);
        phone = getIntent().getStringExtra("KeyCachePhone");
        inviteCode = getIntent().getStringExtra("KeyInviteCode");
        // A null or empty phone shows a toast and finishes the activity, and initView is skipped,
        // so every view field stays null.
        if (TextUtils.isEmpty(phone)) {
            ToastWrapper.showToast("you must input phone by AccountConstants.KEY_CACHE_PHONE!!!");
            finish();
        } else {
            initView();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs each time the window regains focus, so returning to this screen puts focus back
            // on the password field and reopens the keyboard after 800 ms.
            xetPwd.postDelayed(() -> {
                xetPwd.requestFocus();
                ViewUtils.showSoftInput(this, xetPwd, true);
            }, 800);
        }
    }

    //添加监听
    private void addListener() {

        xetPwd.setOnXFocusChangeListener((v, hasFocus) -> {
            // The underline turns blue while the password field has focus and gray when it loses
            // focus.
            line.setBackground(RWrapper.getDrawable(hasFocus ? R.color.blue : R.color.gray_line));
        });

        // Any non-empty text enables the button; the 6-character minimum is enforced only on
        // click. For example, "abc" enables the button, but next() then shows the length hint.
        ViewTextChangedListenerUtil.textChangedListener(xetPwd, s ->
                btnNext.setEnabled(s.length() > 0));

        btnNext.setOnClickListener(v -> next());
    }

    //下一步添加密码
    private void next() {
        if (checkPwd()) {
            ViewUtils.showSoftInput(this, xetPwd, false);
            // A mode that matches no case does nothing after the keyboard is hidden.
            switch (mode) {
                case AccountConstants.KEY_MODE_REGISTER:
                    register();//注册
                    break;
                case AccountConstants.KEY_MODE_FORGET_PWD:
                    forgetPwd();//找回密码
                    break;
                case AccountConstants.KEY_MODE_UPDATE_PWD:
                    updatePwd();//修改密码
                    break;
                case AccountConstants.KEY_MODE_BIND_PHONE:
                    bindPhone();//切换新手机号绑定
                    break;
                default:
                    break;
            }
        }
    }

    //bindPhone
    private void bindPhone() {

        BindPhone.Request request = new BindPhone.Request();
        // The request carries the MD5 of the trimmed password, not the text itself.
        request.password = MD5Util.getMD5String(xetPwd.getTextTrimmed());
        request.phone = phone;

        Api.load(this,
                Api.api(IUserApi.class, request)
                        .bindPhone(request),
                response -> {
                    // If the status check fails, this callback does nothing more.
                    if (BaseResponse.checkStatus(response)) {
                        //绑定成功后，刷新一下登录信息
                        OnNextAction<String> nextAction = (s) -> {
                            IMiaoProvider tribeProvider;
                            tribeProvider = (IMiaoProvider) ARouter.getInstance().build("/app/provider/v1/provider").navigation();
                            tribeProvider.onLoginSuccess(this, AccountWrapper.getInstance().defaultLoginSuccessAction);
                        };
                        // Reloads user info, and only when that load succeeds does the provider
                        // found at the ARouter route run onLoginSuccess with the default action;
                        // the error callback is empty.
                        AccountWrapper.getInstance().loadUserInfo(this, false, nextAction, s -> {
                        });
                        // Sets the shared static flag before posting, so subscribers that read
                        // BindPhoneManager.isBindPhone already see true.
                        BindPhoneManager.isBindPhone = true;
                        EventBus.getDefault().post(new EventbusBindPhoneDialog(null, false, -1));
                    }
                });
    }

    //注册,进入添加头像昵称界面
    private void register() {
        ViewUtils.showSoftInput(this, xetPwd, false);
        Intent intent = new Intent(this, RegisterHeaderActivity.class);
        intent.putExtra("KeyRegisterSource", RegisterHeaderActivity.SOURCE_PHONE_REGISTER);
        intent.putExtra("KeyCachePhone", phone);
        // This mode passes the plain trimmed password on, unhashed, for RegisterHeaderActivity to
        // use.
        intent.putExtra("KeyCachePwd", xetPwd.getTextTrimmed());
        intent.putExtra("KeyInviteCode", inviteCode);
        ActWrapper.startActivity(this, intent);

    }

    //忘记密码找回
    private void forgetPwd() {

        Password.Request request = new Password.Request();
        request.phone = phone;
        request.newPwd = MD5Util.getMD5String(xetPwd.getTextTrimmed());

        Api.load(this,
                Api.api(IUserApi.class, request).resetPassword(request),
                response -> {
                    // The response is not inspected here, so the success toast and redirect follow
                    // whenever this callback runs.
                    ToastWrapper.showToast(RWrapper.getString(R.string.account_pwd_update_success));
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("KeyCachePhone", phone);
                    // Clearing the task leaves LoginActivity as the only screen, so back cannot
                    // return to this flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ActWrapper.startActivity(this, intent);
                });
    }

    //修改密码
    private void updatePwd() {
    }

    //校验密码
    private boolean checkPwd() {
        // Both checks use the trimmed text, the same value that is later hashed or forwarded.
        if (TextUtils.isEmpty(xetPwd.getTextTrimmed())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.account_pwd_null_hint));
            return false;
        }

        // For example, a 5-character password fails here, while a 6-character one passes.
        if (xetPwd.getTextTrimmed().length() < 6) {
            ToastWrapper.showToast(getString(R.string.account_pwd_length_hint));
            return false;
        }
        return true;
    }

    private void initView() {
        btnNext = findViewById(R.id.fab_next);
        xetPwd = findViewById(R.id.xet_pwd);
        tvHint = findViewById(R.id.tv_pwd_hint);
        line = findViewById(R.id.view_line_pwd);
        // Input is limited to the characters listed in the alphabet_and_number string resource.
        xetPwd.setKeyListener(DigitsKeyListener.getInstance(RWrapper.getString(R.string.alphabet_and_number)));
        addListener();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        titleView.setOnLeftClickListener(v -> {
            ViewUtils.showSoftInput(this, xetPwd, false);
            onBackPressed();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A release anywhere that reaches the activity hides the keyboard, and the event still
            // falls through to super.
            case MotionEvent.ACTION_UP:
                ViewUtils.showSoftInput(this, xetPwd, false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Hides the keyboard after super has handled back navigation, using the implicit variant.
        ViewUtils.showSoftInputImplicitly(this, xetPwd, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusBindPhoneDialog event) {
    }
}
