/*
 * A long press on the about screen shows a toast and opens the developer screen.
 */
package com.galvafen.miao.account

import android.content.Intent
import android.view.View
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.account.dev.DevelopActivity

class SecretSpaceClickListener(val activity: AboutActivity) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        ToastWrapper.showToast("进入神秘空间")
        activity.startActivity(Intent(activity, DevelopActivity::class.java))
        // Returning false leaves the long press unconsumed.
        return false
    }
}
