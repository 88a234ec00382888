/*
 * Sets the user's identity on the server through a single shared instance, then mirrors the new
 * identity in UserInfoManager and runs the caller's success action.
 */
package com.galvafen.miao.me;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.account.SetIdentity;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.user.UserInfoManager;

public class UserLayerService {

    private volatile static UserLayerService instance = null;

    public static UserLayerService getInstance() {
        if (instance == null) {
            synchronized (UserLayerService.class) {
                if (instance == null) {
                    instance = new UserLayerService();
                }
            }
        }
        return instance;
    }


    /**
     * The cached identity is updated only in the response callback, so a failed request leaves it
     * unchanged and only shows the failure message as a toast.
     */
    public void setUserLayer(final BaseActivity activity, int identity, OnNextAction<Integer> successAction) {
        SetIdentity.Request request = new SetIdentity.Request();
        request.identity = identity;
        Api.load(activity,
                Api.api(IUserApi.class, request).setIdentity(request),
                response -> {
                    UserInfoManager.getInstance().updateUserIdentity(identity);
                    ActionUtils.next(successAction);
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);
                }
        );
    }
}
