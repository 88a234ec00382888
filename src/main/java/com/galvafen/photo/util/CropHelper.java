/*
 * Opens the crop screen on an activity for one image or for a list of images. Both methods give
 * the crop screen the same setup: body-colored bars, a fixed frame that can be scaled but not
 * rotated, 90 quality and free-style cropping. The output goes to the picker cache path under a
 * millisecond timestamp plus the source's image extension. The aspect ratio defaults to 1:1, and
 * non-zero values in param override each axis.
 */
package com.galvafen.photo.util;

import android.app.Activity;
import android.net.Uri;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.crop.UCrop;
import com.galvafen.caltaren.crop.UCropMulti;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.R;
import com.galvafen.photo.media.PictureMimeType;

import java.io.File;
import java.util.ArrayList;

public class CropHelper {

    /**
     * @param originalPath          原图path
     */
    public static void startCrop(Activity activity, String originalPath, PhotoOperateParam param) {
        UCrop.Options options = new UCrop.Options();
        int toolbarColor = RWrapper.getColor(R.color.main_body_color);
        int statusBarColor = RWrapper.getColor(R.color.main_body_color);
        int toolbarWidgetColor = RWrapper.getColor(R.color.white);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusBarColor);
        options.setToolbarWidgetColor(toolbarWidgetColor);
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setDragFrameEnabled(false);  //Crop Area draggable
        options.setScaleEnabled(true); //图片缩放
        options.setRotateEnabled(false); //图片旋转
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(true);
        boolean isHttp = PictureMimeType.isHttp(originalPath);
        String lastImgType = PictureMimeType.getLastImgType(originalPath);
        // Web paths are parsed as they are, while local paths are turned into file Uris.
        Uri uri = isHttp ? Uri.parse(originalPath) : Uri.fromFile(new File(originalPath));

        float aspect_ratio_x = 1.0f;
        float aspect_ratio_y = 1.0f;
        if (param != null) {
            // Each axis is overridden on its own, so an x of 16 with a y of 0 gives 16:1.
            if (param.aspect_ratio_x != 0) {
                aspect_ratio_x = param.aspect_ratio_x;
            }
            if (param.aspect_ratio_y != 0) {
                aspect_ratio_y = param.aspect_ratio_y;
            }
        }
        UCrop.of(uri, Uri.fromFile(new File(PhotoWrapper.getCachePath(), System.currentTimeMillis() + lastImgType)))
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .withOptions(options)
                .start(activity);
    }

    /**
     * @param cuts                  裁剪原图集合全部路径
     */
    public static void startCrop(Activity activity, ArrayList<String> cuts, PhotoOperateParam param) {
        UCropMulti.Options options = new UCropMulti.Options();
        int toolbarColor = RWrapper.getColor(R.color.main_body_color);
        int statusBarColor = RWrapper.getColor(R.color.main_body_color);
        int toolbarWidgetColor = RWrapper.getColor(R.color.white);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusBarColor);
        options.setToolbarWidgetColor(toolbarWidgetColor);
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setDragFrameEnabled(false);  //Crop Area draggable
        options.setShowCropGrid(true);
        options.setScaleEnabled(true); //图片缩放
        options.setRotateEnabled(false); //图片旋转
        options.setHideBottomControls(true);
        options.setCompressionQuality(90);
        // The whole list goes to the cropper, while only the first path opens as the starting
        // image.
        options.setCutListData(cuts);
        options.setFreeStyleCropEnabled(true);
        options.withMaxResultSize(param.maxCropWidth, param.maxCropHeight);
        // An empty list falls back to an empty path, which becomes a file Uri for an empty file
        // name.
        String cutPath = cuts.size() > 0 ? cuts.get(0) : "";
        boolean isHttp = PictureMimeType.isHttp(cutPath);
        String lastImgType = PictureMimeType.getLastImgType(cutPath);
        Uri uri = isHttp ? Uri.parse(cutPath) : Uri.fromFile(new File(cutPath));
        float aspect_ratio_x = 1.0f;
        float aspect_ratio_y = 1.0f;
        if (param.aspect_ratio_x != 0) {
            aspect_ratio_x = param.aspect_ratio_x;
        }
        if (param.aspect_ratio_y != 0) {
            aspect_ratio_y = param.aspect_ratio_y;
        }
        UCropMulti.of(uri, Uri.fromFile(new File(PhotoWrapper.getCachePath(), System.currentTimeMillis() + lastImgType)))
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .withOptions(options)
                .start(activity);
    }
}
