/*
 * Copies an image into the shared Pictures/Download collection through MediaStore. saveImageFile
 * checks that the file can be read, opens it, and hands the stream to insertImage. insertImage
 * inserts a pending row with the name, type and timestamps, streams the bytes to the returned Uri,
 * and then clears the pending flag. A failure before the copy is logged and gives null.
 */
package com.galvafen.base.wrapper

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import android.net.Uri
import android.util.Log
import com.galvafen.base.BaseApp
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

object FileUtils {

    val picturesDirectory: String = Environment.DIRECTORY_PICTURES

    /**
     * 保存一个文件到图库
     */
    fun File.saveImageFile(context: BaseApp, fileName: String): Uri? {
        return if (canRead() && exists()) {
            FileInputStream(this).use { insertImage(it, context, fileName) }
        } else {
            Log.w("ImageExt", "check: read file error: $this")
            null
        }
    }

    /**
     * 保存输入流到图库
     */
    fun insertImage(
        inputStream: FileInputStream,
        context: BaseApp,
        fileName: String
    ): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues()
        // 设置图片的 MIME 类型，可根据实际情况修改
        val mimeType = when {
            fileName.lowercase().endsWith(".png") -> "image/png"
            fileName.lowercase().endsWith(".jpg") || fileName.lowercase().endsWith(".jpeg") -> "image/jpeg"
            fileName.lowercase().endsWith(".webp") -> "image/webp"
            fileName.lowercase().endsWith(".gif") -> "image/gif"
            else -> null
        }
        if (mimeType != null) {
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        }
        // 以当前时间（秒）作为添加和修改时间
        val currentTime = System.currentTimeMillis() / 1000
        values.put(MediaStore.Images.Media.DATE_ADDED, currentTime)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTime)

        // Resolves to "Pictures/Download" on the primary external volume.
        val directory = "${picturesDirectory}/Download"
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.RELATIVE_PATH, directory)
        // IS_PENDING 1 keeps the entry hidden from other apps until the update after the copy sets
        // it to 0.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)

        // RELATIVE_PATH, IS_PENDING and VOLUME_EXTERNAL_PRIMARY need Android 10 (API 29) or later.
        val contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val uri = resolver.insert(contentUri, values)

        if (uri == null) {
            Log.w("ImageExt", "insert: error: uri == null")
            return null
        }

        // openOutputStream can throw FileNotFoundException or return null, and both cases end in
        // null.
        val outputStream = try {
            resolver.openOutputStream(uri)
        } catch (e: FileNotFoundException) {
            Log.e("ImageExt", "save: open stream error: $e")
            null
        }
        if (outputStream == null) {
            return null
        }

        outputStream.use { output ->
            inputStream.use { its ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                // read returns -1 at the end of the stream. Each chunk of up to 8192 bytes is
                // written with its actual length.
                while (its.read(buffer).also { bytesRead = it } >= 0) {
                    output.write(buffer, 0, bytesRead)
                }

                // 写入完成，取消待定状态
                val updateValues = ContentValues()
                updateValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                // Publishing runs only after the whole copy; an IOException thrown during the copy
                // skips this step and propagates to the caller.
                resolver.update(uri, updateValues, null, null)
            }
        }
        return uri
    }

    class OutputFileTaker
}
