/*
 * Decides whether a divider view should show, based on where the list's content ends, and styles
 * divider strips with a color. Creating the helper registers a scroll listener, so every scroll
 * runs the check again. Callers can also run the check after a delay. Each check runs in a
 * coroutine on the owner's lifecycle scope and reads the adapter's item count and the
 * LinearLayoutManager's positions.
 */
package com.galvafen.miao.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.miao.databinding.LayoutDividerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DividerHelper(val recyclerView: RecyclerView, val divider: View, val lifecycleOwner: LifecycleOwner) {

    /**
     * The listener is built lazily, but init touches it first, so it exists as soon as the helper
     * does.
     */
    private val listener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateDivider(0)
            }
        }
    }

    init {
        recyclerView.addOnScrollListener(listener)
    }

    /**
     * Each call launches its own coroutine that waits delayTs milliseconds and then measures. A
     * layout manager other than LinearLayoutManager leaves the visibility unchanged.
     */
    fun updateDivider(delayTs: Int) {
        lifecycleOwner.lifecycleScope.launch {
            delay(delayTs.toLong())
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            if (itemCount <= 0) {
                divider.visibility = View.VISIBLE
                return@launch
            }
            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
            linearLayoutManager?.also { layoutManager ->
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition < 0) {
                    divider.visibility = View.VISIBLE
                    return@also
                }

                // The last item is not on screen, so the divider is hidden.
                if (lastVisibleItemPosition != itemCount - 1) {
                    divider.visibility = View.GONE
                    return@also
                }

                val view = layoutManager.findViewByPosition(lastVisibleItemPosition)
                if (view == null) {
                    divider.visibility = View.VISIBLE
                    return@also
                }
                val parentView = divider.parent as View
                val parentHeight = parentView.height
                val sourceHeight = divider.height
                val bottom = view.bottom
                // Compares the last item's bottom, shifted by the list's top, with the parent
                // height minus the divider height. For example, a parent of 1000, a divider of 40
                // and a top of 100 give a limit of 960. An item bottom of 850 gives 950, so the
                // divider shows; an item bottom of 880 gives 980, so it is gone.
                if (recyclerView.top + bottom > parentHeight - sourceHeight) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }

            }
        }
    }

    companion object {
        /**
         * 分隔符显示字体颜色
         */
        fun applyDividerColor(binding: LayoutDividerBinding, color: Int) {
            binding.tvDivider.setTextColor(color)
            val startColor: Int = Color.parseColor("#00ffffff")
            val endColor: Int = color
            // Both strips fade from transparent white to the given color. The start strip is
            // transparent at its left edge, and the end strip is transparent at its right edge.
            binding.vDividerStart.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    startColor,
                    endColor
                )
            )
            binding.vDividerEnd.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(
                    startColor,
                    endColor
                )
            )
        }
    }
}
