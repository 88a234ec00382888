/*
 * Exposes one lazily created TempStoreManager through the companion's instance.
 */
package com.galvafen.miao.base

class TempStoreManager {

    companion object {

        val instance: TempStoreManager by lazy { TempStoreManager() }
    }
}
