/*
 * Submits the edited nickname through updateUser; ConfirmNicknameCallback applies it and closes
 * the dialog on success.
 */
package com.galvafen.miao.account.edit

import com.galvafen.miao.dialog.EdittextDialog

suspend fun saveNickname(model: EditUserViewModel, dialog: EdittextDialog) {
    model.updateUser(nickname = model.editedNickname,
        onResult = ConfirmNicknameCallback(model, dialog)
    )
}
