package com.galvafen.views

// Default callback that ignores its argument.
internal object DialogBottomSheetBindData : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
