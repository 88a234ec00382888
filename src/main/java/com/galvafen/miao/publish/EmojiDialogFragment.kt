/*
 * A bottom dialog that lets the user pick one of their own emoticons from a four-column grid. The
 * grid is filled from EmoticonManager's mineEmoticons LiveData. Tapping a cell stores its index in
 * the adapter's selectedPosition, redraws the grid to move the highlight, and tints the submit
 * button. On submit, that index is looked up in the adapter's list: with no match, a toast and a
 * replayed grid animation prompt the user; with a match, onEmojiSelected receives it and the
 * dialog closes, so the caller should set onEmojiSelected before submit can be pressed.
 */
package com.galvafen.miao.publish

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.recyclerview.widget.GridLayoutManager
import com.galvafen.base.BaseBottomDialog
import com.galvafen.base.BaseViewBindingAdapter
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.miao.databinding.DialogFragmentEmojiBinding
import com.galvafen.miao.databinding.ItemEmojiBinding
import com.galvafen.miao.extension.showToast

class EmojiDialogFragment : BaseBottomDialog<DialogFragmentEmojiBinding>(
    DialogFragmentEmojiBinding::inflate
) {

    /** Gets the chosen emoticon when the choice is submitted. */
    var onEmojiSelected: ((EmoticonBean?) -> Unit)? = null

    private val emojiAdapter = object : BaseViewBindingAdapter<EmoticonBean, ItemEmojiBinding>(
        mutableListOf()
    ) {
        var onBindCallback: ((EmoticonBean) -> Unit)? = null
        // Holds an index into list, with -1 meaning nothing chosen yet.
        var selectedPosition: Int = -1
        override fun onBindItem(binding: ItemEmojiBinding, position: Int, item: EmoticonBean) {
            binding.emoticon = item
            // The highlight is recomputed on every bind, so the full refresh on tap clears the old
            // cell and marks the new one in a single pass.
            binding.selected = selectedPosition == position
            // The position is captured when the cell is bound, and the full refresh on each tap
            // rebinds every cell.
            binding.root.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                onBindCallback?.invoke(item)
            }
            binding.executePendingBindings()
        }

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemEmojiBinding =
            ItemEmojiBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onContentReady() {
        binding?.run {
            // Four columns: ten emoticons, for example, lay out as rows of 4, 4 and 2.
            emojiList.layoutManager = GridLayoutManager(emojiList.context, 4)
            // Only tints the button; nothing here ever restores the original tint.
            emojiAdapter.onBindCallback = {
                submit.backgroundTintList =
                    ColorStateList.valueOf(RWrapper.getColor(com.galvafen.base.R.color.color_ffd200))
            }
            emojiList.adapter = emojiAdapter
            submit.setOnDelayClick {
                // getOrNull turns -1, or any index past the end of the list, into null, which
                // leads to the prompt below.
                val selectedEmoticon = emojiAdapter.list.getOrNull(emojiAdapter.selectedPosition)
                if (selectedEmoticon == null) {
                    showToast("请先选择表情哦～")

                    // Nothing selected yet: replay the grid's entry animation as a hint
                    val animation = AnimationUtils.loadAnimation(
                        context,
                        com.galvafen.base.R.anim.anim_scale_in
                    )
                    val lac = LayoutAnimationController(animation)
                    lac.order = LayoutAnimationController.ORDER_NORMAL
                    // The delay is a fraction of the animation's duration, so each cell starts a
                    // tenth of a duration after the previous one.
                    lac.delay = 0.1f
                    emojiList.layoutAnimation = lac

                    emojiList.startLayoutAnimation()
                    return@setOnDelayClick
                }
                onEmojiSelected?.invoke(selectedEmoticon)
                dismissAllowingStateLoss()
            }
        }
        // The observer is bound to the view's lifecycle. Each emission replaces the whole list,
        // and a null emission leaves it empty.
        EmoticonManager.getInstance().mineEmoticons.observe(viewLifecycleOwner) {
            emojiAdapter.list.run {
                clear()
                it?.let { list -> addAll(list) }
            }
            emojiAdapter.notifyDataSetChanged()
        }
    }
}
