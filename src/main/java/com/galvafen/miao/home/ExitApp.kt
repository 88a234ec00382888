package com.galvafen.miao.home

import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.operation.IAccountApi

/**
 * The exit call runs first; if it throws, the activity is not finished.
 */
internal suspend fun exitApp(activity: MainActivity) {
    Api.api(IAccountApi::class.java).postAppExit()
    activity.finish()
}
