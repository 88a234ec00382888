/*
 * Reorders the header items so that the selected item sits at index 1, then submits the list to
 * the header adapter's differ. A SmoothScrollRunnable is passed as the second argument of
 * submitList, so it runs once that list is committed.
 */
package com.galvafen.miao.home

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class AdjustCurrentPositionHandler(
    private val activity: MainActivity,
    private val smoothScroller: RecyclerView.SmoothScroller
) : Function1<List<HomeHeadItem>, Unit> {

    override fun invoke(list: List<HomeHeadItem>) {
        val headAdapter = activity.headerAdapter.value

        Log.d(activity.simpleName, "adjustCurrentPosition() called ")
        if (list.isEmpty()) {
            headAdapter.differ.value.submitList(list, SmoothScrollRunnable(activity, smoothScroller))
        } else {
            var currentIndex = list.indexOfFirst {
                it.selected
            }
            // When no item is selected, or the selected item is already at index 1, the list is
            // left as it is. Selected at 0: a placeholder is put in front, moving it to 1.
            // Selected at 3 of 6: the items from index 2 on are kept, four in all, and the
            // selected one lands at 1.
            var finalList =
                if (currentIndex < 0 || currentIndex == 1) {
                    list.toMutableList()
                } else {
                    if (currentIndex == 0) {
                        list.toMutableList().apply {
                            this.add(
                                0,
                                HomeHeadItem(
                                    "", "placeholder",
                                    false, 0
                                )
                            )
                        }
                    } else {
                        // subList is a view over the new mutable copy, so the caller's list is
                        // never changed.
                        list.toMutableList().subList(currentIndex - 1, list.size)
                    }
                }
            headAdapter.differ.value.submitList(
                finalList,
                SmoothScrollRunnable(activity, smoothScroller)
            )
        }
    }
}
