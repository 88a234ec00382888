/*
 * Builds rounded-rectangle GradientDrawables and searches view trees. findRecyclerView walks down
 * a ViewGroup for the first RecyclerView, and findParentViewPager walks up the parents to the
 * nearest ViewPager2. Both return null when nothing matches.
 */
package com.galvafen.views

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * @Description: View 工具类
 **/
object ViewUtils {
    /**
     * Width and radius are already pixels; the helpers in this package convert from dp before
     * calling.
     */
    fun createGradientDrawable(
        @ColorInt bgClr: Int,
        @ColorInt strokeColor: Int,
        stokeWidth: Int,
        radiuss: Float
    ): GradientDrawable {
        return try {
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgClr)
                setStroke(stokeWidth, strokeColor)
                cornerRadius = radiuss
            }
        } catch (e: Exception) {
            // 出现异常时返回空的 Drawable
            GradientDrawable()
        }
    }

    /**
     * 递归查找 ViewGroup 中的第一个 RecyclerView
     */
    fun findRecyclerView(parent: ViewGroup): View? {
        // The search is depth-first: an earlier child's subtree is searched before later siblings,
        // so for children [a group holding RecyclerView A, RecyclerView B] it returns A.
        for (i in 0 until parent.childCount) {
            if (RecyclerView::class.java.isInstance(parent.getChildAt(i))) {
                return parent.getChildAt(i)
            } else {
                if (parent.getChildAt(i) is ViewGroup) {
                    val recyclerView = findRecyclerView(parent.getChildAt(i) as ViewGroup)
                    if (recyclerView != null) {
                        return recyclerView
                    }
                }
            }
        }
        return null
    }

    fun findParentViewPager(view: View): View? {
        // Returns null at the top of the hierarchy, where the parent is null or isn't a View; only
        // ancestors are tested, never the view itself.
        return if (view.parent == null) {
            null
        } else if (ViewPager2::class.java.isInstance(view.parent)) {
            view.parent as View
        } else {
            (view.parent as? View)?.let { findParentViewPager(it) }
        }
    }
}
