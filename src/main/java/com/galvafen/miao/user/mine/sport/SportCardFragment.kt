/*
 * Shows the sport step-challenge card on the home page, switching its header, content panel and
 * action buttons according to the state carried by each sport card emission. The fragment reads
 * card data, countdown and submit results from an activity-scoped UserSportViewModel, so the card
 * shares that state with other screens of the same activity. onViewReady registers the observers
 * and wires the static click targets, then asks the view model for data; every later emission
 * rebuilds the state-specific content. Submitting steps runs in the view's lifecycle scope: it
 * shows a loading overlay, awaits the view model's result and shows a confirmation dialog only
 * when that result is true.
 */
package com.galvafen.miao.user.mine.sport

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.toRichText
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.SP
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.account.dev.ClearGestureGuideListener
import com.galvafen.miao.components.ConfirmDialogView
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.databinding.FragmentSportCardBinding
import com.galvafen.miao.databinding.ViewContentSportDrawedBinding
import com.galvafen.miao.databinding.ViewContentSportDrawingBinding
import com.galvafen.miao.databinding.ViewContentSportSubmitBinding
import com.galvafen.miao.databinding.ViewContentSportUpdateBinding
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.user.mine.MineHomeViewModel
import com.galvafen.miao.view.DividerHelper
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The base class supplies the binding for FragmentSportCardBinding and calls onViewReady;
 * getCardData gives it a default CardData.Sport instance.
 */
class SportCardFragment : HomePageVBFragment<CardData.Sport, FragmentSportCardBinding>(FragmentSportCardBinding::inflate) {
    /**
     * Activity-scoped, so this instance is shared with other fragments hosted by the same
     * activity.
     */
    private val mineHomeViewModel: MineHomeViewModel by activityViewModels()
    /**
     * Activity-scoped and public; it is the only source of card state, countdown ticks, step
     * refreshes and step submission for this fragment.
     */
    val userSportViewModel: UserSportViewModel by activityViewModels()
    override fun getCardData(): CardData.Sport {
        return CardData.Sport()
    }

