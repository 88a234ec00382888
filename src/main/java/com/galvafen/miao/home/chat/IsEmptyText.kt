package com.galvafen.miao.home.chat

import android.text.TextUtils

// 判断文本是否为空
internal val IsEmptyText: (String) -> Boolean = { text ->
    TextUtils.isEmpty(text)
}
