package com.galvafen.miao.home

import android.widget.ImageView
import com.galvafen.miao.home.bottle.GenderFilterDialog

class GenderFilterClickListener(private val activity: MainActivity) :
    (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        GenderFilterDialog().show(activity.supportFragmentManager, "dialog.filter.gender")
    }
}
