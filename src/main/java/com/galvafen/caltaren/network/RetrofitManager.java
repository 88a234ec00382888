/*
 * Builds and caches Retrofit instances with RxJava2 call adapters through a process-wide
 * singleton. retrofit() picks a builder, using the default when null, then reuses or builds an
 * OkHttpClient whose interceptor applies registered IInterceptorOperate hooks, per-URL headers and
 * optional host-to-IP rewriting, and caches the Retrofit by host plus builder hash. The
 * interceptor records each IP it substitutes in the static resolvedHosts map, and the hostname
 * verifier reads that map so a certificate for the original host still passes when the URL carries
 * the IP. All clients share one connection pool.
 */
package com.galvafen.caltaren.network;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.network.dns.DnsManager;
import com.galvafen.caltaren.network.interceptor.IInterceptorOperate;
import com.galvafen.caltaren.network.interceptor.InterceptorManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitManager {

    private static SSLContext sslContext;
    /**
     * dns解析后的ip与原始host的对应关系，用于证书域名校验
     */
    private static final Map<String, Set<String>> resolvedHosts = new ConcurrentHashMap<>();
    /**
     * Created lazily by defaultBuilder() and reused after that.
     */
    private IRetrofitBuilder defaultBuilder;
    /**
     * OkHttpClient缓存
     */
    private WeakHashMap<Integer, OkHttpClient> cacheOkHttpClientMap = new WeakHashMap<>();
    /**
     * Keyed by the host string with the builder's hashCode appended, so the same host with
     * different builders gets separate Retrofit instances.
     */
    private WeakHashMap<String, Retrofit> cacheRetrofit = new WeakHashMap<>();

    /**
     * Null key and trust managers make SSLContext.init use the platform defaults; any setup
     * exception is rethrown unchecked.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the platform default verifier so it also accepts connections whose URL host was
     * replaced by an IP.
     */
    public static HostnameVerifier getHostnameVerifier() {

        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // This normal check passes whenever the URL host itself matches the certificate.
                if (defaultVerifier.verify(hostname, session)) {
                    return true;
                }
                // If the interceptor swapped host H for IP A, then hostname here is A and
                // resolvedHosts holds A → {H}; the certificate for H fails against A but passes
                // when H is checked.
                Set<String> hosts = resolvedHosts.get(hostname);
                if (hosts != null) {
                    for (String host : hosts) {
                        if (defaultVerifier.verify(host, session)) {
                            return true;
                        }
                    }
                }
                return false;
            }

        };
    }

    /**
     * The JVM initializes this holder class on the first getInstance() call, which creates the
     * single RetrofitManager once.
     */
    private static final class Sub {
        static final RetrofitManager mRetrofitManager = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return Sub.mRetrofitManager;
    }

    /**
     * ConnectionPool 控制连接的资源的策略，达到资源重复使用的目的。
     */
    private ConnectionPool connectionPool = new ConnectionPool(8, 5, TimeUnit.MINUTES);

    /**
     * 创建Retrofit对象
     *
     * @param host    服务器Host
     * @param builder 配置项，null走默认
     * @return Retrofit
     */
    public Retrofit retrofit(String host, IRetrofitBuilder builder) {
        // A null or empty host fails with NullPointerException before any caching.
        if (TextUtils.isEmpty(host)) {
            throw new NullPointerException("create retrofit host is empty!!!");
        }
        if (builder == null) builder = defaultBuilder();

        // Builders with equal hashCode share one OkHttpClient and one Retrofit per host.
        int retrofitMapKey = builder.hashCode();
        // For example, host h with builder hashCode 42 gives the key "h42".
        String pathKey = host + retrofitMapKey;
        Retrofit retrofit = cacheRetrofit.get(pathKey);
        if (retrofit == null) {
            // The client cache is keyed by the builder hash alone, so the same client serves every
            // host that uses that builder.
            OkHttpClient okHttpClient = cacheOkHttpClientMap.get(retrofitMapKey);
            if (okHttpClient == null) {
                okHttpClient = buildClient(builder);
                cacheOkHttpClientMap.put(retrofitMapKey, okHttpClient);
            }

            // baseUrl parses host as a full URL, so it must include the scheme; factory() is
            // called twice, and a null result falls back to Gson.
            retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(builder.factory() != null ? builder.factory() : GsonConverterFactory.create())
                    .baseUrl(host)
                    .client(okHttpClient).build();

            cacheRetrofit.put(pathKey, retrofit);
        }
        return retrofit;
    }

    @NonNull
    public IRetrofitBuilder defaultBuilder() {
        if (defaultBuilder == null) {
            defaultBuilder = new IRetrofitBuilder() {
                @Override
                public boolean dnsEnable() {
                    return true;
                }

                @Override
                public long timeout() {
                    // 30 * 1000 = 30000 ms for each of the three timeouts.
                    return 30 * 1000;
                }

                @Override
                public Map<String, String> headers() {
                    // Null headers make the interceptor add none.
                    return null;
                }

                @Override
                public Map<String, String> headers(String url) {
                    return null;
                }

                @Override
                public Converter.Factory factory() {
                    // Each call returns a new Gson converter factory.
                    return GsonConverterFactory.create();
                }
            };
        }
        return defaultBuilder;
    }

    /**
     * 取消全部OkHttp请求
     */
    public void cancelAllOkHttpRequest() {
        // Cancels queued and running calls on each cached client's dispatcher.
        for (OkHttpClient value : cacheOkHttpClientMap.values()) {
            if (value != null) {
                value.dispatcher().cancelAll();
            }
        }
    }

    /**
     * Every client gets the shared connection pool, the IP-aware hostname verifier and an
     * interceptor bound to this builder.
     */
    private OkHttpClient buildClient(IRetrofitBuilder builder) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        // OkHttp requires HTTP/1.1 in this list; HTTP/2 comes first so it is preferred when the
        // server negotiates it.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);
        httpBuilder.hostnameVerifier(getHostnameVerifier());
        // addInterceptor registers an application interceptor, so it runs once per call, before
        // OkHttp's own retry and redirect handling.
        return httpBuilder
                .readTimeout(builder.timeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(builder.timeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(builder.timeout(), TimeUnit.MILLISECONDS)
                .addInterceptor(new MyInterceptor(builder))
                .retryOnConnectionFailure(true)
                .connectionPool(connectionPool)
                .protocols(protocols)
                .build();
    }

    /**
     * Rewrites each outgoing request, logs request and response, and hands the buffered response
     * body to the registered hooks.
     */
    static class MyInterceptor implements Interceptor {

        private IRetrofitBuilder builder;

        public MyInterceptor(IRetrofitBuilder builder) {
            this.builder = builder;
        }

        @Override
        public Response intercept(Chain chain) throws IOException, NullPointerException {
            // The start time serves as the log id and as the base for the elapsed time logged with
            // the response.
            long id = System.currentTimeMillis();
            Request src = chain.request();
            Request.Builder newBuilder = src.newBuilder();

            // Each hook sees the original request and edits the shared builder; the first one that
            // returns true stops the rest.
            for (IInterceptorOperate operate : InterceptorManager.getInstance().getInterceptorOperates()) {
                if (operate.intercept(src, newBuilder)) {
                    break;
                }
            }

            String questUrl = src.url().toString();
            // Entries with an empty key or value are skipped; addHeader appends, so a name already
            // on the request gets a second value.
            Map<String, String> headers = builder.headers(questUrl);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        newBuilder.addHeader(key, value);
                    }
                }
            }

            /*dns解析，此处需要注意，启动httpdns等针对ip的项目需要关闭该功能，否则会出现ip异常的情况，导致请求失败之类的*/
            if (builder.dnsEnable()) {
                // An empty result leaves the request pointed at its original host.
                String address = DnsManager.getInstance().getIpByHost(src.url().host());
                if (!TextUtils.isEmpty(address)) {
                    // putIfAbsent makes concurrent requests that resolve to the same IP share one
                    // host set rather than replace each other's.
                    Set<String> hosts = resolvedHosts.get(address);
                    if (hosts == null) {
                        hosts = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
                        Set<String> existing = ((ConcurrentHashMap<String, Set<String>>) resolvedHosts).putIfAbsent(address, hosts);
                        if (existing != null) {
                            hosts = existing;
                        }
                    }
                    hosts.add(src.url().host());
                    // The URL now carries the IP, so the original name goes into a host header for
                    // the server.
                    newBuilder.addHeader("host", src.url().host());
                    newBuilder.url(src.url().newBuilder().host(address).build());
                }
            }
            Request request = newBuilder.build();
            // Requests whose method name contains "get" are logged without a body.
            if (request.method().toLowerCase().contains("get")) {
                log(id, ">> method=" + request.method() + " host=" + request.url());
            } else {
                RequestBody rb = request.body();
                if (rb != null) {
                    Buffer buffer = new Buffer();
                    // The body is copied into a separate buffer only to produce its UTF-8 text for
                    // the log.
                    rb.writeTo(buffer);
                    String param = buffer.readUtf8();
                    log(id, ">> method=" + request.method() + " host=" + request.url() + " \nbody=" + param);
                    buffer.clear();
                } else {
                    log(id, ">> method=" + request.method() + " host=" + request.url());
                }
            }
            log(id, ">> header=\n" + request.headers().toString());
            Response response = chain.proceed(request);
            // With no response body, the hooks and the log receive an empty string and the rebuilt
            // response gets zero bytes.
            String content = "";
            byte[] bytes = new byte[0];
            ResponseBody body = response.body();
            if (body != null) {
                // bytes() reads the whole body into memory and closes it, so the response is
                // rebuilt below.
                bytes = body.bytes();
                MediaType contentType = body.contentType();
                // Falls back to UTF-8 when there is no content type or it names no charset.
                Charset charset = contentType != null ? contentType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
                content = new String(bytes, charset);
            }
            // Response hooks get the response and its decoded text; the first that returns true
            // stops the loop.
            for (IInterceptorOperate operate : InterceptorManager.getInstance().getInterceptorOperates()) {
                if (operate.intercept(response, content)) {
                    break;
                }
            }
            log(id, (System.currentTimeMillis() - id) + "ms << " + content);
            // Stays null when there was no body, giving the rebuilt body no media type.
            MediaType mediaType = null;
            if (body != null) {
                mediaType = body.contentType();
            }
            // The new body wraps the buffered bytes with the original media type, and downstream
            // converters read this copy.
            return response.newBuilder().body(ResponseBody.create(mediaType, bytes)).build();
        }
    }

    /**
     * Private so the holder class creates the only instance.
     */
    private RetrofitManager() {
    }


    /**
     * Every entry uses the OKHTTP tag with the request's start time as id, so request and response
     * lines can be paired.
     */
    private static void log(long id, String msg) {
        Log.i("OKHTTP", "id=" + id + " " + msg);
    }
}
