/*
 * Shows a list of strings as a five-row wheel, with the centered row marked by two lines.
 * onMeasure sets each row to a fifth of the given height and passes that height to the adapter.
 * The adapter pads the list with blank rows so the first and last strings can reach the center. On
 * its first call setItems builds the adapter after layout; later calls only swap the data. Scroll
 * events and getCurrentValue both read the first fully visible row, which lines up with the
 * centered string's index.
 */
package com.galvafen.miao.home.star

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper

class SimplePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PickerView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Row index that setItems scrolls back to before it swaps in new data.
         */
        const val ZERO_VALUE: Int = 0
    }

    private val visibleItemCount: Int = 5
    private val textColor: Int = RWrapper.getColor(R.color.color_0f0f0f)
    private val lineWidth: Float = RWrapper.getDimension(R.dimen.dp_02)
    private val lineColor: Int = RWrapper.getColor(R.color.color_adadad)
    private val textSize: Float = 18f
    /**
     * Set in onMeasure, and zero until the first measure pass.
     */
    private var itemHeight: Int = 0
    private val paint: Paint
    private val selectionRect: RectF

    private var positionListener: ((Int) -> Unit)? = null
    var drawListener: DrawListener? = null

    init {
        // ViewGroups skip onDraw by default, and the selection lines are drawn there.
        setWillNotDraw(false)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reports an adapter row, padding rows included, or -1 while no row is fully
                // shown. With five aligned rows this equals the index of the centered string.
                positionListener?.let {
                    it.invoke((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                }
            }
        })
        paint = Paint()
        selectionRect = RectF()
    }

    fun setItems(items: List<String>, defaultPosition: Int, listener: (Int) -> Unit) {
        if (adapter != null) {
            // Later calls reuse the adapter: they scroll to row 0 and replace the list in place.
            // defaultPosition and listener are not used on this path.
            smoothScrollToPosition(ZERO_VALUE)
            (adapter as? SimplePickerAdapter)?.let {
                it.items.clear()
                it.items.addAll(items)
                it.notifyDataSetChanged()
            }
        } else {
            // Posted so it runs after layout, when itemHeight and measuredHeight are known. The
            // listener is attached only once the adapter exists.
            post(object : Runnable {
                override fun run() {
                    adapter = SimplePickerAdapter(items.toMutableList(), visibleItemCount, textColor, textSize, itemHeight)
                    invalidate()
                    // Example: defaultPosition 3 gives row 5, and with measuredHeight 500 and
                    // itemHeight 100 that row's top is placed 200 px below the list top.
                    val positionVisibleStart = defaultPosition + visibleItemCount / 2
                    val positionOffset = measuredHeight / 2 - itemHeight / 2
                    val manager = layoutManager as LinearLayoutManager
                    manager.scrollToPositionWithOffset(positionVisibleStart, positionOffset)
                    positionListener = listener
                }
            })
        }
    }

    fun getCurrentValue(): String {
        val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // A result of -1 means no row is fully visible, and that yields an empty string.
        return if (position == -1) {
            ""
        } else {
            (adapter as SimplePickerAdapter).items[position]
        }

    }

    override fun onDraw(canvas: Canvas) {
        canvas.translate(0f, 0f)
        drawListener?.apply {
            measuredWidth.toFloat()
            measuredHeight.toFloat()
            onBeforeDraw()
        }

        // The band is the middle row: with height 500 and itemHeight 100 it spans 200 to 300.
        selectionRect.apply {
            left = 0f
            top = (measuredHeight - itemHeight) / 2f
            right = measuredWidth / 1f
            bottom = (measuredHeight + itemHeight) / 2f
        }
        // Reset clears the settings from the previous frame before the fill and the lines reuse
        // this paint.
        paint.reset()
        paint.apply {
            isAntiAlias = true
            strokeWidth = lineWidth
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }
        canvas.drawRect(selectionRect, paint)

        paint.apply {
            color = lineColor
            style = Paint.Style.STROKE
        }
        canvas.drawLine(selectionRect.left, selectionRect.top, selectionRect.right, selectionRect.top, paint)
        canvas.drawLine(selectionRect.left, selectionRect.bottom, selectionRect.right, selectionRect.bottom, paint)

        // Drawn before super, so the lines sit beneath the rows that RecyclerView draws afterwards
        // in dispatchDraw.
        super.onDraw(canvas)

        drawListener?.apply {
            measuredWidth.toFloat()
            measuredHeight.toFloat()
            onAfterDraw()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Integer division rounds down, so a height of 503 px gives rows of 100 and a measured
        // height of 500.
        itemHeight = height / visibleItemCount
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), visibleItemCount * itemHeight)
        (adapter as? SimplePickerAdapter)?.itemHeight = itemHeight
        measureChildren(widthMeasureSpec, heightMeasureSpec)

    }

    class SimplePickerAdapter(
        val items: MutableList<String>,
        private val count: Int,
        private val textColor: Int,
        private val textSize: Float,
        var itemHeight: Int
    ) : Adapter<ViewHolder>() {
        /**
         * Adds count - 1 blank rows, which for five visible rows means two before the list and two
         * after it. Three strings make seven rows.
         */
        override fun getItemCount(): Int = items.size + count - 1

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder.itemView as TextView).text = if (position < 0 || position >= count / 2) {
                if (position >= itemCount || (itemCount - count / 2) > position) {
                    items[position - count / 2]
                } else {
                    ""
                }
            } else {
                ""
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return object : ViewHolder(TextView(parent.context)) {}.apply {
                with(itemView as TextView) {
                    // Row height is fixed at creation from the current itemHeight, and the
                    // textSize set below is in sp.
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
                    gravity = Gravity.CENTER
                    setTextColor(textColor)
                    this.textSize = this@SimplePickerAdapter.textSize
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        }
    }
}
