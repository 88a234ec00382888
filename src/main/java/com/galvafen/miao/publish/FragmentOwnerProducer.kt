/*
 * Returns the same fragment it was built with on every invocation.
 */
package com.galvafen.miao.publish

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment:Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
