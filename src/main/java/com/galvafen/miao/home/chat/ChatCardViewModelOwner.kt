/*
 * Supplies the wrapped fragment whenever invoked, as a zero-argument function returning Fragment.
 */
package com.galvafen.miao.home.chat

import androidx.fragment.app.Fragment

class ChatCardViewModelOwner(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return fragment
    }

}
