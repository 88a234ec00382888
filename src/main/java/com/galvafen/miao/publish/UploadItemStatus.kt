package com.galvafen.miao.publish

/**
 * Where a queued work stands in WorkPublishManager's upload; PublishItem keeps the number.
 */
enum class UploadItemStatus(val status: Int) {
    Idle(0),
    Uploading(1),
    Success(2),
    Failed(3),
}
