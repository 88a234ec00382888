/*
 * Process and build queries: finding the current process name by matching this process's pid in
 * ActivityManager's running-process list, and reading the debuggable flag from the application
 * info of BaseApp.instance.
 */
package com.galvafen.base

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

object AppUtils {

    @JvmStatic
    fun currentProcessName(context: Context?): String? {
        // A null context yields null, as does a pid with no entry in the list.
        if (context == null) {
            return null
        }
        val pid = android.os.Process.myPid()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null; that case yields no process name.
        for (appProcess in activityManager.runningAppProcesses ?: return null) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return null
    }


    @JvmStatic
    fun isDebuggable(): Boolean {
        var debuggable = false

        // Reading BaseApp.instance before BaseApp.onCreate sets it throws; the catch then leaves
        // the result false.
        try {
            val pm = BaseApp.instance.applicationInfo
            // Tests the FLAG_DEBUGGABLE bit of the manifest flags.
            debuggable = (pm.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return debuggable
    }
}
