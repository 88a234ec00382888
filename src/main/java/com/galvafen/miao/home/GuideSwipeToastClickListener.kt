package com.galvafen.miao.home

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutHomeToastSwipeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideSwipeToastClickListener(private val activity: MainActivity) :
    (View) -> Unit {

    override fun invoke(it: View) {
        val content = activity.layoutInflater.inflate(
            R.layout.layout_home_toast_swipe,
            activity.binding.contentLayout,
            false
        )
        val contentBinding = LayoutHomeToastSwipeBinding.bind(content)
        // Mirror the swipe icon so it points the other way
        contentBinding.ivGuideSwipe.rotationY = 180f
        contentBinding.tvGuideSwipeContent.text = "右滑屏幕,看上一个"
        val popupWindow = PopupWindow(
            content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.showAsDropDown(
            activity.binding.topDivider,
            -SizeUtils.dp2px(50f),
            -SizeUtils.dp2px(86f)
        )
        // Hide the hint again after two seconds
        activity.lifecycleScope.launch {
            delay(2 * 1000)
            popupWindow.dismiss()
        }
    }
}
