/*
 * Queries MediaStore for the newest JPEG and PNG images and passes a short list of recent photos
 * to a listener. loadNewMedia restarts a cursor loader that sorts rows newest first.
 * onLoadFinished walks the rows, keeps files that still exist under the public DCIM folder, stops
 * after a few matches and then calls the listener on the loader callback.
 */
package com.galvafen.miao.publish;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.photo.media.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * dec    监控最新插入系统相册的图片
 */

public class NewPictureLoader {

    private static final String KEY_LAST_LOAD_TIME = "KeyLastLoadTime";

    private static final int MAX_NEW_COUNT = 5;  // 最多加载的新图片数量

    // 设置查询条件 图片类型
    private static final String SELECTION = MediaStore.Images.Media.MIME_TYPE + "=? or "
            + MediaStore.Images.Media.MIME_TYPE + "=?";
    /**
     * Newest first, so the first matching rows are the most recently added images and the early
     * break keeps only those.
     */
    private static final String ORDER_BY = MediaStore.Images.Media.DATE_ADDED + " DESC";

    public interface LocalNewMediaLoadListener {
        void loadComplete(List<LocalMedia> images);
    }

    private static final Uri QUERY_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Rows are read by position in this array: 1 is the path, 2 and 3 are width and height, 4 and
     * 5 are the added and modified times, and 6 is the orientation. Reordering it changes what
     * each read returns.
     */
    private static final String[] PROJECTION = new String[] {
            MediaStore.Images.Media._ID,  // 图片的id
            MediaStore.Images.Media.DATA,  // 图片的地址
            MediaStore.Images.Media.WIDTH,  //图片的宽度
            MediaStore.Images.Media.HEIGHT, //图片的高度
            MediaStore.Images.Media.DATE_ADDED, // 系统插入图片的时间 SecondsUTC 格式
            MediaStore.Images.Media.DATE_MODIFIED, // 图片最后修改的时间
            MediaStore.Images.Media.ORIENTATION    // 图片的方向
    };
    private static final String[] SELECTION_ARGS = {
            "image/jpeg",
            "image/png",
    };

    /**
     * Supplies both the LoaderManager scope and the CursorLoader context.
     */
    private FragmentActivity activity;

    /**
     * Resolved once per instance and used as a plain string prefix for filtering paths.
     */
    private final String DCIM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();

    public NewPictureLoader(FragmentActivity activity) {
        this.activity = activity;
    }

    private long lastLoadTime = 0;

    public void loadNewMedia(final LocalNewMediaLoadListener imageLoadListener) {

        // restartLoader with id 1 discards any earlier loader under that id, so every call runs a
        // fresh query and the new callbacks replace the old ones.
        LoaderManager.getInstance(activity).restartLoader(1, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(activity, QUERY_URI, PROJECTION, SELECTION, SELECTION_ARGS, ORDER_BY);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                Log.e("test","=== onLoadFinished  "+ loader);
                Log.e("test","=== 相册目录 "+ DCIM_PATH);
                try {
                    List<LocalMedia> newestImages = new ArrayList<>();
                    // When the cursor is null, the listener is not called at all.
                    if (data != null) {
                        int count = data.getCount();
                        Log.e("test","--  加载的数目 ："+ count);
                        if (count > 0) {
                            data.moveToFirst();
                            do {
                                String path =
                                        data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                                int width =
                                        data.getInt(data.getColumnIndexOrThrow(PROJECTION[2]));
                                int height =
                                        data.getInt(data.getColumnIndexOrThrow(PROJECTION[3]));
                                long addDate =
                                        data.getLong(data.getColumnIndexOrThrow(PROJECTION[4])); // 返回是 SecondsUTC 格式
                                long modifyDate =
                                        data.getLong(data.getColumnIndexOrThrow(PROJECTION[5]));// SecondsUTC 格式
                                int orientation =
                                        data.getInt(data.getColumnIndexOrThrow(PROJECTION[6]));

                                //不在相册目录下或文件不存在，直接跳过
                                File file = new File(path);
                                Log.e("test","--  加载的内文件 ："+ file.getParent() + " , " +  file.getParentFile().getPath() +" , "+  file.getParentFile().getAbsolutePath());
                                // This is a prefix match on the absolute path. For example, a path
                                // under DCIM/Camera passes, while a screenshot stored outside
                                // DCIM, or a row whose file was deleted, is skipped.
                                if (file.exists() && file.getAbsolutePath().startsWith(DCIM_PATH)) {
                                    LocalMedia image = new LocalMedia(path, width, height, orientation, addDate);
                                    newestImages.add(image);
                                    // The check runs after the add, so the loop stops once the
                                    // list holds MAX_NEW_COUNT images.
                                    if (newestImages.size() >= MAX_NEW_COUNT) {
                                        break;
                                    }
                                }
                                Log.e("test","--  加载的内容 ："+ path);
                                Log.e("test","--  加载的时间 ： " + ",addDate: "+ addDate + " - "+ TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"), addDate * 1000)+" ,modifyDate: "+ modifyDate + " - " + TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"), modifyDate * 1000));
                            } while (data.moveToNext());

                            imageLoadListener.loadComplete(newestImages);
                        } else {
                            // When the query has zero rows, the listener still gets a call, with
                            // an empty list.
                            imageLoadListener.loadComplete(newestImages);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }
}
