/*
 * Inflates a dialog's content from a layout resource chosen by a subclass or passed in the
 * arguments, then, once the view exists, sizes the dialog window and clears its background.
 */
package com.galvafen.miao.user.mine.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.base.BaseDialogFragment
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper

open class DialogFragmentWithLayout : BaseDialogFragment() {
    open fun getLayoutRes(): Int? {
        return null
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A subclass layout wins; otherwise the "layoutRes" argument is used, with 0 (also what a
        // missing key yields) treated as absent, so no view is created.
        val layoutRes = getLayoutRes() ?: arguments?.getInt("layoutRes")?.takeIf { it != 0 } ?: return null
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        window?.apply {
            attributes = attributes?.apply {
                // The width is the value of ScreenUtils.getAppScreenWidth() minus the pixel size of dp_48. The
                // height wraps the content.
                width = ScreenUtils.getAppScreenWidth() - RWrapper.getDimensionPixelSize(R.dimen.dp_48)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // A transparent window background lets only the inflated layout's own background show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object
}
