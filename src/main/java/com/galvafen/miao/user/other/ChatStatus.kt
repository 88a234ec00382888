/*
 * Five chat states as plain constants, carrying no data or behavior.
 */
package com.galvafen.miao.user.other

enum class ChatStatus {
        NORMAL,
        BLOCK,
        NEED_VIP,
        COUNT_LIMIT,
        CLOSE_MESSAGE
    }
