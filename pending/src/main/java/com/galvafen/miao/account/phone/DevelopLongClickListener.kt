/*
 * Opens DevelopActivity from the login phone screen on a long press, and returns false so the long
 * click is left unconsumed for other handling.
 */
package com.galvafen.miao.account.phone

import android.content.Intent
import android.view.View
import com.galvafen.miao.account.dev.DevelopActivity

/**
 * 登录页长按进入开发者页面
 */
class DevelopLongClickListener(private val activity: LoginPhoneActivity) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        activity.startActivity(Intent(activity, DevelopActivity::class.java))
        return false
    }

}
