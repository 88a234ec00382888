/*
 * Callback contract with two intercept hooks, one given a request plus a builder to modify, the
 * other a response with its body text, both returning a boolean.
 */
package com.galvafen.caltaren.network.interceptor;

import okhttp3.Request;
import okhttp3.Response;

public interface IInterceptorOperate {

    /**
     * 拦截的请求
     *
     * @param requestBuilder 添加自己想要添加的，然后再build就可以
     */
    boolean intercept(Request request, Request.Builder requestBuilder);

    /**
     * 拦截的返回，做出相应处理
     */
    boolean intercept(Response response, String body);
}
