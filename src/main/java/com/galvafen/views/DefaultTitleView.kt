/*
 * Title bar that inflates a toolbar layout holding a centre title and left and right text views.
 * It implements ITitleView for the side click listeners. The init block reads DefaultTitleView
 * attributes and applies them through the same public setters, so XML and code configuration
 * behave alike. Unset attributes fall back to a black title, theme_1 side texts and a white
 * background. Every right-side setter also makes the right view visible. The getters expose the
 * three child views for changes the setters do not cover.
 */
package com.galvafen.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.galvafen.base.interfaces.ITitleView
import com.galvafen.base.provider.TAG
import com.galvafen.base.wrapper.RWrapper

@TAG(parent = ITitleView::class)
class DefaultTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), ITitleView {
    /**
     * The inflated view_root; both background setters paint it rather than this ConstraintLayout.
     */
    private val rootView: View
    private val centerText: TextView
    private val leftText: TextView
    private val rightText: TextView

    fun setCenterTitle(title: String) {
        centerText.text = title
    }

    /**
     * A null drawable clears the start image. Intrinsic bounds mean the drawable keeps its own
     * size.
     */
    fun setLeftImg(drawable: Drawable?) {
        leftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        leftText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setLeftText(text: String) {
        leftText.text = text
    }

    override fun setOnLeftClickListener(listener: OnClickListener) {
        leftText.setOnClickListener(listener)
    }

    override fun setOnRightClickListener(listener: OnClickListener) {
        rightText.setOnClickListener(listener)
    }

    /**
     * Enabling or disabling also forces the right view visible.
     */
    fun setRightEnable(enable: Boolean) {
        rightText.isEnabled = enable
        rightText.visibility = VISIBLE
    }

    fun setRightImg(drawable: Drawable?) {
        rightText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        rightText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        rightText.visibility = VISIBLE
    }

    fun setRightText(text: String) {
        rightText.text = text
        rightText.visibility = VISIBLE
    }

    fun getCenterView(): View {
        return centerText
    }

    fun getLeftView(): View {
        return leftText
    }

    fun getRightView(): View {
        return rightText
    }

    /**
     * The override redirects whole-title colouring to the inner root view, matching
     * setTitleBackgroundColor.
     */
    override fun setBackgroundColor(@ColorInt colorInt: Int) {
        rootView.setBackgroundColor(colorInt)
    }

    fun setCenterTitleColor(@ColorInt color: Int) {
        centerText.setTextColor(color)
    }

    /**
     * Takes a color resource id and looks it up through RWrapper.getColor, unlike the ColorInt setters.
     */
    fun setCenterTitleColorStateList(@ColorRes resId: Int) {
        centerText.setTextColor(RWrapper.getColor(resId))
    }

    fun setCenterTitleSize(size: Float) {
        // textSize is read as scaled pixels.
        centerText.textSize = size
    }

    fun setLeftTextColor(@ColorInt color: Int) {
        leftText.setTextColor(color)
    }

    fun setLeftTextColorStateList(@ColorRes resId: Int) {
        leftText.setTextColor(RWrapper.getColor(resId))
    }

    fun setRightTextColor(@ColorInt color: Int) {
        rightText.setTextColor(color)
    }

    fun setRightTextColorStateList(@ColorRes resId: Int) {
        rightText.setTextColor(RWrapper.getColor(resId))
    }

    fun setTitleBackgroundColor(color: Int) {
        rootView.setBackgroundColor(color)
    }

    init {
        inflate(context, R.layout.view_title_toolbar, this)
        // The !! operators make construction throw if the layout lacks any of these ids.
        rootView = findViewById(R.id.view_root)!!
        centerText = findViewById(R.id.tv_center)!!
        leftText = findViewById(R.id.tv_left)!!
        rightText = findViewById(R.id.tv_right)!!
        // attrs can be null through the JvmOverloads constructor; then every lookup below returns
        // its fallback.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DefaultTitleView)
        val centerTitle = a.getString(R.styleable.DefaultTitleView_centerTitle)
        setCenterTitle(centerTitle ?: "")
        val leftTitle = a.getString(R.styleable.DefaultTitleView_leftTitle)
        setLeftText(leftTitle ?: "")
        val rightTitle = a.getString(R.styleable.DefaultTitleView_rightTitle)
        // setRightText always sets VISIBLE, so the right view is visible after construction even
        // without a rightTitle.
        setRightText(rightTitle ?: "")
        val left = a.getDrawable(R.styleable.DefaultTitleView_leftImg)
        setLeftImg(left)
        val right = a.getDrawable(R.styleable.DefaultTitleView_rightImg)
        setRightImg(right)
        // Fallback colours come from the base module's resources through RWrapper.
        val centerColor = a.getColor(R.styleable.DefaultTitleView_centerTitleColor, RWrapper.getColor(com.galvafen.base.R.color.black))
        setCenterTitleColor(centerColor)

        val leftColor = a.getColor(R.styleable.DefaultTitleView_leftTitleColor, RWrapper.getColor(com.galvafen.base.R.color.theme_1))
        setLeftTextColor(leftColor)

        val rightColor = a.getColor(R.styleable.DefaultTitleView_rightTitleColor, RWrapper.getColor(com.galvafen.base.R.color.theme_1))
        setRightTextColor(rightColor)

        // An explicit dimension is applied in pixels; without one the default is 20sp.
        if (a.hasValue(R.styleable.DefaultTitleView_centerTitleSize)) {
            // getDimension already converts the declared unit to pixels. For example, 18sp with a
            // scaled density of 2 yields 36px, and passing that as sp would scale it twice.
            centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.DefaultTitleView_centerTitleSize, 0f))
        } else {
            setCenterTitleSize(20f)
        }

        val bgColor = a.getColor(R.styleable.DefaultTitleView_backgroundColor, RWrapper.getColor(com.galvafen.base.R.color.white))
        rootView.setBackgroundColor(bgColor)

        // The TypedArray must not be read after recycling, so this stays after the last lookup.
        a.recycle()
    }
}
