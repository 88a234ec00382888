/*
 * Turns a relative path into a full URL under the OSS download host, leaving http(s) URLs and
 * empty strings as they are.
 */
@file:JvmName("AliOssKt")

package com.galvafen.maozhua.api.ali

import android.text.TextUtils

public fun String.transferOssUrl(): String {
    var result = this
    if (!TextUtils.isEmpty(this)) {
        result = if (result?.startsWith("http://") == true || result?.startsWith("https://") == true) {
            result
        } else {
            // A leading slash is kept and otherwise inserted, so "a.png" and "/a.png" both become
            // host plus "/a.png".
            if (result?.startsWith("/") == true) {
                AliOss.ossDownloadPoint + result
            } else {
                AliOss.ossDownloadPoint + "/" + this
            }
        }
    }
    return result ?: ""
}
