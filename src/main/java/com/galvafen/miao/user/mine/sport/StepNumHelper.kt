/*
 * Lazily decides, once, whether step counting is offered: on Huawei or Xiaomi devices, or in a dev
 * configuration.
 */
package com.galvafen.miao.user.mine.sport

import com.galvafen.base.wrapper.DeviceUtils
import com.galvafen.maozhua.api.GlobalConfig

val columns = arrayOf("_id", "_begin_time", "_end_time", "_mode", "_steps")

object StepNumHelper {

    val isSupport by lazy {
        DeviceUtils.isHuawei.value || DeviceUtils.isXiaomi.value || GlobalConfig.isDev()
    }

}
