/*
 * Shows certification success with an underlined label that counts down and then finishes the host
 * activity. Tapping the label finishes the activity at once, and a true "show_adult_hint" argument
 * reveals an extra hint.
 */
package com.galvafen.miao.user.certification

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.miao.databinding.FragmentUserCertSuccBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserCertSuccFragment : BaseViewBindingFragment<FragmentUserCertSuccBinding>(FragmentUserCertSuccBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvCount?.paint?.let { it.flags = it.flags or Paint.UNDERLINE_TEXT_FLAG }

        viewLifecycleOwner.lifecycleScope.launch {
            // Counts from 5 down to 0 inclusive, which is six ticks one second apart, so the
            // activity closes about six seconds after the view appears. The loop stops if the view
            // lifecycle ends first.
            for (i in 5 downTo 0) {
                binding?.tvCount?.text = "${i}s后自动返回"
                delay(1000)
            }
            activity?.finish()
        }

        binding?.tvCount?.setOnClickListener {
            activity?.finish()
        }

        if (arguments?.getBoolean("show_adult_hint", false) == true) {
            binding?.tvHint?.visibility = View.VISIBLE
        }
    }
}
