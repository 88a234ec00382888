/*
 * Hands back the fragment it was built with, unchanged on each call.
 */
package com.galvafen.miao.user.mine

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
