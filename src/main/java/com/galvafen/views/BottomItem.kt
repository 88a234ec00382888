package com.galvafen.views

/**
 * An entry of a bottom menu: the text it shows and the command a tap hands back.
 */
data class BottomItem(val text: String, val cmd: String) {
    override fun toString() = text
}
