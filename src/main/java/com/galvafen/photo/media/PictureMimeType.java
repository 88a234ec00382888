package com.galvafen.photo.media;

import android.text.TextUtils;

/**
 * 媒体类型：1图片、2视频、3音频，0为全部；pictureType为"image/jpeg"这样的MIME
 */
public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /**
     * MIME对应的媒体类型
     */
    public static int getPictureType(String pictureType) {
        if (pictureType == null) {
            return ofImage();
        }
        if (pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }

    public static boolean isImageGif(String pictureType) {
        return pictureType != null && (pictureType.equals("image/gif") || pictureType.toLowerCase().endsWith(".gif"));
    }

    public static boolean isHttp(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http") || path.startsWith("https"));
    }

    /**
     * 图片文件的后缀（含"."），不认识的按".jpg"
     */
    public static String getLastImgType(String path) {
        int index = path == null ? -1 : path.lastIndexOf('.');
        if (index >= 0) {
            String type = path.substring(index).toLowerCase();
            if (type.equals(".png") || type.equals(".jpg") || type.equals(".jpeg") || type.equals(".gif") || type.equals(".webp") || type.equals(".bmp")) {
                return type;
            }
        }
        return ".jpg";
    }

    /**
     * 按图片文件的后缀得到MIME
     */
    public static String createImageType(String path) {
        String type = getLastImgType(path);
        switch (type) {
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            case ".bmp":
                return "image/bmp";
            default:
                return "image/jpeg";
        }
    }
}
