/*
 * Gives dialogs a chainable setup: a subclass is built with a theme and optional data, then
 * bindView installs a data-binding root as the window content, applies default layout, background,
 * gravity and animation, and calls the subclass's init. Most setters act on the dialog's window
 * and return the dialog, so calls can be chained after bindView, which resets layout, background,
 * gravity and animation. Dismissal can notify a plain listener and, through dismissData, a
 * listener that receives a result value before the dialog closes.
 */
package com.galvafen.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

abstract class BaseDialog<B : ViewDataBinding, D> : Dialog {

    var binding: B? = null

    var data: D? = null

    enum class AnimInType(val intType: Int) {
        CENTER(0), LEFT(1), TOP(2), RIGHT(3), BOTTOM(4), ALPHA(5)
    }

    constructor(context: Context) : super(context, 0)

    /**
     * Only this constructor removes the title bar, clears the decor padding and dims the
     * background to 0.7; the context-only one leaves the window defaults. The title feature is
     * requested here, before any content is set.
     */
    constructor(context: Context, themeResId: Int = 0, data: D? = null) : super(context, themeResId) {
        this.data = data
        requestWindowFeature(Window.FEATURE_NO_TITLE)//设为无标题
        decorViewWindowPadding(0, 0, 0, 0)
        dimAmount(0.7f)//背景透明度
    }

    fun contentView(@LayoutRes layoutResID: Int): BaseDialog<B, D> {
        window?.setContentView(layoutResID)
        return this
    }

    fun contentView(view: View?): BaseDialog<B, D> {
        window?.setContentView(view)
        return this
    }

    fun contentView(view: View?, params: ViewGroup.LayoutParams?): BaseDialog<B, D> {
        window?.setContentView(view, params)
        return this
    }

    /**
     * Any layout, background, gravity or animation set before this call is overwritten by these
     * defaults: full width, content height, transparent background, centered, zoom animation. init
     * runs last, so subclasses can read binding as non-null there.
     */
    fun bindView(view: B): BaseDialog<B, D> {
        binding = view
        contentView(view.root)

        //默认参数
        layoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val shape = GradientDrawable()
        shape.setColor(Color.TRANSPARENT)
        decorViewWindowBackgroundDrawable(shape)
        gravity(Gravity.CENTER)
        animType(AnimInType.CENTER)

        //init
        init()

        return this
    }

    fun layoutParams(params: ViewGroup.LayoutParams): BaseDialog<B, D> {
        window?.setLayout(params.width, params.height)
        return this
    }

    fun animType(type: AnimInType?): BaseDialog<B, D> {
        // A null type falls to else and sets dialog_anim_null; for example BOTTOM has intType 4
        // and picks dialog_anim_bottom.
        when (type?.intType) {
            0 -> window?.setWindowAnimations(R.style.dialog_zoom)
            1 -> window?.setWindowAnimations(R.style.dialog_anim_left)
            2 -> window?.setWindowAnimations(R.style.dialog_anim_top)
            3 -> window?.setWindowAnimations(R.style.dialog_anim_right)
            4 -> window?.setWindowAnimations(R.style.dialog_anim_bottom)
            5 -> window?.setWindowAnimations(R.style.dialog_anim_alpha)
            else -> window?.setWindowAnimations(R.style.dialog_anim_null)
        }
        return this
    }

    fun canceledCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
    }

    fun canceledOnTouchOutside(cancelable: Boolean): BaseDialog<B, D> {
        setCanceledOnTouchOutside(cancelable)
        return this
    }

    fun decorViewWindowBackgroundDrawable(background: GradientDrawable) {
        window?.setBackgroundDrawable(background)
    }

    fun decorViewWindowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        window?.decorView?.setPadding(left, top, right, bottom)
    }

    //背景透明度，参数在0到1之间，参数越小背景越透明，为0的时候就是完全透明，既0.7f
    fun dimAmount(dimAmount: Float): BaseDialog<B, D> {
        window?.attributes?.dimAmount = dimAmount
        return this
    }

    fun gravity(gravity: Int): BaseDialog<B, D> {
        window?.setGravity(gravity)
        return this
    }

    fun offset(x: Int, y: Int): BaseDialog<B, D> {
        // These offsets are measured from the edge chosen by gravity.
        window?.attributes?.x = x
        window?.attributes?.y = y
        return this
    }

    abstract fun init()

    private var onDismissListener: OnDismissListener? = null

    open fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    interface OnDismissListener {
        fun dismiss()
    }

    override fun dismiss() {
        // The listener is called only after the window has been dismissed.
        super.dismiss()
        onDismissListener?.dismiss()
    }

    private var onDismissDataListener: OnDismissDataListener? = null

    open fun setOnDismissDataListener(onDismissDataListener: OnDismissDataListener?) {
        this.onDismissDataListener = onDismissDataListener
    }

    interface OnDismissDataListener {
        fun onDismissData(data: Any?)
    }

    open fun dismissData(data: Any?) {
        // The data listener fires before dismiss, so it runs ahead of the plain dismiss listener.
        onDismissDataListener?.onDismissData(data)
        dismiss()
    }
}
