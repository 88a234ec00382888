package com.galvafen.photo.media;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.photo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从媒体库读取本地图片和视频，按文件夹分组；第一个文件夹为全部媒体
 */
public class LocalMediaLoader {

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    private static final String DURATION = "duration";
    private static final String BUCKET_DISPLAY_NAME = "bucket_display_name";

    private final FragmentActivity activity;
    private final int type;
    private final boolean isGif;
    private final long videoMaxS;
    private final long videoMinS;
    private final int maxLoadNum;
    private volatile boolean destroyed;

    /**
     * @param type      0全部、1图片、2视频
     * @param videoMaxS 视频的最长时长（毫秒）
     * @param videoMinS 视频的最短时长（毫秒）
     */
    public LocalMediaLoader(FragmentActivity activity, int type, boolean isGif, long videoMaxS, long videoMinS, int maxLoadNum) {
        this.activity = activity;
        this.type = type;
        this.isGif = isGif;
        this.videoMaxS = videoMaxS;
        this.videoMinS = videoMinS;
        this.maxLoadNum = maxLoadNum;
    }

    public void loadAllMedia(LocalMediaLoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<LocalMediaFolder> folders = query();
            main.post(() -> {
                if (!destroyed) {
                    listener.loadComplete(folders);
                }
            });
        }, "LocalMediaLoader").start();
    }

    public void onDestroy() {
        destroyed = true;
    }

    private List<LocalMediaFolder> query() {
        LocalMediaFolder allFolder = new LocalMediaFolder();
        allFolder.setName(RWrapper.getString(R.string.picture_camera_roll));
        Map<String, LocalMediaFolder> folders = new LinkedHashMap<>();
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        if (type != PictureMimeType.ofVideo()) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        }
        if (type != PictureMimeType.ofImage()) {
            selection.append(selection.length() > 0 ? " OR " : "").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        Uri uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        try (Cursor cursor = activity.getContentResolver().query(uri, null, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && allFolder.getImages().size() < maxLoadNum) {
                String path = string(cursor, MediaStore.MediaColumns.DATA);
                String pictureType = string(cursor, MediaStore.MediaColumns.MIME_TYPE);
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(pictureType)) {
                    continue;
                }
                if (!isGif && PictureMimeType.isImageGif(pictureType)) {
                    continue;
                }
                long duration = number(cursor, DURATION);
                boolean isVideo = PictureMimeType.isVideo(pictureType);
                if (isVideo && (duration < videoMinS || duration > videoMaxS)) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path, (int) number(cursor, MediaStore.MediaColumns.WIDTH),
                        (int) number(cursor, MediaStore.MediaColumns.HEIGHT), (int) number(cursor, MediaStore.MediaColumns.ORIENTATION),
                        number(cursor, MediaStore.MediaColumns.DATE_ADDED));
                media.setPictureType(pictureType);
                media.setMimeType(PictureMimeType.getPictureType(pictureType));
                media.setDuration(duration);
                media.setSize(number(cursor, MediaStore.MediaColumns.SIZE));
                media.setPosition(allFolder.getImages().size());
                allFolder.getImages().add(media);

                File parent = new File(path).getParentFile();
                String folderPath = parent == null ? "" : parent.getAbsolutePath();
                LocalMediaFolder folder = folders.get(folderPath);
                if (folder == null) {
                    folder = new LocalMediaFolder();
                    String bucket = string(cursor, BUCKET_DISPLAY_NAME);
                    folder.setName(TextUtils.isEmpty(bucket) && parent != null ? parent.getName() : bucket);
                    folder.setPath(folderPath);
                    folders.put(folderPath, folder);
                }
                folder.getImages().add(media);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        List<LocalMediaFolder> result = new ArrayList<>();
        if (!allFolder.getImages().isEmpty()) {
            allFolder.setChecked(true);
            result.add(allFolder);
            result.addAll(folders.values());
        }
        return result;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
