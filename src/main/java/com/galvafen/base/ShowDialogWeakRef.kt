/*
 * Function object that passes the activity it is invoked with on to show, going through a
 * WeakReference that is created and read at once.
 */
package com.galvafen.base

import java.lang.ref.WeakReference

private class ShowDialogWeakRef(private val show: (BaseActivity?) -> Unit) :
    (BaseActivity) -> Unit {
    override fun invoke(current: BaseActivity) {
        val weakReference: WeakReference<BaseActivity> = WeakReference(current)
        show.invoke(weakReference.get())
    }
}
