/*
 * Shows one star-sign card on the home page. It reads the card from the fragment arguments, fills
 * StarSignViewModel for data binding, and shows either an unselected or a selected layout
 * depending on isKaiYun. onCardShown fills the view model and registers the LiveData observers,
 * while onViewReady attaches click handlers and bottom margins. The birth flow runs: starSignText
 * click → requestLoadStarSignBirth → birthData observer opens StarSignDialog →
 * requestSetStarSignBirth → birthResponse observer → requestStarSignWorks → starSignData observer,
 * which switches the layouts and updates the adapter.
 */
package com.galvafen.miao.home.star

import android.animation.ObjectAnimator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserSPStaticUtils
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.business.BirthReq
import com.galvafen.miao.BR
import com.galvafen.miao.R
import com.galvafen.miao.ads.AdManager
import com.galvafen.miao.ads.pojo.RewardReportPoJo
import com.galvafen.miao.base.getNavigationBarHeight
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.extension.showLightSnackbar
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageDBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.databinding.FragmentStarSignBinding
import kotlinx.coroutines.launch

class StarSignFragment :
    HomePageDBFragment<CardData.StarSign, FragmentStarSignBinding>(R.layout.fragment_star_sign) {

    /**
     * Read lazily from the arguments under "keyStarSign"; it is null when there are no arguments
     * or no such entry.
     */
    private val starCard: CardData.StarSign? by lazy {
        arguments?.getParcelableCompat(
            "keyStarSign",
            CardData.StarSign::class.java
        )
    }

    /**
     * Null whenever starCard is null, so every later read goes through safe calls.
     */
    private val workData: BottleWorkBean? by lazy {
        starCard?.work
    }

    override fun getCardData(): CardData.StarSign? = starCard

    private val viewModel by viewModels<StarSignViewModel>()

    override fun onCardShown() {
        // Without a binding nothing is filled and no observer is registered.
        val dataBinding = vb ?: return
        val fragViewModel = viewModel
        // When arguments are null, this whole binding block is skipped, but the observers below
        // are still registered.
        arguments
            ?.apply {
                val workBean = workData
                // Invisible rather than gone when there is no URL, so the background view keeps
                // its layout space.
                dataBinding.bgScreenView.apply {
                    val bgImgUrl = workBean?.bgImgUrl
                    if (bgImgUrl != null) {
                        isVisible = true
                        bindImgUrl(bgImgUrl)
                    } else {
                        isInvisible = true
                    }
                }
                // The shake runs only when the star sign is not yet kaiYun and the config allows
                // it; it repeats forever until the birthResponse observer cancels it.
                val isKaiYun = workData?.extInfo?.starSignData?.isKaiYun == true
                if (!isKaiYun && GlobalConfig.config.isShowStarBtn) {
                    val anim = AnimationUtils.loadAnimation(context, R.anim.shake_button)
                    anim.repeatCount = Animation.INFINITE // 设置无限循环
                    anim.startOffset = 2000 // 设置动画开始前延迟 2 秒
                    dataBinding.submitButton.startAnimation(anim)
                }

                fragViewModel.bottleWork = workBean
                // starSignBean is replaced only when the work carries star-sign data; otherwise it
                // keeps its previous value.
                workBean?.extInfo?.starSignData?.let { bean ->
                    fragViewModel.starSignBean = bean
                    fragViewModel.notifyPropertyChanged(BR.starSignBean)
                }
                // The work photo comes first, then the user's photo, then an empty string, so
                // UserHeaderParams never gets null.
                val photo = workBean?.photo ?: workBean?.userInfo?.photo ?: ""
                val size = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_76).toInt()
                fragViewModel.workHeaderParams = UserHeaderParams(photo, size)
                fragViewModel.notifyPropertyChanged(BR.unselectedUserHeaderParams)
                val header = workBean?.extInfo?.starSignData?.starSignHeader ?: ""
                val starSignSize = RWrapper.getDimension(com.galvafen.base.R.dimen.dp_76).toInt()
                fragViewModel.starSignHeaderParams = UserHeaderParams(header, starSignSize)
                fragViewModel.notifyPropertyChanged(BR.selectedUserHeaderParams)
                // The work is notified so the unselected layout that reads it refreshes after
                // bottleWork and starSignBean change.
                fragViewModel.notifyPropertyChanged(BR.bottleWorkBean)
                // The view model is bound after its fields are set and notified, so the first
                // binding pass reads filled values.
                dataBinding.viewModel = fragViewModel
                dataBinding.selectedLayout.viewModel = fragViewModel
                dataBinding.unselectedLayout.viewModel = fragViewModel

                val recyclerView = dataBinding.selectedLayout.recyclerView
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    val starSignBean = workData?.extInfo?.starSignData
                    val forbidAd = fragViewModel.shouldShowAd()
                    // The second argument takes the result of shouldShowAd as it is.
                    adapter = StarSignAdapter(starSignBean, forbidAd)
                    // Fades the submit button out while the user drags the list and back in when
                    // scrolling stops; SETTLING leaves it unchanged.
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            when (newState) {
                                RecyclerView.SCROLL_STATE_IDLE -> animateButtonAlpha(true)
                                RecyclerView.SCROLL_STATE_DRAGGING -> animateButtonAlpha(false)
                            }
                        }
                    })
                }
            }

        // Re-enables starSignText, which its click handler disabled, then opens the birth dialog.
        fragViewModel.birthData.observe(this@StarSignFragment) { birthData ->
            dataBinding.selectedLayout.starSignText.isEnabled = true
            context?.let { ctx ->
                StarSignDialog(ctx, birthData).apply {
                    show()
                    setOnDismissDataListener(object : BaseDialog.OnDismissDataListener {
                        override fun onDismissData(data: Any?) {
                            // Only a BirthReq passed on dismiss triggers the save; null or any
                            // other type is ignored.
                            this@StarSignFragment.lifecycleScope.launch {
                                (data as? BirthReq)?.let { req ->
                                    fragViewModel.requestSetStarSignBirth(req)
                                }
                            }
                        }
                    })
                }
            }
        }
        // On success, emits true on MainPanel's toastFlow after the snackbar; on failure, shows
        // the server message or a fixed fallback.
        fragViewModel.sendWorksResult.observe(this@StarSignFragment) {
            if (it?.isActionSuccess() == true) {
                view?.showLightSnackbar("分享成功")
                lifecycleScope.launch { MainPanel.instance.toastFlow.emit(true) }
            } else {
                view?.showLightSnackbar(it?.message ?: "爪有缘人失败")
            }
        }
        // Any response, including null, stops the shake and reloads the works; a failed one also
        // shows its message as a toast.
        fragViewModel.birthResponse.observe(this) { response ->
            if (response != null && !response.isActionSuccess()) {
                ToastWrapper.showToast(response.message)
            }
            dataBinding.submitButton.animation?.cancel()
            lifecycleScope.launch {
                fragViewModel.requestStarSignWorks()
            }
        }
        // kaiYun shows the selected layout and hides the unselected one; otherwise it does the
        // reverse.
        fragViewModel.starSignData.observe(this) {
                dataBinding.unselectedLayout.root.isGone = fragViewModel.starSignBean?.isKaiYun == true
                dataBinding.selectedLayout.root.isVisible = fragViewModel.starSignBean?.isKaiYun == true
                // The cast relies on the StarSignAdapter set earlier in onCardShown.
                val adapter = dataBinding.selectedLayout.recyclerView.adapter as StarSignAdapter
                adapter.changeUseTomorrow(adapter.isShowAd(), it)
            }
        // The works are fetched only when the passed work lacks extInfo; otherwise the bundled
        // data is used.
        if (workData?.extInfo == null) {
            lifecycleScope.launch {
                fragViewModel.requestStarSignWorks()
            }
        }
    }

    override fun onViewReady() {
        val dataBinding = vb ?: return
        dataBinding.selectedLayout.apply {
            // The text is disabled until the birthData observer re-enables it, which blocks repeat
            // loads.
            starSignText.setOnDelayClick {
                it.isEnabled = false
                dataBinding.viewModel?.requestLoadStarSignBirth()
            }
            seeAdButton.setOnDelayClick {
                AdManager.instance.requestAd(
                    requireActivity(),
                    rewardReport = RewardReportPoJo(14),
                    onReward = { rewarded ->
                        if (rewarded) {
                            // Stores the flag under the view model's adFlagKey, then calls
                            // changeUseTomorrow(false, …) on the adapter and hides the ad group.
                            UserSPStaticUtils.put(this@StarSignFragment.viewModel.adFlagKey, true)
                            val adapter = recyclerView.adapter as StarSignAdapter
                            adapter.changeUseTomorrow(false, adapter.starSignBean)
                            group.isGone = true
                        }
                    }
                )
            }
            // Tapping the tips text goes through the same rewarded-ad path.
            tipsText.setOnDelayClick {
                seeAdButton.callOnClick()
            }
        }
        // Once the sign is kaiYun, submit sends the works; before that, it starts the birth-date
        // flow through starSignText's handler.
        dataBinding.submitButton.setOnDelayClick {
            if (viewModel.starSignBean?.isKaiYun == true) {
                viewModel.requestSendWorks()
            } else {
                dataBinding.selectedLayout.starSignText.callOnClick()
            }
        }
        (dataBinding.selectedLayout.root.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.setMargins(
                0,
                0,
                0,
                getNavigationBarHeight() + RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.nav_height), // 下边距为导航栏高度加底栏高度
            )
            // The bottom margin is the navigation bar height plus nav_height, for example 48 px +
            // 56 px = 104 px, so the layout clears both bars.
            dataBinding.selectedLayout.root.layoutParams = params
        }
        (dataBinding.unselectedLayout.root.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.setMargins(
                0,
                0,
                0,
                getNavigationBarHeight() + RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.nav_height), // 下边距为导航栏高度加底栏高度
            )
            dataBinding.unselectedLayout.root.layoutParams = params
        }
        (dataBinding.submitButton.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.setMargins(
                0,
                0,
                0,
                getNavigationBarHeight() + RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.nav_height) + SizeUtils.dp2px(
                    40f,
                ), // 按钮的下边距为导航栏高度加底栏高度再加 40dp
            )
            // The button sits 40 dp above the layouts' bottom margin, for example 104 px + 40 dp.
            dataBinding.submitButton.layoutParams = params
        }
    }

    /**
     * Each call starts a new 300 ms animator from a fixed start value, so a fade cut off midway
     * jumps to 0 or 1 first; a null binding passes a null target.
     */
    private fun animateButtonAlpha(show: Boolean) {
        if (show) {
            ObjectAnimator.ofFloat(vb?.submitButton, "alpha", 0f, 1f).setDuration(300).start()
        } else {
            ObjectAnimator.ofFloat(vb?.submitButton, "alpha", 1f, 0f).setDuration(300).start()
        }
    }
}
