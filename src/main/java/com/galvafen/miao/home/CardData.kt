/*
 * Defines the home-screen card types as a sealed, Parcelable hierarchy, where each subtype carries
 * the payload for one kind of card. Every card records its creation time and a mutable selected
 * flag. It also derives an itemId by hashing the key from buildCardKey together with that time.
 */
package com.galvafen.miao.home

import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.NewMessageBean
import com.galvafen.maozhua.api.bean.OfficialMessageBean
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed class CardData : Parcelable {

    /**
     * Set once per instance, in milliseconds, when the card is constructed.
     */
    val createTime = System.currentTimeMillis()
    /**
     * Not a constructor property, so Parcelize does not write it.
     */
    var selected: Boolean = false

    // 由卡片 key 与创建时间生成的固定 id
    val itemId: Long by lazy { (buildCardKey() + createTime).hashCode().toLong() }

    /**
     * The key comes from work.cardKey, so the card's identity follows the bottle work.
     */
    @Parcelize
    class Bottle(
            val work: BottleWorkBean,
            var flagged: Boolean
    ): CardData()

    // 会话信息不写入 Parcel，恢复后为 null
    @Parcelize
    class GroupChat(
            @IgnoredOnParcel val conversation: ConversationInfo? = null
    ) : CardData() {
        /**
         * Returns an empty string when conversation is null, so the key becomes just
         * "card.group.chat-".
         */
        fun getGroupId() = conversation?.groupID ?: ""
    }

    // 会话信息不写入 Parcel，恢复后为 null
    @Parcelize
    class SingleChat(
            @IgnoredOnParcel val conversation: ConversationInfo? = null
    ): CardData() {
        /**
         * Returns an empty string when conversation is null, which makes extractUserId return
         * null.
         */
        fun getUserId() = conversation?.userID ?: ""
    }

    @Parcelize
    class Chat(
            val data: NewMessageBean,
            val unreadCount: Int,
    ) : CardData()

    @Parcelize
    class Official(val message: OfficialMessageBean?) : CardData()

    @Parcelize
    class StarSign(val work: BottleWorkBean?) : CardData() {
        /**
         * The no-argument form parses a fixed JSON literal into a BottleWorkBean through
         * GsonUtils.
         */
        constructor(): this(GsonUtils.fromJson("{\"id\":10000000000001,\"userId\":10000000000001,\"userInfo\":{\"userId\":10000000000001,\"nickName\":\"\u4eca\u65e5\u661f\u5ea7\u8fd0\u52bf\",\"photo\":\"workshop/maozhua_system_user/xingzuo_header.png\",\"isConvoy\":false,\"showConvoy\":false,\"memberType\":0,\"medals\":[],\"userType\":1,\"ulevel\":0,\"tags\":null,\"chitChatCDKey\":\"\"},\"nickName\":\"\u4eca\u65e5\u661f\u5ea7\u8fd0\u52bf\",\"title\":\"\u661f\u5ea7\u5b98\u6765\u5566\uff0c\\n\u5feb\u6765\u5f00\u542f\u4f60\u7684\u661f\u5ea7\u8fd0\u52bf\u5427~\uff01\",\"workObject\":[{\"objectId\":\"workshop/maozhua_system_user/xingzuo_background.png\"}],\"special\":101}", BottleWorkBean::class.java))
    }

    @Parcelize
    class Empty() : CardData()
    @Parcelize
    class Sport() : CardData()

    // 添加一个卡片展示
    @Parcelize
    class KolaRanking(val title: String, val icon: String) : CardData()

    @Parcelize
    class Sign() : CardData()

    @Parcelize
    class EmoticonSquare(val title: String, val icon: String) : CardData()

    // 添加一个网页卡片
    @Parcelize
    class Web(val url: String) : CardData()

    @Parcelize
    class CityGroupChat() : CardData()

    @Parcelize
    object FamousRanking : CardData()

    @Parcelize
    class TTFeedAd(val adId: Long): CardData()
}
