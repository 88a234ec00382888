/*
 * Builds the group chat card binding by hand. The layout is inflated detached and optionally added
 * to the parent. Each required view is then looked up by ID and passed to the
 * FragmentGroupChatCardBinding constructor. Every lookup goes through req, so the first missing ID
 * stops inflation with a NullPointerException naming that resource.
 */
package com.galvafen.miao.chat.openim.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentGroupChatCardBinding
import com.galvafen.miao.databinding.ViewInputInCardBinding

/**
 * Matches the (LayoutInflater, ViewGroup?, Boolean) shape of a generated binding's inflate method,
 * so it can be passed wherever such a function is expected.
 */
internal class GroupChatFragmentBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentGroupChatCardBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): FragmentGroupChatCardBinding {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which the FrameLayout cast below relies on; parent still supplies the layout params.
    val root = inflater.inflate(R.layout.fragment_group_chat_card, parent, false)
    // When attaching, parent must be non-null, so a null parent with attachToParent true throws
    // here.
    if (attachToParent) {
      parent!!.addView(root)
    }
    val bgScreen = root.req<com.galvafen.miao.components.WorkImageView>(R.id.bgScreen)
    val flVoiceRecord = root.req<android.widget.FrameLayout>(R.id.fl_voice_record)
    val gGroupActive = root.req<androidx.constraintlayout.widget.Group>(R.id.g_group_active)
    val iconRecord = root.req<AppCompatImageView>(R.id.iconRecord)
    val ivAvatar = root.req<android.widget.ImageView>(R.id.iv_avatar)
    val ivMore = root.req<android.widget.ImageView>(R.id.iv_more)
    val ivMute = root.req<android.widget.ImageView>(R.id.iv_mute)
    val inputRoot = root.req<View>(R.id.layout_input)
    // These lookups start from inputRoot, so they search only the input area's descendants.
    val InputRootIvEmoticon = inputRoot.req<AppCompatImageView>(R.id.iv_emoticon)
    val InputRootIvEndSecond = inputRoot.req<AppCompatImageView>(R.id.iv_end_second)
    val InputRootTvIcon = inputRoot.req<android.widget.ImageView>(R.id.tv_icon)
    val InputRootTvPreview = inputRoot.req<android.widget.TextView>(R.id.tv_preview)
    val layoutInput =
        ViewInputInCardBinding.bind(inputRoot)
    val rv = root.req<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
    val tvActiveIcon = root.req<android.widget.TextView>(R.id.tv_active_icon)
    val tvActiveNum = root.req<android.widget.TextView>(R.id.tv_active_num)
    val tvGroupStatus = root.req<android.widget.TextView>(R.id.tv_group_status)
    val tvMemberNum = root.req<android.widget.TextView>(R.id.tv_member_num)
    val tvNickname = root.req<android.widget.TextView>(R.id.tv_nickname)
    val vActive = root.req<View>(R.id.v_active)
    val vActiveBg = root.req<View>(R.id.v_active_bg)
    val vBottom = root.req<android.widget.Space>(R.id.v_bottom)
    val vTop = root.req<com.galvafen.miao.components.TopInsetView>(R.id.v_top)
    val vVoiceRecord = root.req<com.galvafen.views.HoldDownView>(R.id.v_voice_record)
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return FragmentGroupChatCardBinding(
      root as android.widget.FrameLayout,
      bgScreen,
      flVoiceRecord,
      gGroupActive,
      ivAvatar,
      ivMore,
      ivMute,
      layoutInput,
      rv,
      tvActiveNum,
      tvGroupStatus,
      tvMemberNum,
      tvNickname,
      vActive,
      vActiveBg,
      vBottom,
      vVoiceRecord
    )
  }

  // Looks up a required child view, failing the same way generated view bindings do.
  private fun <T : View> View.req(id: Int): T {
    // Searches this view's descendants; building the message calls getResourceName, which itself
    // throws if the ID is not a valid resource.
    val view = ViewBindings.findChildViewById<android.view.View>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    return view as T
  }
}
