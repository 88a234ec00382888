/*
 * Returns the fragment given at construction, the same one on every call.
 */
package com.galvafen.miao.user.mine

import androidx.fragment.app.Fragment

internal class ViewModelsFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
