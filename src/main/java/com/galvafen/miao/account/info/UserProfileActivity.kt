/*
 * Hosts RegisterEditUserInfoFragment in a full-screen container with a transparent status bar and
 * dark status-bar icons.
 */
package com.galvafen.miao.account.info

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseActivity
import com.galvafen.miao.R

class UserProfileActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)
        val windowInsetsController = WindowCompat.getInsetsController(window, findViewById<View>(R.id.fragment_container_view) ?: window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        setContentView(R.layout.layout_fragment_container)

        // Added only on first creation: after recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, RegisterEditUserInfoFragment())
                .commitAllowingStateLoss()
        }
    }
}
