/*
 * Builds file names and locations for camera captures, and converts a file into a Uri that can be
 * handed to another app. createCameraFile falls back to the picker cache path and delegates to
 * createMediaFile. parUri picks FileProvider or a plain file Uri depending on the platform level.
 */
package com.galvafen.photo.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.photo.PhotoWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 选择器工具类
 */

public class CameraUtils {
    public static final String POSTFIX = ".JPEG";

    public static final String POST_VIDEO = ".mp4";

    public static File createCameraFile(Context context, int type, String outputCameraPath) {
        return createCameraFile(context, type, outputCameraPath, null);
    }

    /**
     * create temp file
     *
     * @param suffix           eg:.jpg
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String suffix) {
        // 在指定目录创建一个媒体文件
        if (TextUtils.isEmpty(outputCameraPath)) {
            outputCameraPath = PhotoWrapper.getCachePath();
        }
        return createMediaFile(context, outputCameraPath, type, suffix);
    }

    /**
     * 在指定目录创建一个媒体文件
     * <p>
     * externalFilePath 路径
     */
    public static File createMediaFile(Context context, String externalFilePath, int camera, String suffix) {
        String state = Environment.getExternalStorageState();
        File parentFile = new File(externalFilePath);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // The timestamp has one-second resolution, so two calls in the same second give the same
        // name.
        String timeStamp = timeFormat.format(new Date());
        String imageFileName = FileUtil.APP_PREFIX + "_" + timeStamp;
        File tmpFile = null;
        switch (camera) {
            case 1: // image
                // A custom suffix applies only to images; videos always end in .mp4.
                String postfix = TextUtils.isEmpty(suffix) ? POSTFIX : suffix;
                tmpFile = new File(parentFile, imageFileName + postfix);
                break;
            case 2: // video
                tmpFile = new File(parentFile, imageFileName + POST_VIDEO);
                break;
        }
        return tmpFile;
    }

    public static Uri parUri(Context context, File cameraFile) {
        // The authority is the package name plus ".provider", which must match the FileProvider
        // the app declares.
        String authority = context.getPackageName() + ".provider";

        Uri imageUri;
        // Only levels above M use FileProvider, so devices on M itself still get a plain file Uri.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            imageUri = FileProvider.getUriForFile(context, authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }

        return imageUri;
    }

}
