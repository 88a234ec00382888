/*
 * Builds a group-chat message bubble with avatar, nickname and badges, choosing the mine or other
 * layout from isMine. The init block inflates the subclass's own content layout into the view_stub
 * placeholder. bind then fills the avatar, nickname, talk-mode, VIP and special views from the
 * message and user info. Views missing from a layout are skipped through the safe calls.
 */
package com.galvafen.miao.home.groupchat

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.BaseApp
import com.galvafen.base.inflate
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.extension.loadAvatar
import com.galvafen.miao.extension.nameColor
import com.galvafen.miao.extension.showVipIcon
import com.galvafen.miao.user.other.OtherCardFragment

/**
 * 带有头像、昵称、身份的子类气泡
 */
abstract class BaseMessageWithHeaderVB(parent: ViewGroup, val isMine: Boolean) : BaseMessageVB(parent.inflate(if (isMine) R.layout.layout_message_mine else R.layout.layout_message_other)) {

    /**
     * Read by this class's init block, which runs before the subclass's own constructor body.
     */
    abstract val layoutResource: Int
    init {
        val viewStub = itemView.findViewById<ViewStub>(com.galvafen.miao.R.id.view_stub)
        viewStub.layoutResource = layoutResource
        viewStub.inflate()
    }

    override fun bind(msgInfo: MessageWithUserInfo) {
        val iv = rootView.findViewById<ImageView>(R.id.iv_avatar)
        val msg = msgInfo.message
        iv?.let {
            // The size comes from the lazy avatarSize shared by every instance.
            it.loadAvatar(msg.senderFaceUrl, avatarSize.value)
            it.setOnDelayClick(600L) {
                // The click does nothing for a non-numeric sender id, for the user's own id, or
                // when the current activity is not a FragmentActivity.
                val userId = msgInfo.message.sendID.toLongOrNull() ?: return@setOnDelayClick
                if (UserInfoManager.isSelf(userId))return@setOnDelayClick
                val activity = BaseApp.instance.currentActivity()
                val fragmentActivity = activity as? FragmentActivity ?: return@setOnDelayClick
                OtherCardFragment.show(fragmentActivity.supportFragmentManager,userId, null)
            }
        }
        val tvNickname = rootView.findViewById<TextView>(com.galvafen.miao.R.id.tv_nickname)

        tvNickname?.text = msg.senderNickname

        // Own messages use the logged-in user's current info instead of the info attached to the
        // message.
        val userInfo = if (isMine) UserInfoManager.instance.currentUserInfo else msgInfo.userInfo

        rootView.findViewById<ImageView>(R.id.iv_talk_mode)?.let {
            // Only normal users get the icon; a null isEnableMessage result counts as disabled,
            // giving the closed drawable.
            it.visibility = if (userInfo?.isNormalUser() == true) View.VISIBLE else View.GONE
            if (it.visibility == View.VISIBLE) {
                val enableMessage = userInfo?.isEnableMessage() ?: false
                it.isEnabled = enableMessage
                it.setImageResource(
                    if (enableMessage)
                        R.drawable.drawable_small_chat_open
                    else
                        R.drawable.drawable_small_chat_close
                )
            }
        }

        // This replaces the nickname from the message with the name with location when user info
        // exists.
        userInfo?.let { tvNickname?.text = it.getNameWithLocation() }
        tvNickname?.setTextColor(userInfo?.nameColor(com.galvafen.base.R.color.white, false) ?: Color.WHITE)
        rootView.findViewById<ImageView>(R.id.iv_vip)?.let { ivVip ->
            userInfo?.showVipIcon(ivVip) ?: run {
                ivVip.visibility = View.GONE
            }
        }
        // The special marker shows only when msgInfo.isSelf is true.
        rootView.findViewById<View>(R.id.iv_special)?.visibility = if (!msgInfo.isSelf) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * The dimension is looked up once, on first use, and converted to Float for loadAvatar.
         */
        val avatarSize = kotlin.lazy {
            RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.chat_avatar_size).toFloat()
        }
    }
}
