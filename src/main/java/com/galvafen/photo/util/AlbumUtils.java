package com.galvafen.photo.util;

import android.content.Intent;
import android.net.Uri;

import com.galvafen.caltaren.base.BaseApp;

import java.io.File;

/**
 * 相册相关的操作
 */
public class AlbumUtils {
    /**
     * 通知媒体库扫描图片，使其出现在系统相册中
     */
    public static void saveImage2Gallery(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        BaseApp.getInstance().sendBroadcast(intent);
    }
}
