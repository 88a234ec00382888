/*
 * Shows a feed ad card by reading its CardData.TTFeedAd from the fragment arguments and moving the
 * matching prebuilt ad view out of HomeTtFeedAdManager.adViews into the layout's ad container.
 */
package com.galvafen.miao.home.ad

import android.os.Build
import android.os.Parcelable
import android.util.Log
import android.view.View
import com.galvafen.miao.databinding.FragmentTtFeedAdBinding
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.home.HomeTtFeedAdManager

class TtFeedAdFragment : HomePageVBFragment<CardData.TTFeedAd, FragmentTtFeedAdBinding>(
    FragmentTtFeedAdBinding::inflate
) {
    override fun getCardData(): CardData.TTFeedAd? =
        arguments?.let {
            // From API 33 the typed getParcelable is used. Older releases read an untyped
            // Parcelable with a safe cast, so a wrong type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_DATA, CardData.TTFeedAd::class.java)
            } else {
                it.getParcelable<Parcelable>(KEY_DATA) as? CardData.TTFeedAd
            }
        }

    private val tag = "TtFeedAdFragment"

    override fun onBindingCreated(binding: FragmentTtFeedAdBinding) {
        Log.d(tag, "onVBCreate() called with:${getCardData()?.adId}")
        getCardData()?.let {
            (HomeTtFeedAdManager.adViews.remove(it.adId) as? View)?.let {ad ->
                binding.flAdContainer.run {
                    removeAllViews()
                    addView(ad)
                }
            }
        }
    }


    companion object {

        private val KEY_DATA = "data"
    }
}
