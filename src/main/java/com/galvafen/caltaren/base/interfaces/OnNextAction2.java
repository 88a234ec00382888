package com.galvafen.caltaren.base.interfaces;

/**
 * 两个参数的下一步回调；不带参数的调用按 null 参数回调
 */
public interface OnNextAction2<T, Q> {
    void onNext(T t, Q q);

    default void onNext() {
        onNext(null, null);
    }
}
