/*
 * A suspend action that only shows a fixed share-failed toast. Nothing in it actually suspends.
 */
package com.galvafen.miao.publish

import com.galvafen.miao.extension.showToast

internal class PublishShareFailedAction {

    suspend fun invoke() {
        showToast("分享失败")
    }

}
