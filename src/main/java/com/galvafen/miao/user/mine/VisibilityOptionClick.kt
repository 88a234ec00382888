/*
 * Handles the visibility choice in a work's more-actions menu by opening a two-option dialog on
 * the host activity. The allView option requests scope status 2 and the singleView option requests
 * status 1. Each request runs in a loading-wrapped coroutine on the fragment's lifecycle scope.
 * The request is skipped when the item's isShowScope already matches the target. On success, the
 * handler shows a toast and refreshes the matching adapter row.
 */
package com.galvafen.miao.user.mine

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.dialog.DynamicMoreDialog
import com.galvafen.miao.dialog.DynamicMoreVisibleDialog
import com.galvafen.views.recycleview.notifyFirstMatchChanged

class VisibilityOptionClick(
    private val fragment: MineCardFragment,
    private val item: BottleWorkBean,
    private val moreDialog: DynamicMoreDialog
) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        val dialog = DynamicMoreVisibleDialog(fragment.requireActivity(), item)
        // If binding is null, neither option gets a handler, yet the dialog still shows.
        dialog.binding?.let {
            it.allView.setOnDelayClick {
                dialog.dismiss()
                fragment.lifecycleScope.launchWithLoading {
                    // already visible only to the owner
                    if (!item.isShowScope) {
                        return@launchWithLoading
                    }
                    // switchScopeStatus reports success as a Boolean; on false there is no toast
                    // and no refresh.
                    if (fragment.homeViewModel.switchScopeStatus(item, 2)) {
                        ToastWrapper.showToast("修改为仅自己可见")
                        // Only the first adapter entry that is a BottleWorkBean with the same id
                        // is redrawn.
                        fragment.workPageAdapter.notifyFirstMatchChanged {
                            (it as? BottleWorkBean)?.id == item.id
                        }
                    }
                }
            }
            it.singleView.setOnDelayClick {
                dialog.dismiss()
                fragment.lifecycleScope.launchWithLoading {
                    // already visible to everyone
                    if (item.isShowScope) {
                        return@launchWithLoading
                    }
                    if (fragment.homeViewModel.switchScopeStatus(item, 1)) {
                        ToastWrapper.showToast("修改为全部人可见")
                        fragment.workPageAdapter.notifyFirstMatchChanged {
                            (it as? BottleWorkBean)?.id == item.id
                        }
                    }
                }
            }
        }
        dialog.show()
        moreDialog.dismiss()
    }

}
