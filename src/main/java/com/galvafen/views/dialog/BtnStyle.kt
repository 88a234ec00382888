package com.galvafen.views.dialog

/**
 * Look of a confirm dialog button; each style has its own button layout.
 */
enum class BtnStyle {
    Positive,
    Negative
}
