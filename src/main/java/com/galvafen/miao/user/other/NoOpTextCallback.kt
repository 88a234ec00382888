/*
 * Supplies one shared callback that ignores the work and text it gets.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.BottleWorkBean

internal object NoOpTextCallback : (BottleWorkBean, String) -> Unit {
    override fun invoke(work: BottleWorkBean, text: String) {

    }
}
