/*
 * Lets ViewModelProvider build a BottleWorkViewMode around a given BottleWorkBean, so the view
 * model is tied to its owner.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galvafen.maozhua.api.bean.BottleWorkBean

/**
 * 漂流瓶作品详情ViewModel的生产工厂
 */
class BottleWorkViewModelFactory(private val bean: BottleWorkBean) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BottleWorkViewMode::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BottleWorkViewMode(bean) as T
        }

        // Any other class falls through to the default Factory.create.
        return super.create(modelClass)
    }
}
