/*
 * Pairs a request with its response text under an id; every field defaults to empty.
 */
package com.galvafen.maozhua.api.bean

data class DevLogBean(
    var id: String = "",
    var request: String = "",
    var response: String = ""
)
