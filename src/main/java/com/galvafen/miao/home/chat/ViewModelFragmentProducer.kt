/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.galvafen.miao.home.chat

import androidx.fragment.app.Fragment

public class ViewModelFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
