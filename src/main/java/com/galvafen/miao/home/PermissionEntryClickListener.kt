package com.galvafen.miao.home

import android.widget.FrameLayout
import com.galvafen.miao.dialog.PermissionDialog

class PermissionEntryClickListener(private val activity: MainActivity) :
    (FrameLayout) -> Unit {

    override fun invoke(it: FrameLayout) {
        PermissionDialog.showNotice(null, activity)
    }
}
