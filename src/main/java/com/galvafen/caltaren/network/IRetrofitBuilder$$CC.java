/*
 * Static helper that answers the per-URL header query with the builder's plain headers().
 */
package com.galvafen.caltaren.network;

import java.util.Map;

public abstract class IRetrofitBuilder$$CC {
    /**
     * The url argument is not used; the result is builder.headers().
     */
    public static Map headers(IRetrofitBuilder builder, String url) {
        return builder.headers();
    }
}
