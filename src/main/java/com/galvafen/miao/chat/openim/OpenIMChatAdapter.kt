/*
 * Feeds chat messages to a RecyclerView through an AsyncListDiffer, so item count, view types and
 * binding all read diff.currentList. Each view type packs a MessageItemType ordinal with a
 * sent-by-me bit. onCreateViewHolder unpacks it to pick the holder class and side-specific
 * styling, and onBindViewHolder hands the item to that holder's bind.
 */
package com.galvafen.miao.chat.openim

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.miao.home.groupchat.MessageItemType
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.audio.AudioTextView
import com.galvafen.miao.chat.setMineBubbleBackground
import com.galvafen.miao.chat.setOtherBubbleBackground
import com.galvafen.views.recycleview.BindViewHolder
import io.openim.android.sdk.OpenIMClient

class OpenIMChatAdapter(
    private val onMessageClick: ((MessageWithUserInfo) -> Unit)?,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lazy, so the differ is built around this adapter on first use; lists submitted to it send
     * the computed change notifications back to this adapter.
     */
    val diff by lazy {
        AsyncListDiffer(this, MessageWithUserInfo.differ)
    }

    // 定义一个预加载阈值
    private val preloadThreshold = 6
    /**
     * Called on every bind of a position no greater than preloadThreshold, so across positions 0
     * through 6 it can fire many times, not just once.
     */
    var onFirstBind: (() -> Unit)? = null

    override fun getItemCount() = diff.currentList.size

    override fun getItemViewType(position: Int): Int {
        // getOrNull tolerates a position outside the current list; a missing item falls through to
        // NotSupported and is not counted as sent by the user. A highlighted item becomes BannerAd
        // whatever its message holds.
        val item = diff.currentList.getOrNull(position)
        val type = when {
            item?.isHighlighted == true -> MessageItemType.BannerAd
            item?.message != null -> item.message.toMessageItemType()
            else -> MessageItemType.NotSupported
        }

        // the lowest bit marks messages sent by the logged-in user
        val isSelf = item?.message?.run {
            sendID != null && sendID == OpenIMClient.getInstance().loginUserID
        } ?: false
        // Example: an ordinal of 3 sent by the user gives (3 shl 1) + 1 = 7, and
        // onCreateViewHolder recovers 7 shr 1 = 3 and 7 % 2 = 1.
        return (type.ordinal shl 1) + if (isSelf) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is an unchecked cast, so every holder returned by onCreateViewHolder must extend
        // BindViewHolder of MessageWithUserInfo.
        holder as BindViewHolder<MessageWithUserInfo>
        if (position <= preloadThreshold) {
            onFirstBind?.invoke()
        }
        diff.currentList.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val isMine = viewType % 2 == 1
        return when (viewType shr 1) {
            MessageItemType.Text.ordinal -> TextVH(parent, isMine)
            MessageItemType.Picture.ordinal -> PictureVH(parent, isMine, onMessageClick)
            MessageItemType.Voice.ordinal -> {
                VoiceVH(parent, isMine).apply {
                    // Styling and the lifecycle scope are set once when the holder is created, not
                    // on each bind, because sent and received messages never share a view type.
                    contentView.findViewById<AudioTextView>(R.id.tv_content)!!.apply {
                        if (isMine) {
                            setOtherBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.color_ecc200))
                            orientation = AudioTextView.Orientation.END
                        } else {
                            setMineBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.theme_6))
                            orientation = AudioTextView.Orientation.START
                        }
                        initLifeScope(this@OpenIMChatAdapter.lifecycleOwner)
                    }
                }
            }

            MessageItemType.Emoticon.ordinal -> EmoticonVH(parent, isMine)
            MessageItemType.Notify.ordinal -> NotifyVH(parent.inflateView(R.layout.layout_message_notify))
            MessageItemType.BannerAd.ordinal -> BannerAdVH(parent.inflateView(R.layout.layout_banner_ad))
            MessageItemType.AitInWork.ordinal -> AitInWorkVH(parent, isMine)
            MessageItemType.NotifyWork.ordinal -> {
                NotifyWorkVH(parent, isMine)
                    .apply<NotifyWorkVH> {
                        // The content column is stretched to full width and gets the white_26
                        // color on either side; only the bubble helper that is called differs.
                        contentView.findViewById<View>(R.id.ll_content)!!.apply {
                            layoutParams = layoutParams.apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            if (isMine) {
                                setOtherBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.white_26))
                            } else {
                                setMineBubbleBackground(this, RWrapper.getColor(com.galvafen.base.R.color.white_26))
                            }
                        }
                    }
            }

            // Comment mentions reuse the work-mention holder class.
            MessageItemType.AitInComment.ordinal -> AitInWorkVH(parent, isMine)
            else -> UnsupportedVH(parent.inflateView(R.layout.layout_messaget_unsupported))
        }
    }
}
