/*
 * Shows an app-version prompt for the given AppVersionBean and starts the APK download from it.
 * Whether the user may dismiss it depends on the version's force-update flag. show refuses to open
 * when there is no data.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.DisplayManager
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.AppVersionBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.DialogUpdateBinding
import com.galvafen.miao.manager.AppDownloadManager

class UpdateDialog(context: Context, bean: AppVersionBean?) : BaseDialog<DialogUpdateBinding, AppVersionBean>(context, data = bean) {

    init {
        bindView(DialogUpdateBinding.inflate(layoutInflater))
        decorViewWindowPadding(DisplayManager.dpToPx(16f), 0, DisplayManager.dpToPx(16f), 0)
        // Starts with outside touches unable to dismiss it; init relaxes this only for non-forced
        // versions.
        canceledOnTouchOutside(false)
    }

    override fun init() {
        binding?.let {
            it.setVersion(data)
            // Compared with false, so a null version behaves like a forced update: the dialog is
            // not cancelable and the icon is hidden.
            canceledOnTouchOutside(it.appVersion?.isForceUpdate() == false)
            canceledCancelable(it.appVersion?.isForceUpdate() == false)
            it.icon.visibility = if (it.appVersion?.isForceUpdate() == false) View.VISIBLE else View.GONE
            // The update label downloads the version's APK with the app's download manager; its
            // progress (in percent, at least 1 once started) shows in the download group.
            it.percentText.setOnDelayClick { _ ->
                val manager = AppDownloadManager.getInstance()
                // Multiplying by 100L keeps the math in Long. Example: 250 of 1000 gives 25; 5 of
                // 1000 gives 0, raised to 1; a max of 0 shows 1.
                manager.setUpdateListener { done, max -> it.setProgress(if (max > 0) maxOf(1, (done * 100L / max).toInt()) else 1) }
                manager.register(ownerActivity)
                it.setProgress(1)
                manager.downloadApk(data?.downUrl(), context.getString(R.string.home_app_name), context.getString(R.string.download_updating))
            }
        }
    }

    override fun show() {
        if (data == null) {
            LogUtils.d("UpdateDialog is null 异常了！！！")
            return
        }
        super.show()
    }
}
