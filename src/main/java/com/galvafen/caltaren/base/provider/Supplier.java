package com.galvafen.caltaren.base.provider;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 按类型创建其提供者（带{@link TAG}注解的类）的实例
 */
public class Supplier {
    /**
     * parent类型名 -> 默认提供者类名（带TAG注解的类）
     */
    private final Map<String, String> providers = new HashMap<>();

    private Supplier() {
        providers.put("com.galvafen.caltaren.base.interfaces.ITitleView", "com.galvafen.caltaren.views.DefaultTitleView");
        providers.put("com.galvafen.mini.api.Api$LoadingAction", "com.galvafen.miao.NetLoadingAction");
    }

    public static Supplier getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * 创建clazz的提供者，有Context构造方法时传入context
     */
    @SuppressWarnings("unchecked")
    public <T> T getSupplierByClazz(Context context, Class<T> clazz, Object owner) {
        Class<?> impl = providerOf(clazz);
        if (impl == null) {
            return null;
        }
        try {
            if (context != null) {
                try {
                    Constructor<?> constructor = impl.getConstructor(Context.class);
                    return (T) constructor.newInstance(context);
                } catch (NoSuchMethodException ignore) {
                }
            }
            return (T) impl.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public <T> T getByClazz(Class<T> clazz) {
        return getSupplierByClazz(null, clazz, null);
    }

    private Class<?> providerOf(Class<?> clazz) {
        String name = providers.get(clazz.getName());
        if (name == null) {
            return null;
        }
        try {
            Class<?> impl = Class.forName(name);
            TAG tag = impl.getAnnotation(TAG.class);
            return tag != null && tag.parent() == clazz && clazz.isAssignableFrom(impl) ? impl : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static final class Sub {
        private static final Supplier INSTANCE = new Supplier();
    }
}
