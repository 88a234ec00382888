/*
 * Settings RetrofitManager builds a client from: headers per URL, converter, timeout in
 * milliseconds, DNS switch, log level and a log sink.
 */
package com.galvafen.network

import java.io.UnsupportedEncodingException
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter

public interface IRetrofitBuilder {
    @Throws(UnsupportedEncodingException::class)
    public fun headers(url: String): Map<String, String>

    public fun factory(): Converter.Factory

    public fun timeout(): Long

    public fun dnsEnable(): Boolean

    public fun logLevel(): HttpLoggingInterceptor.Level

    public fun log(tag: String, message: String)
}
