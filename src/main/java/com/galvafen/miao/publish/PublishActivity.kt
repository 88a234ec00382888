/*
 * Hosts PublishFragment in fragment_container_view and lets content draw edge to edge under a
 * transparent status bar. It forwards the KeyIsCamera and KeyCameraMedia intent extras to the
 * fragment's arguments under the same keys.
 */
package com.galvafen.miao.publish

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.BaseActivity
import com.galvafen.miao.R

class PublishActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this off, layouts extend behind the system bars and must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_publish)
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)
        // The !! throws if the layout has no view with this id.
        WindowCompat.getInsetsController(window, findViewById<android.view.View>(R.id.fragment_container_view)!!)
            .apply {
                // 状态栏使用浅色图标
                isAppearanceLightStatusBars = false
            }

        // On recreation, the FragmentManager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // Defaults to 0 when the extra is absent.
            val isCamera = intent.getIntExtra("KeyIsCamera", 0)
            val directEditMedia =
                intent.getParcelableExtra<LocalMedia>("KeyCameraMedia")

            val publishFragment = PublishFragment()
            val args = Bundle()
            args.putInt("KeyIsCamera", isCamera)
            // The key is only set when media was passed, so the fragment can treat a missing key
            // as having no media to edit directly.
            if (directEditMedia != null) {
                args.putParcelable("KeyCameraMedia", directEditMedia)
            }
            publishFragment.arguments = args

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, publishFragment)
                .commit()
        }
    }
}
