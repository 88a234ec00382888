package com.galvafen.base.provider

import kotlin.reflect.KClass

/**
 * 用于标记类的注解，运行时可读取
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TAG(val parent: KClass<*>)
