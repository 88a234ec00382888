package com.galvafen.caltaren.base.delegates;

/**
 * 属性值变化后的回调
 */
public interface OnChange<T> {
    void onChange(T oldValue, T newValue);
}
