package com.galvafen.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * Draws a view's background as a rounded shape from the ShapeBG attributes: a solid colour or a
 * gradient, corner radii (one for all or one per corner, or half the height with round_height)
 * and an optional stroke. The shape is rebuilt after each layout pass.
 */
class ShapeBg(private val view: View) {
    /** 填充色 */
    var solidColor: ColorStateList? = null
        private set

    /** 统一圆角 */
    var radius: Float? = null
        private set

    private var gradientColors: IntArray? = null
    private var orientation = 0
    private val cornerRadii = FloatArray(4)
    private var strokeColor = 0
    private var strokeWidth = 0
    private var roundHeight = false

    fun initialize(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShapeBG)
        solidColor = a.getColorStateList(R.styleable.ShapeBG_background_color)
        val colorsId = a.getResourceId(R.styleable.ShapeBG_background_colors, 0)
        if (colorsId != 0) gradientColors = context.resources.getIntArray(colorsId)
        orientation = a.getInt(R.styleable.ShapeBG_bg_orientation, 0)
        if (a.hasValue(R.styleable.ShapeBG_bg_radius)) radius = a.getDimension(R.styleable.ShapeBG_bg_radius, 0f)
        cornerRadii[0] = a.getDimension(R.styleable.ShapeBG_bg_radius_lt, 0f)
        cornerRadii[1] = a.getDimension(R.styleable.ShapeBG_bg_radius_rt, 0f)
        cornerRadii[2] = a.getDimension(R.styleable.ShapeBG_bg_radius_rb, 0f)
        cornerRadii[3] = a.getDimension(R.styleable.ShapeBG_bg_radius_lb, 0f)
        strokeColor = a.getColor(R.styleable.ShapeBG_bg_stroke_color, 0)
        strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeBG_bg_stroke_width, 0)
        roundHeight = a.getBoolean(R.styleable.ShapeBG_round_height, false)
        a.recycle()
        updateBackground()
        view.addOnLayoutChangeListener(ShapeBgLayoutListener(this))
    }

    fun setSolidColor(color: ColorStateList?) {
        solidColor = color
        updateBackground()
    }

    fun setBgTint(color: ColorStateList?) {
        view.backgroundTintList = color
    }

    fun updateBackground() {
        val drawable = GradientDrawable()
        val colors = gradientColors
        if (colors != null && colors.size > 1) {
            drawable.orientation = GradientDrawable.Orientation.values()[orientation % 8]
            drawable.colors = colors
        } else {
            drawable.setColor(solidColor)
        }
        val all = if (roundHeight) view.height / 2f else radius
        if (all != null) {
            drawable.cornerRadius = all
        } else {
            val (lt, rt, rb, lb) = cornerRadii.toList()
            drawable.cornerRadii = floatArrayOf(lt, lt, rt, rt, rb, rb, lb, lb)
        }
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }
}
