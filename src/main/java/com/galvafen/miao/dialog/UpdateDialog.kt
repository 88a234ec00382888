package com.galvafen.miao.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.DisplayManager
import com.galvafen.maozhua.api.bean.AppVersionBean
import com.galvafen.miao.databinding.DialogUpdateBinding

class UpdateDialog(context: Context, bean: AppVersionBean?) : BaseDialog<DialogUpdateBinding, AppVersionBean>(context, data = bean) {

    init {
        bindView(DialogUpdateBinding.inflate(layoutInflater))
        decorViewWindowPadding(DisplayManager.dpToPx(16f), 0, DisplayManager.dpToPx(16f), 0)
        // Starts out not dismissable by an outside tap; init relaxes this only when the update
        // isn't forced.
        canceledOnTouchOutside(false)
    }

    override fun init() {
        binding?.let {
            it.setVersion(data)
            // A missing version or unknown flag counts as forced, since only an explicit false
            // allows cancelling or closing.
            canceledOnTouchOutside(it.appVersion?.isForceUpdate() == false)
            canceledCancelable(it.appVersion?.isForceUpdate() == false)
            it.icon.visibility = if (it.appVersion?.isForceUpdate() == false) View.VISIBLE else View.GONE
        }
    }

    override fun show() {
        // With no data the dialog is never shown; the call is only logged.
        if (data == null) {
            LogUtils.d("UpdateDialog is null 异常了！！！")
            return
        }
        super.show()
    }
}
