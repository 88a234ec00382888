/*
 * Renders chat rows that announce a request to join a group: the text joins a colored group-name
 * span, a fixed phrase, a colored span with the applicant's nickname and a closing phrase. Tapping
 * the row opens GroupProfileFragment for that group over the current FragmentActivity.
 */
package com.galvafen.miao.chat

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvafen.base.BaseApp
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.ChatMessageBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemChatApplyJoinGroupBinding
import com.galvafen.miao.home.group.GroupProfileFragment
import com.galvafen.views.ait.GroupAitEditorSpan
import com.galvafen.views.ait.UserAitEditorSpan

class ApplyJoinGroupProvider : BaseItemProvider<ChatMessageBean>() {
    /**
     * The multi-type adapter sends items of type 23 to this provider.
     */
    override val itemViewType: Int
        get() = 23

    override val layoutId: Int
        get() = R.layout.item_chat_apply_join_group

    override fun convert(helper: BaseViewHolder, item: ChatMessageBean) {
        ItemChatApplyJoinGroupBinding.bind(helper.itemView).apply {
            // applyGroupBean may be null; names and the group id then become empty strings in the
            // text, and the click passes a null group id.
            val applyGroupBean = item.applyGroupBean
            content.setText(
                SpannableStringBuilder().append(
                    GroupAitEditorSpan(
                        applyGroupBean?.groupName ?: "",
                        applyGroupBean?.groupID ?: "",
                        Color.parseColor("#FF7137")
                    ).toSpannable()
                ).append(" 收到来自 ").append(
                    UserAitEditorSpan(
                        applyGroupBean?.nickname ?: "",
                        userId = -1L,
                        Color.parseColor("#07C0FB")
                    ).toSpannable()
                ).append("的进群申请"),
                TextView.BufferType.SPANNABLE
            )
            root.setOnDelayClick {
                // If the current activity is missing or not a FragmentActivity, the tap does
                // nothing.
                val currentActivity = BaseApp.getInstance().getCurrentActivity() as? FragmentActivity ?: return@setOnDelayClick

                val fragment = GroupProfileFragment()
                fragment.showGroup(currentActivity.supportFragmentManager, applyGroupBean?.groupID)

            }

        }
    }
}
