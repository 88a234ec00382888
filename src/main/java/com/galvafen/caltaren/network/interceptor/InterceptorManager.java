package com.galvafen.caltaren.network.interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求和响应的公共拦截处理
 */
public class InterceptorManager {
    private final List<IInterceptorOperate> interceptorOperates = new ArrayList<>();

    public static InterceptorManager getInstance() {
        return Sub.INSTANCE;
    }

    public List<IInterceptorOperate> getInterceptorOperates() {
        return interceptorOperates;
    }

    private static final class Sub {
        private static final InterceptorManager INSTANCE = new InterceptorManager();
    }
}
