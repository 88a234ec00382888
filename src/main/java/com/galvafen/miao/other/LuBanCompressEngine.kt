/*
 * Adapts Luban image compression to PictureSelector's CompressFileEngine. It loads the source
 * Uris, compresses them asynchronously and reports each result back to the listener, keyed by its
 * source path.
 */
package com.galvafen.miao.other

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class LuBanCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context, source: ArrayList<Uri>, listener: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context).apply {
            load(source)
            // Files at or below this size threshold, which Luban measures in KB, are left
            // uncompressed.
            ignoreBy(100)
            setRenameListener(LuBanRenameListener())
            setCompressListener(object : OnNewCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(source: String, compressFile: File) {
                    // Passes back the compressed file's absolute path for this source.
                    listener?.onCallback(source, compressFile.absolutePath)
                }

                override fun onError(source: String?, e: Throwable) {
                    // On failure the source is still reported, with a null path, so the listener
                    // hears about every file.
                    listener?.onCallback(source, null)
                }
            })
            // Starts the work; the callbacks above fire once per file.
            launch()
        }
    }
}
