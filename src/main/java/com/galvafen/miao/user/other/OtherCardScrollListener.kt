/*
 * Shows the title cover once the accumulated scroll reaches 334 dp, and hides it below that.
 */
package com.galvafen.miao.user.other

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.miao.databinding.FragmentOtherCardBinding
import kotlin.jvm.internal.Ref

class OtherCardScrollListener(private val scrollOffset: Ref.IntRef, private val binding: FragmentOtherCardBinding) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollOffset.element += dy
        // At a density of 3 the threshold is about 1002 px: a total of 1000 hides the cover, and a
        // further dy of 5 gives 1005 and shows it.
        binding.flTitleCover.visibility = if (scrollOffset.element >= SizeUtils.dp2px(334.0f)) View.VISIBLE else View.GONE
    }
}
