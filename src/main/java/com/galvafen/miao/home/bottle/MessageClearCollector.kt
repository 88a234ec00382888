/*
 * On each emitted value, drops the reply target if the input text is null or empty; the emitted
 * value itself is not used.
 */
package com.galvafen.miao.home.bottle

import kotlinx.coroutines.flow.FlowCollector

class MessageClearCollector(
    private val fragment: CommentListFragment,
    private val mode: BottleWorkViewMode
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (mode.selectedComment != null && fragment.inputViewModel.inputText.value.isNullOrEmpty()) {
            mode.selectedComment = null
        }
    }
}
