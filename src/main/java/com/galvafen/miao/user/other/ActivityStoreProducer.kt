/*
 * Returns the hosting activity's ViewModelStore, so fragment view models share the activity's
 * scope.
 */
package com.galvafen.miao.user.other

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
