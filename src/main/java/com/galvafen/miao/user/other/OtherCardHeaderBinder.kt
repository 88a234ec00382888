/*
 * Binds the header view once it exists. It lays out the labels and medal lists as horizontal,
 * non-reversed rows using the fragment's shared adapters, and wires the more icon. It then stores
 * the binding on the fragment and refreshes the header.
 */
package com.galvafen.miao.user.other

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.LayoutOtherCardHeaderBinding

internal class OtherCardHeaderBinder(private val fragment: OtherCardFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = LayoutOtherCardHeaderBinding.bind(view).apply {
            rvLabels.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
            rvLabels.adapter = fragment.userLabelAdapter
            rvMedal.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
            rvMedal.adapter = fragment.medalAdapter
            ivMore.setOnDelayClick(block = OtherCardMoreClick(fragment))
        }
        // The binding is assigned before updateHeader, so the fragment already holds it when the
        // refresh runs.
        fragment.headerBinding = binding
        fragment.updateHeader()
    }
}