    override fun onViewReady() {
        // Returns early when the view binding is gone; inside the observers the binding is read
        // again through binding?, so an emission that arrives without a view does nothing.
        val viewBinding = binding ?: return
        
        mineHomeViewModel.userHomeData.observe(viewLifecycleOwner) {
        }
        
        // Each emission rebuilds the whole card: every state branch calls removeAllViews before
        // adding its panel, so repeated emissions replace the content instead of stacking it, and
        // each setOnClickListener replaces the previous handler.
        userSportViewModel.sportCardLiveData.observe(viewLifecycleOwner) { data ->
            viewBinding.tvFishNum.text = "鱼干: ${data.userFishNum}"
            
            // 根据状态控制各区域显隐
            val state = data.state
            // Visibility follows the state: SPLASH shows only the splash area, the end time
            // appears only in SUBMIT, and DRAWN swaps the plain title image for the
            // image-with-text plus the period title.
            binding?.llSplash?.isVisible = state == SportCardState.SPLASH
            binding?.llRedPacket?.isVisible = state != SportCardState.SPLASH
            binding?.tvFishNum?.isVisible = state != SportCardState.SPLASH
            binding?.tvEndTime?.isVisible = state == SportCardState.SUBMIT
            binding?.ivTitleWithText?.isVisible = state == SportCardState.DRAWN
            binding?.ivTitle?.isVisible = state != SportCardState.DRAWN
            binding?.tvTitle?.isVisible = state == SportCardState.DRAWN
            
            val previousReward = data.lastReward
            val submitStepNum = data.submitStepNum
            // The text is set in every state, but the view is visible only in DRAWN.
            binding?.tvTitle?.text = "${previousReward?.activeId}期 完赛开奖"
            if (state == SportCardState.DRAWN) {
                binding?.tvPageTitle?.text = "${previousReward?.activeId}期 鱼干总数"
            } else {
                binding?.tvPageTitle?.text = "鱼干总数"
            }
            // The label, visibility and click target of tvOthers are reset on every emission, so
            // the empty-rank prompt set later in the SUBMIT branch does not carry over into other
            // states.
            binding?.tvOthers?.isVisible = state in arrayOf(SportCardState.SUBMIT, SportCardState.UPDATE, SportCardState.DRAWING)
            binding?.tvOthers?.setText(R.string.label_check_others_scores)
            binding?.tvOthers?.setOnClickListener {
                startActivity(Intent(context, FishSportRankActivity::class.java))
            }
            
            // The countdown text is written in every state, but tvEndTime is visible only in
            // SUBMIT.
            userSportViewModel.countDownMillis.observe(viewLifecycleOwner) {
                // The remaining milliseconds are split into hours, minutes and seconds without any
                // time zone; for example 3,600,000 ms reads as 01:00:00, and hours are not wrapped
                // at 24.
                val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(it)
                binding?.tvEndTime?.text = "距结束还有${String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)}"
            }
            
            // Defaults for each emission: the plain submit button is shown and the ad row is
            // hidden; only the UPDATE and SUBMIT branches change them.
            binding?.tvSubmit?.isVisible = true
            binding?.llAds?.isVisible = false
            binding?.tvRewardsHint?.text =
                getString(R.string.hint_sport_card_ads_hint, "0.01").toRichText()
            
            // 根据状态切换内容区与按钮
            when (state) {
                SportCardState.NOT_START -> {
                    binding?.tvSubmit?.text = "暂未开赛"
                    binding?.flContentContainer?.apply {
                        removeAllViews()
                        // This state has no fields to fill, so the layout is attached directly
                        // with attachToRoot set to true and no binding is kept.
                        layoutInflater.inflate(R.layout.view_content_sport_not_start, this, true)
                    }
                    binding?.tvSubmit?.setOnClickListener(ClearGestureGuideListener(1))
                }
                SportCardState.DRAWING -> {
                    binding?.tvSubmit?.text = "06:00开奖"
                    binding?.flContentContainer?.apply {
                        removeAllViews()
                        // Inflated with attachToRoot false and added explicitly, so the binding
                        // owns the root view and its fields can be filled after it is added.
                        val contentBinding = ViewContentSportDrawingBinding.inflate(
                            layoutInflater,
                            this,
                            false
                        )
                        addView(contentBinding.root)
                        contentBinding.tvSubmitStep.text = submitStepNum.toString()
                        binding?.tvSubmit?.setOnClickListener(ClearGestureGuideListener(1))
                    }
                }
                SportCardState.DRAWN -> {
                    binding?.tvSubmit?.text = "再接再厉 今天继续"
                    binding?.flContentContainer?.apply {
                        removeAllViews()
                        val contentBinding = ViewContentSportDrawedBinding.inflate(
                            layoutInflater,
                            this,
                            false
                        )
                        addView(contentBinding.root)
                        // Shadowed locally so the smart cast to non-null holds inside the block;
                        // without a previous reward the content stays empty, while the button
                        // always opens the exchange screen.
                        binding?.tvSubmit?.setOnClickListener {
                            startActivity(Intent(context, FishExchangeActivity::class.java))
                        }
                        val previousReward = previousReward
                        if (previousReward != null) {
                            contentBinding.tvFishNum.text = previousReward.rewardFishNum.toString()
                            contentBinding.tvSubmitStep.text = previousReward.stepNum.toString()
                            contentBinding.tvRank.text = "${previousReward.ranking}%"
                            // The pattern ",###" groups digits in threes using the default
                            // locale's separator; for example 12345 members becomes "12,345" in an
                            // English locale.
                            val memberAmount = DecimalFormat(",###").format(previousReward.memberAmount)
                            contentBinding.tvMemberNum.text = "本期共${memberAmount}人参加"
                        }
                    }
                }
                else -> {
                    // currentStep is null until the view model has read the device steps; the
                    // panels show 0 in that case.
                    val submitStepNum = submitStepNum
                    val currentStep = data.currentStepNum
                    when (state) {
                        SportCardState.UPDATE -> {
                            // A missing step count starts a refresh when the UPDATE panel is
                            // built, so the user does not have to tap the refresh icon first.
                            if (currentStep == null) {
                                userSportViewModel.updateCurrentStep()
                            }
                            // When shouldShowAd is true, the plain button turns invisible but
                            // keeps its layout space, and the ad row appears; both are wired to
                            // the same submit action below.
                            binding?.tvSubmit?.isInvisible = UserSportViewModel.shouldShowAd()
                            binding?.llAds?.isVisible = UserSportViewModel.shouldShowAd()
                            binding?.tvAdsSubmit?.text = "观看广告更新成绩"
                            binding?.tvSubmit?.text = "更新成绩"
                            binding?.flContentContainer?.apply {
                                removeAllViews()
                                val contentBinding = ViewContentSportUpdateBinding.inflate(
                                    layoutInflater,
                                    this,
                                    false
                                )
                                addView(contentBinding.root)
                                contentBinding.tvSubmitStep.text = submitStepNum.toString()
                                contentBinding.tvCurrentStep.text = (currentStep ?: 0L).toString()
                                contentBinding.ivUpdate.setOnDelayClick {
                                    userSportViewModel.updateCurrentStep()
                                }
                                // The coroutine is tied to the view lifecycle, so it is cancelled
                                // if the view is destroyed. The NetCoroutineException handler
                                // dismisses the loading overlay when the call fails, and a false
                                // result dismisses it without showing any dialog.
                                val submit: (View) -> Unit = {
                                    viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException {
                                        LoadingWrapper.getInstance().dismiss()
                                    }) {
                                        LoadingWrapper.getInstance().show()
                                        val success = userSportViewModel.submitStep()
                                        LoadingWrapper.getInstance().dismiss()
                                        if (success) {
                                            ConfirmDialogView.show(
                                                requireActivity(), ConfirmParams(
                                                    "成绩更新成功",
                                                    "正在加速结算鱼干\n明日06:00记得来查看哦！",
                                                    "我知道了"
                                                )
                                            )
                                        }
                                    }
                                }
                                // Either entry point runs the same submission, whichever of the
                                // two is currently visible.
                                binding?.llAds?.setOnClickListener(submit)
                                binding?.tvSubmit?.setOnClickListener(submit)
                            }
                        }
                        SportCardState.SUBMIT -> {
                            binding?.tvSubmit?.isInvisible = UserSportViewModel.shouldShowAd()
                            binding?.llAds?.isVisible = UserSportViewModel.shouldShowAd()
                            binding?.tvAdsSubmit?.text = "观看广告提交成绩"
                            binding?.tvSubmit?.text = "提交成绩"
                            binding?.flContentContainer?.apply {
                                removeAllViews()
                                val contentBinding = ViewContentSportSubmitBinding.inflate(
                                    layoutInflater,
                                    this,
                                    false
                                )
                                addView(contentBinding.root)
                                // Shows 0 until a step count is known; the refresh icon and the
                                // null check below both ask the view model for a fresh count.
                                contentBinding.tvStepNum.text = (currentStep ?: 0L).toString()
                                contentBinding.tvPredictScore.text = data.predictFishNum.toString()
                                contentBinding.ivUpdate.setOnDelayClick {
                                    userSportViewModel.updateCurrentStep()
                                }
                                if (currentStep == null) {
                                    userSportViewModel.updateCurrentStep()
                                }
                                // The three avatar slots are filled by index from top3Users.
                                // getOrNull hides any slot beyond the list, and an entry without a
                                // header is hidden too; with two ranked users, slots one and two
                                // load avatars and slot three is hidden.
                                val imageViews = arrayOf(
                                    contentBinding.ivHeader1,
                                    contentBinding.ivHeader2,
                                    contentBinding.ivHeader3
                                )
                                val top3Users = data.top3Users
                                imageViews.forEachIndexed { index, image ->
                                    val userInfo = top3Users?.getOrNull(index)
                                    val header = userInfo?.header
                                    if (!header.isNullOrEmpty()) {
                                        image.isVisible = true
                                        image.loadAvatarDefault(
                                            header,
                                            RWrapper.getDimension(com.galvafen.base.R.dimen.dp_22)
                                        )
                                    } else {
                                        image.isVisible = false
                                    }
                                }
                                // A null list and an empty list are treated alike: both show the
                                // empty-rank hint.
                                contentBinding.tvEmptyRank.isVisible =
                                    top3Users.isNullOrEmpty()
                                // With nobody ranked yet, tvOthers becomes a prompt to submit and
                                // no longer opens the rank screen; the next emission restores the
                                // usual label and click target.
                                if (top3Users.isNullOrEmpty()) {
                                    binding?.tvOthers?.text = "立即提交 抢占前排"
                                    binding?.tvOthers?.setOnClickListener(ClearGestureGuideListener(1))
                                }
                                // Same flow as the UPDATE submission; only the dialog wording
                                // differs.
                                val submit: (View) -> Unit = {
                                    viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException {
                                        LoadingWrapper.getInstance().dismiss()
                                    }) {
                                        LoadingWrapper.getInstance().show()
                                        val success = userSportViewModel.submitStep()
                                        LoadingWrapper.getInstance().dismiss()
                                        if (success) {
                                            ConfirmDialogView.show(
                                                requireActivity(), ConfirmParams(
                                                    "步数提交成功!",
                                                    "正在加速结算鱼干\n明日06:00记得来查",
                                                    "我知道了"
                                                )
                                            )
                                        }
                                    }
                                }
                                binding?.llAds?.setOnClickListener(submit)
                                binding?.tvSubmit?.setOnClickListener(submit)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            
            // The splash button stores the splash-shown flag and starts a step refresh only when
            // StepNumHelper reports support; otherwise it only shows a toast.
            binding?.btnGo?.setOnDelayClick {
                if (!StepNumHelper.isSupport) {
                    ToastWrapper.showToastRes(R.string.toast_device_not_support)
                } else {
                    SP.saveBoolean("sport_splash_showed", true)
                    userSportViewModel.updateCurrentStep()
                }
            }

            // The total uses the same thousands grouping as the member count, so 1234567 fish
            // becomes "1,234,567".
            binding?.tvTotalNum?.text = DecimalFormat(",###").format(data.totalFishNum)
        }
        
        // The rule link opens the same rank screen that tvOthers opens.
        viewBinding.tvRule.setOnClickListener {
            startActivity(Intent(context, FishSportRankActivity::class.java))
        }
        // The fish count opens the exchange screen, the same destination as the DRAWN state's main
        // button.
        viewBinding.tvFishNum.setOnClickListener {
            startActivity(Intent(it.context, FishExchangeActivity::class.java))
        }

        // Data is requested after the observers are registered, so the resulting emission builds
        // the first state of the card.
        userSportViewModel.requestUserSportData(false)

        // Both dividers get the same color, whichever of them the current state shows.
        DividerHelper.applyDividerColor(viewBinding.vDividerSplash, Color.parseColor("#234364"))
        DividerHelper.applyDividerColor(viewBinding.vDivider, Color.parseColor("#234364"))
    }
}
