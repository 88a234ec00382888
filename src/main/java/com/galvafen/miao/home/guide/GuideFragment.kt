/*
 * Full-screen guide dialog that hosts the guide pages in a single container. On view creation it
 * picks the boy or girl first page from the current user info and adds it. It then records that
 * the guide was shown and reports analytics. Every dismissal, including those the pages trigger,
 * reports a dismiss event.
 */
package com.galvafen.miao.home.guide

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import com.galvafen.base.BaseDialogFragment
import com.galvafen.base.R
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.other.AnalyseManager

class GuideFragment : BaseDialogFragment() {

  override fun getTheme(): Int {
    return R.style.dialog_guide
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Fully qualified because the imported R is com.galvafen.base.R, which supplies only the theme
    // style.
    return inflater.inflate(com.galvafen.miao.R.layout.layout_fragment_container, container, false)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    if (AnalyseManager.enabled) {
      AnalyseManager.reportEvent("new_user_dismiss_guide_page", null)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only an explicit isBoy of true picks the boy flow. Missing user info falls to the girl flow.
    val fragment = if (UserInfoManager.instance.userInfo.value?.isBoy == true) {
      GuideForBoy1()
    } else {
      GuideForGirl1()
    }
    if (savedInstanceState == null) {
      childFragmentManager.beginTransaction().add(com.galvafen.miao.R.id.fragment_container_view, fragment).commit()
    }
    // The final false selects apply rather than commit for this write.
    SPUtils.getInstance("").put("guided_should_show", false, false)
    if (AnalyseManager.enabled) {
      AnalyseManager.reportEvent("new_user_show_guide_page", mapOf(Pair("gender", UserInfoManager.instance.userInfo.value?.gender?.toString() ?: "")))
    }
  }

  companion object
}
