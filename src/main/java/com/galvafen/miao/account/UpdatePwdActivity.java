/*
 * Lets a logged-in user change their password by entering the old password, a new one and a
 * confirmation. onCreate takes the phone from UserInfoManager and finishes with a toast if the
 * user info or phone is missing, without looking up any views. modifyPwd runs checkPwd, then sends
 * the MD5 hashes of the old and confirmed passwords with the phone through updatePassword. On a
 * response it shows a toast and goes back. The keyboard is hidden on stop, on back and on a failed
 * validation.
 */
package com.galvafen.miao.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.kps.util.KeyboardUtil;
import com.galvafen.caltaren.utils.MD5Util;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.account.Password;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

/**
 * ================================================
 * 修改账号密码
 * ================================================
 */
public class UpdatePwdActivity extends BaseFloatActivity {

    /**
     * 旧密码
     */
    private XEditText xetOldPwd;
    /**
     * 新密码
     */
    private XEditText xetPwd;
    /**
     * 新密码确认
     */
    private XEditText xetPwdAgain;
    /**
     * 手机号
     */
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upadte_pwd);
        // Sets a white status bar with dark icons and a gray navigation bar.
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        SimpleUserInfo userInfo= UserInfoManager.getInstance().userInfo();
        // The phone is required because it goes into every update request.
        if(userInfo != null&&!TextUtils.isEmpty(userInfo.getPhone())) {
            this.phone = userInfo.getPhone();
            xetOldPwd = findViewById(R.id.xet_old_pwd);
            xetPwd = findViewById(R.id.xet_pwd);
            xetPwdAgain = findViewById(R.id.xet_pwd_again);
            findViewById(R.id.btn_modify_pwd)
                    .setOnClickListener(v -> modifyPwd());
            // Only the two new-password fields are restricted to alphabet_and_number characters;
            // the old-password field keeps its layout settings.
            xetPwd.setKeyListener(DigitsKeyListener.getInstance(RWrapper.getString(R.string.alphabet_and_number)));
            xetPwdAgain.setKeyListener(DigitsKeyListener.getInstance(RWrapper.getString(R.string.alphabet_and_number)));
        }else{
            ToastWrapper.showToast("you must init user info before enter this page！！！");
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Focuses the old-password field and opens the keyboard 500 ms after each regain of
            // window focus.
            xetOldPwd.postDelayed(() -> {
                xetOldPwd.requestFocus();
                ViewUtils.showSoftInputImplicitly(this, xetOldPwd, true);
            }, 500);
        }
    }

    /**
     * 修改密码
     */
    private void modifyPwd() {
        if (checkPwd()) {

            ViewUtils.showSoftInputImplicitly(this, xetPwdAgain, false);

            Password.UpdateRequest request = new Password.UpdateRequest();
            request.oldPwd = MD5Util.getMD5String(xetOldPwd.getTextTrimmed());
            // The new hash comes from the confirmation field, which checkPwd has already required
            // to equal xetPwd.
            request.newPwd = MD5Util.getMD5String(xetPwdAgain.getTextTrimmed());
            request.phone = phone;

            Api.load(this,
                    Api.api(IUserApi.class, request).updatePassword(request)
                    , response -> {
                        ToastWrapper.showToast(RWrapper.getString(R.string.modify_success));
                        // Going back closes the page and hides the keyboard through the override
                        // below.
                        onBackPressed();
                    });
        } else {
            // After any failed check the keyboard is hidden through the old-password field.
            KeyboardUtil.hideKeyboard(xetOldPwd);
        }
    }

    /**
     * 验证密碼是否合法
     */
    private boolean checkPwd() {

        // Checks run in order: old password empty, confirmation empty, length, then mismatch, and
        // only the first failure shows a toast. For example, old "x", new "abc123" and again
        // "abc124" passes the length check but fails the equality check.
        if (TextUtils.isEmpty(xetOldPwd.getTextTrimmed())) {
            ToastWrapper.showToast(RWrapper.getString(R.string.account_input_old_pwd));
            return false;
        }

        // Emptiness and length are checked only on the confirmation; the first new-password field
        // is covered by the equality check.
        String pwd = xetPwdAgain.getTextTrimmed();

        if (TextUtils.isEmpty(pwd)) {
            ToastWrapper.showToast(getString(R.string.account_pwd_null_hint));
            return false;
        }

        if (pwd.length() < 6) {
            ToastWrapper.showToast(getString(R.string.account_pwd_length_hint));
            return false;
        }

        if( !pwd.equals(xetPwd.getTextTrimmed())){
            ToastWrapper.showToast(getString(R.string.account_pwd_again_hint));
            return  false;
        }

        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the page stops, for example when another activity covers it.
        ViewUtils.showSoftInput(this, xetPwdAgain, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewUtils.showSoftInput(this, xetPwdAgain, false);
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.account_modify_pwd));
        titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
    }
}
