/*
 * A no-op callback passed to the complaint success view.
 */
package com.galvafen.miao.home.bottle

object ComplainSuccessCallback : () -> Unit {
    override fun invoke() {
    }
}
