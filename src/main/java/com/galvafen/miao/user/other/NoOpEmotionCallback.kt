/*
 * Supplies one shared callback that accepts a work and an emoticon and does nothing with them.
 */
package com.galvafen.miao.user.other

import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.EmoticonBean

internal object NoOpEmotionCallback : (BottleWorkBean, EmoticonBean) -> Unit {
    override fun invoke(work: BottleWorkBean, emoticon: EmoticonBean) {

    }
}
