/*
 * Builds and caches Retrofit instances keyed by base URL plus builder hash, and shares one
 * OkHttpClient per builder hash and one connection pool. Every client sends requests through
 * MyInterceptor, which applies registered request hooks, builder headers and DnsManager host
 * substitution. It also logs the traffic, lets registered interceptors see the response text and
 * returns a re-buffered body. TLS uses the SSL context built in init with a trust manager that
 * delegates to the platform default. A hostname verifier also accepts certificates valid for the
 * original host recorded at substitution. Callers reach the lazy singleton through instance and
 * call newRetrofitInstance.
 */
package com.galvafen.network

import android.text.TextUtils
import com.galvafen.network.dns.DnsManager
import com.galvafen.network.interceptor.InterceptorManager
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.cert.X509Certificate
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 单例中维护OkHttpClient/以baseUrl为key缓存Retrofit
 */
public class RetrofitManager {
    /**
     * Clients keyed by the hashCode of the IRetrofitBuilder that configured them, so builders with
     * equal hashes share one client.
     */
    private var clientCache: WeakHashMap<Int, OkHttpClient> = WeakHashMap()

    /**
     * Keeps up to 5 idle connections, each evicted after 1 second idle, shared by every client
     * created here.
     */
    private val connectionPool: ConnectionPool = ConnectionPool(5, 1, TimeUnit.SECONDS)

    private var retrofitCache: WeakHashMap<String, Retrofit> = WeakHashMap()

