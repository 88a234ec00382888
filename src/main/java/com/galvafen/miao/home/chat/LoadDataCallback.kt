/*
 * After a load, resyncs the fragment's messages only for a fresh load, not load-more; the result
 * argument is unused.
 */
package com.galvafen.miao.home.chat

class LoadDataCallback(
    private val isLoadMore: Boolean,
    private val fragment: ChatCardFragment
) : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        if (!isLoadMore) {
            fragment.syncMessages()
        }
    }
}
