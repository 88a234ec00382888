/*
 * Sends the user's gender and location to the server as one profile update, through a single
 * shared instance. modify stores its arguments in fields, and getUpdateObservable reads them to
 * build the request. Those fields must therefore be set before the observable is built, and they
 * keep the last call's values. The request runs on an IO thread with results on the main thread, a
 * loading dialog covers it, and its subscription is tied to the activity's lifecycle.
 */
package com.galvafen.miao.me;

import android.text.TextUtils;

import com.galvafen.miao.manager.GetLocationManager;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.Register;
import com.galvafen.mini.api.business.account.UserModify;
import com.galvafen.mini.api.interfaces.IUserApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateUserInfoService {

    /**
     * Volatile, so the double-checked creation in getInstance makes a fully built object visible
     * to other threads.
     */
    private volatile static UpdateUserInfoService instance = null;

    private int gender = 0;
    private GetLocationManager.LocationInfo locationInfo = null;

    public static UpdateUserInfoService getInstance() {
        if (instance == null) {
            synchronized (UpdateUserInfoService.class) {
                if (instance == null) {
                    instance = new UpdateUserInfoService();
                }
            }
        }
        return instance;
    }

    public void modify(final BaseActivity activity, int gender, GetLocationManager.LocationInfo locationInfo, OnNextAction<Integer> successAction) {
        this.gender = gender;
        this.locationInfo = locationInfo;
        Observable<Register.Response> observable = getUpdateObservable();
        // The loading dialog is shown on subscribe and dismissed on terminate, and again inside
        // each callback, so every path hides it.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastWrapper.showToast(throwable.getMessage()))
                .doOnSubscribe(disposable1 -> LoadingWrapper.getInstance().show(activity, "", false))
                .doOnTerminate(() -> LoadingWrapper.getInstance().dismiss())
                .subscribe(
                        response -> {
                            LoadingWrapper.getInstance().dismiss();
                            // A response with a failing status does not call successAction. Its
                            // server message is shown only when non-empty.
                            if (BaseResponse.checkStatus(response)) {
                                ActionUtils.next(successAction);
                            } else {
                                if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                                    ToastWrapper.showToast(response.getMessage());
                                }
                            }
                        },
                        throwable -> {
                            LoadingWrapper.getInstance().dismiss();
                            // By the time an error reaches this handler, doOnError has already
                            // shown its message as a toast.
                            WorkPublishHelper.publishFail(throwable);
                        }
                );
        Api.manageLifeCycle(activity, disposable);
    }


    private Observable<Register.Response> getUpdateObservable() {
        UserModify.Request request = new UserModify.Request();
        // A gender of 0 and a null location are left out of the request, so either can be updated
        // alone.
        if (gender != 0) {
            request.gender = gender;
        }
        if (locationInfo != null) {
            request.province = locationInfo.province;
            request.city = locationInfo.city;
        }
        return Api.api(IUserApi.class, request).modifyUserInfo(request);
    }
}
