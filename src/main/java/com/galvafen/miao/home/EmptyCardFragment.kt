/*
 * A placeholder page for Empty cards, including the fallback for out-of-range positions. It plays
 * a repeating loading animation once its view is ready.
 */
package com.galvafen.miao.home

import com.galvafen.miao.databinding.FragmentEmptyCardBinding

class EmptyCardFragment :
    HomePageVBFragment<CardData.Empty, FragmentEmptyCardBinding>(FragmentEmptyCardBinding::inflate) {
    fun createPlaceholder() = CardData.Empty()

    override fun getCardData() = createPlaceholder()

    override fun onViewReady() = showLoading()

    fun showLoading() {
        // If binding is null because there is no view, nothing plays.
        binding?.ivPag?.run {
            setRepeatCount(-1)
            setPath("assets://loading.pag")
            play()
        }
    }

    companion object
}
