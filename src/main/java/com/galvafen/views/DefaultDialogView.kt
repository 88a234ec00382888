/*
 * Inflates the default dialog layout into this frame and gives its ctContainer a filled rounded
 * background.
 */
package com.galvafen.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.views.databinding.ViewDefaultDialogBinding

class DefaultDialogView : FrameLayout {

    val binding: ViewDefaultDialogBinding

    /**
     * Delegates so both constructors share the inflation and background setup.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // View.inflate attaches the layout to this frame and returns the frame, so the binding
        // looks its views up inside this view.
        binding = ViewDefaultDialogBinding.bind(
            View.inflate(context, R.layout.view_default_dialog, this)
        )
        binding.ctContainer.apply {
            background = MaterialShapeDrawable(
                ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment())
                    .also {
                        // All four corners share one radius read through RWrapper.
                        val radius = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_26)
                        it.setAllCornerSizes(radius)
                    }
                    .build(),
            ).also {
                // The tint sets the fill color of the rounded shape, and FILL paints it without an
                // outline.
                it.setTint(RWrapper.getColor(com.galvafen.base.R.color.theme_6))
                it.setPaintStyle(Paint.Style.FILL)
            }
        }
    }
}
