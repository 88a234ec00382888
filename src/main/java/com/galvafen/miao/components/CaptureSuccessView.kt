/*
 * Shows an ArrestBean in a popup card that has a close image. The companion builds the view, binds
 * the bean, and shows it through DialogWrapper with hideAfterDuration set to 5. Only after that
 * does it set onClickClose, because the close action needs the dialog id that show returns. A
 * close click then dismisses that dialog and runs the caller's onDismiss.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ArrestBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewCaptureSuccessBinding
import com.galvafen.views.DialogWrapper

class CaptureSuccessView : ConstraintLayout {
    /**
     * Defaults to a no-op, so a click before showWithDismiss assigns it does nothing.
     */
    var onClickClose: () -> Unit = {}
    /**
     * The initializer runs before either constructor body, so binding.imageView exists when the
     * click listener is attached.
     */
    val binding = DataBindingUtil.inflate<ViewCaptureSuccessBinding>(
        LayoutInflater.from(context), R.layout.view_capture_success, this, true
    )

    constructor(context: Context) : super(context) {
        binding.imageView.setOnDelayClick {
            onClickClose()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.imageView.setOnDelayClick {
            onClickClose()
        }
    }

    companion object {
        fun show(activity: FragmentActivity, arrestBean: ArrestBean) {
            // Delegates with an empty onDismiss callback.
            showWithDismiss(activity, arrestBean) { }
        }

        fun showWithDismiss(
            activity: FragmentActivity,
            arrestBean: ArrestBean,
            onDismiss: () -> Unit
        ) {
            val captureSuccessView = CaptureSuccessView(activity)
            captureSuccessView.binding.setArrest(arrestBean)
            val dialogId = DialogWrapper.Builder(
                activity = activity,
                customView = captureSuccessView,
                hideAfterDuration = 5,
            ).show()
            // This runs onDismiss when the close image is clicked.
            captureSuccessView.onClickClose = {
                DialogWrapper.instance.dismiss(dialogId)
                onDismiss()
            }
        }
    }
}
