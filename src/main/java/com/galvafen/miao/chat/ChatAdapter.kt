package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.WorkContentParams

class ChatAdapter(
    mineParames: UserHeaderParams?,
    otherParames: UserHeaderParams?,
    workParams: WorkContentParams?,
    lifecycleOwner: LifecycleOwner
) : BaseProviderMultiAdapter<ChatMessageBean>(null) {
    /**
     * Nullable and called with ?.invoke, so image clicks from both image providers are dropped
     * while this is unset.
     */
    var onImageClick: ((String, ChatMessageBean) -> Unit)? = null
    /**
     * The click properties below start as no-op lambdas and are read only when a click happens, so
     * they can be replaced after construction and the providers pick up the new handler.
     */
    var onSysItemClick: ((ChatMessageBean) -> Unit) = { }
    var onVipItemClick: ((ChatMessageBean) -> Unit) = {
    }
    var onJumpWorkClick: ((ChatMessageBean) -> Unit) = {
    }

    var onItemGroupClick: ((ChatMessageBean) -> Unit) = {
    }
    var onGroupButtonClick: ((ChatMessageBean) -> Unit) = {
    }

    /**
     * Each provider is registered through p; the item type returned by r must match a registered
     * provider, or that message has no view to bind.
     */
    init {
        p(MineTextProvider(mineParames))
        p(OtherTextProvider(otherParames))
        p(MineImgProvider(mineParames).apply {
            onImageClickListener = { objectId, data ->
                onImageClick?.invoke(objectId, data)
            }
        })
        p(OtherImgProvider(otherParames).apply {
            onImgClick = { url, data ->
                onImageClick?.invoke(url, data)
            }
        })
        p(MineAudioProvider(mineParames, lifecycleOwner))
        p(OtherAudioProvider(otherParames, lifecycleOwner))
        p(MineMutualWorkProvider(mineParames).apply {
            onItemClickListener = {
                onJumpWorkClick.invoke(it)
            }
        })
        p(OtherMutualWorkProvider(otherParames).apply {
            onItemClick = {
                onJumpWorkClick.invoke(it)
            }
        })
        // Comment rows on a shared work receive the other side's user info as well as this side's
        // params, and the reverse below.
        p(MineMutualWorkCommentProvider(mineParames, otherParames?.userInfo).apply {
            onItemClickListener = {
                onJumpWorkClick.invoke(it)
            }
        })
        p(OtherMutualWorkCommentProvider(otherParames, mineParames?.userInfo).apply {
            onItemClick = {
                onJumpWorkClick.invoke(it)
            }
        })
        p(OtherBBAiProvider(otherParames).apply {
            onItemClick = {
                onJumpWorkClick.invoke(it)
            }
        })
        p(ChatWorkProvider(workParams))
        p(ChatMineWorkProvider(mineParames, workParams))

        p(ChatMineGroupProvider(mineParames).apply {
            onItemClick = {
                onItemGroupClick.invoke(it)
            }
            onTextClick = {
                onGroupButtonClick.invoke(it)
            }
        })

        p(ChatOtherGroupProvider(otherParames).apply {
            onItemClick = {
                onItemGroupClick.invoke(it)
            }
            onTextClick = {
                onGroupButtonClick.invoke(it)
            }
        })
        p(ChatSysProvider().apply {
            onClickItemDefault = { onSysItemClick.invoke(it) }
        })
        p(ApplyJoinGroupProvider())
        p(ChatWalletProvider(otherParames?.userInfo))
        p(ChatBusinessProvider(otherParames?.userInfo))
        p(ChatWxWithdrawProvider(otherParames?.userInfo))

        p(VipProvider().apply {
            onCkVipItemDefault = { onVipItemClick.invoke(it) }
        })
        p(BannerAdProvider())
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Flushes pending data-binding changes right after the base bind, so the row shows the new
        // item's values on this pass and not on the next frame, which would briefly show recycled
        // content.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.executePendingBindings()
    }

    // Item type of the message at the given position
    override fun r(
        position: Int,
        data: List<ChatMessageBean>
    ): Int {
        // Dispatch goes purely by the bean's own itemType, so the message bean must have its type
        // set before it is added to the list.
        return data[position].itemType
    }

}
