/*
 * Registry that records, per non-empty name, a title view class in a map owned by a lazily created
 * shared instance.
 */
package com.galvafen.base.provider

import android.text.TextUtils
import com.galvafen.views.DefaultTitleView

/**
 * 提供者，按名称登记标题视图类型。
 */
class Supplier {

    companion object {

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Supplier() }
    }

    private val viewClasses = HashMap<String, Class<*>>()

    fun register(name: String) {
        // Empty names are rejected; registering the same name again just overwrites its entry.
        if (TextUtils.isEmpty(name)) throw IllegalArgumentException("$name is empty!!!")

        viewClasses[name] = DefaultTitleView::class.java
    }
}
