package com.galvafen.miao.home

import android.content.Intent
import android.view.View
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.account.dev.DevelopActivity

class DevelopEntryClickListener(private val activity: MainActivity) :
    (View) -> Unit {

    override fun invoke(it: View) {
        ToastWrapper.showToast("进入神秘空间")
        activity.startActivity(Intent(activity, DevelopActivity::class.java))
    }
}
