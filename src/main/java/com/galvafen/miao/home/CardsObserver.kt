package com.galvafen.miao.home

import android.util.Log

class CardsObserver(private val activity: MainActivity) :
    (CardsWithRunnable) -> Unit {

    override fun invoke(it: CardsWithRunnable) {
        Log.d(activity.simpleName, "cards live data addObserve() called")

        activity.runWhenScrollIdle(CardRunnable(activity, it, 1))
    }
}
