/*
 * Wraps a view-binding dialog's content in a bottom container layout and styles its window.
 * onCreateView inflates the container, has the parent class inflate the subclass binding, adds it
 * to fl_content_container and returns the container. onViewCreated then runs the parent's hooks,
 * then onContentReady, makes the status bar transparent and makes a tap on v_top dismiss the
 * dialog. The container layout is chosen once, from isTalkDescSetting.
 */
package com.galvafen.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils

abstract class BaseBottomDialog<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BaseViewBindingDialogFragment<VB>(bindingInflater) {

    /**
     * Lazy, so the layout is picked on the first onCreateView and kept for the fragment's life.
     */
    private val containerLayoutRes by lazy {
        if (this.isTalkDescSetting()) {
            R.layout.fragment_bottom_dialog_content_height
        } else R.layout.fragment_bottom_dialog
    }

    /**
     * A subclass can override this; by default only that exact class name gets the content-height
     * layout.
     */
    open fun isTalkDescSetting(): Boolean {
        // By name: the base layer is built without the app's dialogs.
        return javaClass.name == "com.galvafen.miao.dialog.TalkDescSettingDialog"
    }

    final override fun getTheme(): Int = R.style.dialog_bottom

    open fun onContentReady() {
    }

    fun showWithTag(manager: FragmentManager) {
        super.show(manager, "FriendFragment".ifEmpty { (10000000..99999999).random().toString() })
    }

    /**
     * Final, so every subclass gets the same window set-up.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // The window must draw system bar backgrounds for the navigation bar colour set next
            // to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.WHITE
        }
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The subclass binding is inflated with contentContainer as parent but not attached, then
        // added by hand; if the layout lacks fl_content_container, the content is never shown.
        val rootView = inflater.inflate(containerLayoutRes, container, false)
        val contentContainer = rootView.findViewById<ViewGroup>(R.id.fl_content_container)
        val contentView = super.onCreateView(inflater, contentContainer, savedInstanceState)
        contentContainer?.addView(contentView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the parent's onBindingCreated, onInitData and onInitView, so subclasses see a
        // fully set-up view here.
        onContentReady()
        dialog?.window?.run {
            BarUtils.transparentStatusBar(this)
        }
        view.findViewById<View>(R.id.v_top)?.setOnDelayClick {
            // Allowing state loss avoids an exception when the tap comes after the state is saved.
            dismissAllowingStateLoss()
        }
    }
}
