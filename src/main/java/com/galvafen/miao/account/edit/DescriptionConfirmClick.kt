/*
 * Checks the edited signature when the dialog's confirm button is pressed, then saves it through
 * the model. A newline rejects it and restores the old text, an unchanged value only closes the
 * dialog, and over 30 characters shows a toast; text passing all three starts saveDescription.
 */
package com.galvafen.miao.account.edit

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.dialog.EdittextDialog
import com.galvafen.miao.extension.showDarkSnackbar
import com.galvafen.miao.extension.showToast
import kotlinx.coroutines.launch

class DescriptionConfirmClick(
    private val model: EditUserViewModel,
    private val view: View,
    private val dialog: EdittextDialog,
    private val oldDescription: String
) : (AppCompatButton) -> Unit {
    override fun invoke(button: AppCompatButton) {
        //不能保存换行
        if (model.editedDescription.contains("\n")) {
            view.showDarkSnackbar("签名不能回车")
            dialog.setContent(oldDescription)
            return
        }

        //两个文字一样不保存
        if (TextUtils.equals(oldDescription, model.editedDescription)) {
            dialog.setContent(oldDescription)
            dialog.dismiss()
            return
        }

        //限制签名长度
        if (model.editedDescription.length > 30) {
            showToast("签名长度不可超过30字哦")
            return
        }

        //请求保存签名
        model.viewModelScope.launch(NetCoroutineException()) {
            saveDescription(model, dialog)
        }
    }
}
