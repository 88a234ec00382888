/*
 * A wheel item that pairs a numeric identity code with a display name; the wheel shows only the
 * name. Equality and hashing use both fields, so two items match only when the code and the name
 * both match.
 */
package com.galvafen.miao.account.edit

import com.github.gzuliyujiang.wheelview.contract.TextProvider

class Identity(val identity: Int, val name: String) : TextProvider {

    override fun provideText(): String {
        return name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identity) return false

        if (identity != other.identity) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identity
        // Uses the usual 31-multiplier combination, so identity 2 with name hash h gives 62 + h.
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "Identity(identity=$identity, name=$name)"
    }
}
