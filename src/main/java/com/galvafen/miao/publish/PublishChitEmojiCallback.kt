/*
 * Emoji picker callback that starts PublishActivity with the EMOJI type's data and the chosen
 * emoticon wrapped as media built from its objectId.
 */
package com.galvafen.miao.publish

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.maozhua.api.bean.EmoticonBean

class PublishChitEmojiCallback(
    private val act: FragmentActivity,
    private val successType: PublishFragment.Type
) : (EmoticonBean?) -> Unit {
    override fun invoke(emojiData: EmoticonBean?) {
        act.startActivity(Intent(act, PublishActivity::class.java).apply {
            putExtra(
                "KeyIsCamera", (successType as PublishFragment.Type.EMOJI).data
            )
            putExtra(
                "KeyCameraMedia",
                LocalMedia.generateHttpAsLocalMedia(emojiData?.objectId)
            )
        })
    }
}
