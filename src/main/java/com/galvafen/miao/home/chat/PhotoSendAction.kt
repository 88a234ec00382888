/*
 * Runs the send-photo action through three gates in order: the user level, the view model's
 * canSend check, then a permission dialog. Each failed gate returns early. Only a GRANTED status
 * opens the picker, which picks a single photo and sends it.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.base.selectSinglePhoto
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showLevelTipDialog
import kotlinx.coroutines.launch

class PhotoSendAction(private val fragment: ChatCardFragment) : () -> Unit {
    override fun invoke() {
        // 检查用户等级
        val permissionLevel = GlobalConfig.getConfig().levelChatSendPhoto

        // Below the configured level the user gets an upgrade tip naming that level instead; e.g.
        // level 3 required and user at 2 shows the tip.
        if (UserInfoManager.getInstance().currentUserLevel < permissionLevel) {
            val activity = fragment.requireActivity()
            val levelText = permissionLevel.formatLevel()
            activity.showLevelTipDialog("升级为$levelText\n即可发送图片")
            return
        }

        // 检查是否可以发送消息
        val chatViewModel = fragment.chatViewModel
        // Stops here unless the view model allows sending.
        if ((chatViewModel?.canSend(true)?.not()).booleanOrTrue()) {
            return
        }

        // 检查权限并打开相册
        val permissionDialog = PermissionDialog.getInstance()
        val activity = fragment.requireActivity()

        permissionDialog.showEmojiPermission({ status ->
            if (status is PermissionDialog.Status.GRANTED) {
                // The coroutine uses the view's lifecycle scope, so it is cancelled if the view is
                // destroyed while the picker is open.
                fragment.viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException()) {
                    // A null selection sends nothing; the view model is read again after the
                    // picker returns.
                    fragment.requireActivity().selectSinglePhoto()?.let {
                        fragment.chatViewModel?.sendPicture(it)
                    }
                }
            }
        }, activity)
    }
}
