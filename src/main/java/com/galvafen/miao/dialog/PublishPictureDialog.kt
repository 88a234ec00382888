/*
 * Shows a bottom-anchored sheet that offers camera, photo or emoji publishing. The required levels
 * come from GlobalConfig once, at construction, and their titles fill the lock tips. Each tip
 * shows only while the current user's level is below its threshold. Choosing an option closes the
 * dialog with the matching PublishFragment.Type, while cancel closes it with none.
 */
package com.galvafen.miao.dialog

import android.content.Context
import android.view.Gravity
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.base.levelTitle
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.DialogPublishPictureBinding
import com.galvafen.miao.publish.PublishFragment

class PublishPictureDialog(
    private var globalContext: Context
) : BaseDialog<DialogPublishPictureBinding, ConfirmParams>(globalContext, 0) {
    /**
     * Falls back to 5 when the config or its value is null. The value is read once, so later
     * config changes don't reach a dialog that already exists.
     */
    private val maxPhotoLevel = GlobalConfig.config?.levelWorkAlbum ?: 5
    private val maxPhotoLevelTitle = maxPhotoLevel.levelTitle()
    private val maxEmjLevel = GlobalConfig.config?.levelWorkEmotion ?: 5
    private val maxEmjLevelTitle = maxEmjLevel.levelTitle()

    init {
        decorViewWindowPadding(0, 0, 0, 0)
        bindView(DialogPublishPictureBinding.inflate(layoutInflater))
        gravity(Gravity.BOTTOM)
        animType(AnimInType.BOTTOM)
    }


    override fun init() {
        binding?.apply {
            setPhotoLevelTip(String.format("仅对“%s”用户开放", maxPhotoLevelTitle))
            setEmjLevelTip(String.format("仅对“%s”用户开放", maxEmjLevelTitle))
            // The comparison is strict: a user at level 4 against a threshold of 5 sees the tip,
            // while a user at level 5 does not.
            setIsShowPhotoTips(UserInfoManager.instance.currentUserLevel < maxPhotoLevel)
            setIsShowEmojiTips(UserInfoManager.instance.currentUserLevel < maxEmjLevel)

            cancel.setOnClickListener { dismiss() }
            shoot.setOnDelayClick {
                dismissData(PublishFragment.Type.CAMERA())
            }
            photo.setOnDelayClick {
                dismissData(PublishFragment.Type.PHOTO())
            }
            emoji.setOnDelayClick {
                dismissData(PublishFragment.Type.EMOJI())
            }
        }
    }

    sealed class ClickType {
        class SHOOT : ClickType()
        class PHOTO : ClickType()
        class EMOJI : ClickType()
    }

}
