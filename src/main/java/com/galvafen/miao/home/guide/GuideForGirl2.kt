/*
 * Last page of the girl guide, offering to close or to start a post. Close dismisses the parent
 * guide dialog. Share opens NewPublishFragment and then dismisses the guide. Each button reports
 * its own analytics event when analytics is enabled. A hint line fills in the first-work reward
 * from the global config.
 */
package com.galvafen.miao.home.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.R
import com.galvafen.miao.other.AnalyseManager
import com.galvafen.miao.publish.NewPublishFragment

class GuideForGirl2 : Fragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.layout_guide_girl_2, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<View>(R.id.tv_close)?.setOnDelayClick {
      (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
      if (AnalyseManager.enabled) {
        AnalyseManager.reportEvent("new_user_click_user_guide_close", null)
      }
    }

    view.findViewById<View>(R.id.tv_share)?.setOnDelayClick {
      // Shown on the activity's fragment manager rather than this fragment's. The publish dialog
      // is therefore not a child of the guide, so it outlives the dismissal that follows.
      NewPublishFragment().show(requireActivity().supportFragmentManager, "dialog.publish")
      if (AnalyseManager.enabled) {
        AnalyseManager.reportEvent("new_user_click_user_guide_publish", null)
      }
      (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }
    view.findViewById<TextView>(R.id.tv_content)?.apply {
      text = getString(R.string.guide_girl_2_label_1).toSpanned()
    }
    view.findViewById<TextView>(R.id.tv_hint)?.apply {
      text = getString(R.string.guide_girl_2_hint, "${GlobalConfig.config.awardFirstWork}元").toSpanned()
    }
  }
}
