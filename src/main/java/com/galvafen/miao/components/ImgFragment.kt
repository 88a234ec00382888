/*
 * A fragment that reads an image URL from its arguments in onCreate, loads it into an image view
 * in initView, and passes the same URL to clickImvAction on a delayed click.
 */
package com.galvafen.miao.components

import android.os.Bundle
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.FragmentImgBinding
import com.galvafen.views.R

/**
 * @描述 展示图片
 */
class ImgFragment : BaseViewBindingFragment<FragmentImgBinding>({ inflater, group, attach ->
    FragmentImgBinding.inflate(inflater, group, attach)
}) {
    // Stays null if there are no arguments or the key is absent.
    private var imgUrl: String? = null
    // Receives the possibly null URL; the default does nothing.
    var clickImvAction: (url: String?) -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            imgUrl = getString(KeyImgUrl)
        }
    }

    override fun initView() {
        binding?.apply {
            // A null or failing URL shows the broken-image placeholder, fitted inside the view.
            image.loadOssImgUrl(
                imgUrl,
                circle = false,
                scaleType = "fitCenter",
                placeholder = RWrapper.getDrawable(R.drawable.ic_broken_image_24)
            )
            image.setOnDelayClick {
                clickImvAction(imgUrl)
            }
        }
    }

    companion object {
        /**
         * Callers must store the URL in the arguments under this key before onCreate runs.
         */
        const val KeyImgUrl = "KeyImgUrl"
    }

}
