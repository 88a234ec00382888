/*
 * Creates a work item binding and adds the view to the parent by hand only when attachToParent is
 * true.
 */
package com.galvafen.miao.user.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutMineWorkItemBinding

object WorkItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LayoutMineWorkItemBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutMineWorkItemBinding {
        // Inflating unattached returns the item root that bind() needs; attachToParent true with a
        // null parent throws at the !!.
        val view = inflater.inflate(R.layout.layout_mine_work_item, parent, false).also {
            if (attachToParent) parent!!.addView(it)
        }
        return LayoutMineWorkItemBinding.bind(view)
    }
}
