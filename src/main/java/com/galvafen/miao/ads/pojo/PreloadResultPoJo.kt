/*
 * Wraps a nullable, reassignable list of preload-state entries for one result.
 */
package com.galvafen.miao.ads.pojo

data class PreloadResultPoJo(
    var list: List<PreloadPoJo>?
)
