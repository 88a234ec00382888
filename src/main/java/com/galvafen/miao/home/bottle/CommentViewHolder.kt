/*
 * Binds one comment row: the avatar, the talk-mode badge, labels, nickname and an optional tag,
 * then one body (text or reply, emoticon image, like image, or an "unsupported" notice), then the
 * tap and long-press handlers. The holder remembers the bean it last bound and collects the
 * fragment's eventFlow. When an emitted comment has the same id, it re-runs only renderContent,
 * which redraws the text body and the like count without a full rebind. renderContent merges
 * mentions, an optional reply prefix and a jump link into the text, and renderLike appends the
 * clickable like counter.
 */
package com.galvafen.miao.home.bottle

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.galvafen.base.DisplayManager
import com.galvafen.base.UrlHandlerManager
import com.galvafen.base.collectFragmentFlow
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toDrawableSpan
import com.galvafen.base.toSpan
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.CommentBean
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.ItemCommentBinding
import com.galvafen.miao.extension.bindUserInfo
import com.galvafen.miao.extension.getNameColor
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.extension.setLabels
import com.galvafen.miao.input.toUserAitItem
import com.galvafen.miao.user.other.OtherCardFragment
import com.galvafen.views.ait.BaseAitItem
import com.galvafen.views.ait.GroupAitItem
import com.galvafen.views.ait.TextWithAits
import com.galvafen.views.ait.UserAitItem
import com.galvafen.views.recycleview.ViewBindingHolder

/**
 * The item view is inflated without attaching it to parent. The fragment is kept for event
 * collection, like actions and reaching the activity's fragment manager.
 */
