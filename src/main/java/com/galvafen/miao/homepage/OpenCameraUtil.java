/*
 * Opens the camera for a single compressed photo once camera permission is granted and tags the
 * request with the caller's uuid.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;

import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;

import java.util.Objects;

public class OpenCameraUtil {


    public static void openCamera(Activity activity, String uuid) {
        PermissionWrapper.checkAndRequestPermission(activity, PhotoWrapper.CAMERA_PERMISSIONS, isSuccess -> {
            // Comparing with Objects.equals treats a null result as a denial; when permission is
            // denied, nothing happens.
            if (Objects.equals(isSuccess, true)) {
                showCamera(activity, uuid);
            }
        });
    }

    private static void showCamera(Activity activity, String uuid) {
        PhotoOperateParam photoOperateParam = new PhotoOperateParam();
        photoOperateParam.needCompressImage = true;
        photoOperateParam.cancelFirstWhenMax = true;
        photoOperateParam.maxNum = 1;
        photoOperateParam.mimeType = 1;
        // The uuid is passed along so an observer such as NavQuickKeyViewGroup can match the
        // result to this request.
        PhotoWrapper.getInstance().startOperate(1, activity, photoOperateParam, uuid);
    }
}
