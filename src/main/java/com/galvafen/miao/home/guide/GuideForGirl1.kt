/*
 * First page of the girl guide, hosted in the guide dialog's container. Tapping next reports an
 * analytics event when analytics is enabled, then swaps this page for GuideForGirl2 in the same
 * container. The content text comes from a string resource.
 */
package com.galvafen.miao.home.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.miao.R
import com.galvafen.miao.other.AnalyseManager

class GuideForGirl1 : Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.layout_guide_girl_1, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<View>(R.id.tv_next)?.setOnDelayClick {
      if (AnalyseManager.enabled) {
        AnalyseManager.reportEvent("new_user_click_user_guide_next", null)
      }
      // The parent manager is GuideFragment's child manager, so the page changes inside the
      // dialog. Allowing state loss keeps a late tap from throwing.
      parentFragmentManager.beginTransaction()
        .replace(R.id.fragment_container_view, GuideForGirl2())
        .commitAllowingStateLoss()
    }
    view.findViewById<TextView>(R.id.tv_content)?.apply {
      text = getString(R.string.guide_girl_1_label_1).toSpanned()
    }
  }
}
