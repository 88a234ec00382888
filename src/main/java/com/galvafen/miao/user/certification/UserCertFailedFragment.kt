/*
 * Shows a failed certification screen with the message passed in the "error" argument. Both the
 * retry button and the back button pop this fragment off the parent back stack, returning to the
 * previous step.
 */
package com.galvafen.miao.user.certification

import android.os.Bundle
import android.view.View
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.FragmentUserCertFailedBinding

class UserCertFailedFragment : BaseViewBindingFragment<FragmentUserCertFailedBinding>(FragmentUserCertFailedBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnCommitAgain?.setOnDelayClick {
            parentFragmentManager.popBackStack()
        }

        binding?.navBack?.setOnDelayClick {
            parentFragmentManager.popBackStack()
        }


        binding?.tvError?.text = arguments?.getString("error")
    }
}
