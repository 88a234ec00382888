/*
 * Converts picked local media items into WorkObj upload records. Each record gets a chosen file
 * path, the original path, a size, an MD5 and a type code. transferLocalMedia2WorkObj handles
 * images, videos and voice. For videos and images it corrects width and height from file metadata
 * and rotation. transferLocalVoice2WorkObj builds voice records only, with no size or hash.
 */
package com.galvafen.miao.view;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.PictureMimeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MeidaUtils {

    /**
     * Returns a new list that is never null. It can be shorter than the input when an exception
     * stops the loop.
     */
    public static List<WorkObj> transferLocalMedia2WorkObj(List<LocalMedia> videoMedia) {
        List<WorkObj> workObjs = new ArrayList<>();
        // An exception anywhere in the loop ends the conversion. The items already converted are
        // still returned.
        try {
            for (LocalMedia media : videoMedia) {
                WorkObj workObj = new WorkObj();
                // Path precedence: compressed file, then cropped file, then the original path.
                String targetPath = media.getPath();
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    targetPath = media.getCompressPath();
                } else if (!TextUtils.isEmpty(media.getCutPath())) {
                    targetPath = media.getCutPath();
                }
                // The picker's reported size is the starting value; the later branches may
                // override it.
                int width = media.getWidth();
                int high = media.getHeight();
                workObj.setWidth(width);
                workObj.setHigh(high);
                // The MD5 is taken from the original path, not from the compressed or cropped file
                // that is uploaded. An original that cannot be read leaves it unset, and the item is
                // still converted.
                try {
                    String md5 = BinaryUtil.calculateMd5Str(media.getPath());
                    workObj.setImgMd5(md5);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Voice items skip all size handling and only get a duration and type 4.
                if (!Objects.equals(media.getPictureType(), CircleContact.CIRCLE_TYPE_VOICE)) {
                    boolean isVideo = PictureMimeType.isVideo(media.getPictureType());
                    if (isVideo) {
                        // Video metadata is read from the original file, not from the compressed
                        // or cropped copy.
                        Utils.VideoSize videoSize = Utils.readVideoOritation(media.getPath());
                        workObj.setDuration(videoSize.duration);
                        // A zero from the metadata keeps the picker's value for that side.
                        if (videoSize.width != 0) {
                            width = videoSize.width;
                        }
                        if (videoSize.height != 0) {
                            high = videoSize.height;
                        }
                        // For a portrait recording, 1920x1080 with rotation 90 is stored as width
                        // 1080 and height 1920.
                        if (videoSize.rotation == 90 || videoSize.rotation == 270) {
                            workObj.setWidth(high);
                            workObj.setHigh(width);
                        } else {
                            workObj.setWidth(width);
                            workObj.setHigh(high);
                        }
                    } else {
                        //开发者自己获取图片的实际宽高
                        if (workObj.getWidth() <= 0 || workObj.getHigh() <= 0) {
                            // The size is read from the file that will be uploaded, and only when
                            // the picker reported a missing or zero side.
                            int[] bmpSize = Utils.readBitmapSize(targetPath);
                            workObj.setWidth(bmpSize[0]);
                            workObj.setHigh(bmpSize[1]);
                        }
                        // This swap uses the size already stored, including any size just read
                        // from the file.
                        if (media.getOritation() == 90 || media.getOritation() == 270) {
                            int storedWidth = workObj.getWidth();
                            workObj.setWidth(workObj.getHigh());
                            workObj.setHigh(storedWidth);
                        }
                    }
                    // Type codes: 2 for video, 1 for image, and 4 (below) for voice.
                    workObj.setType(PictureMimeType.isVideo(media.getPictureType()) ? 2 : 1);
                } else {
                    workObj.setDuration((int) media.getDuration());
                    workObj.setType(4);
                }
                // The URL field holds the chosen local path; the path field keeps the original.
                workObj.setObjectUrl(targetPath);
                workObj.setObjectPath(media.getPath());
                workObjs.add(workObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return workObjs;
    }


    /**
     * Treats every item as voice (type 4), whatever its picture type. The long duration is cast to
     * int.
     */
    public static List<WorkObj> transferLocalVoice2WorkObj(List<LocalMedia> videoMedia) {
        List<WorkObj> workObjs = new ArrayList<>();
        for (LocalMedia media : videoMedia) {
            WorkObj workObj = new WorkObj();
            String targetPath = media.getPath();
            if (!TextUtils.isEmpty(media.getCompressPath())) {
                targetPath = media.getCompressPath();
            } else if (!TextUtils.isEmpty(media.getCutPath())) {
                targetPath = media.getCutPath();
            }
            workObj.setType(4);
            workObj.setObjectUrl(targetPath);
            workObj.setObjectPath(media.getPath());
            workObj.setDuration((int) media.getDuration());

            workObjs.add(workObj);
        }
        return workObjs;
    }
}
