package com.galvafen.miao.account.phone

import android.app.Activity
import android.content.Intent
import android.view.View
import com.galvafen.miao.account.dev.DevelopActivity

/**
 * Click handler of the login screen, chosen by code: 4 opens the developer menu.
 */
class ClickActionDispatcher(private val activity: Activity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            4 -> activity.startActivity(Intent(activity, DevelopActivity::class.java))
        }
    }
}
