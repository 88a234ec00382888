/*
 * Draws a user level card. It inflates the card layout into itself and connects four buttons to
 * replaceable callbacks through MineLevelClickListener. It then fills in texts, colours and the
 * background from level data. setLevelInfo decides whether the certification and social medal rows
 * are shown, then passes cardInfo to setCardData. setCardData tints the titles, sets the gradient
 * background and builds the sign row. Every per-level colour comes from the top-level helpers
 * keyed by userLevel.
 */
package com.galvafen.miao.user.mine.level

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.LevelCardData
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.databinding.ViewMineLevelCardBinding
import com.galvafen.views.ViewUtils

class MineLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views directly into this FrameLayout.
     */
    val binding: ViewMineLevelCardBinding = ViewMineLevelCardBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * MineLevelClickListener reads these lambdas when the click happens, so a reassignment takes
     * effect on the next click. Until one is set, a click does nothing.
     */
    var onClickSign: () -> Unit = {}
    var onClickLevelInfo: () -> Unit = {}
    var onClickCertification: () -> Unit = {}
    var onClickSocialMedal: () -> Unit = {}

    /**
     * These positions must match the branches in MineLevelClickListener.onClick. Calling
     * setOnClickListener also makes each button clickable; applyButtonStyle later changes that.
     */
    init {
        binding.tvLevelInfo.setOnClickListener(MineLevelClickListener(this, 0))
        binding.tvSignBtn.setOnClickListener(MineLevelClickListener(this, 1))
        binding.tvCertificationBtn.setOnClickListener(MineLevelClickListener(this, 2))
        binding.tvSocialMedalBtn.setOnClickListener(MineLevelClickListener(this, 3))
    }

    fun setCardData(cardData: LevelCardData) {
        Log.d("MineLevelView", "setCardData() called with: cardData = $cardData")
        binding.tvNextLevelTitle.text = "升级为${formatLevelLabel(cardData.userLevel, cardData.levelNickName)}"

        // One title colour is shared by five texts and by the question icon tint below.
        val titleColor = getLevelTitleColor(cardData.userLevel)
        binding.tvNextLevelTitle.setTextColor(titleColor)
        binding.tvSignContent.setTextColor(titleColor)
        binding.tvLevelInfo.setTextColor(titleColor)
        binding.tvCertification.setTextColor(titleColor)
        binding.tvSocialMedal.setTextColor(titleColor)
        (RWrapper.getDrawable(com.galvafen.views.R.drawable.icon_question))?.also {
            DrawableCompat.setTint(it, titleColor)
        }

        // Each call replaces the background with a new gradient for this level, with 16dp corners.
        background = createLevelGradient(cardData.userLevel, R.dimen.dp_16)

        //签到信息
        if (cardData.totalSignCount <= 0) {
            //没内容不显示
            binding.llSign.visibility = View.GONE
        } else {
            binding.llSign.visibility = View.VISIBLE
            // For example, currentSignCount 3 and totalSignCount 7 give "累计7次签到 (3/7)".
            binding.tvSignContent.text = "累计${cardData.totalSignCount}次签到" +
                    " (${cardData.currentSignCount}/${cardData.totalSignCount})"

            // The button has three states. Below the total and signed today, it is disabled and
            // shows "已签到". Below the total and not yet signed, it is clickable and shows "签到".
            // Once the count reaches or passes the total, for example 7/7, it is disabled and
            // shows "已完成".
            if (cardData.currentSignCount < cardData.totalSignCount) {
                //未签到完每日显示
                if (cardData.signedToady) {
                    //今日已签到
                    binding.tvSignBtn.applyButtonStyle("已签到", false, cardData.userLevel)
                } else {
                    //今日未签到
                    binding.tvSignBtn.applyButtonStyle("签到", true, cardData.userLevel)
                }
            } else {
                //已签到完
                binding.tvSignBtn.applyButtonStyle("已完成", false, cardData.userLevel)
            }
        }
    }

    /**
     * 设置信息
     */
    fun setLevelInfo(levelInfo: UserLevelInfo) {
        val cardInfo = levelInfo.cardInfo
        // The row is shown only when cardInfo exists and needRealName is exactly true; a null flag
        // hides it. A realNameAuth of 1 counts as done, and any other value gives the clickable
        // "前往认证" button.
        if (cardInfo != null && levelInfo.needRealName == true) {
            binding.llCertification.visibility = View.VISIBLE
            if (cardInfo.realNameAuth == 1) {
                binding.tvCertificationBtn.applyButtonStyle("已完成", false, cardInfo.userLevel)
            } else {
                binding.tvCertificationBtn.applyButtonStyle("前往认证", true, cardInfo.userLevel)
            }
        } else {
            binding.llCertification.visibility = View.GONE
        }

        // The same cardInfo is read again, this time gated by needMutual. If cardInfo is null,
        // both rows are hidden and setCardData is not called, so the previous card contents stay.
        val medalCardInfo = levelInfo.cardInfo
        if (medalCardInfo != null && levelInfo.needMutual == true) {
            binding.llSocialMedal.visibility = View.VISIBLE
            if (medalCardInfo.socialMedal == 1) {
                binding.tvSocialMedalBtn.applyButtonStyle("已完成", false, medalCardInfo.userLevel)
            } else {
                binding.tvSocialMedalBtn.applyButtonStyle("前往了解", true, medalCardInfo.userLevel)
            }
        } else {
            binding.llSocialMedal.visibility = View.GONE
        }

        (levelInfo.cardInfo)?.let { setCardData(it) }

    }

    companion object {

        /**
         * This runs after init has attached the listeners. Setting isClickable to false therefore
         * overrides the clickable state that setOnClickListener turned on, so disabled buttons do
         * not fire. A clickable button is filled with the level title colour and uses the level
         * button colour for text. A disabled one uses a fixed grey fill and light grey text; both
         * have 10dp corners.
         */
        fun TextView.applyButtonStyle(text: String, clickable: Boolean, userLevel: Int) {
            this.text = text
            isClickable = clickable
            if (clickable) {
                //可点
                background = ViewUtils.createGradientDrawable(
                    getLevelTitleColor(userLevel),
                    0,
                    0,
                    RWrapper.getDimension(R.dimen.dp_10)
                )
                setTextColor(getLevelButtonColor(userLevel))
            } else {
                //不可点
                background = ViewUtils.createGradientDrawable(
                    Color.parseColor("#9F9F9F"),
                    0,
                    0,
                    RWrapper.getDimension(R.dimen.dp_10)
                )
                setTextColor(Color.parseColor("#DADADA"))
            }
        }

    }
}
