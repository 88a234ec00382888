package com.galvafen.miao.openim

/** The OpenIM connection's state, as OpenIMManager's connection listener reports it. */
enum class ConnectStatus {
    CONNECTING, SUCCESS, FAILED, KICKED, TOKEN_EXPIRED
}
