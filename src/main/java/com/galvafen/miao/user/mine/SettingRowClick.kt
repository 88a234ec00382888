/*
 * Row click handler that sends the setup screen intent through the fragment's activityLauncher,
 * like the other setting handlers.
 */
package com.galvafen.miao.user.mine

import android.content.Intent
import androidx.appcompat.widget.LinearLayoutCompat
import com.galvafen.miao.account.SettingUpActivity

internal class SettingRowClick(
    private val fragment: MineCardFragment
) : (LinearLayoutCompat) -> Unit {
    override fun invoke(it: LinearLayoutCompat) {
        // requireContext throws if the fragment is detached.
        fragment.activityLauncher.launch(Intent(fragment.requireContext(), SettingUpActivity::class.java))
    }
}
