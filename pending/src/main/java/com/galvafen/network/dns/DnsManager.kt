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

}
