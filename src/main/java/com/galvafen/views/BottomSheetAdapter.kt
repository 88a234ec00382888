package com.galvafen.views

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.inflateView
import com.galvafen.base.setOnDelayClick

/**
 * Rows of the bottom sheet: each option shows its text, and a tap hands the option to click.
 */
class BottomSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data = mutableListOf<Any>()

    var click: (Any?) -> Unit = DialogBottomSheetBindData

    @SuppressLint("NotifyDataSetChanged")
    fun setData(options: List<Any>) {
        data.clear()
        data.addAll(options)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflateView(R.layout.item_bottom_sheet)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = data[position]
        holder.itemView.findViewById<TextView>(R.id.tvText)?.text = option.toString()
        holder.itemView.setOnDelayClick { click(option) }
    }
}
