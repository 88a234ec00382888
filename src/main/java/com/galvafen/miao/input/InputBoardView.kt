/*
 * Hosts a set of input panels as pages of a ViewPager2 whose swiping is switched off, so pages
 * change only from code. A caller passes the fragments, the starting page and an optional
 * background together in one bindBoardParams call. The pager's adapter then hands those fragments
 * out by position, tied to the hosting activity.
 */
package com.galvafen.miao.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galvafen.miao.databinding.ViewInputBoardBinding

class InputBoardView : ConstraintLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    data class InputBoardParams(
        val fragments: List<Fragment>,
        val current: Int = DEFAULT_INDEX,
        val bgDrawable: Drawable? = null
    )

    private val binding = ViewInputBoardBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        binding.viewPager.isUserInputEnabled = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.viewPager.isUserInputEnabled = false
    }

    fun bindBoardParams(boardParams: InputBoardParams) {
        (binding.viewPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(boardParams.fragments.size)
        // The view's context must be a FragmentActivity or this cast throws.
        binding.viewPager.adapter = object : FragmentStateAdapter(context as FragmentActivity) {
            override fun createFragment(position: Int): Fragment {
                return boardParams.fragments[position]
            }

            override fun getItemCount(): Int {
                return boardParams.fragments.size
            }

        }
        // 适配器设置完成后切换到指定页
        post {
            // Passing false jumps straight to the page without a scroll animation.
            binding.viewPager.setCurrentItem(boardParams.current, false)
        }
        // A null drawable leaves the current background unchanged.
        boardParams.bgDrawable?.let {
            this.background = it
        }
    }

}
