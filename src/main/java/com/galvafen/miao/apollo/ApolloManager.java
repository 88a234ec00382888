/*
 * Holds one shared ApolloClient for GraphQL queries and subscriptions. initConnection builds it
 * from a Builder's base URL, subscription URL and optional connection parameters; getApolloClient
 * returns null until then, and a later initConnection replaces the client. HTTP requests and the
 * subscription WebSocket go through a single OkHttpClient whose interceptor logs to logcat under
 * TAG.
 */
package com.galvafen.miao.apollo;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.cache.http.HttpCachePolicy;
import com.apollographql.apollo.subscription.SubscriptionConnectionParams;
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApolloManager {
    private final static String TAG = ApolloManager.class.getName();
    private ApolloClient apolloClient;

    private static final class Sub {
        private static final ApolloManager INSTANCE = new ApolloManager();
    }


    public static ApolloManager getInstance() {
        return ApolloManager.Sub.INSTANCE;
    }

    public void initConnection(@NonNull Builder builder) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.d(TAG, message));
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        // Each Builder connection parameter is copied into params, which Apollo sends when the
        // subscription connection opens; a null map leaves params empty.
        WebSocketSubscriptionTransport.Factory factory = new WebSocketSubscriptionTransport.Factory(builder.subscriptionUrl, okHttpClient);
        SubscriptionConnectionParams params = new SubscriptionConnectionParams();
        if (builder.connectionParams != null) {
            for (Map.Entry<String, Object> entry : builder.connectionParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        // With CACHE_FIRST as the default, a cached HTTP response is returned when one exists and
        // the network is used only otherwise.
        apolloClient = ApolloClient.builder()
                .serverUrl(builder.baseUrl)
                .defaultHttpCachePolicy(HttpCachePolicy.CACHE_FIRST)
                .subscriptionConnectionParams(params)
                .subscriptionTransportFactory(factory)
                .okHttpClient(okHttpClient)
                .build();
    }

    @Nullable
    public ApolloClient getApolloClient() {
        return apolloClient;
    }

    /**
     * Chainable settings for initConnection, started with with(); the package-private fields are
     * read directly, and any left unset stay null.
     */
    public static class Builder {
        String baseUrl;
        String subscriptionUrl;
        HashMap<String, Object> connectionParams;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder subscriptionUrl(String subscriptionUrl) {
            this.subscriptionUrl = subscriptionUrl;
            return this;
        }

        public Builder connectionParams(HashMap<String, Object> connectionParams) {
            this.connectionParams = connectionParams;
            return this;
        }

        public static Builder with() {
            return new Builder();
        }

    }


}
