/*
 * Handles the permission dialog's result. On GRANTED it reads the device IMEI into GlobalConfig.
 * It then runs the continuation.
 */
package com.galvafen.miao.other

import android.app.Application
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.dialog.PermissionDialog

class SetImeiCallback(
    private val application: Application,
    private val run: () -> Unit
) : (PermissionDialog.Status) -> Unit {

    override fun invoke(status: PermissionDialog.Status) {
        if (status is PermissionDialog.Status.GRANTED) {
            GlobalConfig.imei = DeviceIdentifier.getIMEI(application)
        }
        // Runs for every status, so a denial still lets the caller's flow continue, just without
        // an IMEI.
        run()
    }

}
