package com.galvafen.base.provider

/**
 * 提供者标记接口
 */
interface ISupplier
