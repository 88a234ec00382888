/*
 * On a successful save, copies the edited nickname into the shown nickname and closes the dialog;
 * a failure changes nothing.
 */
package com.galvafen.miao.account.edit

import com.galvafen.miao.dialog.EdittextDialog

class ConfirmNicknameCallback(private val model: EditUserViewModel,
                              private val dialog: EdittextDialog
): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            model.nickname.set(model.editedNickname)
            dialog.dismiss()
        }
    }
}
