/*
 * Runs the phone verification-code step of an account flow. It reads the phone, mode and invite
 * code from the launching intent, then either resumes a resend countdown that is still running for
 * that phone or requests a new code. Typing a full-length code or tapping the next button sends a
 * check request. A passing status opens SetPwdActivity with the same three extras, and a failure
 * shows an inline error. The countdown subscription in verifyDisposable is replaced on each
 * restart and disposed in onDestroy.
 */
package com.galvafen.miao.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.utils.VerifyHelper;
import com.galvafen.miao.account.views.VerifyCodeInputView;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.VerifyCode;
import com.galvafen.mini.api.interfaces.IUserApi;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 验证手机号
 */
public class VerifyPhoneCodeActivity extends BaseFloatActivity {
    /**
     * 密码验证方式
     */
    private int mode             = AccountConstants.KEY_MODE_REGISTER;
    /**
     * Required: onCreate finishes the screen when it is empty, so the later methods can rely on it
     * being set.
     */
    private String              phone;
    /**
     * Only carried through to SetPwdActivity and may be null.
     */
    private String inviteCode;
    /**
     * Holds the current resend countdown. At most one runs at a time, because startTimer disposes
     * the previous one before subscribing.
     */
    private Disposable          verifyDisposable;

    private FloatingActionButton btnNext;
    private VerifyCodeInputView inputView;
    private TextView            tvTimer;
    private TextView            tvVerifyError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.addActivty(this);
        setContentView(R.layout.activity_verify_phone_code);
        // A missing extra falls back to register mode, which getVerifyCode maps to the register
        // code type.
        mode = getIntent().getIntExtra("KeyCachePwd", AccountConstants.KEY_MODE_REGISTER);
        phone = getIntent().getStringExtra("KeyCachePhone");
        inviteCode = getIntent().getStringExtra("KeyInviteCode");

