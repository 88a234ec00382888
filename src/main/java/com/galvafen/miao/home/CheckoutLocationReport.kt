package com.galvafen.miao.home

import androidx.lifecycle.lifecycleScope
import com.galvafen.miao.R
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.views.DialogWrapper

internal fun requestCheckoutLocationPermissionsAndReport(activity: MainActivity) {
    // Runs in the activity's lifecycleScope once it is resumed (the listener reads the resumed
    // activity), and is cancelled when the activity is destroyed. On denial a hint dialog is shown
    // whose action does nothing.
    activity.lifecycleScope.launchWhenResumed {
        LocationWrapper.instance.startListenLocation(
            onPermissionGranted = {
            },
            onDenied = {
                DialogWrapper.Builder(activity, content = activity.getString(R.string.location_permisson_hint), sureAction = {}).show()
            },
        )
    }
}
