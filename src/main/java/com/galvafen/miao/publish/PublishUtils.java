/*
 * Builds picker settings for the publish screens and tidies publish drafts whose selected media
 * may have gone missing from disk. Each builder returns a new PhotoOperateParam, so a caller can
 * change one without touching the others. For a draft, checkPublishFileLose reports whether any
 * selected file is gone, and removeInvalidMedia drops such entries and renumbers the rest.
 * checkPublishBeanValid tells whether anything is left worth publishing, and genMediaContentHint
 * builds placeholder text from the first selected item's type.
 */
package com.galvafen.miao.publish;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.PictureMimeType;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PublishUtils {

    /**
     * 正常发布相册设置
     */
    @NonNull
    public static PhotoOperateParam genPublishParam() {
        PhotoOperateParam params = new PhotoOperateParam();
        params.maxNum = 4;
        params.mimeType = 0;
        // sourceMimeType copies mimeType after it is set, so this assignment must stay below the
        // mimeType line.
        params.sourceMimeType = params.mimeType;
        params.cancelFirstWhenMax = false;

        params.needCrop = false;//不需要裁切
        params.needCompressImage = true;
        params.ignoreCompressImageSize = 2048;
        params.needCompressVideo = true;
        params.maxLoadNum = Integer.MAX_VALUE;
        params.videoMaxLength = 61440L;
        // pictureMaxNum is taken from maxNum, so both limits move together when maxNum changes.
        params.pictureMaxNum = params.maxNum;
        params.videoMaxNum = 1;
        params.isStopSelectWhenMaxDuration = true;
        params.videoMaxDuration = 30000L;

        return params;
    }

    /**
     * 圈子发布相册设置
     */
    @NonNull
    public static PhotoOperateParam genCirclePublishParam() {
        PhotoOperateParam params = new PhotoOperateParam();
        params.maxNum = 4;
        params.mimeType = 0;
        params.sourceMimeType = params.mimeType;
        params.cancelFirstWhenMax = false;

        params.needCrop = false;//不需要裁切
        params.needCompressImage = true;
        // Unlike genPublishParam, this sets ignoreCompressImageSize to 0, turns off video
        // compression, halves videoMaxLength and adds compressImageMinimumMHw.
        params.ignoreCompressImageSize = 0;
        params.needCompressVideo = false;
        params.maxLoadNum = Integer.MAX_VALUE;
        params.videoMaxLength = 30720L;
        params.pictureMaxNum = params.maxNum;
        params.videoMaxNum = 1;
        params.compressImageMinimumMHw = 1080;
        params.isStopSelectWhenMaxDuration = true;
        params.videoMaxDuration = 30000L;

        return params;
    }

    /**
     * 发布选择相册设置
     */
    @NonNull
    public static PhotoOperateParam getSolvePublishParam() {
        PhotoOperateParam params = new PhotoOperateParam();
        // Only one item may be picked here, so pictureMaxNum below also becomes 1. This is the
        // only builder that sets imageMaxSize, and it uses a mimeType of 1.
        params.maxNum = 1;
        params.mimeType = 1;
        params.sourceMimeType = params.mimeType;
        params.cancelFirstWhenMax = false;

        params.needCrop = false;//不需要裁切
        params.needCompressImage = true;
        params.ignoreCompressImageSize = 2048;
        params.needCompressVideo = true;
        params.maxLoadNum = Integer.MAX_VALUE;
        params.videoMaxLength = 61440L;
        params.imageMaxSize = 10240;
        params.pictureMaxNum = params.maxNum;
        params.videoMaxNum = 1;
        params.isStopSelectWhenMaxDuration = true;
        params.videoMaxDuration = 30000L;

        return params;
    }

    /**
     * The first selected item decides the hint for the whole draft, and with no media the generic
     * publish hint is returned. For images the image hint is repeated once per item and joined by
     * commas, so three images give "hint,hint,hint" once the trailing comma is trimmed.
     */
    public static String genMediaContentHint(@NonNull PublishBean draft) {
        String hint = RWrapper.getString(R.string.publish_hint);
        List<LocalMedia> selectList = draft.selectedMedias;
        if (selectList != null && !selectList.isEmpty()) {
            LocalMedia mediaType = selectList.get(0);
            // 2 = video
            if (PictureMimeType.getPictureType(mediaType.getPictureType()) == 2) {
                hint = RWrapper.getString(R.string.publish_video_hint);
            } else {
                String imageHint = RWrapper.getString(R.string.publish_image_hint);
                StringBuilder tempHint = new StringBuilder();
                for (int i = 0, len = selectList.size(); i < len; i++) {
                    tempHint.append(imageHint).append(",");
                }
                if (tempHint.length() > 0) {
                    hint = tempHint.deleteCharAt(tempHint.length() - 1).toString();
                }
            }
        }
        return hint;
    }

    /**
     * Changes the draft's own list in place and returns the same draft, or null when given null.
     * An entry is dropped when its path is empty or FileUtil finds no file there, which is the
     * same test checkPublishFileLose uses.
     */
    public static PublishBean removeInvalidMedia(PublishBean draft) {
        if (draft != null) {
            List<LocalMedia> selectList = draft.selectedMedias;
            if (selectList != null && !selectList.isEmpty()) {
                boolean isRemoved = false;
                LocalMedia media;
                String path;
                Iterator<LocalMedia> iterator = selectList.iterator();
                while (iterator.hasNext()) {
                    media = iterator.next();
                    path = media.getPath();
                    if (TextUtils.isEmpty(path) || !FileUtil.checkFileExist(path)) {
                        iterator.remove();
                        isRemoved = true;
                    }
                }

                // Renumbering runs only after a removal and closes the gaps: nums 1, 2, 3 with 2
                // deleted stay 1, 3 after sorting, then become 1, 2.
                if (isRemoved) {
                    //排序
                    Collections.sort(selectList, (o1, o2) -> o1.getNum() - o2.getNum());
                    //重置num
                    int num = 1;
                    for (int i = 0, len = selectList.size(); i < len; i++) {
                        media = selectList.get(i);
                        media.setNum(num++);
                    }
                }
            }
        }
        return draft;
    }

    /**
     * A draft is worth keeping when it has at least one selected media item or non-empty text; a
     * null draft is invalid.
     */
    public static boolean checkPublishBeanValid(PublishBean draft) {
        boolean isValid = false;
        if (draft != null) {
            boolean hasMedia = draft.selectedMedias != null
                    && !draft.selectedMedias.isEmpty();
            boolean hasContent = draft.content != null
                    && !TextUtils.isEmpty(draft.content);
            if (hasMedia || hasContent) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Returns true at the first selected item with an empty path or no file on disk; a draft with
     * no media is never reported as lost.
     */
    public static boolean checkPublishFileLose(PublishBean draft) {
        boolean isLose = false;
        if (draft != null) {
            boolean hasFile = draft.selectedMedias != null
                    && !draft.selectedMedias.isEmpty();
            if (hasFile) {//有文件才检查有没有丢失
                for (LocalMedia media : draft.selectedMedias) {
                    String path = media.getPath();
                    if (TextUtils.isEmpty(path) || !FileUtil.checkFileExist(path)) {
                        isLose = true;
                        break;//有一个丢失 全部不用检查了
                    }
                }
            }
        }
        return isLose;
    }
}
