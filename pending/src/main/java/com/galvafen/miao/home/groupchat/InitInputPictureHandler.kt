package com.galvafen.miao.home.groupchat

import com.luck.picture.lib.entity.LocalMedia

/**
 * Forwards the picked media unchanged; all picture handling lives in sendPicture.
 */
internal class InitInputPictureHandler(private val model: GroupChatViewModel) {
    suspend fun invoke(media: LocalMedia) {
        model.sendPicture(media)
    }
}
