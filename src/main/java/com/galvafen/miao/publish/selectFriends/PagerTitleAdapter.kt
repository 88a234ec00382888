/*
 * Shows the title whenever the paged adapter holds items and hides it otherwise, rechecked on each
 * load-state change.
 */
package com.galvafen.miao.publish.selectFriends

class PagerTitleAdapter(
    pagerAdapter: SelectUserAdapter,
    title: String?
): SelectTitleAdapter(title, null) {

    init {
        pagerAdapter.addLoadStateListener {
            if (pagerAdapter.itemCount > 0) {
                showTitle()
            } else {
                hideTitle()
            }
        }
    }

}
