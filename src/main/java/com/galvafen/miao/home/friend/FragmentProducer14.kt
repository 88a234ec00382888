/*
 * Wraps one fragment as a producer and returns that same instance on every call.
 */
package com.galvafen.miao.home.friend

import androidx.fragment.app.Fragment

class FragmentProducer14(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
