/*
 * A singleton factory that builds adapters for medal rows. Each row inflates ItemUserMedalBinding
 * and loads the bean's smallIcon into imvMedal.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.MedalBean
import com.galvafen.miao.databinding.ItemUserMedalBinding
import com.galvafen.miao.extension.loadImage
import com.galvafen.views.recycleview.SimpleViewBindingAdapter

internal object OtherCardMedalAdapterFactory: () -> SimpleViewBindingAdapter<MedalBean, ItemUserMedalBinding> {
    /**
     * The adapter is not cached, so each call returns a separate instance with its own items.
     */
    override fun invoke(): SimpleViewBindingAdapter<MedalBean, ItemUserMedalBinding> = SimpleViewBindingAdapter(
        ItemUserMedalBinding::inflate, { bean, vb ->
            vb.imvMedal.loadImage(bean.smallIcon)
        }
    )
}
