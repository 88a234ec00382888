package com.galvafen.miao.chat.openim

import java.util.function.Predicate

// Adapts a Kotlin predicate function to java.util.function.Predicate.
class FunctionPredicate(
    val kind: Int,
    val function: (Any?) -> Boolean
) : Predicate<Any?> {
    /**
     * The kind value is not consulted; the result comes only from the wrapped function.
     */
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
