package com.galvafen.caltaren.base.delegates;

/**
 * 属性委托的创建
 */
public class Delegates {
    public static <T> ObservableProperty<T> observable(T initialValue, OnChange<T> onChange) {
        return new ObservableProperty<T>(initialValue) {
            @Override
            protected void afterChange(T oldValue, T newValue) {
                onChange.onChange(oldValue, newValue);
            }
        };
    }
}
