/*
 * Holds a toast's title and URL, either of which may be null.
 */
package com.galvafen.miao.home.bottle

data class WorkToast(val title: String?, val url: String?)
