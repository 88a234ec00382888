/*
 * Fragment for the empty work state that mirrors its gesture image horizontally. Its companion
 * holds a lazily created, shared LiveData that says whether the gesture guide should be shown.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.miao.databinding.FragmentWorkEmptyBinding

class WorkEmptyFragment: BaseViewBindingFragment<FragmentWorkEmptyBinding>(FragmentWorkEmptyBinding::inflate) {
    companion object{
        val gestureShowLiveData = lazy {
            // Starts as the inverse of the stored "hide_gesture_guide" flag. That flag defaults to
            // false, so the guide shows until the flag is saved as true.
            MutableLiveData<Boolean>(!SPUtils.getInstance("").getBoolean("hide_gesture_guide", false))
        }
    }
    override fun initView() {
        // A scaleX of -1 flips the gesture image horizontally.
        binding?.ivGesture?.scaleX = -1F
    }


}
