/*
 * Immutable holder for a nullable comment total, optional toast text and link, and a show flag.
 */
package com.galvafen.miao.home.bottle

data class CommentExt(
    val commentTotal: Int?,
    val workToast: String?,  //Toast
    val toastJumpUrl: String?, //任务Url
    val isShow: Boolean // 是否要展示给用户任务提示
)
