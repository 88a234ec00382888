/*
 * Application base that publishes itself as a process-wide singleton in onCreate and, only in the
 * main process, tracks the last resumed activity through lifecycle callbacks. That activity is
 * held through a WeakReference, so the tracking does not keep it alive. The companion's
 * currentActivity forwards to the instance, so reading it before onCreate throws. restartApp uses
 * that activity to relaunch the launcher intent on a fresh task and then kills the current
 * process.
 */
package com.galvafen.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import kotlin.properties.Delegates
import kotlinx.coroutines.delay

abstract class BaseApp : Application() {
    private var activityRef: WeakReference<Activity>? = null

    companion object {

        /**
         * The JVM getter is renamed because getInstance() is declared explicitly below and would
         * clash with the property's default getter name.
         */
        @get:JvmName("instanceValue")
        var instance: BaseApp by Delegates.notNull()

        fun getInstance() = instance

        @get:JvmName("currentActivityValue")
        val currentActivity: Activity?
            get() = instance.currentActivity

        fun getCurrentActivity() = instance.currentActivity
    }

    @get:JvmName("currentActivityValue")
    val currentActivity: Activity?
        get() = activityRef?.get()

    fun getCurrentActivity() = currentActivity


    final override fun onCreate() {
        super.onCreate()
        instance = this@BaseApp

        // only the main process registers the lifecycle callbacks
        val pn = applicationInfo.packageName
        // The main process is named after the package; other processes of the app have different
        // names and skip initMain.
        if (pn == AppUtils.currentProcessName(this)) {
            initMain()

        } else {
            AppUtils.currentProcessName(this)
        }

    }
    open fun initMain() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is FragmentActivity) {
                    // FragmentActivity screens, BaseActivity among them, are left to set this
                    // themselves.
                    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // Only resumes update the reference; pause and destroy never clear it, so
                // currentActivity can return a paused or finished activity until the next resume
                // or collection.
                activityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }
    suspend fun restartApp() {
        // Captured before the delay, so the relaunch uses whichever activity was current when the
        // call began.
        val activity = currentActivity as? FragmentActivity
        delay(200L)
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        launchIntent?.run {
            // CLEAR_TASK removes the old task's activities; with no current FragmentActivity
            // nothing starts, yet the process is still killed.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity?.startActivity(this)
        }
        Process.killProcess(Process.myPid())
    }
}
