package com.galvafen.network.dns

class DnsManager {

    companion object {
        /**
         * Built once on first access; SYNCHRONIZED lets only one thread run the initializer.
         */
        val instance: Lazy<DnsManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DnsManager()
        }
    }

    /**
     * The host to connect to instead of [host], or null to keep it; no substitution is configured.
     */
    fun overrideHost(host: String): String? = null

}
