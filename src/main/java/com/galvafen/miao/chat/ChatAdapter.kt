/*
 * Renders a chat conversation in a list by handing each message to a view provider chosen by the
 * message's item type. The adapter registers one provider per message layout, passing each one the
 * sender-side header settings and, where needed, work content settings. Click callbacks from the
 * providers flow through wrapper lambdas into adapter-level handler properties, which the hosting
 * screen can assign at any time. After the library binds each row, any pending data-binding
 * changes are applied right away.
 */
package com.galvafen.miao.chat

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.WorkContentParams

/**
 * The null passed to the base constructor makes the adapter start with no messages; rows are added
 * later through the library's data methods.
 */
class ChatAdapter(
    mineParames: UserHeaderParams?,
    otherParames: UserHeaderParams?,
    workParams: WorkContentParams?,
    lifecycleOwner: LifecycleOwner
) : BaseProviderMultiAdapter<ChatMessageBean>(null) {
    /**
     * This is the only nullable handler, so image taps do nothing until a handler is assigned; the
     * other handlers default to empty lambdas.
     */
    var onImageClick: ((String, ChatMessageBean) -> Unit)? = null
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
     * Each wrapper lambda reads the adapter property when the click happens, not when it is
     * registered, so handlers assigned after construction still receive clicks.
     */
    init {
        addItemProvider(MineTextProvider(mineParames))
        addItemProvider(OtherTextProvider(otherParames))
        addItemProvider(MineImgProvider(mineParames).apply {
            onImageClickListener = { objectId, data ->
                onImageClick?.invoke(objectId, data)
            }
        })
        addItemProvider(OtherImgProvider(otherParames).apply {
            onImgClick = { url, data ->
                onImageClick?.invoke(url, data)
            }
        })
        addItemProvider(MineAudioProvider(mineParames, lifecycleOwner))
        addItemProvider(OtherAudioProvider(otherParames, lifecycleOwner))
        addItemProvider(MineMutualWorkProvider(mineParames).apply {
            onItemClickListener = {
                onJumpWorkClick.invoke(it)
            }
        })
        addItemProvider(OtherMutualWorkProvider(otherParames).apply {
            onItemClick = {
                onJumpWorkClick.invoke(it)
            }
        })
        // Comment rows also get the opposite participant's user info, which is null when that
        // side's params are null.
        addItemProvider(MineMutualWorkCommentProvider(mineParames, otherParames?.userInfo).apply {
            onItemClickListener = {
                onJumpWorkClick.invoke(it)
            }
        })
        addItemProvider(OtherMutualWorkCommentProvider(otherParames, mineParames?.userInfo).apply {
            onItemClick = {
                onJumpWorkClick.invoke(it)
            }
        })
        addItemProvider(OtherBBAiProvider(otherParames).apply {
            onClickItem = {
                onJumpWorkClick.invoke(it)
            }
        })
        addItemProvider(ChatWorkProvider(workParams))
        addItemProvider(ChatMineWorkProvider(mineParames, workParams))

        addItemProvider(ChatMineGroupProvider(mineParames).apply {
            onItemClick = {
                onItemGroupClick.invoke(it)
            }
            onTextClick = {
                onGroupButtonClick.invoke(it)
            }
        })

        addItemProvider(ChatOtherGroupProvider(otherParames).apply {
            onItemClick = {
                onItemGroupClick.invoke(it)
            }
            onTextClick = {
                onGroupButtonClick.invoke(it)
            }
        })
        addItemProvider(ChatSysProvider().apply {
            onClickItem = { onSysItemClick.invoke(it) }
        })
        addItemProvider(ApplyJoinGroupProvider())
        addItemProvider(ChatWalletProvider(otherParames?.userInfo))
        addItemProvider(ChatBusinessProvider(otherParames?.userInfo))
        addItemProvider(ChatWxWithdrawProvider(otherParames?.userInfo))

        addItemProvider(VipProvider().apply {
            // The qualifier is required because VipProvider has its own onVipItemClick; without it
            // the lambda would call itself on every click.
            onVipItemClick = { this@ChatAdapter.onVipItemClick.invoke(it) }
        })
        addItemProvider(BannerAdProvider())
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Bindings are applied now rather than on the next frame, so a recycled row shows its new
        // message before layout; views without a binding are skipped.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.executePendingBindings()
    }

    // Item type of the message at the given position
    override fun getItemType(
        data: List<ChatMessageBean>,
        position: Int
    ): Int {
        // The returned value must match the type of a registered provider; a position outside the
        // list throws.
        return data[position].itemType
    }

}
