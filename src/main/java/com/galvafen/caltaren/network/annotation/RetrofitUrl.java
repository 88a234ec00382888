/*
 * Declares a runtime-retained annotation for types that carries a host string, empty by default,
 * so the value can be read by reflection.
 */
package com.galvafen.caltaren.network.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 动态改变host的注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RetrofitUrl {

    String host() default "";
}
