/*
 * Wraps a Fragment as a producer that returns that same fragment on every call.
 */
package com.galvafen.miao.chat.openim.group

import androidx.fragment.app.Fragment

class FragmentOwnerLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
