/*
 * Suspending extension that feeds PagingData of bottle works to the fragment's paging adapter.
 */
package com.galvafen.miao.user.mine

import androidx.paging.PagingData
import com.galvafen.maozhua.api.bean.BottleWorkBean

internal suspend fun MineCardFragment.submitWorkPages(data: PagingData<BottleWorkBean>) {
    workPageAdapter.submitData(data)
}
