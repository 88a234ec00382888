/*
 * Shows a dialog where the user types a whole number, which the text watcher keeps between 1 and
 * 999, and passes it to callback on confirm. The companion show method stores the type in the
 * arguments and sets callback before showing. onViewBindingCreated then reads that type to pick
 * the title and prefill the field from the current user's workVisibilityBean, falling back to 10.
 * Dismissing the dialog hides the soft keyboard.
 */
package com.galvafen.miao.account

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.BaseViewBindingDialogFragment
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.WorkVisibilityBean
import com.galvafen.miao.databinding.DialogWorkVisibilityNumberInputBinding

class DialogWorkVisibilityInput : BaseViewBindingDialogFragment<DialogWorkVisibilityNumberInputBinding>(DialogWorkVisibilityNumberInputBinding::inflate) {

    var callback: ((Int) -> Unit)? = null


    override fun getTheme(): Int {
        return R.style.dialog_guide
    }

    override fun onViewBindingCreated(viewBinding: DialogWorkVisibilityNumberInputBinding) {
        viewBinding.run {
            // A tap on the root outside the content closes the dialog, and the empty handler on
            // llContent keeps taps inside the content from reaching the root.
            root.setOnDelayClick {
                dismissAllowingStateLoss()
            }
            llContent.setOnDelayClick {
            }
            btnConfirm.setOnDelayClick {
                // Empty or non-numeric text yields null and shows a toast instead of closing.
                val num = edit.text.toString().toIntOrNull()
                if (num != null) {
                    callback?.invoke(num)
                    dismissAllowingStateLoss()
                } else {
                    ToastWrapper.showToast("请输入数字")
                }
            }
            KeyboardUtils.showSoftInput(edit)
            btnCancel.setOnDelayClick {
                dismissAllowingStateLoss()
            }
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Out-of-range values are replaced with the nearest bound; for example, 0 becomes
                // 1 and 1500 becomes 999. setText runs this watcher again, which then finds the
                // value in range and changes nothing.
                override fun afterTextChanged(s: Editable?) {
                    s.toString().toIntOrNull()?.let {
                        if (it < 1) {
                            edit.setText("1")
                        } else if (it > 999) {
                            edit.setText("999")
                        }
                        // Keeps the cursor at the end of the text after each edit.
                        edit.setSelection(edit.text?.length ?: 0)
                    }
                }
            })
            // Only the Count type changes the title and suffix text. Any other type keeps the
            // layout's text and prefills from day.
            if (arguments?.getString("type") == WorkVisibilityBean.Type.Count.value) {
                tvTitle.text = "指定数量可见"
                tvAfterNum.text = "条可见"
                val num =
                    (UserInfoManager.getInstance().currentUserInfo?.workVisibilityBean?.cnt ?: 10)
                edit.setText(num.toString())
            } else {
                val num =
                    (UserInfoManager.getInstance().currentUserInfo?.workVisibilityBean?.day ?: 10)
                edit.setText(num.toString())
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        this.dialog?.window?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDismiss(dialog)
    }

    companion object {
        fun show(manager: FragmentManager, type: WorkVisibilityBean.Type, callback: ((Int) -> Unit)?) {
            val dialog = DialogWorkVisibilityInput()
            val args = Bundle()
            args.putString("type", type.value)
            dialog.arguments = args
            dialog.callback = callback
            dialog.show(manager, "dialog.input.num")
        }
    }
}
