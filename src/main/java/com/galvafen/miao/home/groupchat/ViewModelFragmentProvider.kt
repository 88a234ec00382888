/*
 * Returns the fragment given at construction on every invocation.
 */
package com.galvafen.miao.home.groupchat

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
