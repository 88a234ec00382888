/*
 * Creates a user label item binding, passing the inflater, parent and attach flag straight to the
 * generated inflate method.
 */
package com.galvafen.miao.user.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.databinding.ItemUserLabelBinding

object UserLabelInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemUserLabelBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemUserLabelBinding {
        return ItemUserLabelBinding.inflate(inflater, parent, attach)
    }
}
