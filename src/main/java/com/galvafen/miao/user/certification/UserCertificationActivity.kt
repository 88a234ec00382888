/*
 * Hosts the certification flow in a single fragment container, starting with
 * UserCertificationFragment. Back presses unwind the fragment back stack before closing the
 * activity. When the activity is launched with "show_restrict_dialog", it shows a prompt saying
 * that real-name registration is required.
 */
package com.galvafen.miao.user.certification

import android.os.Bundle
import android.view.View
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.runDelayed
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.dialog.TipDialog

class UserCertificationActivity : FragmentActivity() {
    companion object {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_certification)

        WindowCompat.getInsetsController(window, findViewById<View>(R.id.fragment_container_view)!!)
            .isAppearanceLightStatusBars = true

        // On recreation the fragment manager restores the existing fragments, so returning here
        // keeps a second UserCertificationFragment from being added.
        if (savedInstanceState != null) {
            return
        }

        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container_view, UserCertificationFragment())
            .commit()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d("UserCertificationActivity", "handleOnBackPressed() called {${supportFragmentManager.backStackEntryCount}}")
                // Pops one fragment per back press while entries remain on the back stack, and
                // finishes the activity once the stack is empty.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })

        if (intent.getBooleanExtra("show_restrict_dialog", false)) {
            val params = ConfirmParams(
                "补充实名制信息",
                "您好!根据国家政策要求,游戏用户需要进行实名制登记。由于您未填写实名信息或信息未通过国家系统审核,请您完成实名制认证。",
                RWrapper.getString(R.string.i_known),
                "稍后认证",
            )
            val dialog = TipDialog(this, params)
            // Clicking the dialog title dismisses the dialog and closes the activity 200 ms later.
            dialog.binding?.titleView?.setOnDelayClick {
                dialog.dismiss()
                runDelayed(200) { finish() }
            }
            dialog.show()
        }
    }
}
