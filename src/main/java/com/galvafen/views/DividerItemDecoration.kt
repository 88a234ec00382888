/*
 * Draws solid dividers between RecyclerView items and reserves space for them. The orientation
 * field picks one of three modes: a list of rows, a list of columns, or a grid. getItemOffsets
 * adds dividerSize below or to the right of each item, leaving out the bottom or right part for
 * the last item or for the last grid row or column. onDraw paints rectangles with dividerPaint in
 * the space below and right of each attached child. All three fields start at zero or null, so
 * they must be set before layout.
 */
package com.galvafen.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Reads its fields on every layout and draw pass and caches nothing between calls.
 */
class DividerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * 分割线的尺寸
     */
    var dividerSize = 0

    /**
     * 分割线的画笔
     */
    var dividerPaint: Paint? = null

    /**
     * 横纵坐标，可以自己定义，用常量定义也行
     */
    var orientation = 0

    /**
     * RecyclerView 的 ItemDecoration 的 onDraw() 方法，在每个item绘制前调用，可以在这里实现绘制分割线。
     *
     * @param c 默认格式，
     * @param parent 父布局
     * @param state child的状态
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // VERTICAL_LIST stacks items top to bottom, so its separators are horizontal lines;
        // HORIZONTAL_LIST is the reverse. GRID_LIST and any other value draw both sets.
        when (orientation) {
            VERTICAL_LIST -> {
                drawHorizontal(c, parent)
                return
            }

            HORIZONTAL_LIST -> {
                drawVertical(c, parent)
                return
            }

            else -> {
                drawHorizontal(c, parent)
                drawVertical(c, parent)
            }
        }
    }

    /**
     * 绘制水平 间隔线
     */
    fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        // 获取左边起点位置
        val left = parent.paddingLeft
        // 获取右边起点位置
        val right = parent.measuredWidth - parent.paddingRight
        // 获取 childView 的个数
        val childCount = parent.childCount

        // 循环所有的 childView，找到它的 X 轴，再加减去它的下边距，获取到上下的坐标
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin, inside the gap getItemOffsets
            // reserved. For example, bottom 200, margin 8 and size 2 paint y 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerSize
            // With no paint nothing is drawn, though getItemOffsets still reserves the gap.
            if (dividerPaint != null) {
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    dividerPaint!!
                )
            }
        }
    }

    /**
     * 绘制纵向 间隔线
     */
    fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts right of the child's right margin. For example, right 300, margin 0
            // and size 4 paint x 300 to 304.
            val left = child.right + params.rightMargin
            val right = left + dividerSize
            if (dividerPaint != null) {
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    dividerPaint!!
                )
            }
        }
    }

    /**
     * 重写 ItemDecoration 类的 getItemOffsets() 方法，这个方法会传递一个 Rect 对象，
     * 这个对象的作用是设置 item view 的间隔，即左右上下相差的间隔。
     * @param outRect Rect 东西那南北中，左上右下
     * @param view child item
     * @param parent recyclerView
     * @param state parent 状态
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // super sets outRect to zero, which the else branch keeps for other orientations.
        // Positions and counts below come from the whole adapter, not the attached children the
        // draw methods loop over. The !! requires an adapter.
        super.getItemOffsets(outRect, view, parent, state)
        // 获取 item 的 layoutPosition position 索引值
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // 获取 adapter 的 item 数量
        val childCount = parent.adapter!!.itemCount
        // 网格的列数，非网格布局时为 -1
        var spanCount = -1

        when (orientation) {
            VERTICAL_LIST -> {

                // 不是最后一个
                val bottom = if (itemPosition != childCount - 1) {
                    dividerSize
                } else {
                    0
                }
                // Only the bottom is offset. With 5 items, positions 0 to 3 get dividerSize and
                // position 4 gets 0.
                outRect.set(0, 0, 0, bottom)
            }

            HORIZONTAL_LIST -> {
                // 不是最后一个
                val right = if (itemPosition != childCount - 1) {
                    dividerSize
                } else {
                    0
                }
                // Same rule along x: only the last position gets no right gap.
                outRect.set(0, 0, right, 0)
            }

            GRID_LIST -> {
                // 获取列数
                if (parent.layoutManager is GridLayoutManager) {
                    // spanCount stays -1 for any other layout manager. Both checks below are then
                    // skipped, and every item gets right and bottom gaps.
                    spanCount = (parent.layoutManager as GridLayoutManager).spanCount
                } else if (parent.layoutManager is StaggeredGridLayoutManager) {
                    spanCount =
                        (parent.layoutManager as StaggeredGridLayoutManager).spanCount
                }

                // 如果为最后一行，则不需要显示下边框
                if (parent.layoutManager is GridLayoutManager) {
                    // Start of the last row. Example: 10 items in 3 spans gives 10 - 1
                    // = 9, so only position 9 counts as last row.
                    val lastRange = childCount - ((childCount - 1) % (spanCount) + 1)
                    // 最后一列的是否需要判断是由方向的
                    val orientationFlag = (parent.layoutManager as GridLayoutManager).orientation
                    // The math treats each position as one cell. In a vertical grid the last row
                    // starts at lastRange, which is already a multiple of spanCount: 8 items in 3
                    // spans give lastRange 6, so positions 6 and 7. In a horizontal grid every
                    // span-th item ends a column at the bottom: with 3 spans, positions 2, 5 and
                    // 8.
                    val cond = if (orientationFlag == GridLayoutManager.VERTICAL)
                        (itemPosition >= lastRange - lastRange % (spanCount))
                    else ((itemPosition + 1) % (spanCount) == 0)
                    if (cond) {
                        // Kotlin's indexed set calls Rect.set(0, 0, dividerSize, 0), a right gap
                        // only. Returning here means the last-column check never sees these items.
                        outRect[0, 0, dividerSize] = 0
                        return
                    }
                } else if (parent.layoutManager is StaggeredGridLayoutManager) {
                    val orientationFlag =
                        (parent.layoutManager as StaggeredGridLayoutManager).orientation
                    // StaggeredGridLayoutManager.VERTICAL and GridLayoutManager.VERTICAL share the
                    // value 1, so the grid constant also matches vertical staggered layouts.
                    val cond = if (orientationFlag == GridLayoutManager.VERTICAL)
                        (itemPosition >= childCount - ((childCount - 1) % spanCount + 1))
                    else ((itemPosition + 1) % (spanCount) == 0)
                    if (cond) {
                        outRect[0, 0, dividerSize] = 0
                        return
                    }
                }

                // 如果是最后一列，则不需要显示右边框
                if (parent.layoutManager is GridLayoutManager) {
                    // 最后一列的是否需要判断是由方向的
                    val orientationFlag = (parent.layoutManager as GridLayoutManager).orientation
                    // In a vertical grid every span-th position is on the right edge. In a
                    // horizontal grid, positions from childCount - childCount % spanCount onward
                    // count as the last column: 10 items in 3 spans give 9.
                    val cond = if (orientationFlag == GridLayoutManager.VERTICAL)
                        ((itemPosition + 1) % (spanCount) == 0)
                    else (itemPosition >= childCount - childCount % (spanCount))
                    if (cond) {
                        // Calls Rect.set(0, 0, 0, dividerSize), a bottom gap only.
                        outRect[0, 0, 0] = dividerSize
                        return
                    }
                } else if (parent.layoutManager is StaggeredGridLayoutManager) {
                    // 最后一列的是否需要判断是由方向的
                    val orientationFlag =
                        (parent.layoutManager as StaggeredGridLayoutManager).orientation
                    // Same two rules as the grid case above.
                    val cond = if (orientationFlag == GridLayoutManager.VERTICAL)
                        ((itemPosition + 1) % (spanCount) == 0)
                    else (itemPosition >= childCount - childCount % (spanCount))
                    if (cond) {
                        outRect[0, 0, 0] = dividerSize
                        return
                    }
                }

                // 这里的 outRect 的左右间隔是步长 分割线尺寸
                outRect[0, 0, dividerSize] = dividerSize
            }

            else -> {}
        }
    }

    /**
     * Private, so code outside this class sets orientation with the raw values 0, 1 and 2.
     */
    companion object {
        /**
         * 垂直方向的 list
         */
        private const val VERTICAL_LIST = 0

        /**
         * 水平方向的的 list
         */
        private const val HORIZONTAL_LIST = 1

        /**
         * 网格类型
         */
        private const val GRID_LIST = 2
    }
}
