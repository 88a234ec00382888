/*
 * Builds a scheduler pair that subscribes on RxJava's io scheduler and observes on the Android
 * main thread; the subclass only forwards both schedulers to BaseScheduler.
 */
package com.galvafen.caltaren.network.utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerUtils {

    /**
     * A new instance is created on each call, typed to the caller's element type.
     */
    public static <T> IoMainScheduler<T> ioToMain() {
        return new IoMainScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static class IoMainScheduler<T> extends BaseScheduler<T> {

        public IoMainScheduler(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
            super(subscribeOnScheduler, observeOnScheduler);
        }
    }
}
