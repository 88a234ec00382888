package com.galvafen.maozhua.api.business

import com.galvafen.maozhua.api.GlobalConfig

/**
 * Defaults read GlobalConfig when each instance is built, so userId may be null if oaId is unset.
 */
data class ThirdReq(
    val srcType: String = "app",
    val userIdType: String = "OAID",
    val userId: String? = GlobalConfig.oaId,
    val pageUrl: String = "",
    val pkgName: String = GlobalConfig.APPLICATION_ID,
    val cvType: Int = 1,
    val platform: String = "vivo"
) {

    sealed class Type {
        data class ACTIVATION(val data: Int = 1) : Type()
        data class REGISTER(val data: Int = 2) : Type()
        data class PAY_SUCCESS(val data: Int = 3) : Type()

        /**
         * Returns the carried data, which defaults to 1 for ACTIVATION, 2 for REGISTER and 3 for
         * PAY_SUCCESS but can
         * be overridden.
         */
        fun value(): Int {
            return when (this) {
                is REGISTER -> data
                is ACTIVATION -> data
                is PAY_SUCCESS -> data
            }
        }
    }
}
