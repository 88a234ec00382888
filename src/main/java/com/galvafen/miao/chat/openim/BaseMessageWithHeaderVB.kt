/*
 * Base holder for chat messages that show a sender header (avatar, nickname, talk-mode, VIP and
 * special icons) with a body. The constructor picks the mine or other frame by isMine, and init
 * fills that frame's ViewStub with the subclass body from getLayoutId. bind fills the header from
 * user info, falling back to the message's own sender fields. The subclasses here call super.bind
 * before filling their body.
 */
package com.galvafen.miao.chat.openim

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.BaseApp
import com.galvafen.base.inflateView
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.extension.getNameColor
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.extension.setVipIcon
import com.galvafen.miao.user.other.OtherCardFragment

abstract class BaseMessageWithHeaderVB(parent: ViewGroup, val isMine: Boolean) :
    BaseMessageVB(
        parent.inflateView(
            if (isMine) R.layout.layout_message_mine else R.layout.layout_message_other
        )
    ) {

    companion object {
        /**
         * Computed on first use and shared by all holders.
         */
        private val avatarSize: Lazy<Float> = lazy {
            RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.chat_avatar_size).toFloat()
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Runs inside base construction, before subclass properties exist, so getLayoutId must return
     * a constant; both frame layouts need view_stub or the !! throws.
     */
    init {
        val viewStub = itemView.findViewById<ViewStub>(R.id.view_stub)
        viewStub!!.layoutResource = getLayoutId()
        viewStub.inflate()
    }

    override fun bind(item: MessageWithUserInfo) {
        val itemBean = item.message
        // The id comes from user info, else from sendID parsed as a number. The tap does nothing
        // when there is no id, when the avatar is the user's own, or when the current activity is
        // not a FragmentActivity.
        contentView.findViewById<ImageView>(R.id.iv_avatar)?.setOnDelayClick {
            val userInfo = item.userInfo
            val userId = userInfo?.userId ?: item.message.sendID.toLongOrNull() ?: return@setOnDelayClick
            if (UserInfoManager.isSelf(userId)) return@setOnDelayClick
            val activity = BaseApp.instance.currentActivity as? FragmentActivity ?: return@setOnDelayClick
            OtherCardFragment.show(activity.supportFragmentManager,
                userId, null)
        }
        // Fallback; replaced below by nameWithLocation when user info exists.
        contentView.findViewById<TextView>(R.id.tv_nickname)?.text = itemBean.senderNickname
        val userInfo =
            if (isMine) UserInfoManager.instance.getCurrentUserInfo() else item.userInfo
        val avatar = userInfo?.photo ?: itemBean.senderFaceUrl
        if (avatar != null) {
            contentView.findViewById<ImageView>(R.id.iv_avatar)!!
                .loadAvatarDefault(avatar, avatarSize.value)
        }
        contentView.findViewById<ImageView>(R.id.iv_talk_mode)?.let {
            // A missing profile hides the icon; a missing isEnableMessage counts as disabled.
            it.isVisible = userInfo?.isNormalUser() == true
            if (it.isVisible) {
                val isEnabled = userInfo?.isEnableMessage ?: false
                it.isEnabled = isEnabled
                it.setImageResource(
                    if (isEnabled) R.drawable.drawable_small_chat_open
                    else R.drawable.drawable_small_chat_close
                )
            }
        }
        if (userInfo != null) {
            contentView.findViewById<TextView>(R.id.tv_nickname)?.text =
                userInfo.nameWithLocation
        }
        contentView.findViewById<TextView>(R.id.tv_nickname)?.setTextColor(
            userInfo?.getNameColor(com.galvafen.base.R.color.white, false) ?: Color.WHITE
        )
        contentView.findViewById<ImageView>(R.id.iv_vip)?.let {
            if (userInfo != null) {
                userInfo.setVipIcon(it)
            } else {
                it.isVisible = false
            }
        }

        contentView.findViewById<View>(R.id.iv_special)?.isVisible = item.isSpecial
    }
}