    /**
     * Assigned in init; if building the SSL context failed, createOkHttpClient fails when it reads
     * this property.
     */
    private lateinit var sslFactory: SSLSocketFactory
    /**
     * Passed both to the SSL context in init and to each client's sslSocketFactory, so both use
     * the same checks.
     */
    private val trustManager: X509TrustManager? = object : X509TrustManager {
        // Platform default trust manager that performs the actual certificate validation
        private val systemTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                // A null KeyStore loads the platform's default trust store; first() throws if no
                // X509 manager is returned.
                init(null as KeyStore?)
                trustManagers.first { it is X509TrustManager } as X509TrustManager
            }

        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
            systemTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            systemTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return systemTrustManager.acceptedIssuers
        }
    }

    // Hosts substituted by DnsManager, mapped to the original host names they stand for
    private val overriddenHosts: ConcurrentHashMap<String, MutableSet<String>> = ConcurrentHashMap()

    // Platform host name check, applied to the connected host or to the original host it replaces
    private val hostnameVerifier: HostnameVerifier = HostnameVerifier { hostname, session ->
        val platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        // Passes when the certificate matches the connected host, or else any original host
        // recorded for it, e.g. "edge.example" substituted for "api.example" passes with a
        // certificate valid for "api.example".
        platformVerifier.verify(hostname, session) ||
            overriddenHosts[hostname]?.any { platformVerifier.verify(it, session) } == true
    }

    /**
     * Created on the first call without a builder and then reused, so all default calls share one
     * hash and one client.
     */
    private var defaultBuilder: IRetrofitBuilder? = null

    /**
     * Builder used when the caller does not supply one: Gson converter, no extra headers, no logging.
     */
    private class DefaultRetrofitBuilder : IRetrofitBuilder {
        override fun dnsEnable(): Boolean {
            // DNS substitution is on unless a caller's builder turns it off.
            return true
        }

        override fun factory(): Converter.Factory {
            return GsonConverterFactory.create(Gson())
        }

        override fun headers(url: String): Map<String, String> {
            return emptyMap()
        }

        override fun log(tag: String, message: String) {
        }

        override fun logLevel(): HttpLoggingInterceptor.Level {
            return HttpLoggingInterceptor.Level.NONE
        }

        override fun timeout(): Long {
            // Applied in milliseconds to the connect, read and write timeouts alike.
            return 30000L
        }
    }

    private fun createOkHttpClient(retrofitBuilder: IRetrofitBuilder): OkHttpClient {
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(
            retrofitBuilder.timeout(), TimeUnit.MILLISECONDS
        )
        builder.readTimeout(
            retrofitBuilder.timeout(), TimeUnit.MILLISECONDS
        )
        builder.writeTimeout(
            retrofitBuilder.timeout(), TimeUnit.MILLISECONDS
        )

        // MyInterceptor is added before the logging interceptor, so the logger sees the request
        // after headers and the host are rewritten.
        builder.addInterceptor(MyInterceptor(retrofitBuilder))

        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = retrofitBuilder.logLevel()
        builder.addInterceptor(loggingInterceptor)

        builder.hostnameVerifier(hostnameVerifier)
        builder.sslSocketFactory(
            sslFactory,
            trustManager as X509TrustManager
        )
        // A failed connection is not retried by OkHttp, so the error goes straight to the caller.
        builder.retryOnConnectionFailure(false)

        builder.connectionPool(connectionPool)
        return builder.build()
    }

    private inner class MyInterceptor(private val retrofitBuilder: IRetrofitBuilder) :
        Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val beginTime = System.currentTimeMillis()
            val chainReal = chain as RealInterceptorChain
            var oldRequest = chainReal.request()
            val requestBuilder = oldRequest.newBuilder()
            // Each hook sees the unmodified original request but writes into the same builder, in
            // registration order.
            InterceptorManager.instance.value.interceptors.forEach {
                it.processRequest(oldRequest, requestBuilder)
            }

            val url = oldRequest.url
            val host = url.toString()
            // Headers are looked up by the full URL string; entries with an empty key or value are
            // skipped, and header() replaces any existing value of that name.
            for (objectEntry in retrofitBuilder.headers(host).entries) {
                val key = objectEntry.key
                val value = objectEntry.value
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    requestBuilder.header(key, value)
                }
            }

            // Resolve the host through DnsManager, keep the original host in the "host" header
            if (retrofitBuilder.dnsEnable()) {
                // A null or empty result leaves the URL and headers unchanged.
                val requestHost = DnsManager.instance.value.overrideHost(url.host)
                if (!requestHost.isNullOrEmpty()) {
                    // Records the original host under its substitute so hostnameVerifier can
                    // accept the original's certificate; entries are only added, never removed.
                    overriddenHosts.getOrPut(requestHost) {
                        Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
                    }.add(url.host)
                    // The host header and the URL both carry the substituted host.
                    requestBuilder.header("host", requestHost)
                    requestBuilder.url(url.newBuilder().host(requestHost).build())
                }
            }

            val request = requestBuilder.build()
            val method = request.method

            // Any method starting with "get" is logged without its body; other methods log a
            // non-null body decoded as UTF-8.
            if (method.lowercase(Locale.getDefault()).startsWith("get")) {
                logMessage(beginTime, ">> method=$method host=${request.url}")
            } else {
                val body = request.body
                if (body != null) {
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val requestBodyStr = buffer.readUtf8()
                    logMessage(
                        beginTime,
                        ">> method=$method host=${request.url} \nbody=$requestBodyStr"
                    )
                    buffer.clear()
                } else {
                    logMessage(
                        beginTime,
                        ">> method=$method host=${request.url}"
                    )
                }
            }

            // Passes the rebuilt request on to the logging interceptor and then the network.
            val oldResponse = chainReal.proceed(request)
            val responseBody = oldResponse.body
            var responseBodyStr = ""
            var responseBytes = ByteArray(0)
            if (responseBody != null) {
                // The whole body is read into memory; the text is decoded from the same bytes, and
                // an absent body becomes "".
                responseBytes = responseBody.bytes()
                responseBodyStr = String(responseBytes, responseBody.contentType()?.charset() ?: Charsets.UTF_8)
            }

            // Stops at the first interceptor that handles the response
            InterceptorManager.instance.value.interceptors.any {
                // Whatever the hooks return, the response built below is returned to the caller.
                it.interceptResponse(oldResponse, responseBodyStr)
            }

            logMessage(beginTime, "${System.currentTimeMillis() - beginTime}ms << $responseBodyStr")

            // The body was consumed above, so the response gets a fresh copy of it
            val newResponse = oldResponse.newBuilder()
            // With no original body, the returned response still gets an empty body with no media
            // type.
            val newResponseBody = responseBytes.toResponseBody(responseBody?.contentType())
            newResponse.body(newResponseBody)
            return newResponse.build()
        }

        private fun logMessage(id: Long, message: String) {
            // Messages over 1,048,576 characters are dropped, not truncated; the start time serves
            // as the id that pairs request and response lines.
            if (message.length > 1024 * 1024) return
            retrofitBuilder.log(RetrofitManager::class.java.name, "id=$id $message")
        }
    }

    /**
     * Synchronized because both caches are plain WeakHashMaps, read and written only through this
     * method.
     */
    @Synchronized
    private fun createRetrofit(
        host: String,
        retrofitBuilder: IRetrofitBuilder? = null,
        callAdapterFactory: List<CallAdapter.Factory> = emptyList()
    ): Retrofit {
        // baseUrl below also rejects a URL that is malformed or does not end in "/".
        if (host.isEmpty()) {
            throw NullPointerException("create retrofit host is empty!!!")
        }

        // Falls back to the shared default builder, creating it on first use.
        val finalRetrofitBuilder: IRetrofitBuilder = retrofitBuilder ?: {
            defaultBuilder ?: DefaultRetrofitBuilder().also { defaultBuilder = it }
        }.invoke()

        // Unless the builder overrides hashCode, this is identity-based, so each builder object
        // gets its own client.
        val retrofitBuilderHashCode = finalRetrofitBuilder.hashCode()

        val cacheKey = "${host}${retrofitBuilderHashCode}"
        retrofitCache[cacheKey]?.let { return it }

        // A new host with a known builder reuses that builder's client and so shares its timeouts
        // and interceptors.
        val okHttpClient = clientCache[retrofitBuilderHashCode]
            ?: createOkHttpClient(finalRetrofitBuilder).also {
                clientCache[retrofitBuilderHashCode] = it
            }

        val builder = Retrofit.Builder()
        builder.addConverterFactory(finalRetrofitBuilder.factory())
        builder.baseUrl(host)
        builder.client(okHttpClient)

        //callAdapterFactory
        callAdapterFactory.forEach {
            builder.addCallAdapterFactory(it)
        }

        val instance = builder.build()
        retrofitCache[cacheKey] = instance
        return instance
    }

    /**
     * Runs after the property initializers declared above, so trustManager is already built here.
     */
    init {

        val trustManagers = arrayOf<TrustManager?>(trustManager)

        try {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, SecureRandom())

            sslFactory = sslContext.socketFactory
        } catch (e: Exception) {
            // On failure the error is only printed and sslFactory stays unassigned.
            e.printStackTrace()
        }
    }

    public companion object {
        /**
         * Created once on first access to instance, with creation guarded by a lock.
         */
        private val lazyInstance =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitManager() }

        public val instance: Lazy<RetrofitManager>
            get() = lazyInstance
    }

    @JvmOverloads
    public fun newRetrofitInstance(
        host: String,
        retrofitBuilder: IRetrofitBuilder? = null,
        callAdapterFactory: List<CallAdapter.Factory> = emptyList()
    ): Retrofit {
        return createRetrofit(host, retrofitBuilder, callAdapterFactory)
    }

}
