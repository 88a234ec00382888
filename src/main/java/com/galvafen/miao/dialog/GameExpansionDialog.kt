/*
 * A bottom-anchored dialog that slides in from below. The constructor binds its layout and
 * placement. The init override wires the only interaction: tapping the exit text dismisses the
 * dialog.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.Gravity
import com.galvafen.base.BaseDialog
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogGameExpansionBinding

class GameExpansionDialog(globalContext: Context) :
    BaseDialog<DialogGameExpansionBinding, ConfirmParams>(globalContext) {

    init {
        val layout = DialogGameExpansionBinding.inflate(layoutInflater)
        bindView(layout)
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
    }

    override fun init() {
        binding?.exit?.setOnClickListener {
            this@GameExpansionDialog.dismiss()
        }
    }
}
