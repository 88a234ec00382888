package com.galvafen.miao.components

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Full-screen preview of pictures (urls or OSS object ids), one [ImgFragment] a page, opened on the
 * tapped one; a tap on a picture closes the preview.
 */
class PreviewImgFragment : DialogFragment() {

    private val urls: List<String> get() = arguments?.getStringArrayList(KeyUrls).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ViewPager2(inflater.context).apply { setBackgroundColor(Color.BLACK) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view as ViewPager2
        childFragmentManager.fragments.forEach { (it as? ImgFragment)?.clickImvAction = { dismissAllowingStateLoss() } }
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = urls.size

            override fun createFragment(position: Int): Fragment = ImgFragment().apply {
                arguments = bundleOf(ImgFragment.KeyImgUrl to urls[position])
                clickImvAction = { dismissAllowingStateLoss() }
            }
        }
        if (savedInstanceState == null) {
            pager.setCurrentItem(arguments?.getInt(KeyStart) ?: 0, false)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private const val KeyUrls = "KeyUrls"
        private const val KeyStart = "KeyStart"

        /** Shows [url] among [list] (only [url] when the list is empty or lacks it). */
        fun show(activity: FragmentActivity, url: String, list: List<String>?) {
            val urls = ArrayList(list?.takeIf { url in it } ?: listOf(url))
            PreviewImgFragment().apply {
                arguments = bundleOf(KeyUrls to urls, KeyStart to urls.indexOf(url))
            }.show(activity.supportFragmentManager, "PreviewImgFragment")
        }
    }
}
