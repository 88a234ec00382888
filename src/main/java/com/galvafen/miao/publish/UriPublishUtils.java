package com.galvafen.miao.publish;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.galvafen.miao.circle.FileUtil;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.PictureMimeType;

import java.io.File;

/**
 * Media that another app shares in (ACTION_SEND / ACTION_SEND_MULTIPLE) as the album's LocalMedia.
 */
public class UriPublishUtils {

    /**
     * The picture or video behind the URI, as a local file with its type, size and (for a video)
     * duration; null when it cannot be read or is neither a picture nor a video.
     */
    public static LocalMedia genMedia(Context context, Uri uri) {
        String path = FileUtil.getFileAbsolutePath(context, uri);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        String type = uri == null ? null : context.getContentResolver().getType(uri);
        if (TextUtils.isEmpty(type)) {
            String lower = path.toLowerCase();
            type = lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")
                    ? "video/mp4" : PictureMimeType.createImageType(path);
        }
        if (!type.startsWith("image/") && !type.startsWith("video/")) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(type);
        media.setMimeType(PictureMimeType.getPictureType(type));
        media.setSize(new File(path).length());
        if (PictureMimeType.isVideo(type)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                media.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                media.setWidth((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                media.setHeight((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            media.setWidth(options.outWidth);
            media.setHeight(options.outHeight);
        }
        return media;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
