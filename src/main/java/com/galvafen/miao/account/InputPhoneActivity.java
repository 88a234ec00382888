/*
 * First step of the phone-based account flows: the user enters a phone number, which is checked
 * locally, and then a verification code is requested or reused before moving to
 * VerifyPhoneCodeActivity. The mode and invite code read from the launching intent are forwarded
 * unchanged, so one screen serves registering, binding and password flows. checkPhone stores the
 * trimmed number in the phone field, and the later steps read that field, so validation must run
 * first. The code type sent to the server depends on the mode.
 */
package com.galvafen.miao.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.utils.VerifyHelper;
import com.galvafen.miao.util.ActivityUtil;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NumberUtils;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.business.account.VerifyCode;

public class InputPhoneActivity extends BaseFloatActivity {

    private static final String HIDE_CHAR = "*";
    private static final int HIDE_START = 3;
    private static final int HIDE_END = 7;

    private XEditText xetPhone;
    private FloatingActionButton btnNext;
    private String phone;
    private String inviteCode;
    private int mode = AccountConstants.KEY_MODE_REGISTER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        ActivityUtil.addActivty(this);
        // Without a mode extra the screen behaves as registration.
        mode = getIntent().getIntExtra(AccountConstants.KEY_MODE, AccountConstants.KEY_MODE_REGISTER);
        inviteCode = getIntent().getStringExtra(AccountConstants.KEY_INVITE_CODE);
        initView();
        initData();
    }

    private void initView() {
        xetPhone = findViewById(R.id.et_phone_number_input);
        btnNext = findViewById(R.id.fab_next);

        addListener();
    }

    private void initData() {
        // Prefills the field with a phone passed in by the caller, such as a cached number.
        phone = getIntent().getStringExtra(AccountConstants.KEY_CACHE_PHONE);
        xetPhone.setTextEx(phone);
    }

    private void addListener() {
        btnNext.setOnClickListener(v -> {
            verifyPhone();
        });
    }

    private void verifyPhone() {
        // checkPhone also refreshes the phone field that checkCodeTime and the intent extras use.
        if(checkPhone()){
            // 验证码仍在有效期内时直接进入输入验证码界面
            VerifyHelper.getInstance().checkCodeTime(count -> {
                if(count > 0){
                    enterVerifyPhoneCode();
                }else{
                    requestVerifyCode();
                }
            }, phone);

        }

    }

    private void requestVerifyCode() {
        // Modes not listed, such as SNS_REGISTER, keep this initial verify-phone type.
        int type = VerifyCode.TYPE_VERIFY_PHONE;
        switch (mode) {
            case AccountConstants.KEY_MODE_ONLY_VERIFY_PHONE:
                type = VerifyCode.TYPE_VERIFY_PHONE;
                break;
            case AccountConstants.KEY_MODE_REGISTER:
            case AccountConstants.KEY_MODE_BIND_PHONE:
                type = 1;
                break;
            case AccountConstants.KEY_MODE_FORGET_PWD:
            case AccountConstants.KEY_MODE_UPDATE_PWD:
                type = 2;
                break;
        }
        // Navigation happens only on success; on failure the user stays here to retry.
        VerifyHelper.getInstance().getVerifyCode(this, phone, type, isSuccess -> {
            if (isSuccess) {
                enterVerifyPhoneCode();
            }
        });
    }

    private void enterVerifyPhoneCode() {
        // Passes phone, mode and invite code on so the next screen continues the same flow.
        Intent it = new Intent(this, VerifyPhoneCodeActivity.class);
        it.putExtra(AccountConstants.KEY_CACHE_PHONE, phone);
        it.putExtra(AccountConstants.KEY_MODE, mode);
        it.putExtra(AccountConstants.KEY_INVITE_CODE, inviteCode);
        ActWrapper.startActivity(this, it);
    }

    private boolean checkPhone() {
        boolean hasPassed = false;
        this.phone = xetPhone.getTextTrimmed();
        // Empty input or a number failing the mobile format check shows the hint toast and blocks
        // the request.
        if (!TextUtils.isEmpty(phone) && NumberUtils.isMobileNum(phone)) {
            hasPassed = true;
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.account_phone_hint));
        }

        return hasPassed;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so focus is cleared and the keyboard hidden even as the screen closes.
        xetPhone.clearFocus();
        ViewUtils.showSoftInput(this, xetPhone, false);
    }
}
