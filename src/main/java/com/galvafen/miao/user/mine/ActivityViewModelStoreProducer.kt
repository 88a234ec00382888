/*
 * Yields the host activity's ViewModelStore; requireActivity throws when the fragment is detached
 * at invocation.
 */
package com.galvafen.miao.user.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
