/*
 * Starts location listening through LocationWrapper with an empty first lambda. The second lambda
 * builds and shows a DialogWrapper that uses the location hint as negative button text and calls
 * PermissionUtils.launchAppDetailsSettings from its positive button.
 */
package com.galvafen.miao.dialog

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.galvafen.miao.R
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.views.DialogWrapper

internal fun grantLocation(activity: FragmentActivity) {
    LocationWrapper.instance.startListenLocation({

    }) {
        //如果无法定位，提示用户去设置中心获取位置信息
        DialogWrapper.Builder(
            activity,
            cancelText = activity.getString(R.string.location_permisson_hint),
            sureAction = { PermissionUtils.launchAppDetailsSettings() }
        ).show()
    }
}
