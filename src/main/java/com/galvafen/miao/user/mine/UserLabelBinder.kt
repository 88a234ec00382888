/*
 * Shows one user label string as the text of a label item view.
 */
package com.galvafen.miao.user.mine

import com.galvafen.miao.databinding.ItemUserLabelBinding

object UserLabelBinder : Function2<String, ItemUserLabelBinding, Unit> {
    override fun invoke(label: String, vb: ItemUserLabelBinding) {
        vb.labelView.text = label
    }
}
