/*
 * Takes a photo with the system camera and delivers it as LocalMedia through
 * PhotoWrapper.onNotify. operate stores the activity and parameters, creates a target file under
 * the public DCIM directory and launches the capture intent. onActivityResult must then be called
 * on the same instance, because it reads the cameraPath, param and activity that operate set. A
 * capture result is saved to the gallery, then cropped, compressed or delivered directly as param
 * asks. A crop result goes through singleCropResult, which may compress before delivering.
 */
package com.galvafen.photo.operate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.crop.UCrop;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.R;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.PictureMimeType;
import com.galvafen.photo.util.AlbumUtils;
import com.galvafen.photo.util.CameraUtils;
import com.galvafen.photo.util.CropHelper;
import com.galvafen.photo.util.compress.Luban;
import com.galvafen.photo.util.compress.OnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraOperate extends BaseOperate {
    /**
     * Set on the capture result and used again as the source once the crop result arrives.
     */
    private LocalMedia cameraMedia;
    private PhotoOperateParam param;
    private Activity activity;
    /**
     * Absolute path of the file the camera writes into, read back on the capture result.
     */
    private String cameraPath;

    @Override
    public int type() {
        return PhotoOperateDefine.ONLY_CAMERA;
    }

    @Override
    public void operate(@NonNull Activity activity, @NonNull PhotoOperateParam param) {
        this.param = param;
        this.activity = activity;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no activity handles the capture intent, nothing is launched and no result ever
        // arrives.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
            File cameraFile = CameraUtils.createCameraFile(activity, 1, path);
            cameraPath = cameraFile.getAbsolutePath();
            Uri imageUri = CameraUtils.parUri(activity, cameraFile);
            // The grant flags let the camera app read and write the URI returned by parUri.
            cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // 909 is the request code checked again in onActivityResult.
            activity.startActivityForResult(cameraIntent, 909);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so no notification is sent for them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {
                AlbumUtils.saveImage2Gallery(cameraPath);
                cameraMedia = new LocalMedia();
                cameraMedia.setPath(cameraPath);
                String pictureType = PictureMimeType.createImageType(cameraPath);
                cameraMedia.setPictureType(pictureType);
                cameraMedia.setMimeType(PictureMimeType.ofImage());
                // Crop takes priority over compression; if compression is also requested, it runs
                // after the crop result reaches singleCropResult.
                if (param.needCrop) {
                    CropHelper.startCrop(activity, cameraMedia.getPath(), param);
                } else {
                    if (param.needCompressImage) {
                        compress(cameraMedia);
                    } else {
                        List<LocalMedia> medias = new ArrayList<>();
                        medias.add(cameraMedia);
                        PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_CAMERA, medias);
                    }

                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                singleCropResult(data, cameraMedia);

            }
        }
    }

    /**
     * 压缩文件
     *
     * @param media 数据源
     */
    private void compress(final LocalMedia media) {
        // The activity must be a FragmentActivity for this cast to succeed.
        LoadingWrapper.getInstance().show((FragmentActivity) activity, RWrapper.getString(R.string.picture_compress_dialog),false);
        Luban.with(activity)
                .loadLocalMedia(Collections.singletonList(media))
                .ignoreBy(100)
                .setTargetDir(PhotoWrapper.getCachePath())
                .setCompressListener(new OnCompressListener() {
                    // Makes sure only the first error dismisses the loading dialog and notifies;
                    // any later error calls are ignored.
                    boolean hasErrorCallback = false;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<LocalMedia> list) {
                        LoadingWrapper.getInstance().dismiss();
                        // A null or empty compressed list falls back to delivering the
                        // uncompressed media.
                        if (list != null && !list.isEmpty()) {
                            PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_CAMERA, list);

                        } else {
                            List<LocalMedia> medias = new ArrayList<>();
                            medias.add(media);
                            PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_CAMERA, medias);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!hasErrorCallback) {
                            hasErrorCallback = true;
                            LoadingWrapper.getInstance().dismiss();
                            // On failure the original media is delivered, so the caller still
                            // receives a result.
                            List<LocalMedia> medias = new ArrayList<>();
                            medias.add(media);
                            PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_CAMERA, medias);
                        }
                    }
                }).launch();
    }




    /**
     * Builds a new LocalMedia from the captured one's path, duration, position and num, and marks
     * it as cut with the crop output path; if the crop returned no URI or no capture is held,
     * nothing is delivered.
     */
    public void singleCropResult(Intent data, LocalMedia cameraMedia) {
        Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            String cutPath = resultUri.getPath();
            if (cameraMedia != null ) {

                LocalMedia media = new LocalMedia(cameraMedia.getPath(), cameraMedia.getDuration(), false, cameraMedia.getPosition(), cameraMedia.getNum(),1);
                media.setCutPath(cutPath);
                media.setCut(true);
                String imageType = PictureMimeType.createImageType(cutPath);
                media.setPictureType(imageType);
                // Makes the same compress-or-deliver choice as after capture, this time for the
                // cropped media.
                if (param.needCompressImage) {
                    compress(media);
                } else {
                    List<LocalMedia> medias = new ArrayList<>();
                    medias.add(media);
                    PhotoWrapper.getInstance().onNotify(PhotoOperateDefine.ONLY_CAMERA, medias);

                }

            }
        }

    }
}
