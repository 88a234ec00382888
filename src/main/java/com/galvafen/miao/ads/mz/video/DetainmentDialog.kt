/*
 * Shows a dialog that cannot be cancelled, telling the user how many more seconds to watch for a
 * reward; each button dismisses it, then reports true (confirm) or false (cancel) to the optional
 * callback.
 */
package com.galvafen.miao.ads.mz.video

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.R

class DetainmentDialog(context: Context, desc: String, onBtnListener: ((sure: Boolean) -> Unit)? = null) :
    Dialog(context) {

    /**
     * These lazy lookups use !!, so the layout set in init must contain these ids before they are
     * first read.
     */
    private val mTvDesc by lazy { findViewById<TextView>(R.id.tvDesc)!! }
    private val mBtnSure by lazy { findViewById<MaterialButton>(R.id.btnSure)!! }
    private val mTvCancel by lazy { findViewById<TextView>(R.id.tvCancel)!! }

    init {
        setContentView(R.layout.view_detainment_dialog)
        window?.run {
            decorView.setPadding(60, 0, 60, 0)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            setLayout(-1, -2)
            setBackgroundDrawable(GradientDrawable().apply { setColor(Color.TRANSPARENT); })
        }
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps cannot close it, so only a button closes it.
        setCancelable(false)

        mTvDesc.text = "再看${desc}s可领取奖励"

        mBtnSure.setOnDelayClick {
            dismiss()
            onBtnListener?.invoke(true)
        }
        mTvCancel.setOnDelayClick {
            dismiss()
            onBtnListener?.invoke(false)
        }
    }
}
