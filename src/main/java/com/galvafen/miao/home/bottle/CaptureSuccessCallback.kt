/*
 * A no-op callback: invoking it does nothing.
 */
package com.galvafen.miao.home.bottle

object CaptureSuccessCallback : () -> Unit {
    override fun invoke() {
    }
}
