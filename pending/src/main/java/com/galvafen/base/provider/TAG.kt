package com.galvafen.base.provider

/**
 * 用于标记类的注解，运行时可读取
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TAG
