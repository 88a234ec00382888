package com.galvafen.caltaren.base.delegates;

/**
 * 可观察的属性，每次设置值后回调afterChange
 */
public abstract class ObservableProperty<T> {
    private T value;

    public ObservableProperty(T initialValue) {
        this.value = initialValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        T oldValue = this.value;
        this.value = value;
        afterChange(oldValue, value);
    }

    protected abstract void afterChange(T oldValue, T newValue);
}
