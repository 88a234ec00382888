/*
 * Shows a single footer row whose layout follows the current State. Each state's ordinal serves as
 * the view type, so a state change makes the RecyclerView create a holder with the matching
 * layout. Assigning state notifies at once when a RecyclerView is attached and not computing
 * layout. Otherwise the refresh waits for the scroll listener that attach and detach register and
 * remove.
 */
package com.galvafen.views.recycleview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.setOnDelayClick
import com.galvafen.views.R

open class FooterAdapter(private val emptyText: String? = null,
                         private val noMoreText: String? = null,
                         private val onRetry: (() -> Unit)? = null) : RecyclerView.Adapter<SimpleViewHolder>() {
    enum class State {
        LOADING, ERROR, NO_MORE, EMPTY, IDLE
    }

    // Applies a deferred footer refresh once scrolling has stopped
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This runs only on scroll state changes, so a deferred refresh lands at the next
                // transition that ends idle and outside layout.
                if (pendingRefresh && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout) {
                    pendingRefresh = false
                    notifyItemChanged(0)
                }
            }
        }
    }
    private var recyclerView: RecyclerView? = null
    /**
     * Starts as EMPTY without running the setter, and equal assignments are ignored, so repeated
     * sets cause no extra notifications.
     */
    var state = State.EMPTY
        set(value) {
            if (field != value) {
                field = value
                val recyclerView = recyclerView
                // RecyclerView rejects notifications during layout computation, so that case and
                // the detached case only mark the refresh as pending.
                if (recyclerView != null && !recyclerView.isComputingLayout) {
                    notifyItemChanged(0)
                } else {
                    pendingRefresh = true
                }
            }
        }
    private var pendingRefresh = false

    /** Layouts that replace the default error / loading footers (0 keeps the default). */
    var showErrorFooterRes = 0
    var showLoadFooterRes = 0

    final override fun getItemCount() = 1
    /**
     * For example, ERROR has ordinal 1, so the error footer uses view type 1, and switching to
     * NO_MORE (2) forces a new holder.
     */
    final override fun getItemViewType(position: Int) = state.ordinal
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
    }

    /**
     * There is nothing to bind, because all content is fixed when the holder is created for its
     * view type.
     */
    final override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {}
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val layout = when (viewType) {
            State.LOADING.ordinal -> showLoadFooterRes.takeIf { it != 0 } ?: R.layout.footview_loading
            State.ERROR.ordinal -> showErrorFooterRes.takeIf { it != 0 } ?: R.layout.footview_error
            State.NO_MORE.ordinal -> R.layout.footview_no_more
            State.EMPTY.ordinal -> R.layout.foot_view_empty
            else -> 0
        }
        // IDLE, or any unmatched type, maps to layout 0 and gets an empty plain View instead of an
        // inflated layout.
        return if (layout == 0) {
            SimpleViewHolder(View(parent.context))
        } else {
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
                    .also { itemView ->
                        if (viewType == State.ERROR.ordinal) {
                            // The whole error row becomes the retry target; with a null onRetry
                            // the click does nothing.
                            itemView.setOnDelayClick { onRetry?.invoke() }
                        } else {
                            // Custom texts apply only when given: the empty text goes into a
                            // tv_empty child, and the no-more text applies only if the inflated
                            // root itself is a TextView.
                            if (emptyText != null && viewType == State.EMPTY.ordinal) {
                                itemView.findViewById<TextView>(R.id.tv_empty)?.text = emptyText
                            } else if (noMoreText != null && viewType == State.NO_MORE.ordinal) {
                                (itemView as? TextView)?.text = noMoreText
                            }
                        }
                    }
                    .let { SimpleViewHolder(it) }
        }
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the reference makes later state changes defer instead of notifying a detached
        // view.
        this.recyclerView = null
    }
}
