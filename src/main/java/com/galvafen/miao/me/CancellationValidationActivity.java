/*
 * Confirms an account cancellation with an SMS code sent to the logged-in user's phone number,
 * then cancels the account and logs out. Tapping the code link requests a code and, on success,
 * starts a 60-second countdown that keeps the link disabled. The submit button checks the code
 * length locally, verifies the code with the server, and only after that calls the cancel API. The
 * countdown's Disposable is kept in a field so that a new request or onDestroy can stop it.
 */
package com.galvafen.miao.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountConstants;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.account.LoginActivity;
import com.galvafen.miao.account.utils.VerifyHelper;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.VerifyCode;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CancellationValidationActivity extends BaseFloatActivity {

    /**
     * Countdown length in seconds; startTime shows values from this number down to 0.
     */
    private static final int countTime = 60;

    /**
     * Taken from the current user in onCreate. It stays null when there is no user info, and then
     * getVerifyCode sends nothing.
     */
    private String phoneNum;

    private TextView tvPhone;
    private TextView tvGetCode;
    private Button btnNext;
    private EditText etCode;

    private ITitleView titleView;

    private Disposable timeDisposable;

    private SimpleUserInfo simpleUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(R.layout.activity_cancellation_validation);

        immersionBar.navigationBarWithKitkatEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();

        btnNext = findViewById(R.id.btn_submit);

        tvPhone = findViewById(R.id.tv_phone);
        tvGetCode = findViewById(R.id.tv_get_code);

        etCode = findViewById(R.id.et_code);

        tvGetCode.setOnClickListener(v->getVerifyCode());

        simpleUserInfo = UserInfoManager.getInstance().userInfo();
        if(simpleUserInfo != null){
            phoneNum = simpleUserInfo.getPhone();
            tvPhone.setText(phoneNum);
        }
        btnNext.setOnClickListener(v->{
            if (checkVerifyCode()){
                verifyCode();
            }
        });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.account_cancellation_title));
    }


    private void verifyCode(){
        // Hides the soft keyboard (false) before the check request goes out.
        ViewUtils.showSoftInput(CancellationValidationActivity.this, etCode, false);
        VerifyCode.CheckRequest request = new VerifyCode.CheckRequest();
        request.phone = phoneNum;
        request.verifyCode = etCode.getText().toString().trim();
        // The phone number and the trimmed code go to the server. Only a response that passes
        // checkStatus triggers the cancel call, so a rejected code never cancels the account.
        Api.load(this, Api.api(IUserApi.class, request).verifyCode(request), response -> {
            if (BaseResponse.checkStatus(response)){
                accountCancellation();
            }
        }, (status, message) -> ToastWrapper.showToast(message));
    }

    private void getVerifyCode(){
        if (!TextUtils.isEmpty(phoneNum)){
            // The code type is passed to VerifyHelper unchanged. The countdown starts only when
            // VerifyHelper reports success, so a failed send leaves the link tappable.
            VerifyHelper.getInstance().getVerifyCode(this, phoneNum, VerifyCode.TYPE_CANCELLATION, isSuccess -> {
                if (isSuccess) {
                    startTime();
                }
            });
        }
    }

    private boolean checkVerifyCode() {
        String code = etCode.getText().toString().trim();
        // Codes shorter than six characters after trimming, such as "12345", are rejected with a
        // hint toast. Longer codes pass this check and are left to the server.
        if (TextUtils.isEmpty(code) || code.length() < AccountConstants.DEFAULT_CODE_LENGTH) {
            ToastWrapper.showToast(getString(R.string.account_verify_code_hint));
            return false;
        }

        return true;
    }

    private void accountCancellation(){
        // Reached only after the server has accepted the code; the success toast is shown before
        // logout starts.
        Api.load(this, Api.api(IUserApi.class).userCancel(), response -> {
            if (BaseResponse.checkStatus(response)){
                ToastWrapper.showToast(RWrapper.getString(R.string.account_cancellation_suc));
                logout();
            }
        }, (status, message) -> ToastWrapper.showToast(message));
    }

    private void startTime(){
        // Disposing any running countdown first keeps two timers from writing to the same label.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }

        // intervalRange(0, 61, 0, 1 s) emits 0 at once and then one value per second up to 60. The
        // label therefore reads 60, 59, … 0 over about a minute, and then doOnComplete restores
        // the link text and re-enables it.
        timeDisposable = Flowable.intervalRange(0, countTime+1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(time->{
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText(RWrapper.getString(R.string.cancellation_code_time, countTime-time));
                })
                .doOnComplete(()->{
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(RWrapper.getString(R.string.get_v_code_text));
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates the views of a destroyed activity.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
    }

    private void logout(){
        // Same logout path as in AccountCancellationActivity: the login screen opens in a fresh
        // task that clears the back stack, and this activity finishes.
        AccountWrapper.getInstance().logout(success->{
            if (success){
                Intent intent = new Intent(CancellationValidationActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseApp.getInstance().startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the keyboard after the back press has been handled.
        ViewUtils.showSoftInput(CancellationValidationActivity.this, etCode, false);
    }
}
