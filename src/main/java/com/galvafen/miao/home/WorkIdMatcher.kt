/*
 * Compares a work info id with a Bottle card's work id. When both sides resolve to null, the
 * result is true.
 */
package com.galvafen.miao.home

import com.galvafen.maozhua.api.bean.WorkInfoBean

object WorkIdMatcher : Function2<WorkInfoBean?, CardData?, Boolean> {

    override fun invoke(bean: WorkInfoBean?, data: CardData?): Boolean {
        return bean?.workId == (data as? CardData.Bottle)?.work?.id
    }
}
