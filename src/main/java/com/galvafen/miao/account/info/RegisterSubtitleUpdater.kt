/*
 * Fills the register subtitle string with the config's WeChat and level red-packet amounts, each
 * passed through formatCents and prefixed with ¥.
 */
package com.galvafen.miao.account.info

import com.galvafen.base.formatCents
import com.galvafen.maozhua.api.bean.ConfigBean
import com.galvafen.miao.R

internal class RegisterSubtitleUpdater(private val fragment: RegisterFragment) : (ConfigBean) -> Unit {
  override fun invoke(config: ConfigBean) {
    fragment.binding?.tvSubtitle?.text = fragment.getString(R.string.subtitle_register, "¥${(formatCents(config.wxRedpacket, false))}", "¥${(formatCents(config.levelRedpacket, false))}")
  }
}
