/*
 * Declares an ARouter provider for login handling: reLogin restarts login from an activity, and
 * onLoginSuccess gets the activity and a non-null action to run after success.
 */
package com.galvafen.mini.provider;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

public interface IMiaoProvider extends IProvider {

    /**
     * 重新登录
     */
    void reLogin(Activity activity);

    /**
     * 登录成功操作
     * @param activity 活动页面
     * @param action 成功后行为
     */
    void onLoginSuccess(Activity activity, @NonNull OnNextAction<Activity> action);

}
