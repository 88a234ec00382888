/*
 * Forwards each edit to the fragment's view model, then caps the line breaks in the content at a
 * configured limit, which defaults to 8. It removes the last excess breaks and rewrites the field.
 */
package com.galvafen.miao.publish

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher

import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.databinding.FragmentPublishBinding

class PublishTextWatcher(
    val fragment: PublishFragment,
    val binding: FragmentPublishBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.onEditTextChanged(s ?: "")
        // 限制换行符

        val workLineBreakCount = GlobalConfig.config?.workLineBreakCount ?: 8

        var text = SpannableStringBuilder(s ?: "")

        // 只保留 workLineBreakCount 个换行，超过去除后面的
        var breakCount = 0
        var index = 0
        while (index < text.length) {
            val c = text[index]
            if (c == '\n') {
                breakCount++
            }
            index += 1
        }

        // A negative limit turns the cap off.
        if (workLineBreakCount < 0 || breakCount <= workLineBreakCount) {
            return
        }

        val needDeleteCount = breakCount - workLineBreakCount

        // Deletes from the end. With a limit of 8 and 10 breaks, the last two newlines go and the
        // earlier ones stay.
        for (i in 1..needDeleteCount) {
            val index = text.indexOfLast { it == '\n' }
            text.delete(index, index + 1)
        }
        // setText fires this watcher again, and the view model gets a second call. The count is
        // now within the limit, so that pass returns early.
        binding.etContent.setText(text)
        // The cursor moves to the end, wherever the edit was made.
        binding.etContent.setSelection(text.length)
    }
}
