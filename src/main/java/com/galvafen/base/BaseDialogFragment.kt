package com.galvafen.base

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CancellableContinuation

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Resumed once the dialog is dismissed, so a caller can suspend until the user closes it.
     */
    var dismissContinuation: CancellableContinuation<Unit>? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissContinuation?.resumeIfActive(Unit)
        dismissContinuation = null
    }
}
