/*
 * Empties the phone number field when the clear icon is clicked; a null binding makes it a no-op.
 */
package com.galvafen.miao.account.info

import android.widget.ImageView
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding

internal class ClearPhoneAction(private val layoutPhone: LayoutRegisterPhoneBinding?) : (ImageView) -> Unit {

    override fun invoke(it: ImageView) {
        layoutPhone?.etPhone?.text?.clear()
    }
}
