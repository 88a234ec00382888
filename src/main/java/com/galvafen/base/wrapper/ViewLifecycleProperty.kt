package com.galvafen.base.wrapper

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// 一个ReadWriteProperty<Fragment, Any?>的实现类ViewLifecycleProperty
class ViewLifecycleProperty : ReadWriteProperty<Fragment, Any?>, LifecycleObserver {
    /**
     * Holds whatever was last assigned; starts as null.
     */
    private var binding: Any? = null

    /**
     * Returns the stored value for any property and fragment; it is cleared when the view is destroyed.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any? {
        return binding
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any?) {
        binding = value
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        binding = null
    }
}
