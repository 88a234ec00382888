package com.galvafen.caltaren.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 本地文件的判断与读写
 */
public class FileUtil {
    /**
     * 应用生成的文件名前缀
     */
    public static final String APP_PREFIX = "miao";

    public static boolean checkFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * 文件后缀（含"."），没有时返回空串
     */
    public static String getFileSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /**
     * 创建并返回目录；目录不可写时改用应用私有目录下的同名目录
     */
    public static String getLocalPath(Context context, String dirPath) {
        File dir = new File(dirPath);
        if ((dir.exists() || dir.mkdirs()) && dir.canWrite()) {
            return dir.getAbsolutePath();
        }
        File fallback = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), dir.getName());
        fallback.mkdirs();
        return fallback.getAbsolutePath();
    }

    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getAbsolutePath();
    }

    /**
     * 清空目录下的文件，保留目录本身
     */
    public static void clearDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clearDir(file);
                }
                file.delete();
            }
        }
    }
}
