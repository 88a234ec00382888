package com.galvafen.caltaren.base;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的Handler，不持有外部类的引用，退出页面时由调用方移除回调
 */
public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
