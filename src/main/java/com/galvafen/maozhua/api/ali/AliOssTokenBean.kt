/*
 * Holds temporary credentials for uploading to Aliyun OSS and decides whether they can still be
 * used by reading the expiration timestamp.
 */
package com.galvafen.maozhua.api.ali

import com.blankj.utilcode.util.TimeUtils
import java.text.ParseException

data class AliOssTokenBean(
    val accessKeyId: String,
    val accessKeySecret: String,
    val aliyun_bucketname: String,
    val aliyun_endpoint: String?,
    val expiration: String?,
    val fileUploadBasePath: String?,
    val ossDownloadPoint: String?,
    val requestId: String?,
    val securityToken: String
) {
    fun isValid(): Boolean {
        expiration ?: return false
        if (expiration.isEmpty()) return false
        // The quoted 'T' and 'Z' are matched as literal characters, not as a time zone.
        val date = TimeUtils.getSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val endDate = try {
            date.parse(expiration)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        // A missing, empty or unparseable expiration counts as invalid.
        val endTime = endDate?.time ?: return false
        // The token has to stay valid for at least ten more minutes.
        val currentTime = System.currentTimeMillis() + 10 * 60 * 1000
        // Example: expiry at 12:00 and now 11:55 gives 12:05, which is not before 12:00, so the
        // token is rejected.
        return currentTime < endTime
    }
}
