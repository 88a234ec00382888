/*
 * Shows a drift-bottle work card. onCreate builds a BottleWorkViewMode from the card's work
 * through BottleWorkViewModelFactory, onBindingCreated hands that view model to the data-bound
 * layout, and onViewReady puts a WorkContentFragment into the child container. The layout only
 * sees a view model if onCreate has already built it.
 */
package com.galvafen.miao.home.bottle

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentWorkCardBinding
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.message.MessageManager
import com.galvafen.miao.wss.WebsocketManager

class BottleWorkCardFragment : HomePageVBFragment<CardData.Bottle, FragmentWorkCardBinding>(
    FragmentWorkCardBinding::inflate
) {

    /**
     * Lazy, so the arguments are unpacked once and every getCardData call reuses the result.
     */
    private val _cardData: CardData.Bottle? by lazy {
         arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_BOTTLE_WORK, CardData.Bottle::class.java)
            } else {
                it.getParcelable<Parcelable>(KEY_BOTTLE_WORK) as? CardData.Bottle //Deprecated
            }
        }
    }

    override fun getCardData(): CardData.Bottle? = _cardData

    override fun onCardShown() {

    }

    /** 卡片头部（作者头像）取自作品的 ViewModel */
    override fun onBindingCreated(binding: FragmentWorkCardBinding) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewMode(workViewModel)
    }

    override fun onViewReady() {
        // commitNow runs the replace at once, and allowing state loss lets it go ahead even after
        // the fragment state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, WorkContentFragment())
            .commitNowAllowingStateLoss()
    }

    var workViewModel: BottleWorkViewMode? = null
    /**
     * The view model is created only when the card carries a work, so workViewModel stays null
     * otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注入viewModel
        getCardData()?.work?.let {
            workViewModel = ViewModelProvider(this, BottleWorkViewModelFactory(it))
                .get(BottleWorkViewMode::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // The unread message count is reloaded on each resume, but only while the websocket is not
        // connected.
        if (!WebsocketManager.instance.isConnected()) {
            MessageManager.loadUnreadMessageCount()
        }
    }


    companion object {
        private const val KEY_BOTTLE_WORK = "keyBottleWork"
    }
}
