package com.galvafen.mini.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.network.RetrofitManager;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.exception.ApiException;
import com.galvafen.mini.exception.ExceptionEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The client of the older API (GlobalConfig.API_HOST): {@link #api} makes a Retrofit service,
 * {@link #load} runs one of its calls. The call runs on an io thread; a response whose status is
 * not {@link BaseResponse#STATUS_SUCCESS} goes to the FailAction with that status and message.
 * The cache action (OnNextAction) runs on the io thread before the response action, which runs on
 * the main thread. The loading action is shown while the call runs.
 */
public class Api {

    /** The code a FailAction gets for a failure that carries no status. */
    public static final int CODE_NO_STATUS = -1;

    public interface FailAction {
        void onFail(int code, String message);

        default void onFail(String message) {
            onFail(CODE_NO_STATUS, message);
        }
    }

    public interface LoadingAction {
        void showLoading(@Nullable Activity activity, boolean loading);
    }

    public interface ResponseAction<T> {
        void response(T t);
    }

    public static <T> T api(Class<T> service) {
        return api(service, null);
    }

    /**
     * @param request the body of the call, signed into its headers (null: the path is signed)
     */
    public static <T> T api(Class<T> service, BaseRequest request) {
        return RetrofitManager.getInstance()
                .retrofit(GlobalConfig.API_HOST, new ApiRetrofitBuilder(GlobalConfig.API_HOST, request))
                .create(service);
    }

    public static boolean enableNetWork() {
        return NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
    }

    public static <T> Disposable load(Observable<T> observable, ResponseAction<? super T> response, FailAction fail) {
        return load(null, observable, null, response, null, fail);
    }

    public static <T> Disposable load(Observable<T> observable, ResponseAction<? super T> response, OnNextAction<? super T> cache, FailAction fail) {
        return load(null, observable, null, response, cache, fail);
    }

    public static <T> Disposable load(Activity activity, Observable<T> observable, ResponseAction<? super T> response) {
        return load(activity, observable, null, response, null, null);
    }

    public static <T> Disposable load(Activity activity, Observable<T> observable, ResponseAction<? super T> response, FailAction fail) {
        return load(activity, observable, null, response, null, fail);
    }

    public static <T> Disposable load(Activity activity, Observable<T> observable, ResponseAction<? super T> response, OnNextAction<? super T> cache, FailAction fail) {
        return load(activity, observable, null, response, cache, fail);
    }

    public static <T> Disposable load(Activity activity, Observable<T> observable, LoadingAction loading, ResponseAction<? super T> response, FailAction fail) {
        return load(activity, observable, loading, response, null, fail);
    }

    public static <T> Disposable load(Activity activity, Observable<T> observable, LoadingAction loading,
                                      ResponseAction<? super T> response, OnNextAction<? super T> cache, FailAction fail) {
        if (loading != null) {
            loading.showLoading(activity, true);
        }
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .map(t -> {
                    if (t instanceof BaseResponse) {
                        BaseResponse<?> r = (BaseResponse<?>) t;
                        if (r.getStatus() != null && !BaseResponse.checkStatus(r)) {
                            throw new ApiException(r.getMessage(), r.getStatus());
                        }
                    }
                    if (cache != null) {
                        cache.onNext(t);
                    }
                    return t;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (loading != null) {
                        loading.showLoading(activity, false);
                    }
                    if (response != null) {
                        response.response(t);
                    }
                }, e -> {
                    if (loading != null) {
                        loading.showLoading(activity, false);
                    }
                    ApiException ex = ExceptionEngine.handleException(e);
                    if (fail != null) {
                        fail.onFail(ex.getCode(), ex.getMessage());
                    }
                });
        manageLifeCycle(activity, disposable);
        return disposable;
    }

    /**
     * Disposes the call when the activity is destroyed (an activity that is no LifecycleOwner, or
     * none, leaves the call running to its end).
     */
    public static void manageLifeCycle(Activity activity, Disposable disposable) {
        if (!(activity instanceof LifecycleOwner) || disposable == null || disposable.isDisposed()) {
            return;
        }
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            disposable.dispose();
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    disposable.dispose();
                }
            }
        });
    }
}
