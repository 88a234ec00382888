/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.galvafen.miao.user.other

import androidx.fragment.app.Fragment

class FragmentSource(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
