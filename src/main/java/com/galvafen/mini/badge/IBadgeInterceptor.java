package com.galvafen.mini.badge;

public interface IBadgeInterceptor {

    /**
     * 是否拦截铁条显示逻辑
     *
     * @param no       通知代码
     * @param identity 唯一标识
     * @param count    通知数量
     * @return true表示拦截，执行自定义逻辑，false表示继续执行，按照默认逻辑执行
     */
    boolean interceptor(Integer no, String identity, int count);
}
