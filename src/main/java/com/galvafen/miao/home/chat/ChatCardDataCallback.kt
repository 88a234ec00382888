/*
 * Turns a freshly loaded message list into adapter data. The list passed in is changed in place:
 * for normal senders, or when sender info is missing, a chat status card (type 10086) and a VIP
 * subscribe prompt (type 999) may be added at its front. For non-VIP viewers, ad items (type 9999)
 * are then placed at a fixed interval, starting from an anchor message kept on the fragment. The
 * result replaces the adapter list, the recycler's requesting flag is cleared and loadMessageItems
 * runs.
 */
package com.galvafen.miao.home.chat

import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.logAppMessage
import kotlinx.coroutines.launch

internal class ChatCardDataCallback(
    private val fragment: ChatCardFragment,
) : (ArrayList<ChatMessageBean>?) -> Unit {

    override fun invoke(list: ArrayList<ChatMessageBean>?) {
        val shouldInsertExtChat = fragment.chatViewModel?.getFromUserInfo()?.isNormalUser()
            .booleanOrTrue()
        if (shouldInsertExtChat) {
            val enableTalkAd = fragment.chatViewModel?.enableTalkAd.booleanOrFalse()
            val userInfo = UserInfoManager.getInstance().currentUserInfo
            var shouldTalkShowVipSubscribe = false
            val targetShouldShowVipSubscribe =
                fragment.chatViewModel?.targetShouldShowVipSubscribe?.value
            val chatStateBean = fragment.chatViewModel?.chatState
            val sendSesBean = chatStateBean?.sendSesBean
            val shouldLimitSendCount =
                !UserInfoManager.getInstance().currentUserInfo?.isUserVip().booleanOrFalse()
            // These three values are only logged.
            val curr = sendSesBean?.curr
            val max = sendSesBean?.max
            val remain = sendSesBean?.remain
            logAppMessage("$curr / $max / $remain")
            if (enableTalkAd) {
                // The prompt needs ad status 3, a non-VIP viewer and no mutual relation.
                shouldTalkShowVipSubscribe =
                    chatStateBean != null && chatStateBean.adChatStatus == 3 &&
                            shouldLimitSendCount && !chatStateBean.isMutual

                // 插入聊天状态卡片
                if (chatStateBean?.from.intOrZero() == 0) {
                    val to = chatStateBean?.to.intOrZero()
                    val maxCount = chatStateBean?.sendSesBean?.max.intOrZero()
                    // A null from or to counts as 0, so with to 5 and max 5 the card goes first.
                    if (to >= maxCount) {
                        list?.add(0, ChatMessageBean(messageType = 10086)
                            .apply {
                                this.chatStateBean = chatStateBean
                            })
                    }
                }
            } else {
                // With fewer than 5 messages, the VIP item found in the adapter's current data is
                // removed from the new list, but only if an equal item is in it.
                if (list?.size.intOrZero() < 5) {
                    val vipHint =
                        fragment.chatAdapter.data.find { it.isVip() }
                    if (vipHint != null) {
                        list?.remove(vipHint)
                    }
                }

                // The prompt shows only when the list size equals the configured no-reply limit,
                // the first item is self-sent, the viewer is known and not VIP, the viewer is not
                // followed, and the target flag is exactly false.
                if (list != null && list.size == GlobalConfig.getConfig().talkNoReplyMaxCount) {
                    shouldTalkShowVipSubscribe = list.getOrNull(0)?.isSelfSent()
                        .booleanOrFalse() && !userInfo?.isUserVip()
                        .booleanOrTrue() && fragment.getFollowViewModel().followStatus.value?.meFollowed != true
                            && fragment.chatViewModel?.targetShouldShowVipSubscribe?.value == false
                }
            }
            // This is inserted at index 0 after the status card, so it ends up ahead of it.
            if (shouldTalkShowVipSubscribe) {
                list?.add(
                    0,
                    ChatMessageBean(messageType = 999)
                )
            }
        }

        var data: List<ChatMessageBean> = list.orEmpty()
        val currentUserInfo = UserInfoManager.getInstance().currentUserInfo
        if (currentUserInfo == null || !currentUserInfo.isUserVip()) {
            // 非会员：去掉旧的广告项，再从锚点消息起按间隔插入广告项
            val messages = data.filter { it.messageType != 9999 }.toMutableList()
            val interval = fragment.chatAdInterval
            if (interval >= 1) {
                if (fragment.chatAdAnchorId == null) {
                    // The anchor is the third message's id and is kept across calls. With fewer
                    // than three messages it stays null and is tried again on the next call.
                    fragment.chatAdAnchorId = messages.getOrNull(2)?.id
                }
                val withAds = ArrayList<ChatMessageBean>()
                data = withAds
                var index = messages.indexOfFirst { it.id == fragment.chatAdAnchorId }
                if (index < 0) {
                    index = 0
                }
                var start = 0
                // Example: 7 messages, anchor at index 2 and interval 3 give m0 m1 ad m2 m3 m4 ad
                // m5 m6. An empty list yields a single ad.
                while (true) {
                    withAds.addAll(messages.subList(start, index))
                    withAds.add(ChatMessageBean(messageType = 9999))
                    val next = index + interval
                    if (next >= messages.size) {
                        withAds.addAll(messages.subList(index, messages.size))
                        break
                    }
                    start = index
                    index = next
                }
            }
        }
        fragment.chatAdapter.setList(data)

        LogUtils.d("chat card data: ${fragment.chatViewModel?.getMessageLiveData()?.value?.fromUser?.name.orEmpty()}")
        fragment.vb?.recyclerView?.requesting = false
        fragment.viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException(false, LoadErrorLogger)) {
            loadMessageItems(fragment = fragment)
        }
    }
}
