/*
 * Wraps a Kotlin lambda as a java.util.function.Predicate, carrying an int kind alongside.
 */
package com.galvafen.miao.home.friend.group

import java.util.function.Predicate

class FunctionPredicate(val kind: Int, val function: (Any?) -> Boolean) : Predicate<Any?> {

    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
