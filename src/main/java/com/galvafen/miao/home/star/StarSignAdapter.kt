/*
 * Fills a four-row star sign list. Row 0 uses the common layout, row 1 the love layout, and rows 2
 * and 3 both use the interpersonal layout. All rows are bound to the same starSign data and
 * expanded flag. onCreateViewHolder inflates a data-binding layout for each view type into a
 * CommonRvHolder, and onBindViewHolder casts the binding back to the matching generated class.
 * Changes to starSign or expanded show only after the rows are bound again.
 */
package com.galvafen.miao.home.star

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import com.galvafen.maozhua.api.bean.star.StarSignBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemStarSignCommonBinding
import com.galvafen.miao.databinding.ItemStarSignInterpersonalBinding
import com.galvafen.miao.databinding.ItemStarSignLoveBinding
import java.math.BigDecimal

class StarSignAdapter(
    var starSign: StarSignBean?,
    var expanded: Boolean
) : RecyclerView.Adapter<ViewHolder>() {

    private val viewTypeCommon: Int = 0
    private val viewTypeLove: Int = 1
    private val viewTypeInterpersonal: Int = 2

    /**
     * The count is fixed at four, and positions 2 and 3 both map to the interpersonal type.
     */
    override fun getItemCount(): Int = 4

    val starSignBean: StarSignBean?
        get() = starSign

    fun isShowAd() = expanded

    /** 更新运势数据；看过广告后不再显示广告 */
    fun changeUseTomorrow(showAd: Boolean, bean: StarSignBean?) {
        expanded = showAd
        starSign = bean
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> viewTypeCommon
        1 -> viewTypeLove
        else -> viewTypeInterpersonal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only returns CommonRvHolder, so this
        // cast holds.
        holder as CommonRvHolder<ViewBinding>
        when (getItemViewType(position)) {
            viewTypeCommon -> {
                (holder.binding as ItemStarSignCommonBinding).apply {
                    fortune = starSign?.data
                    selected = expanded
                    executePendingBindings()
                }
            }
            viewTypeLove -> {
                ((holder.binding as ItemStarSignLoveBinding)).apply {
                    // The score string is rounded half up to a star count: 3.5 gives 4 stars, 2.4
                    // gives 2, and missing data gives none. A non-numeric string makes BigDecimal
                    // throw NumberFormatException.
                    val stars = BigDecimal(this@StarSignAdapter.starSign?.data?.loveScore ?: "0").setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
                    // Clears the stars from an earlier bind so that a recycled row does not pile
                    // them up.
                    container.removeAllViews()
                    for (i in 0 until stars) {
                        val starView = View.inflate(root.context, R.layout.include_star, null)
                        container.addView(starView)
                    }
                    // The binding has its own starSign variable, so the adapter's field is named
                    // through this@StarSignAdapter.
                    starSign = this@StarSignAdapter.starSign
                    highlighted = expanded
                    // Applies the bindings now so the row's content is set before the row is laid
                    // out.
                    executePendingBindings()
                }
            }
            viewTypeInterpersonal -> {
                ((holder.binding as ItemStarSignInterpersonalBinding)).apply {
                    val stars = BigDecimal(starSign?.data?.interpersonalScore ?: "0").setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
                    container.removeAllViews()
                    for (i in 0 until stars) {
                        val starView = View.inflate(root.context, R.layout.include_star, null)
                        container.addView(starView)
                    }
                    fortune = starSign?.data
                    highlighted = expanded
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = when (viewType) {
            viewTypeCommon -> {
                R.layout.item_star_sign_common
            }
            viewTypeLove -> {
                R.layout.item_star_sign_love
            }
            viewTypeInterpersonal -> {
                R.layout.item_star_sign_interpersonal
            }
            else -> {
                // Fallback for unknown types, since getItemViewType only returns the three types
                // above.
                R.layout.item_star_sign_interpersonal
            }
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
        return CommonRvHolder<ViewBinding>(binding)
    }
}
