/*
 * Hosts a web card on the home page. The card is read from the fragment arguments, and once the
 * view binding exists, a WebViewFragment for the card's URL is placed as a child in this
 * fragment's container.
 */
package com.galvafen.miao.home.webview

import android.os.Build
import android.os.Parcelable
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentHomeWebviewBinding
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.webview.WebViewFragment

class HomeWebFragment :
    HomePageVBFragment<CardData.Web, FragmentHomeWebviewBinding>(FragmentHomeWebviewBinding::inflate) {
    companion object {
    }

    /**
     * replace swaps out any fragment already in the container, so binding again still leaves one
     * web child. commitAllowingStateLoss does not throw after state is saved, but the change may
     * then be lost on restore.
     */
    override fun onBindingCreated(binding: FragmentHomeWebviewBinding) {
        // No child is added when the arguments hold no card or the card has no url.
        getCardData()?.let { data ->
            data.url?.let { url ->
                WebViewFragment.newInstance(url)
                    .run {
                        //添加到HomeWebFragment 中就好了
                        this@HomeWebFragment.childFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_container_view, this)
                            .commitAllowingStateLoss()
                    }
            }
        }
    }

    override fun getCardData(): CardData.Web? {
        val data =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("data", CardData.Web::class.java)
            } else {
                arguments?.getParcelable<Parcelable>("data") as? CardData.Web
            }
        return data
    }
}
