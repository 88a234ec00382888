/*
 * Submits the edited signature through updateUser; ConfirmDescriptionCallback applies it and
 * closes the dialog on success.
 */
package com.galvafen.miao.account.edit

import com.galvafen.miao.dialog.EdittextDialog

suspend fun saveDescription(model: EditUserViewModel, dialog: EdittextDialog) {
    model.updateUser(description = model.editedDescription,
        onResult = ConfirmDescriptionCallback(model, dialog)
    )
}
