package com.galvafen.caltaren.base.interfaces;

/**
 * 三个参数的下一步回调；不带参数的调用按 null 参数回调
 */
public interface OnNextAction3<T, Q, P> {
    void onNext(T t, Q q, P p);

    default void onNext() {
        onNext(null, null, null);
    }
}
