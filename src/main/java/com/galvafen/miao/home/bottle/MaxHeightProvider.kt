/*
 * Gives the app screen height times 16/15, so 1500 px gives 1600.
 */
package com.galvafen.miao.home.bottle

import com.blankj.utilcode.util.ScreenUtils

private object MaxHeightProvider : () -> Int {
    override fun invoke(): Int = ScreenUtils.getAppScreenHeight() * 16 / 15
}
