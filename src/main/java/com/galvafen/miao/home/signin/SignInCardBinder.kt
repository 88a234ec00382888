/*
 * Binds the sign-in card from a UserLevelInfo. It first wires the click handlers and builds the
 * level title. It then picks one of two modes: a mutual view when mutual is needed and there is no
 * sign-in count, or the sign-in view. The sign-in view has a row of day items and a button whose
 * state follows a fixed order of checks. The row is rebuilt from scratch on every bind, and the
 * button state goes through setSignInButton, which clears icons before any branch adds one.
 */
package com.galvafen.miao.home.signin

import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toSpanned
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.inflateView
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.R
import com.galvafen.miao.databinding.LayoutSigninCardBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.user.mine.level.WebviewBottomDialog
import com.galvafen.miao.user.vip.VipPriceCardFragment

internal class SignInCardBinder(
    private val fragment: HomeSignFragment
) : (UserLevelInfo, LayoutSigninCardBinding) -> Unit {

    override fun invoke(levelInfo: UserLevelInfo, binding: LayoutSigninCardBinding) = binding.run {
        tvAdHint.text =
            fragment.getString(R.string.signin_card_label_signin_vip_hint).toSpanned()
        tvSigninBtn.setOnDelayClick {
            (BaseApp.instance.currentActivity as? FragmentActivity)?.let {
                // Nothing happens when the top activity is not a FragmentActivity. Otherwise
                // signIn is handed to PermissionDialog.showNotice as a callback, and it receives
                // whether ad sign-in is enabled.
                PermissionDialog.showNotice({
                    fragment.viewModel.userSign(levelInfo.enableSignAd)
                }, it)
            }
        }
        flAdHint.setOnDelayClick {
            fragment.activity?.let {
                VipPriceCardFragment.Companion.show2(it)
            }
        }
        tvLevelInfo.setOnDelayClick {
            WebviewBottomDialog.show(fragment.childFragmentManager)
        }
        // Only the "Lv.N" part gets the size span, because the span runs from 0 to the length of
        // that SpannableString; the nickname appended after it keeps the view's own text size.
        tvTitle.text = SpannableStringBuilder().append(
            SpannableString("Lv.${levelInfo.userLevel}").apply {
                setSpan(
                    AbsoluteSizeSpan(
                        // 32sp 转换为 px
                        (32 * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt(),
                        false
                    ), 0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        ).append(levelInfo.levelNickName)

        // True below the configured maximum level. At the maximum, the title switches to the code
        // text and the last row item becomes the code item.
        val canSign = levelInfo.userLevel < GlobalConfig.config.maxLevel
        val totalCount = levelInfo.getTotalCount()
        val currentCount = levelInfo.getCurrentCount()
        val enableMutual = levelInfo.needMutual
        // Mutual mode needs both needMutual and a totalCount of zero or less; for example,
        // needMutual with totalCount 3 still shows the sign-in row.
        if (enableMutual && totalCount <= 0) {
            llSignin.isVisible = false
            llMutual.isVisible = true
            tvSigninTitle.text = fragment.getString(
                    R.string.signin_title_mutual, levelInfo.cardInfo?.totalMuteCount, levelInfo.cardInfo?.userLevel,
                    levelInfo.cardInfo?.levelNickName
                )
            .toSpanned()
            tvMutual.text = "${levelInfo.cardInfo?.currentMuteCount}人"
        } else {
            llSignin.isVisible = true
            llMutual.isVisible = false
            tvSigninTitle.text =
                if (canSign) {
                    // The remaining count is totalCount minus currentCount; for example, 7 and 5
                    // give 2.
                    fragment.getString(
                            R.string.signin_title_grade,
                            levelInfo.cardInfo?.userLevel,
                            totalCount - currentCount, levelInfo.cardInfo?.levelNickName
                        )
                    .toSpanned()
                } else {
                    fragment.getString(R.string.signin_title_obtain_acc_code).toSpanned()
                }

            // Hidden again on every bind; only the ad branch below shows it.
            flAdHint.isVisible = false
            llSigninItems.updateSigninItems(levelInfo)
            // Order matters: a full count wins over signed-today, which wins over the ad and plain
            // branches, so only those last two leave the button enabled.
            if (currentCount >= totalCount) {
                setSignInButton(
                    this,
                    enable = false,
                    txt = if (!canSign)
                        "已成功兑换"
                    else
                        "完成以下任务即可升级".plus(if (levelInfo.redPacketAmount > 0f) "领取红包" else "")
                )
            } else if (levelInfo.signedToady) {
                setSignInButton(
                    this,
                    enable = false,
                    txt = "今日已签到"
                )
            } else if (levelInfo.enableSignAd) {
                setSignInButton(
                    this,
                    enable = true,
                    txt = "观看完整视频完成签到"
                )
                // This has to come after setSignInButton, which clears compound drawables.
                tvSigninBtn.setCompoundDrawablesWithIntrinsicBounds(
                    RWrapper.getDrawable(R.drawable.icon_sigin_play_video),
                    null,
                    null,
                    null
                )
                flAdHint.isVisible = true
            } else {
                setSignInButton(
                    this,
                    enable = true,
                    txt = "立即签到"
                )
            }
        }
    }

    /**
     * Rebuilds the row of day items. It removes the old children, inflates totalCount new ones,
     * and styles the last one as a red packet below the maximum level or as the code item at the
     * maximum level.
     */
    private fun LinearLayoutCompat.updateSigninItems(levelInfo: UserLevelInfo) {
        val totalCount = levelInfo.getTotalCount()
        val successCount = levelInfo.getCurrentCount()
        val isGradeUp = levelInfo.userLevel < GlobalConfig.config.maxLevel
        this.removeAllViews()
        // More than four items use the narrower width so that the row fits.
        val itemWith =
            if (totalCount > 4) SizeUtils.dp2px(34f) else SizeUtils.dp2px(46f)
        Log.d("HomeSign", "updateSigninItems() called with: $contentWidth, ")

        // Each item's side padding is half of its share of the leftover width, with itemGap as the
        // minimum. For example, contentWidth 1000 and 5 items 100 wide give (1000 - 500) / 5 / 2 =
        // 50.
        var hGap = if (totalCount > 0) (contentWidth - itemWith * totalCount) / (totalCount) / 2 else itemGap
        if (hGap < itemGap) {
            hGap = itemGap
        }

        for (i in 0 until totalCount) {
            val itemView = this.inflateView(R.layout.view_signin_view)
            this.addView(itemView)
            val itemContainer = itemView.findViewById<LinearLayout>(R.id.ll_item)
            itemContainer?.run {
                // The first currentCount items are activated; for example, 2 of 5 done activates
                // indices 0 and 1.
                isActivated = i < successCount
                val params = layoutParams as ViewGroup.LayoutParams
                params.width = itemWith
                layoutParams = params
                // Cleared here; only the last item may set it again below.
                isSelected = false
            }
            itemView.setPadding(hGap, 0, hGap, 0)
            if (i == totalCount - 1) {
                if (isGradeUp) {
                    // A red packet amount of 0, or a null cardInfo, leaves the last item as a
                    // plain day.
                    if ((levelInfo.cardInfo?.redPacketAmount ?: 0f) > 0f) {
                        itemView.findViewById<ImageView?>(R.id.iv_icon)
                            ?.setImageResource(R.drawable.icon_signin_red_packet)
                        itemContainer?.isSelected = true
                        itemView.findViewById<TextView?>(R.id.tv_label)?.text =
                            levelInfo.cardInfo?.redPacketAmount.toString()
                    }
                } else {
                    // At the maximum level, the last item is selected and gets the valid code icon
                    // only once every item is done.
                    itemContainer?.isSelected = successCount == totalCount
                    itemView.findViewById<ImageView?>(R.id.iv_icon)?.setImageResource(
                        if (successCount == totalCount)
                            R.drawable.icon_signin_code
                        else
                            R.drawable.icon_signin_code_invalid
                    )
                    itemView.findViewById<TextView?>(R.id.tv_label)?.apply {
                        setText("加速码")
                        textSize = 12f
                    }
                }
            }

        }
    }
}
