/*
 * Inflates the loading layout into this ConstraintLayout and controls its optional text label
 * through the view binding.
 */
package com.galvafen.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvafen.views.databinding.ViewLoadingBinding

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val binding: ViewLoadingBinding = ViewLoadingBinding.bind(View.inflate(context, R.layout.view_loading, this))

    /**
     * An empty string hides the label and leaves its previous text in place; any other text is set
     * and shown.
     */
    fun setLoadingText(text: String) {
        setLoadingTextVisible(!TextUtils.isEmpty(text))
        if (!TextUtils.isEmpty(text)) {
            binding.tvLoading.text = text
        }
    }

    fun setLoadingTextVisible(visible: Boolean) {
        binding.tvLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
