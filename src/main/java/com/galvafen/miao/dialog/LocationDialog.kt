/*
 * A centered confirm dialog about location permission. The constructor inflates
 * view_confirm_dialog, gives the window a wrap-content size and a transparent background, and dims
 * behind it at 0.7. The init override fills the title from a string resource. Tapping confirm
 * through setOnDelayClick closes the dialog and then runs grantedCallBack. The companion holds the
 * coarse and fine location permission names, which PermissionPanelCallback uses.
 */
package com.galvafen.miao.dialog

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.ViewConfirmDialogBinding

class LocationDialog(context: Context) :
    BaseDialog<ViewConfirmDialogBinding, ConfirmParams>(context) {
    var grantedCallBack: (() -> Unit)? = null

    var onFailedListener: (() -> Unit)? = null

    private fun permissionPanel() {
        // Dismissing first means grantedCallBack runs with the dialog already closed.
        dismiss()
        grantedCallBack?.invoke()
    }

    init {
        val layout = ViewConfirmDialogBinding.bind(View.inflate(context, R.layout.view_confirm_dialog,null))
        bindView(layout)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        window?.setBackgroundDrawable(GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
        })
        gravity(Gravity.CENTER)
        animType(AnimInType.CENTER)
        canceledOnTouchOutside(true)
        canceledCancelable(true)
        dimAmount(0.7F)
    }

    override fun init() {
        binding?.let { binding ->
            binding.params = ConfirmParams(
                title = RWrapper.getString(R.string.location_permission_title),
            )
            binding.confirmButton.setOnDelayClick { permissionPanel() }
        }
    }

    override fun show() {
    }

    companion object {

        /**
         * Marked internal, so code elsewhere in the module can reach it.
         */
        internal val locationPermission = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }
}
