package com.galvafen.miao.home

/**
 * Calling it has no effect.
 */
val CheckoutLocationNoOp: () -> Unit = {
}
