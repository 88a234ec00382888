/*
 * A bottom sheet body made of a vertical list backed by BottomSheetAdapter and a cancel label that
 * calls clickCancel. Both constructors wire the same list and cancel handler.
 */
package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.base.setOnDelayClick
import com.galvafen.views.databinding.ViewBottomSheetBinding

class DialogBottomSheetView : LinearLayout {
    /**
     * Inflated during property initialization, which runs before either constructor body, so the
     * views already exist when they are wired.
     */
    internal val binding: ViewBottomSheetBinding =
        ViewBottomSheetBinding.inflate(LayoutInflater.from(context), this)

    internal val adapter: BottomSheetAdapter = BottomSheetAdapter()

    /**
     * The click lambda reads this property at click time, so assigning it after construction still
     * takes effect.
     */
    var clickCancel: () -> Unit = {}

    constructor(context: Context) : super(context) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@DialogBottomSheetView.adapter
        }
        binding.tvCancel.setOnDelayClick { clickCancel() }
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@DialogBottomSheetView.adapter
        }
        binding.tvCancel.setOnDelayClick { clickCancel() }
    }
}
