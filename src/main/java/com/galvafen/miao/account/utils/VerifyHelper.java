/*
 * Enforces a per-phone cooldown between verification-code requests. getVerifyCode asks the user
 * API to send a code and, only when the response status passes, saves the send time in shared
 * preferences under KEY_CODE_TIME followed by the phone number. checkCodeTime later reads that
 * same key to report how many seconds of the TIME_COUNT window remain. Both hand their result to
 * an OnNextAction callback, and one instance is shared through a lazily loaded holder class.
 */
package com.galvafen.miao.account.utils;

import android.app.Activity;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.VerifyCode;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;

public class VerifyHelper {
    public static final String KEY_CODE_TIME = "KeyVerifyCodeTime";
    public static final int TIME_COUNT = 60;

    private static final class Sub {
        private static final VerifyHelper INSTANCE = new VerifyHelper();
    }

    public static VerifyHelper getInstance() {
        return Sub.INSTANCE;
    }

    public void checkCodeTime(OnNextAction<Integer> action, String phone) {
        long verifyCodeSendTime = PreWrapper.getLong(GlobalConfig.SP_NAME, KEY_CODE_TIME + phone);
        // Integer division truncates to whole seconds, so a send 20,500 ms ago gives 20 and the
        // callback receives 60 - 20 = 40; once 60 or more seconds have passed it receives 0,
        // meaning a new code may be requested.
        long disTime = (System.currentTimeMillis() - verifyCodeSendTime) / 1000;
        if (disTime < TIME_COUNT) {
            ActionUtils.next(action, (int) (TIME_COUNT - disTime));
        } else {
            ActionUtils.next(action, 0);
        }
    }

    public void getVerifyCode(Activity activity, String phone, Integer type, OnNextAction<Boolean> action) {
        VerifyCode.Request request = new VerifyCode.Request();
        request.phone = phone;
        request.type = type;
        Api.load(activity, Api.api(IUserApi.class, request).getVerifyCode(request),
                baseResponse -> {
                    if (BaseResponse.checkStatus(baseResponse)) {
                        PreWrapper.putLong(GlobalConfig.SP_NAME, KEY_CODE_TIME + phone, System.currentTimeMillis());
                        ActionUtils.next(action, true);
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.account_verify_code_send_error));
                        ActionUtils.next(action, false);
                    }
                },
                (errorCode, errorMsg) -> {
                    ToastWrapper.showToast(errorMsg);
                    ActionUtils.next(action, false);
                });
    }
}