class CommentViewHolder(
    val fragment: CommentListFragment,
    parent: ViewGroup
) : ViewBindingHolder<CommentBean, ItemCommentBinding>(
    ItemCommentBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
    )
) {

    /**
     * Holds the item from the latest bind. It is used only to match eventFlow emissions by id and
     * stays null until the first bind.
     */
    private var currentBean: CommentBean? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        // Holders are recycled, so an emission is drawn only if its id equals the comment this
        // holder currently shows. Emissions for any other comment are ignored.
        fragment.collectFragmentFlow(fragment.eventFlow) {
            if (it.id == currentBean?.id) {
                renderContent(binding, it)
            }
        }
    }

    override fun bind(item: CommentBean) {
        currentBean = item
        // currentBean is set before this check, so event updates still target this comment even
        // when it has no user info. In that case nothing else is rebound.
        val userInfo = item.userInfo ?: return

        binding.ivAvatar.loadAvatarDefault(userInfo.photo)

        // The badge appears only for normal users, and its icon reflects whether messaging is
        // enabled.
        binding.ivTalkMode.isVisible = userInfo.isNormalUser
        if (binding.ivTalkMode.isVisible) {
            binding.ivTalkMode.setImageResource(
                if (userInfo.isEnableMessage) {
                    R.drawable.icon_talk_open_with_border
                } else {
                    R.drawable.icon_talk_close_with_border
                }
            )
        }

        // Opens the other user's card only for a normal user who is not the current user. A
        // missing userId or a fragment without an activity makes the tap do nothing.
        binding.ivAvatar.setOnDelayClick {
            val userId = userInfo.userId ?: return@setOnDelayClick
            val fragmentManager = fragment.activity?.supportFragmentManager ?: return@setOnDelayClick
            if (userInfo.isNormalUser && !UserInfoManager.isSelf(userId)) {
                OtherCardFragment.show(fragmentManager, userId, null)
            }
        }

        binding.root.bindUserInfo(userInfo, false)

        // The same 4dp radius goes to each of the four label corners.
        val labelRadius = SizeUtils.dp2px(4.0f).toFloat()
        binding.llLabels.setLabels(
            userInfo.labels,
            floatArrayOf(labelRadius, labelRadius, labelRadius, labelRadius)
        )

        binding.tvNickname.text = userInfo.nameWithLocation

        val icon = item.icon
        val iconView = binding.tvIcon.root
        // The tag is hidden when its text is null or empty. Otherwise it gets a filled, tinted
        // shape where only the top-left, bottom-left and bottom-right corners are given the dp4
        // size.
        if (icon?.text.isNullOrEmpty()) {
            iconView.isVisible = false
        } else {
            iconView.isVisible = true
            icon?.let { iconInfo ->
                val fillColor = iconInfo.getBgColor()
                iconView.background = MaterialShapeDrawable(
                    ShapeAppearanceModel.builder()
                        .setAllCorners(RoundedCornerTreatment())
                        .setTopLeftCornerSize(dp4)
                        .setBottomLeftCornerSize(dp4)
                        .setBottomRightCornerSize(dp4)
                        .build()
                ).apply {
                    setTint(fillColor)
                    paintStyle = Paint.Style.FILL
                }
                iconView.setTextColor(iconInfo.getFontColor())
                iconView.text = iconInfo.text
            }
        }
        // Exactly one body view is made visible. Priority is text or reply first, then emoticon,
        // then like. Any other type shows a white "not supported" string in the text view.
        val isText = item.isTextOrReply
        if (isText) {
            binding.contentTextView.isVisible = true
            binding.llEmoticon.isVisible = false
            binding.flLike.isVisible = false
        } else {
            val isEmoticon = item.isEmoticon
            if (isEmoticon) {
                binding.contentTextView.isVisible = false
                binding.llEmoticon.isVisible = true
                binding.flLike.isVisible = false
                val media = item.commentMedia
                // Emoticons are requested at a fixed 96dp by 96dp with fitCenter.
                binding.ivEmoticon.loadOssImgUrl(
                    media?.objectId,
                    scaleType = "fitCenter",
                    realWidth = DisplayManager.dp2px(96f).toFloat(),
                    realHeight = DisplayManager.dp2px(96f).toFloat(),
                )
            } else {
                val isLike = item.isLike
                if (isLike) {
                    binding.contentTextView.isVisible = false
                    binding.llEmoticon.isVisible = false
                    binding.flLike.isVisible = true
                    val media = item.commentMedia
                    binding.ivLike.loadOssImgUrl(
                        media?.objectId,
                        scaleType = "fitCenter"
                    )
                } else {
                    binding.contentTextView.isVisible = true
                    binding.llEmoticon.isVisible = false
                    binding.flLike.isVisible = false
                    binding.contentTextView.setTextColor(Color.WHITE)
                    binding.contentTextView.text =
                        RWrapper.getString(com.galvafen.base.R.string.comment_type_are_not_supported)
                }
            }
        }

        // This runs after the body visibility is set, and it is the same redraw that event updates
        // trigger.
        renderContent(binding, item)

        // All three long-press listeners get the same item, with a different type per view: 0 for
        // the avatar, 1 for the container, 2 for the text.
        binding.ivAvatar.setOnLongClickListener(CommentLongClickListener(this, item, type = 0))
        binding.flCommentContainer.apply {
            isClickable = true
            setOnLongClickListener(
                CommentLongClickListener(
                    this@CommentViewHolder,
                    item,
                    type = 1
                )
            )
        }
        binding.contentTextView.setOnLongClickListener(
            CommentLongClickListener(
                this,
                item,
                type = 2
            )
        )

        // With a jump URL, taps on the text or container open that URL, reading item.jump again at
        // click time. Without one, these taps call likeComment only when the comment is not yet
        // liked.
        val jumpUrl = item.jump?.url
        if (!jumpUrl.isNullOrEmpty()) {
            binding.contentTextView.setOnDelayClick {
                UrlHandlerManager.handleUrl(item.jump?.url)
            }
            binding.flCommentContainer.setOnDelayClick {
                UrlHandlerManager.handleUrl(item.jump?.url)
            }
        } else {
            binding.contentTextView.setOnDelayClick {
                if (!item.getLiked()) {
                    fragment.likeComment(item)
                }
            }
            binding.flCommentContainer.setOnDelayClick {
                if (!item.getLiked()) {
                    fragment.likeComment(item)
                }
            }
        }

        // Unlike the body taps, tapping the count calls likeComment whatever the current liked
        // state.
        binding.tvLikeCount.setOnDelayClick {
            fragment.likeComment(item)
        }
    }

    /**
     * Appends a space, the liked or unliked icon, a white "x" and the count in yellow, then two
     * spaces. One ClickSpan calling likeComment runs from the original length to length - 1, so
     * the final space is not clickable. If the drawable span is null, an empty string is appended
     * and the icon is absent.
     */
    fun renderLike(builder: SpannableStringBuilder, data: CommentBean) {
        val start = builder.length

        val icon = if (data.getLiked()) {
            R.mipmap.icon_liked
        } else {
            R.mipmap.icon_like
        }

        builder.append(" ")
        builder.append(icon.toDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) ?: "")
        // Text sizes are density-scaled pixels rounded by adding 0.5. For example, density 3 gives
        // (3 * 10 + 0.5).toInt() = 30 for the "x" and 36 for the count.
        builder.append(
            "x".toSpan(
                RWrapper.getColor(com.galvafen.base.R.color.white),
                (DisplayManager.displayMetrics?.density!! * 10.0f + 0.5f).toInt()
            )
        )
        builder.append(
            data.getLikeCountText().toSpan(
                RWrapper.getColor(com.galvafen.base.R.color.color_ffd200),
                (DisplayManager.displayMetrics?.density!! * 12.0f + 0.5f).toInt()
            )
        )
        builder.append("  ")
        builder.setSpan(
            ClickSpan {
                fragment.likeComment(data)
            },
            start,
            builder.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * The separate count view is hidden first; only the emoticon branch shows it again.
     */
    fun renderContent(binding: ItemCommentBinding, data: CommentBean) {
        binding.tvLikeCount.isVisible = false
        if (data.isTextOrReply) {
            val contentTextView = binding.contentTextView
            val userInfo = data.userInfo ?: return
            // Text is colored with the author's name color, with white as the fallback.
            val nameColor = userInfo.getNameColor(com.galvafen.base.R.color.white, false)
            contentTextView.setTextColor(nameColor)
            var content = data.comment
            if (content != null) {
                val atItems = mutableListOf<BaseAitItem>()
                // User and group mentions go into one list. A group mention spans offset to offset
                // + size.
                atItems += data.userAitBeans?.map { item -> item.toUserAitItem() }.orEmpty()
                atItems += data.groupAitBeans?.map { item ->
                    GroupAitItem(item.id, item.offset, item.offset + item.size)
                }.orEmpty()
                // For a reply with a known target, the reply prefix goes before the comment and
                // every existing mention range is shifted by the prefix length. For example, a
                // prefix of length 8 moves a mention at 0..3 to 8..11. The reply user's mention is
                // added after the shift, with 2 and replyContent.length - 1, and a missing userId
                // becomes 0.
                if (data.isReply) {
                    val replyUser = data.replyUserInfo
                    if (replyUser != null) {
                        val replyContent = data.getReplyContent()
                        content = "$replyContent$content"
                        atItems.forEach {
                            it.start += replyContent.length
                            it.end += replyContent.length
                        }
                        atItems.add(
                            UserAitItem(
                                replyUser.userId ?: 0,
                                replyUser.isSelf,
                                2,
                                replyContent.length - 1
                            )
                        )
                    }
                }
                val textWithAits = TextWithAits(content, atItems)
                textWithAits.renderAits(contentTextView, true)
                // The jump text is appended after renderAits has set the text, separated by a
                // space and colored with the primary color.
                data.jump?.let { jump ->
                    jump.text?.let {
                        contentTextView.text = SpannableStringBuilder(contentTextView.text)
                            .append(" ")
                            .append(
                                it.toSpan(RWrapper.getColor(com.galvafen.base.R.color.primary), 0)
                            )
                    }
                }
            }
            // The like span is added to whatever text the view holds at this point, but only when
            // likeCount is positive.
            if (data.likeCount > 0) {
                val builder =
                    SpannableStringBuilder(contentTextView.text)
                renderLike(builder, data)
                contentTextView.text = builder
            }
        } else {
            // Emoticons show their like counter in tvLikeCount, outside the body. Like-type
            // comments get no counter from here.
            val isEmoticon = data.isEmoticon
            if (isEmoticon) {
                if (data.likeCount > 0) {
                    binding.tvLikeCount.isVisible = true
                    val builder = SpannableStringBuilder()
                    renderLike(builder, data)
                    binding.tvLikeCount.text = builder
                } else {
                    binding.tvLikeCount.isVisible = false
                }
            }
        }
    }
}
