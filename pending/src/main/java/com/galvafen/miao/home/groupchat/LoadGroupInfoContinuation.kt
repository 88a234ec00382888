@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galvafen.miao.home.groupchat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds loadGroupInfo2's suspended state so it can resume where it stopped.
 */
internal class LoadGroupInfoContinuation(
    private val model: GroupChatViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Spilled local kept across a suspension point.
     */
    var `L$0`: Any? = null
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption of the suspended function.
        label = label or Integer.MIN_VALUE
        // Re-enters loadGroupInfo2 with this continuation, which reads label and result.
        return model.loadGroupInfo2(this)
    }
}
