/*
 * Configures a Retrofit client through IRetrofitBuilder with no extra headers, a default Gson JSON
 * converter, full-body HTTP logging and DNS enabled.
 */
package com.galvafen.maozhua.api

import com.google.gson.Gson
import com.galvafen.network.IRetrofitBuilder
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class OssJsonRetrofitBuilder : IRetrofitBuilder {
    companion object {

    }

    override fun headers(url: String): Map<String, String> {
        return HashMap()
    }

    override fun factory(): Converter.Factory {
        val gson = Gson()
        return GsonConverterFactory.create(gson)
    }

    /**
     * Messages passed to this hook are dropped.
     */
    override fun log(tag: String, message: String) {
    }

    override fun timeout(): Long {
        // Returns the same timeout whatever the URL.
        return 30000L
    }

    override fun logLevel(): HttpLoggingInterceptor.Level {
        return HttpLoggingInterceptor.Level.BODY
    }

    override fun dnsEnable(): Boolean {
        return true
    }
}
