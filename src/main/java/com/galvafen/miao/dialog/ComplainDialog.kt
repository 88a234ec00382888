/*
 * Builds a bottom-anchored complaint dialog on BaseDialog: the init block sets up the window,
 * inflates and binds the layout, then sizes, places and animates it, and the init() override wires
 * the cancel button. ComplainPoJo and ExternIterm are nested holders for complaint content and
 * extra menu entries.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.galvafen.miao.R
import com.galvafen.base.BaseDialog
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogComplainBinding

class ComplainDialog(globalContext: Context) :
    BaseDialog<DialogComplainBinding, ConfirmParams>(
        globalContext
    ){
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent background with zero padding lets the layout's own background reach the
        // window edges.
        decorViewWindowBackgroundDrawable(GradientDrawable().apply { setColor(Color.TRANSPARENT) })
        decorViewWindowPadding(0, 0, 0, 0)
        View.inflate(globalContext, R.layout.dialog_complain, null).run {
            bindView(DialogComplainBinding.bind(this))
        }
        // Full width but content height, so with bottom gravity the sheet sits along the bottom
        // edge.
        layoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
        dimAmount(0.7f) // 背景暗度
    }

    override fun init() {
        // Cancel only dismisses; the safe call skips wiring when no binding exists.
        binding?.cancel?.setOnClickListener { dismiss() }
    }

    data class ComplainPoJo(
        val isSelfSent:Boolean,
        val content:String,
        val complainClicked:(()->Unit)?,
        val externItems:List<ExternIterm>,
    )
    class ExternIterm(val label:String?,val index:Int,val onClick:(()->Unit)?)
}
