/*
 * Base activity that locks portrait and wraps each screen's content in a shared layout with a
 * toolbar, except fullscreen-themed screens and the main activity. Each activity keeps a resumed
 * flag, and the companion holds one queue of actions shared across activities. runWhenResumed runs
 * an action at once on the current BaseActivity if it is resumed, otherwise it queues it, and the
 * next BaseActivity to reach onResume drains the queue in order. showDialog builds on this so a
 * dialog fragment is shown only once some BaseActivity is in the foreground.
 */
package com.galvafen.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.google.android.material.appbar.MaterialToolbar
import com.galvafen.base.databinding.ActivityBaseBinding

abstract class BaseActivity : AppCompatActivity() {
    private var binding: ActivityBaseBinding? = null
    /**
     * Read by runWhenResumed to choose between running an action now and queueing it.
     */
    var resumed: Boolean = false
    var simpleName: String = javaClass.simpleName

    override fun finish() {
        super.finish()
        // 0 gives the revealed activity no enter animation; the closing one slides out with
        // act_exit_trans_right.
        overridePendingTransition(0, R.anim.act_exit_trans_right)
    }

    open fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        supportActionBar?.setTitle("")
    }

    fun hideAppBar() {
        binding?.titleView?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        simpleName = javaClass.simpleName
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Only the login phone activity keeps its content inside the system bars; every other
        // screen draws edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, javaClass.name == LOGIN_PHONE_ACTIVITY)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // run the actions queued while no BaseActivity was resumed
        while (true) {
            if (pendingActions.isEmpty()) {
                return
            }
            // Actions run first-in first-out; the queue empties fully before onResume returns.
            pendingActions.removeFirstOrNull()?.invoke(this)
        }
    }

    override fun setContentView(view: View?) {
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.windowFullscreen, value, true)
        // A non-zero data means the theme sets windowFullscreen to true, and such screens get no
        // app bar.
        if (value.data != 0 || javaClass.name == MAIN_ACTIVITY) {
            super.setContentView(view) // 不加 AppBar
            return
        }
        val binding = ActivityBaseBinding.inflate(LayoutInflater.from(this))
        // addView throws if the view still has a parent, so the old parent is emptied first.
        if (view?.parent is ViewGroup) {
            (view.parent as ViewGroup).removeAllViews()
        }
        binding.viewSubContent.addView(view)

        this.binding = binding
        super.setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Runs after setSupportActionBar so supportActionBar is non-null when setupToolbar clears
        // the title.
        setupToolbar(binding.toolbar)
    }

    companion object {
        // The app's activities, named here because the base layer is built without them.
        private const val LOGIN_PHONE_ACTIVITY = "com.galvafen.miao.account.phone.LoginPhoneActivityV2"
        private const val MAIN_ACTIVITY = "com.galvafen.miao.home.MainActivity"

        /**
         * Lives in the companion, so the queue outlives any single activity and is shared by all
         * of them.
         */
        private val pendingActions = arrayListOf<(BaseActivity) -> Unit>()

        fun runWhenResumed(runnable: (BaseActivity) -> Unit) {
            // Takes the activity BaseApp last saw resumed; none, or one that is not a
            // BaseActivity, means the action waits in the queue.
            val activity = BaseApp.instance.currentActivity as? BaseActivity
            if (activity != null) {
                if (activity.resumed) {
                    runnable.invoke(activity)
                } else {
                    pendingActions.add(runnable)
                }
            } else {
                pendingActions.add(runnable)
            }
        }


        fun showDialog(dialog: BaseDialogFragment) {
            runWhenResumed {
                val fragmentManager = it.supportFragmentManager
                // show would throw once state is saved, so the dialog is dropped here rather than
                // queued again.
                if (fragmentManager.isStateSaved) {
                    return@runWhenResumed
                }
                dialog.show(fragmentManager, dialog::class.simpleName)
            }
        }
    }

}
