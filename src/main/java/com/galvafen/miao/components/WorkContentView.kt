/*
 * Renders the body of a work: bold content text with mentions, an optional location prefix, a mood
 * image and a tag, plus a complain entry. bindContent is the single entry point, reached through
 * bind_content. It rebuilds the text only when the work id is null or differs from the id cached
 * as a view tag. Afterwards it either styles the view as deleted, when params equal deletedParams,
 * or restores the colors and visibilities captured at construction.
 */
package com.galvafen.miao.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toDrawableSpan
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.ViewWorkContentBinding
import com.galvafen.miao.extension.renderAits
import com.galvafen.views.ait.TextWithAits

@SuppressLint("NonConstantResourceId")
@BindingMethods(
    value = [BindingMethod(
        type = WorkContentView::class, attribute = "bind_content", method = "bindContent"
    )]
)
class WorkContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    val binding = DataBindingUtil.inflate<ViewWorkContentBinding>(
        LayoutInflater.from(context), R.layout.view_work_content, this, true
    )
    val tvContent = binding.tvContent
    /**
     * Captured from the freshly inflated layout so the deleted styling can be undone later; these
     * must stay declared after binding and tvContent.
     */
    private val defaultTextColors = tvContent.textColors
    private val defaultReportVisibility = binding.reportView.visibility
    private val defaultFilterVisibility = binding.filterView.visibility
    /**
     * Read at click time, so it can be assigned before or after bindContent.
     */
    var onClickComplainListener: ((View) -> Unit)? = null

    fun bindContent(params: WorkContentParams?) {
        val binding = binding
        // Installed on every call, even with null params.
        binding.complainView.setOnDelayClick {
            onClickComplainListener?.invoke(it)
        }
        if (params != null) {
            binding.params = params
            binding.complainText = complainText
            // Skips rebuilding when the tag already holds this id, for example rebinding work 42
            // right after 42 keeps the existing spans; a null workId always rebuilds.
            if (params.workId == null || tvContent.getTag(R.id.tag_work_content) != params.workId) {
                if (!params.moodObjId.isNullOrEmpty()) {
                    binding.moodImage.visibility = View.VISIBLE
                    binding.moodImage.loadOssImgUrl(params.moodObjId)
                } else {
                    binding.moodImage.visibility = View.GONE
                }
                if (params.workTag != null) {
                    binding.tagName.text = params.workTag.name
                    binding.tagImage.visibility = View.VISIBLE
                    binding.tagImage.loadOssImgUrl(params.workTag.icon)
                } else {
                    binding.tagName.text = null
                    binding.tagImage.visibility = View.GONE
                }
                // The whole content is bolded before mentions are rendered into tvContent.
                val text = SpannableString(params.content)
                text.setSpan(
                    StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                TextWithAits(text, params.aitList ?: emptyList()).renderAits(tvContent, true)
                // Must follow renderAits: the builder prepends the icon, the styled location and
                // two spaces to the text renderAits just set. An empty location adds nothing.
                params.location?.let {
                    if (it.isNotEmpty()) {
                        val builder = SpannableStringBuilder()
                        R.drawable.icon_location_with_pad.toDrawableSpan(2)?.let { icon -> builder.append(icon) }
                        val locationSpan = SpannableString(it)
                        locationSpan.setSpan(
                            TextAppearanceSpan(
                                tvContent.context,
                                R.style.text_location
                            ),
                            0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        builder.append(locationSpan)
                        builder.append("  ")
                        builder.append(tvContent.text)
                        tvContent.setText(builder, TextView.BufferType.SPANNABLE)
                    }
                }
                // Recorded last so a later bind with the same id skips the work above.
                tvContent.setTag(R.id.tag_work_content, params.workId)
            }
        }
        // Structural equality, so any params whose fields all match deletedParams take this
        // branch; null params take the else branch and reset the styling.
        if (params == deletedParams) {
            binding.reportView.visibility = View.INVISIBLE
            binding.filterView.visibility = View.INVISIBLE
            // Replaces the rendered spans with plain content, then grays it and strikes it
            // through.
            tvContent.text = params.content
            tvContent.setTextColor(RWrapper.getColor(com.galvafen.base.R.color.theme_4))
            tvContent.paintFlags = tvContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.reportView.visibility = defaultReportVisibility
            binding.filterView.visibility = defaultFilterVisibility
            tvContent.setTextColor(defaultTextColors)
            // Clears only the strike-through bit and keeps the other paint flags.
            tvContent.paintFlags = tvContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Evaluated on each bind, so the label follows the current user: convoy users get chat_arrest,
     * while other users or no user get chat_complain.
     */
    val complainText: String get() {
        val userInfo = UserInfoManager.instance.currentUserInfo
        return if (userInfo?.isConvoy() == true) RWrapper.toRString(R.string.chat_arrest)
        else RWrapper.toRString(R.string.chat_complain)
    }

    companion object
}
