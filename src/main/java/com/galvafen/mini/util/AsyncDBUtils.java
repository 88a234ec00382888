/*
 * Runs a database action off the main thread with RxJava and hands its result or error back on the
 * Android main thread. Callers implement AsyncDBAction, or extend BaseDBAction to get a failure
 * handler that logs, and pass it to execute.
 */
package com.galvafen.mini.util;

import com.galvafen.caltaren.base.wrapper.LogWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AsyncDBUtils {

    private static final String TAG = AsyncDBUtils.class.getName();

    public interface AsyncDBAction<R> {
        R execute();

        void executeSuccess(R result);

        void executeFail(Throwable throwable);
    }

    public static <R> Disposable execute(final AsyncDBAction<R> action) {
        // execute() runs on the io scheduler and emits one value without completing. If it throws
        // or returns null (RxJava 2 rejects a null onNext), the error is logged by doOnError and
        // then reaches executeFail on the main thread. The returned Disposable cancels delivery.
        return Observable.create((ObservableEmitter<R> emitter) -> {
            R result = action.execute();
            emitter.onNext(result);
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doOnError(throwable -> {
                    LogWrapper.e(TAG, throwable.getMessage());
                }).
                subscribe(result -> {
                    if (action != null) {
                        action.executeSuccess(result);
                    }
                }, throwable -> {
                    if (action != null) {
                        action.executeFail(throwable);
                    }
                });
    }

    public static abstract class BaseDBAction<R> implements AsyncDBUtils.AsyncDBAction<R> {

        @Override
        public void executeFail(Throwable throwable) {
            LogWrapper.e(TAG, throwable.getMessage());
        }
    }
}
