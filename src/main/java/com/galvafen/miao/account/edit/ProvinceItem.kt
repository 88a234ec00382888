/*
 * A wheel item for a province that is displayed and compared by its name alone. Two instances with
 * the same name are equal and hash alike.
 */
package com.galvafen.miao.account.edit

import com.github.gzuliyujiang.wheelview.contract.TextProvider

class ProvinceItem(val name: String) : TextProvider {

    override fun provideText(): String {
        return name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvinceItem) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Agrees with equals, which also compares only name.
        return name.hashCode()
    }

    override fun toString(): String {
        return "ProvinceItem(name=$name)"
    }
}
