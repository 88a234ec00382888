/*
 * Runs the builder's sure callback on a button click, then dismisses the dialog by its key when
 * dismissOnSure is set.
 */
package com.galvafen.views

import com.google.android.material.button.MaterialButton

internal class DefaultDialogViewUpdateListener(
    private val builder: DialogWrapper.Builder,
) : (MaterialButton) -> Unit {
    override fun invoke(view: MaterialButton) {
        builder.onSureClick.invoke()
        if (builder.dismissOnSure) {
            DialogWrapper.instance.dismiss(builder.dialogKey)
        }
    }
}
