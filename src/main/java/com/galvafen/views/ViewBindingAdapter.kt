/*
 * Top-level helpers that give views drawn backgrounds, control visibility and set HTML text. The
 * gradient helpers go through ViewUtils.createGradientDrawable, replacing null colors with
 * transparent and null sizes with zero. setCornerBackground and setMaterialBackground build a
 * MaterialShapeDrawable from a ShapeAppearanceModel instead. Sizes are converted from dp with
 * SizeUtils.dp2px unless noted otherwise.
 */
package com.galvafen.views

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The top corners take the given dp radii, and both bottom corners are fixed at 12 dp; the fill is
 * a fixed ARGB color.
 */
fun setCornerBackground(view: View, topLeftRadius:Float,topRightRadius:Float) {
    val shapeAppearanceModelBuilder = ShapeAppearanceModel.builder()
        .setAllCorners(RoundedCornerTreatment())
        .setTopLeftCornerSize(SizeUtils.dp2px(topLeftRadius).toFloat())
        .setTopRightCornerSize(SizeUtils.dp2px(topRightRadius).toFloat())
        .setBottomLeftCornerSize(SizeUtils.dp2px(12.0f).toFloat())
        .setBottomRightCornerSize(SizeUtils.dp2px(12.0f).toFloat())
    val shapeAppearance = shapeAppearanceModelBuilder.build()
    val materialShapeDrawable = MaterialShapeDrawable(shapeAppearance)

    materialShapeDrawable.setTint(Color.parseColor("#3DFFFFFF"))
    // The last setPaintStyle call wins, leaving FILL_AND_STROKE with a stroke width of zero.
    materialShapeDrawable.setPaintStyle(Paint.Style.FILL)
    materialShapeDrawable.strokeWidth=(0f)
    materialShapeDrawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)

    view.background = materialShapeDrawable
}

/**
 * Radius and stroke width are in dp; for example, a radius of 8 on a screen of density 2 becomes
 * 16 px. dp2px yields whole pixels as an Int, so the radius is rounded before it goes back to
 * Float.
 */
fun setShapeBackground(view: View, shapeCornerRadius:Float?,shapeStrokeColor:Int?,shapeStrokeWidth:Float?,shapeBgColor:Int?) {
    view.background = ViewUtils.createGradientDrawable(
        shapeBgColor ?: Color.TRANSPARENT,
        shapeStrokeColor ?: Color.TRANSPARENT,
        SizeUtils.dp2px(shapeStrokeWidth ?: 0f),
        SizeUtils.dp2px(shapeCornerRadius ?: 0f).toFloat()
    )
}

fun setRoundBackground(view: View, radius: Float?, strokeColor: Int?, strokeWidth: Float?, bgColor: Int?) =
    setShapeBackground(view, radius, strokeColor, strokeWidth, bgColor)

/**
 * The same shape with the corner radius already in pixels (e.g. a dimension resource).
 */
fun setRoundBackgroundPx(view: View, radiusPx: Float?, strokeColor: Int?, strokeWidth: Float?, bgColor: Int?) {
    // Only the radius skips conversion; the stroke width is still read as dp.
    view.background = ViewUtils.createGradientDrawable(
        bgColor ?: Color.TRANSPARENT,
        strokeColor ?: Color.TRANSPARENT,
        SizeUtils.dp2px(strokeWidth ?: 0f),
        radiusPx ?: 0f
    )
}

fun setRoundedBackground(view: View, shapeBgColor: Int?) {
    // Uses a 12 dp radius with stroke color 0 and width 0, so no stroke is visible.
    setShapeBackground(view, 12f,  0,0f, shapeBgColor)
}

fun View.setVisible(visible:Boolean){
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun setPillShape(view: ShapeableImageView) {
    val isPillShape: Boolean? = null
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
    if (isPillShape == true) {
        shapeAppearanceModel.setAllCornerSizes(ShapeAppearanceModel.PILL)
    } else {
        // This corner size is in pixels, not dp.
        shapeAppearanceModel.setAllCornerSizes(8f)
    }
    view.shapeAppearanceModel = shapeAppearanceModel.build()
}

/**
 * Corner radius and stroke width are in pixels here, with no dp conversion. fillColor is required,
 * since !! throws NullPointerException on null.
 */
fun setMaterialBackground(
    view: View,
    cornerRadius: Float?,
    strokeColor: Int?,
    strokeWidth: Float?,
    fillColor: Int?
) {
    val isPillShape: Boolean? = null
    val shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(RoundedCornerTreatment())

    if (isPillShape == true) {
        shapeAppearanceModel.setAllCornerSizes(ShapeAppearanceModel.PILL)
    } else {
        shapeAppearanceModel.setAllCornerSizes(cornerRadius ?: 0f)
    }

    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel.build())

    shapeDrawable.setTint(fillColor!!)
    shapeDrawable.setPaintStyle(Paint.Style.FILL)

    // Only set stroke if strokeColor is provided
    strokeColor?.let {
        shapeDrawable.strokeColor = ColorStateList.valueOf(it)
        shapeDrawable.setStrokeTint(it)
        // A null strokeWidth falls back to 2 px when a stroke color is given.
        shapeDrawable.strokeWidth = strokeWidth ?: 2f
        shapeDrawable.setPaintStyle(Paint.Style.FILL_AND_STROKE)
    }

    view.background = shapeDrawable
}

fun setHtmlText(tv: TextView, htmlText: String?) {
    // A null htmlText is shown as empty text.
    tv.text = Html.fromHtml(htmlText ?: "", Html.FROM_HTML_MODE_LEGACY)
}
