/*
 * Suspending callable that passes this activity to MainActivity.showDialogList.
 */
package com.galvafen.miao.home

class DialogListOpener(private val activity: MainActivity) {

    suspend operator fun invoke() {
        MainActivity.showDialogList(activity)
    }
}
