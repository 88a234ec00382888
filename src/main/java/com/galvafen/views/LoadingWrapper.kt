/*
 * Keeps at most one loading dialog for the whole app, attached to the current FragmentActivity.
 * show reuses a dialog that is still showing; otherwise it discards any stale one and builds a new
 * dialog on the main thread. dismiss closes the dialog and drops both references, and it also runs
 * when the activity that shows it reaches ON_STOP.
 */
package com.galvafen.views

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galvafen.base.BaseApp

class LoadingWrapper private constructor() {

    companion object {

        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoadingWrapper() }

        @JvmStatic
        fun getInstance(): LoadingWrapper = instance
    }

    var loadingView: LoadingView? = null
    var dialog: Dialog? = null

    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        loadingView = null
        dialog = null
    }

    /**
     * Removes itself and closes the dialog when its owner stops, so the dialog is closed once the
     * activity is no longer visible.
     */
    inner class DialogLifeObserver: LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_STOP) {
                source.lifecycle.removeObserver(this)
                // Only the stopped activity's own dialog is closed, not one a later activity shows.
                if (dialog?.ownerActivity == source) dismiss()
            }
        }
    }

    fun show(loadingText: String = "", cancelable: Boolean = true): Dialog? {
        val activity = BaseApp.instance.getCurrentActivity() as? FragmentActivity
        if (activity == null) return null

        val lifecycle = activity.lifecycle
        // Each call registers a new observer, and each observer removes itself at ON_STOP.
        lifecycle.addObserver(DialogLifeObserver())

        // Every state except DESTROYED is at least INITIALIZED, so only a destroyed activity
        // returns the current dialog unchanged.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) return dialog

        // Reuse the dialog that is already showing
        dialog?.let { localDialog ->
            if (localDialog.isShowing) {
                loadingView?.setLoadingText(loadingText)
                localDialog.setCancelable(cancelable)
                localDialog.setCanceledOnTouchOutside(cancelable)
                return localDialog
            }
        }

        dismiss()
        dialog = createDialog(activity, loadingText, cancelable)
        return dialog
    }

    private fun createDialog(activity: Activity, loadingText: String, cancelable: Boolean): Dialog {
        // A call from any thread other than the main thread throws here instead of creating the
        // dialog.
        if(Looper.getMainLooper().thread != Thread.currentThread()) {
            throw IllegalArgumentException("just show loading dialog in main thread!!!")
        }

        val localDialog = Dialog(activity, com.galvafen.base.R.style.dialog)
        localDialog.setOwnerActivity(activity)
        val loadingView = LoadingView(activity)
        loadingView.setLoadingText(loadingText)
        localDialog.setContentView(loadingView)
        localDialog.setCancelable(cancelable)
        localDialog.show()
        this.loadingView = loadingView
        return localDialog
    }
}
