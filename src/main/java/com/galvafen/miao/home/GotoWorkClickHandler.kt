/*
 * Click handler that opens the current work through gotoWork. It does nothing when no current work
 * info is set.
 */
package com.galvafen.miao.home

import androidx.appcompat.widget.LinearLayoutCompat

class GotoWorkClickHandler(private val mainVM: MainViewMode) :
    Function1<LinearLayoutCompat, Unit> {
    override fun invoke(layout: LinearLayoutCompat) {
        mainVM.curWorkInfo.value?.let {
            mainVM.gotoWork(it.workId)
        }
    }
}