        if (TextUtils.isEmpty(phone)) {
            ToastWrapper.showToast("you must input phone by AccountConstants.KEY_CACHE_PHONE!!!");
            finish();
        } else {
            initView();
            // 判断验证码是否在有效时间内
            VerifyHelper.getInstance().checkCodeTime(lastCount -> {
                if (lastCount > 0) {
                    startTimer(lastCount);
                } else {
                    getVerifyCode();
                }
            }, phone);
        }
    }

    private void initView() {
        btnNext = findViewById(R.id.fab_next);
        inputView = findViewById(R.id.view_verify_code);
        tvTimer = findViewById(R.id.tv_input_code);
        tvVerifyError = findViewById(R.id.tv_verify_error);

        // Next stays disabled until the input view reports, through the enable action set in
        // addListener, that the code may be submitted.
        btnNext.setEnabled(false);
        addListener();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            inputView.requestFocusAndShowKeyboard(this);
        }
    }

    private void addListener() {

        // The timer label doubles as the resend button. startTimer disables it while counting and
        // re-enables it when the count completes.
        tvTimer.setOnClickListener(v -> getVerifyCode());
        inputView.setEnableAction(isEnable -> {
            btnNext.setEnabled(isEnable);

        });
        // Submits automatically once the typed count reaches DEFAULT_CODE_LENGTH, so both this
        // path and the next button lead to verifyPhone.
        inputView.setInputAction(count -> {
            if (count >= AccountConstants.DEFAULT_CODE_LENGTH) {
                verifyPhone();
            }
        });
        btnNext.setOnClickListener(v-> verifyPhone());
    }

    /**
     * 检查验证码
     */
    private void verifyPhone() {
        if (checkVerifyCode()) {
            // Hides the keyboard before the request so the result and the error text are visible.
            ViewUtils.showSoftInput(this, inputView, false);
            VerifyCode.CheckRequest request = new VerifyCode.CheckRequest();
            request.phone = phone;
            request.verifyCode = inputView.getInputCode();
            Api.load(this, Api.api(IUserApi.class, request).verifyCode(request),
                     response -> {
                         // A response whose status check fails is treated as a wrong code and gets
                         // the default hint. An error callback instead shows its message both as a
                         // toast and inline.
                         if (BaseResponse.checkStatus(response)) {
                             refreshErrorMessage(false, null);
                             enterNext();
                         } else {
                             refreshErrorMessage(true, null);
                         }
                     },
                     (status, message) -> {
                         ToastWrapper.showToast(message);
                         refreshErrorMessage(true, message);
                     });
        }
    }

    /**
     * 错误提示
     */
    private void refreshErrorMessage(boolean isShow, String message) {
        if (isShow) {
            tvVerifyError.setVisibility(View.VISIBLE);
            // A null or empty message falls back to the default verify-code hint.
            if (!TextUtils.isEmpty(message)) {
                tvVerifyError.setText(message);
            } else {
                tvVerifyError.setText(RWrapper.getString(R.string.account_verify_code_hint));
            }
        } else {
            tvVerifyError.setVisibility(View.GONE);
        }
    }

    /**
     * 下一步，进入设置密码页
     */
    private void enterNext() {
        Intent intent = new Intent(this, SetPwdActivity.class);
        intent.putExtra("KeyCachePhone", phone);
        intent.putExtra("KeyCachePwd", mode);
        intent.putExtra("KeyInviteCode", inviteCode);
        ActWrapper.startActivity(this, intent);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Modes not listed in the switch keep the phone-verification type. Register and bind-phone
        // share the register type, and forget-password and update-password share the update type.
        int codeType = VerifyCode.TYPE_VERIFY_PHONE;
        switch (mode){
            case AccountConstants.KEY_MODE_ONLY_VERIFY_PHONE:
                codeType = VerifyCode.TYPE_VERIFY_PHONE;
                break;
            case AccountConstants.KEY_MODE_REGISTER:
            case AccountConstants.KEY_MODE_BIND_PHONE:
                codeType = VerifyCode.TYPE_REGISTER;
                break;
            case AccountConstants.KEY_MODE_FORGET_PWD:
            case AccountConstants.KEY_MODE_UPDATE_PWD:
                codeType = VerifyCode.TYPE_UPDATE_PWD;
                break;
            default:
                break;
        }
        VerifyHelper.getInstance().getVerifyCode(this, phone, codeType, isSuccess -> {
            if (isSuccess) {
                // A successful send starts a 60 second countdown. A failed send resets the label
                // to its tappable text so the user can retry at once.
                startTimer(60);
            } else {
                tvTimer.setText(Html.fromHtml(RWrapper.getString(R.string.account_verify_code, phone)));
            }
        });
    }

    /**
     * 开始计时
     */
    private void startTimer(long count) {
        tvTimer.setEnabled(false);
        if (verifyDisposable != null && !verifyDisposable.isDisposed()) {
            verifyDisposable.dispose();
        }
        // intervalRange emits ticks 0 to count-1, the first immediately and then one per second,
        // and the label shows count minus the tick. For a count of 60 it reads 60, 59 … 1, and
        // completion right after the last tick restores the get-code text and re-enables the
        // label. observeOn moves the updates to the main thread because interval ticks run on
        // another scheduler.
        verifyDisposable =
                Flowable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(time -> tvTimer.setText(Html.fromHtml(
                                RWrapper.getString(R.string.account_get_code_again, phone, (count - time)))))
                        .doOnComplete(() -> {
                            tvTimer.setText(Html.fromHtml(RWrapper.getString(R.string.account_verify_code, phone)));
                            tvTimer.setEnabled(true);
                        })
                        .subscribe();
    }

    /**
     * 检查输入的验证码是否合法
     */
    private boolean checkVerifyCode() {
        boolean isValid = true;
        String code = inputView.getInputCode();
        // The code must be non-empty and at least six characters long. Otherwise a hint toast is
        // shown and verifyPhone sends nothing.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastWrapper.showToast(getString(R.string.account_verify_code_hint));
            isValid = false;
        }
        return isValid;
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        titleView.setOnLeftClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Releasing a touch that reaches the activity hides the keyboard.
            case MotionEvent.ACTION_UP:
                ViewUtils.showSoftInput(this, inputView, false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard once the screen is no longer visible, for example after enterNext
        // opens the password page.
        ViewUtils.showSoftInput(this, inputView, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewUtils.showSoftInput(this, inputView, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvTimer after the activity is destroyed.
        if (verifyDisposable != null && !verifyDisposable.isDisposed()) {
            verifyDisposable.dispose();
        }
    }
}
