package com.galvafen.miao.home.friend.group

/** A group name holds only Chinese or English letters, digits, underscores and minus signs. */
fun String.isValidGroupName(): Boolean = Regex("^[\\u4e00-\\u9fa5a-zA-Z0-9_-]+$").matches(this)
