package com.galvafen.miao.publish

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.youth.banner.adapter.BannerAdapter

/**
 * @property type 0 EmojiAdapter  1 BannerAdapter
 * @property target EmojiAdapter、BannerAdapter
 * @property item EmoticonBean、banner item
 */
class DispatchClickListener : View.OnClickListener {

    /**
     * 0 selects the EmojiAdapter branch in onClick, 1 the BannerAdapter branch.
     */
    val type: Int
    val target: RecyclerView.Adapter<*>
    val position: Int
    val item: Any?

    constructor(target: EmojiAdapter, position: Int, item: EmoticonBean) {
        this.type = 0
        this.target = target
        this.position = position
        this.item = item
    }

    constructor(target: BannerAdapter<*, *>, item: Any?, position: Int) {
        this.type = 1
        this.target = target
        this.position = position
        this.item = item
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val emojiAdapter = target as EmojiAdapter

                // The previous row is refreshed before selectedPosition changes, so both the old
                // and new rows redraw.
                val oldPosition = emojiAdapter.selectedPosition

                // -1 means nothing is selected, so there is no old row to refresh.
                if (oldPosition != -1) {
                    emojiAdapter.notifyItemChanged(oldPosition)
                }

                emojiAdapter.selectedPosition = position
                // Read back from the adapter rather than using position directly.
                val newPosition = emojiAdapter.selectedPosition

                emojiAdapter.notifyItemChanged(newPosition)
                // Only called when the type is 0, because the first constructor always takes an
                // EmoticonBean.
                emojiAdapter.onBindCallback?.invoke(item as EmoticonBean)
            }
            1 -> {
                val bannerAdapter = target as BannerAdapter<*, *>
                BannerAdapter.a(bannerAdapter, item, position, view)
            }
        }
    }
}
