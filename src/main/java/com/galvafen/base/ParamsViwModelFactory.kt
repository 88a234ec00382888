/*
 * A ViewModelProvider.Factory that returns its held ParamsViewModel when the requested class is
 * assignable from that instance's class, and otherwise defers to the default create.
 */
package com.galvafen.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ParamsViwModelFactory<D, P : ParamsViewModel<D>> : ViewModelProvider.Factory {

    // Never assigned, so create() always fails with a NullPointerException
    private val t: P? = null

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(t!!::class.java)) {
            return t as T
        }
        return super.create(modelClass)
    }

}
