package com.galvafen.miao.webview

/** The reply the page gets for a bridge call: a status [code], the payload [data] and a [msg]. */
class H5ApiResponse(val code: Int, val data: String? = "", val msg: String? = "")
