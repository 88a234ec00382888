/*
 * Checks the edited nickname when the dialog's confirm button is pressed: a newline shows a toast
 * and restores the old name, an unchanged name only closes the dialog, and anything else starts
 * saveNickname in the model's scope.
 */
package com.galvafen.miao.account.edit

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.dialog.EdittextDialog
import com.galvafen.miao.extension.showToast
import kotlinx.coroutines.launch

class NicknameConfirmClick(
    private val model: EditUserViewModel,
    private val dialog: EdittextDialog,
    private val oldNickname: String
) : (AppCompatButton) -> Unit {
    override fun invoke(button: AppCompatButton) {

        //不可含回车
        if (model.editedNickname.contains("\n")) {
            showToast("昵称不能包含回车")
            dialog.setContent(oldNickname)
            return
        }

        //与原昵称相同不保存
        if (TextUtils.equals(oldNickname, model.editedNickname)) {
            dialog.setContent(oldNickname)
            dialog.dismiss()
            return
        }

        //保存昵称
        model.viewModelScope.launch(NetCoroutineException()) {
            saveNickname(model, dialog)
        }
    }
}
