/*
 * A process-wide singleton that starts camera, album or preview operations and sends their results
 * back to listeners. startOperate picks or reuses a BaseOperate for the type, checks the
 * permissions needed for that type and then runs it. Results come back through onNotify, which
 * passes them to every registered observer along with the uuid given to the most recent
 * startOperate. onActivityResult passes activity results on to every cached operation. The class
 * also holds per-user cache and photo directories, which are resolved against external storage.
 */
package com.galvafen.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.operate.AlbumOperate;
import com.galvafen.photo.operate.BaseOperate;
import com.galvafen.photo.operate.CameraAndAlbumOperate;
import com.galvafen.photo.operate.CameraOperate;
import com.galvafen.photo.operate.PreviewOperate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Desc 获取图片包装类
 * <p>
 */
public class PhotoWrapper {
    /**
     * The intent extra key that AlbumActivity reads the PhotoOperateParam from; it must match on
     * both the sending side and the reading side.
     */
    public static String KEY_PARAM = "KEY_PARAM";

    /**
     * volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private static volatile PhotoWrapper instance = null;

    /**
     * Only the starting value in startOperate. Every branch of the second switch replaces it, so
     * this array is never the one actually checked.
     */
    public static final String[] ALBUM_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static final String[] PREVIEW_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PhotoWrapper() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static PhotoWrapper getInstance() {
        if (instance == null) {
            synchronized (PhotoWrapper.class) {
                if (instance == null) {
                    instance = new PhotoWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Appends the user id to both default relative directories. For example, user 42 gives
     * "/galvafen/miao/cache/42" and "/galvafen/miao/photo/42". Until this is called, the unsuffixed
     * defaults are used.
     */
    public void registerUserId(long userId) {
        this.pathCache = String.format(Locale.getDefault(), "%s/%d", DEFAULT_PATH_CACHE, userId);
        this.pathPhoto = String.format(Locale.getDefault(), "%s/%d", DEFAULT_PATH_PHOTO, userId);
    }

    public String getPathCache() {
        return pathCache;
    }

    public String getPathPhoto() {
        return pathPhoto;
    }

    /**
     * One operation object per type, created on first use and then reused. Any state an operation
     * keeps lasts across calls, and every one of them receives onActivityResult.
     */
    private Map<Integer, BaseOperate> cacheOperates = new HashMap<>();
    /**
     * Duplicates are rejected on registration. onNotify calls observers in the order they were
     * registered.
     */
    private List<OnNextAction3<Integer, List<LocalMedia>, String>> observers = new ArrayList<>();
    private String pathCache = DEFAULT_PATH_CACHE;
    private String pathPhoto = DEFAULT_PATH_PHOTO;

    public void registerObserver(@NonNull OnNextAction3<Integer, List<LocalMedia>, String> observer) {
        if (!observers.contains(observer))
            observers.add(observer);
    }

    public void unregisterObserver(@NonNull OnNextAction3<Integer, List<LocalMedia>, String> observer) {
        observers.remove(observer);
    }

    /**
     * Holds only the latest caller's tag. Each startOperate overwrites it, so every later
     * notification is tagged with the most recent uuid.
     */
    private String uuid;

    public void startOperate(@PhotoOperateDefine int type, @NonNull Activity activity, PhotoOperateParam param, String uuid) {
        this.uuid = uuid;
        BaseOperate operate = cacheOperates.get(type);
        if (operate == null) {
            switch (type) {
                case PhotoOperateDefine.ONLY_CAMERA:
                    operate = new CameraOperate();
                    break;
                case PhotoOperateDefine.ONLY_ALBUM:
                    operate = new AlbumOperate();
                    break;
                case PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM:
                    operate = new CameraAndAlbumOperate();
                    break;
                case PhotoOperateDefine.PREVIEW:
                    operate = new PreviewOperate();
                    break;
                default:
                    break;
            }
        }
        // An unknown type throws here, before anything is cached.
        if (operate == null)
            throw new IllegalArgumentException("the type is not register");
        cacheOperates.put(type, operate);
        String[] permissions = ALBUM_PERMISSIONS;
        String message = RWrapper.getString(R.string.permission_hint);
        // ONLY_CAMERA checks the camera set with its own hint. PREVIEW and ONLY_ALBUM check only
        // the storage permissions. Any other type, including BOTH_CAMERA_AND_ALBUM, ends with null
        // and runs without a permission check.
        switch (type) {
            case PhotoOperateDefine.ONLY_CAMERA:
                permissions = CAMERA_PERMISSIONS;
                message = RWrapper.getString(R.string.permission_camera_hint);
                break;
            case PhotoOperateDefine.PREVIEW:
            case PhotoOperateDefine.ONLY_ALBUM:
                permissions = PREVIEW_PERMISSIONS;
                break;
            default:
                permissions = null;
                break;
        }
        if (permissions != null) {
            // A BaseActivity runs its own permission check and calls back asynchronously. Any
            // other Activity only has its current grants checked, with no request made, so a
            // missing permission just shows the toast.
            if (activity instanceof BaseActivity) {
                BaseOperate finalOperate = operate;
                String finalMessage = message;
                ((BaseActivity) activity).checkRunPermission(permissions, false, isPermission -> {
                    if (isPermission)
                        finalOperate.operate(activity, param);
                    else
                        ToastWrapper.showToast(finalMessage);
                });
            } else {
                if (PermissionWrapper.checkPermissions(permissions)) {
                    operate.operate(activity, param);
                } else {
                    ToastWrapper.showToast(message);
                }
            }
        } else {
            operate.operate(activity, param);
        }
    }

    public void onNotify(int type, List<LocalMedia> result) {
        // Observers never receive null; a null result becomes an empty list.
        if (result == null)
            result = new ArrayList<>();
        for (OnNextAction3<Integer, List<LocalMedia>, String> data : observers) {
            data.onNext(type, result, uuid);
        }
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Each result goes to every cached operation whatever the request code, so each operation
        // must ignore codes that are not its own.
        for (BaseOperate operate : cacheOperates.values()) {
            operate.onActivityResult(requestCode, resultCode, data);
        }
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Relative paths; getPhotoPath and getCachePath resolve them under the external storage root.
     */
    public final static String DEFAULT_PATH_CACHE = "/galvafen/miao/cache";
    public final static String DEFAULT_PATH_PHOTO = "/galvafen/miao/photo";

    public static String getPhotoPath() {
        // Joins the external storage root with the current user's photo path, so this returns the
        // default folder until registerUserId has run.
        File dir = new File(Environment.getExternalStorageDirectory(), getInstance().getPathPhoto());
        return FileUtil.getLocalPath(BaseApp.getInstance(), dir.getAbsolutePath());
    }

    public static String getCachePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), getInstance().getPathCache());
        return FileUtil.getLocalPath(BaseApp.getInstance(), dir.getAbsolutePath());
    }

    /**
     * Clears only the directory of the currently registered user's cache path.
     */
    public static void clearCachePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), getInstance().getPathCache());
        FileUtil.clearDir(dir);
    }
}
