package com.galvafen.base.wrapper

import androidx.lifecycle.LifecycleOwner

// 把 ViewLifecycleProperty 注册到给定 LifecycleOwner 的生命周期上
// 一个 (LifecycleOwner) -> Unit的实现类ViewLifecycleObserverRegistrar.

class ViewLifecycleObserverRegistrar(private val observer: ViewLifecycleProperty) :
    (LifecycleOwner) -> Unit {
    /**
     * Adds the property as an observer each time it is invoked with a view lifecycle owner.
     */
    override fun invoke(viewLifecycleOwner: LifecycleOwner) {
        viewLifecycleOwner.lifecycle.addObserver(observer)
    }
}
