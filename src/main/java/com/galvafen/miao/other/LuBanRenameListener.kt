package com.galvafen.miao.other

import top.zibin.luban.OnRenameListener

/** Names each compressed file after the time it was made, keeping the source's extension. */
class LuBanRenameListener : OnRenameListener {
    override fun rename(filePath: String): String {
        val dot = filePath.lastIndexOf('.')
        val suffix = if (dot > filePath.lastIndexOf('/')) filePath.substring(dot) else ".jpg"
        return "CMP_" + System.currentTimeMillis() + suffix
    }
}
