/*
 * Hosts one fragment named by the launching intent. onCreate makes the status bar transparent,
 * then loads the class from the "fragment.classname" extra and adds it into
 * fragment_container_view, using the "fragment.argue" bundle as its arguments.
 */
package com.galvafen.miao.account

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentFactory
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutFragmentContainerBinding

class ActivityFragmentContainer :
    BaseViewBindingActivity<LayoutFragmentContainerBinding>(LayoutFragmentContainerBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideAppBar()
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)
        WindowCompat.getInsetsController(window, binding.root)
            .isAppearanceLightStatusBars = false
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would duplicate it. If the class name is
        // missing, the activity stays empty.
        if (savedInstanceState == null) {
            val fragmentClassName = intent.getStringExtra("fragment.classname") ?: return
            val cls = FragmentFactory.loadFragmentClass(classLoader, fragmentClassName)
            val fragArg = intent.getBundleExtra("fragment.argue")
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, cls, fragArg)
                .commitNowAllowingStateLoss()
        }
    }

    companion object
}
