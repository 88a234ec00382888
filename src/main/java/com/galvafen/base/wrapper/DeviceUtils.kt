/*
 * Identifies the device vendor from Build.MANUFACTURER and Build.BRAND. Each is* flag is a Lazy,
 * so it is computed once, on its first .value read. A flag is true when the manufacturer matches
 * case-insensitively or the lowercased brand equals the same name.
 */
package com.galvafen.base.wrapper

import android.os.Build
import java.util.Locale

/**
 * Flags are not exclusive. For example, manufacturer "HUAWEI" with brand "HONOR" makes both
 * isHuawei and isHonor true, because each flag checks both fields.
 */
object DeviceUtils {

    fun getBrand(): String {
        return Build.BRAND
    }

    /**
     * 检查是否为小米设备
     */
    val isXiaomi: Lazy<Boolean> = lazy {
        "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) ||
                getBrand().lowercase(Locale.getDefault()) == "xiaomi"
    }

    /**
     * 检查是否为华为设备
     */
    val isHuawei: Lazy<Boolean> = lazy {
        "huawei".equals(Build.MANUFACTURER, ignoreCase = true) ||
                getBrand().lowercase(Locale.getDefault()) == "huawei"
    }

    /**
     * 检查是否为荣耀设备
     */
    val isHonor: Lazy<Boolean> = lazy {
        "honor".equals(Build.MANUFACTURER, ignoreCase = true) ||
                getBrand().lowercase(Locale.getDefault()) == "honor"
    }

    /**
     * 检查是否为Vivo设备
     */
    val isVivo: Lazy<Boolean> = lazy {
        "vivo".equals(Build.MANUFACTURER, ignoreCase = true) ||
                getBrand().lowercase(Locale.getDefault()) == "vivo"
    }

    /**
     * 检查是否为Oppo设备
     */
    val isOppo: Lazy<Boolean> = lazy {
        "oppo".equals(Build.MANUFACTURER, ignoreCase = true) ||
                getBrand().lowercase(Locale.getDefault()) == "oppo"
    }

    /**
     * 检查是否为Samsung设备
     */
    val isSamsung: Lazy<Boolean> = lazy {
        "samsung".equals(Build.MANUFACTURER, ignoreCase = true) ||
                getBrand().lowercase(Locale.getDefault()) == "samsung"
    }
}
