package com.galvafen.miao.home.groupchat

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.views.recycleview.BindViewHolder
import io.openim.android.sdk.OpenIMClient

class OpenIMChatAdapter(
    private val onPictureClicked: (MessageWithUserInfo) -> Unit,
    lifecycleOwner: GroupChatFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to VoiceVH; it is held as LifecycleOwner and typed as a fragment only at the
     * constructor.
     */
    private val lifecycleOwner: LifecycleOwner = lifecycleOwner

    var onLoadMore: (() -> Unit)? = null

    // 绑定到前几条时触发加载更多
    private val loadMoreThreshold = 6

    /**
     * Lazy, so the differ is created only once the adapter instance exists.
     */
    private val diff by lazy { AsyncListDiffer(this, MessageDiffCallback()) }

    override fun getItemCount(): Int = diff.currentList.size

    // 高位存消息类型，最低位表示是否是自己发送的
    override fun getItemViewType(position: Int): Int {
        val item = diff.currentList.getOrNull(position)
        val message = item?.message
        val type = message?.toMessageItemType() ?: MessageItemType.NotSupported
        // For example, a Picture (ordinal 1) sent by the logged-in user gives (1 shl 1) + 1 = 3,
        // and from others it gives 2. Adding an enum value shifts these codes.
        return (type.ordinal shl 1) + if (message != null && message.sendID == OpenIMClient.getInstance().loginUserID) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Decodes the value packed by getItemViewType: the lowest bit is self, the upper bits are
        // the ordinal.
        val isSelf = viewType % 2 == 1
        val type = viewType shr 1
        return when (type) {
            MessageItemType.Text.ordinal -> TextVH(parent, isSelf)
            MessageItemType.Picture.ordinal -> PictureVH(parent, isSelf, onPictureClicked)
            MessageItemType.Voice.ordinal -> VoiceVH(parent, isSelf, lifecycleOwner)
            MessageItemType.Emoticon.ordinal -> EmoticonVH(parent, isSelf)
            MessageItemType.Notify.ordinal -> NotifyVH(parent)
            MessageItemType.AitInWork.ordinal -> AitInWorkVH(parent, isSelf)
            // Comment mentions reuse the work-mention holder.
            MessageItemType.AitInComment.ordinal -> AitInWorkVH(parent, isSelf)
            else -> UnsupportedVH(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast; every holder created above has to extend BindViewHolder.
        holder as BindViewHolder<MessageWithUserInfo>
        // Fires on every bind of positions 0 to 6, so onLoadMore may run many times and has to
        // tolerate repeated calls.
        if (loadMoreThreshold >= position) {
            onLoadMore?.invoke()
        }
        diff.currentList.getOrNull(position)?.let {
            holder.bind(it)
        }
    }
}
