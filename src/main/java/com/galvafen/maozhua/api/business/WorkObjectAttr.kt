package com.galvafen.maozhua.api.business

/**
 * 作品对象存储桶的属性
 */
data class WorkObjectAttr(
    val objectId: String?,   //作品对象存储桶Id
    val type: Int?,          //对象属性的类型
    val width: Int?,         //文件为图片时的宽度
    val high: Int?,          //文件为图片时的高度
    val imgMd5: String? = null, //md5值
    val thumbnail: String? = null//缩略图
)
