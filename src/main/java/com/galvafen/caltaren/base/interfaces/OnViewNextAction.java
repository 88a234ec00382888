package com.galvafen.caltaren.base.interfaces;

import android.view.View;

/**
 * 带点击View的下一步回调；只传View的调用按 null 数据回调
 */
public interface OnViewNextAction<T> {
    void onNext(T t, View v);

    default void onNext(View v) {
        onNext(null, v);
    }
}
