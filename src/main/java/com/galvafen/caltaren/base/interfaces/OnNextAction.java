package com.galvafen.caltaren.base.interfaces;

/**
 * 下一步的回调；不带参数的调用按 null 参数回调
 */
public interface OnNextAction<T> {
    void onNext(T t);

    default void onNext() {
        onNext(null);
    }
}
