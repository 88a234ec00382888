/*
 * Response holding one page of FeedbackBean items with its paging counts (currentPage, pages,
 * total), plus a separate unRevertCount.
 */
package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.bean.FeedbackBean

data class FeedbackResp(
    val simpleResponsePageInfo: SimpleResponsePageInfo?,
    val unRevertCount: Int?
) {
    data class SimpleResponsePageInfo(
        val currentPage: Int?,
        val list: List<FeedbackBean>?,
        val pages: Int?,
        val total: Int?
    )
}
