/*
 * Click listener that runs its action only when a cached login exists; otherwise it starts the
 * login screen and drops the click, so the user must tap again after logging in.
 */
package com.galvafen.miao.account;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.interfaces.OnNextAction;

public class LoginAction implements View.OnClickListener {

    private Activity activity;
    private OnNextAction<View> action;

    public LoginAction(Activity activity) {
        this.activity = activity;
    }

    public LoginAction(@NonNull Activity activity, OnNextAction<View> action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (check(activity)) {
            if (action != null) {
                action.onNext(v);
            }
        }
    }

    /**
     * Returns true for a cached login; otherwise starts login and returns false at once, without
     * waiting for the result.
     */
    public static boolean check(Activity activity) {
        boolean isLogin;
        if (AccountWrapper.getInstance().isCacheLogin()) {
            isLogin = true;
        } else {
            AccountWrapper.getInstance().login(activity);
            isLogin = false;
        }
        return isLogin;
    }
}
