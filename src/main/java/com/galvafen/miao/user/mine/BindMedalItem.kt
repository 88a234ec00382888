/*
 * Binds one medal list item by loading the bean's small icon into the item image and making the
 * whole item a click target.
 */
package com.galvafen.miao.user.mine

import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.maozhua.api.bean.MedalBean
import com.galvafen.miao.databinding.ItemUserMedalBinding
import com.galvafen.miao.extension.loadImage

internal class BindMedalItem(private val fragment: MineCardFragment) : (MedalBean, ItemUserMedalBinding) -> Unit {
    override fun invoke(bean: MedalBean, vb: ItemUserMedalBinding) {
        vb.imvMedal.loadImage(bean.smallIcon)
        // Every item opens the same MedalActivity, and the clicked bean is not passed along.
        vb.root.setOnDelayClick {
            ActWrapper.startActivityWithAnim(fragment.requireActivity(), MedalActivity::class.java)
        }
    }

}
