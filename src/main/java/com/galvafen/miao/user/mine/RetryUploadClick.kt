/*
 * Retries an upload when its status text is tapped: the item is first put back to the Idle status,
 * then WorkPublishManager.startPublish() is called.
 */
package com.galvafen.miao.user.mine

import androidx.appcompat.widget.AppCompatTextView
import com.galvafen.miao.publish.PublishItem
import com.galvafen.miao.publish.UploadItemStatus
import com.galvafen.miao.publish.WorkPublishManager

class RetryUploadClick(private val bean: PublishItem) : Function1<AppCompatTextView, Unit> {
    override fun invoke(tv: AppCompatTextView) {
        WorkPublishManager.apply {
            bean.status = UploadItemStatus.Idle.status
            startPublish()
        }
    }
}
