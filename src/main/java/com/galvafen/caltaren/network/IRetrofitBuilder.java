/*
 * Settings that RetrofitManager reads to build and configure an OkHttp client and Retrofit
 * instance.
 */
package com.galvafen.caltaren.network;

import java.util.Map;

import retrofit2.Converter;

public interface IRetrofitBuilder {
    /**
     * When true, the interceptor sends each request to the IP that DnsManager returns for its
     * host.
     */
    boolean dnsEnable();

    /**
     * Milliseconds, used for the read, connect and write timeouts.
     */
    long timeout();

    Map<String, String> headers();
    /**
     * Read by the interceptor on every request; null adds no headers.
     */
    Map<String, String> headers(String url);

    /**
     * Null makes RetrofitManager fall back to a Gson converter.
     */
    Converter.Factory factory();
}
