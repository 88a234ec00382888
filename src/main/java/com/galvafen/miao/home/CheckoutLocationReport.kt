package com.galvafen.miao.home

import androidx.lifecycle.lifecycleScope
import com.galvafen.miao.R
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.views.DialogWrapper
import kotlinx.coroutines.launch

internal fun requestCheckoutLocationPermissionsAndReport(activity: MainActivity) {
    // Runs in the activity's lifecycleScope, so the coroutine is cancelled when the activity is
    // destroyed. On denial a hint dialog is shown whose action does nothing.
    activity.lifecycleScope.launch {
        LocationWrapper.instance.startListenLocation(
            onPermissionGranted = {
            },
            onDenied = {
                DialogWrapper.Builder(activity, content = activity.getString(R.string.location_permisson_hint), sureAction = {}).show()
            },
        )
    }
}
