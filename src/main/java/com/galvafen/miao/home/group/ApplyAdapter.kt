/*
 * Shows a list of group join requests in a RecyclerView, one inflated item binding per entry. Each
 * bound row sends taps on its extra text, ignore button and avatar to onItemClickListener, with a
 * companion code and that row's application. selectedItems and groupCreateTime set each row's
 * highlighted and agreed flags, and onItemClickListener must be assigned before any tap.
 */
package com.galvafen.miao.home.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.ItemGroupApplyBinding
import io.openim.android.sdk.models.GroupApplicationInfo

class ApplyAdapter(
    private val groupCreateTime: Long,
    val applications: ArrayList<GroupApplicationInfo>
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_EXTRA = -1
        const val ITEM_IGNORE = 1
        const val ITEM_AVATAR = 2
    }

    //点击事件
    lateinit var onItemClickListener: (Int, GroupApplicationInfo) -> Unit

    val selectedItems: MutableList<GroupApplicationInfo> = mutableListOf()

    override fun getItemCount(): Int = applications.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectedViewHolder).apply {
            applications[position].let { application ->
                binding.apply {
                    extraText.setOnDelayClick {
                        onItemClickListener.invoke(ITEM_EXTRA, application)
                    }
                    ignoreButton.setOnDelayClick {
                        onItemClickListener.invoke(ITEM_IGNORE, application)
                    }
                    avatar.setOnDelayClick {
                        onItemClickListener.invoke(ITEM_AVATAR, application)
                    }

                    // A row is highlighted while its application is absent from selectedItems, so
                    // after changing the list the row must be rebound to update.
                    this.highlighted = !selectedItems.contains(application)
                    // Strictly later only: with create time 1000 and reqTime 1000, agreed is
                    // false.
                    this.agreed = groupCreateTime < application.reqTime
                    this.applicationInfo = application

                    // Applies the new variables now, so a recycled row never shows the previous
                    // entry for a frame.
                    this.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SelectedViewHolder(
            ItemGroupApplyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class SelectedViewHolder(
        val binding: ItemGroupApplyBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
