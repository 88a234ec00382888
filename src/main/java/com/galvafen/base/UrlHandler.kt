package com.galvafen.base

interface UrlHandler {

    /**
     * 处理url跳转事件
     * @return 返回时候代表此url已被处理过了
     */
    fun handleUrl(url: String): Boolean
}
