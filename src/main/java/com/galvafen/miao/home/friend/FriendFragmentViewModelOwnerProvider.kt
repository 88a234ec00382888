/*
 * Returns the fragment itself as the owner whose store holds its view models.
 */
package com.galvafen.miao.home.friend

import androidx.fragment.app.Fragment

class FriendFragmentViewModelOwnerProvider(private val viewModelsFragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = viewModelsFragment
}
