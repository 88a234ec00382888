/*
 * Hosts the phone registration screen. onCreate sets the layout and, in dev builds only, shows a
 * developer button. It then makes the status bar transparent with dark icons and adds
 * RegisterFragment on first creation. Back presses unwind the fragment back stack before the
 * activity finishes.
 */
package com.galvafen.miao.account.phone

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat

import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseActivity
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.R
import com.galvafen.miao.account.info.RegisterFragment

class LoginPhoneActivityV2 : BaseActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_phone_v2)
        if (GlobalConfig.isDev()) {
            // Developer entry, only shown in dev builds
            val devBtn = findViewById<View>(R.id.develop)
            if (devBtn != null) {
                devBtn.visibility = View.VISIBLE
                devBtn.setOnClickListener(ClickActionDispatcher(this, 4))
            }
        }
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)
        // The !! means a layout without fragment_container_view crashes here. The light-status-bar
        // flag asks for dark icons, matching setStatusBarLightMode above.
        val controller = WindowCompat.getInsetsController(window, findViewById<View>(R.id.fragment_container_view)!!);
        controller.isAppearanceLightStatusBars = true
        val mode = intent?.getIntExtra("HJs%^*", DEFAULT_MODE)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, RegisterFragment())
                .commitAllowingStateLoss()
        }
        // Registering with this as the lifecycle owner removes the callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back pops one back-stack entry at a time and closes the activity only when none
                // remain.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })
    }
}
