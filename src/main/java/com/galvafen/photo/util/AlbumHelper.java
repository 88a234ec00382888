/*
 * Takes the media a user picked and checks, compresses or crops it before handing it back through
 * callbacks. notifyMediaResult picks the route: a lone video is size-checked and may go through
 * compressVideo, while other selections go to cropping, image compression via compress, or
 * straight through. compressVideo writes to a temp file in the shared cache directory and swaps
 * the path on the list's own LocalMedia, which notifyMediaResult then re-reads. Both compress
 * paths show the LoadingWrapper singleton and dismiss it before calling back.
 */
package com.galvafen.photo.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.R;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.util.compress.Luban;
import com.galvafen.photo.util.compress.OnCompressListener;
import com.galvafen.videocompressor.VideoCompress;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取照片或者对照片操作的辅助类
 */
public class AlbumHelper {
    public final static int RESULT_FINISH = 1;

    public final static int REQUEST_CODE_PREVIEW = 1000;

    /**
     * Negative codes passed as the first argument to failAction; the second argument is a message
     * for the user.
     */
    public static final int ERROR_VIDEO_TOO_BIG = -1;
    public static final int ERROR_VIDEO_FORMAT_ERROR = -2;
    public static final int ERROR_VIDEO_COMPRESS_ERROR = -3;
    public static final int ERROR_IMAGE_COMPRESS_ERROR = -4;

    private final static String TAG = AlbumHelper.class.getName();



    /**
     * Reports success through action and failure through failAction. On the crop route neither is
     * called here; the crop screen is started on activity instead.
     */
    public static void notifyMediaResult(final FragmentActivity activity, final PhotoOperateParam param, final List<LocalMedia> medias, @NonNull OnNextAction<List<LocalMedia>> action, OnNextAction2<Integer, String> failAction) {
        if (isSingleVideo(medias)) {
            // 如果是只有一个视频，并且大小不超过指定的大小
            LocalMedia media = medias.get(0);
            // The original may be up to four times videoMaxLength because compression can still
            // shrink it. For example, with a videoMaxLength of 10240, an original of 30000 goes on
            // but 50000 fails here.
            final long originalSize = FileUtil.getFileSize(new File(media.getPath()));
            // Used only as the number shown in the too-big message.
            final long maxMB = param.videoMaxLength / 1024;
            if (originalSize > param.videoMaxLength * 4L) {
                ActionUtils.next(failAction, ERROR_VIDEO_TOO_BIG, RWrapper.getString(R.string.picture_select_video_too_big, maxMB));
                return;
            }
            // Compression runs only when asked for and the video is above the medium-quality
            // bounds that isQualityMoreMedium checks.
            if (param.needCompressVideo && isQualityMoreMedium(media.getPath())) {
                compressVideo(activity, medias, new OnNextAction<List<LocalMedia>>() {
                    @Override
                    public void onNext(List<LocalMedia> compressMedias) {
                        // Reads the list's own first item because compressVideo swaps in the
                        // compressed path on that same object. If the output was invalid, the path
                        // stays the original and the original size is checked.
                        LocalMedia media = medias.get(0);
                        long compressedSize = FileUtil.getFileSize(new File(media.getPath()));
                        // After compression the real limit is videoMaxLength itself, not four
                        // times it.
                        if (compressedSize > param.videoMaxLength) {
                            ActionUtils.next(failAction, ERROR_VIDEO_TOO_BIG, RWrapper.getString(R.string.picture_select_video_too_big, maxMB));
                        } else {
                            ActionUtils.next(action, compressMedias);
                        }
                    }
                }, failAction);
            } else {
                LocalMedia video = medias.get(0);
                long fileSize = FileUtil.getFileSize(new File(video.getPath()));
                // Without compression the file must already fit within videoMaxLength.
                if (fileSize > param.videoMaxLength) {
                    LogWrapper.e(TAG, "compressed file too big >> " + fileSize);
                    ActionUtils.next(failAction, ERROR_VIDEO_TOO_BIG, RWrapper.getString(R.string.picture_select_video_too_big, maxMB));
                } else {
                    ActionUtils.next(action, medias);

                }
            }
        } else {
            if (param.needCrop) {
                // Only paths are handed to the cropper. The LocalMedia objects themselves are not
                // passed on.
                ArrayList<String> list = new ArrayList<>();
                for (LocalMedia media : medias) {
                    list.add(media.getPath());
                }

                CropHelper.startCrop(activity, list, param);
            } else if (param.needCompressImage){
                // Both ignoreCompressImageSize and compressImageMinimumMHw are passed to Luban as
                // they are.
                compress(activity, param.ignoreCompressImageSize, param.compressImageMinimumMHw, medias, new OnNextAction<List<LocalMedia>>() {
                    @Override
                    public void onNext(List<LocalMedia> result) {
                        ActionUtils.next(action, result);
                    }
                }, failAction);
            } else {
                ActionUtils.next(action, medias);
            }
        }
    }

    /**
     * Shows a loading dialog that cannot be cancelled, then compresses every item in medias into
     * the cache directory with Luban.
     */
    public static void compress(final FragmentActivity activity, int ignoreCompressImageSize, int compressImageMinimumMHw, final List<LocalMedia> medias, final OnNextAction<List<LocalMedia>> action, final OnNextAction2<Integer, String> failAction) {
        LoadingWrapper.getInstance().show(activity, RWrapper.getString(R.string.picture_compress_dialog), false);
        Luban.with(activity).loadLocalMedia(medias).setCompressImageMinimumMHw(compressImageMinimumMHw).ignoreBy(ignoreCompressImageSize).setTargetDir(PhotoWrapper.getCachePath()).setCompressListener(new OnCompressListener() {
            // Ensures failAction fires at most once, even if the compressor reports several
            // errors.
            boolean hasErrorCallback = false;

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<LocalMedia> list) {
                LogWrapper.e("===>", "=========compress======");
                LoadingWrapper.getInstance().dismiss();
                // An empty or null result falls back to the uncompressed input list, so action
                // always gets a list to work with.
                if (list == null || list.isEmpty()) {
                    ActionUtils.next(action, medias);
                } else {
                    ActionUtils.next(action, list);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (!hasErrorCallback) {
                    hasErrorCallback = true;
                    LoadingWrapper.getInstance().dismiss();
                    ActionUtils.next(failAction, ERROR_IMAGE_COMPRESS_ERROR, RWrapper.getString(R.string.image_compress_fail));
                }
            }
        }).launch();
    }

    /**
     * True only for a non-null list with exactly one item whose picture type does not start with
     * "image". A null list, an empty list or more than one item gives false.
     */
    public static boolean isSingleVideo(List<LocalMedia> medias) {
        boolean isSingleVideo = false;
        if (medias != null && !medias.isEmpty()) {
            if (medias.size() == 1) {
                LocalMedia media = medias.get(0);
                boolean isImage = media.getPictureType().startsWith("image");
                if (!isImage) {
                    // 是否视频
                    isSingleVideo = true;
                }
            }
        }
        return isSingleVideo;
    }


    /**
     * Compresses only the first item to medium quality. On success it passes action a one-item
     * list, even if medias held more.
     */
    public static void compressVideo(FragmentActivity activity, List<LocalMedia> medias, @NonNull OnNextAction<List<LocalMedia>> action, OnNextAction2<Integer, String> failAction) {
        // With nothing to compress, the input, even null, goes straight to action and no loading
        // dialog is shown.
        if (medias == null || medias.isEmpty()) {
            ActionUtils.next(action, medias);
            return;
        }

        LocalMedia media = medias.get(0);
        File compressFile;
        try {
            File compressCachePath = new File(PhotoWrapper.getCachePath());
            // The cache directory may not exist yet, and createTempFile needs the parent directory
            // to exist.
            if (!compressCachePath.exists()) {
                compressCachePath.mkdirs();
            }
            compressFile = File.createTempFile("compress", ".mp4", compressCachePath);
        } catch (IOException e) {
            e.printStackTrace();
            LogWrapper.e(TAG, "Create temp file fail " + e.getMessage());
            // Failing to create the output file is reported with the format error code and the
            // exception message.
            ActionUtils.next(failAction, ERROR_VIDEO_FORMAT_ERROR, e.getMessage());
            return;
        }

        // Starts the dialog text at 0 percent; onProgress rewrites it as the compressor advances.
        LoadingWrapper.getInstance().show(activity, RWrapper.getString(R.string.video_compress_dialog, 0), false);



        final File finalCompressFile = compressFile;
        VideoCompress.CompressListener listener = new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                LoadingWrapper.getInstance().dismiss();
                String absolutePath = finalCompressFile.getAbsolutePath();
                boolean localVideoValid = isLocalVideoValid(absolutePath);
                // If the output cannot be read as media, the item keeps its original path and is
                // still passed to action as a success.
                if (localVideoValid) {
                    media.setPath(absolutePath);
                }
                ActionUtils.next(action, Collections.singletonList(media));
            }

            @Override
            public void onFail() {
                LoadingWrapper.getInstance().dismiss();
                ActionUtils.next(failAction, ERROR_VIDEO_COMPRESS_ERROR, RWrapper.getString(R.string.video_compress_fail));
            }

            @Override
            public void onProgress(float percent) {
                // The percent is cast to int, so 42.7 shows as 42.
                String text = RWrapper.getString(R.string.video_compress_dialog, (int) percent);
                LoadingWrapper.getInstance().updateText(text);
            }
        };
        VideoCompress.compressVideoMedium(media.getPath(), finalCompressFile.getAbsolutePath(), listener);
    }

    /**
     * True only when the path is non-empty, the file exists and MediaMetadataRetriever can open
     * it. Any exception while opening leaves the result false.
     */
    public static boolean isLocalVideoValid(String filePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(filePath) && FileUtil.checkFileExist(filePath)) {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(filePath);
                retriever.release();
                result = true;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        return result;
    }

    /**
     * Decides whether a video is above medium quality and so worth compressing. A missing path
     * gives false, while unreadable metadata gives true.
     */
    private static boolean isQualityMoreMedium(String filePath) {
        // 无法读取视频信息时按高质量处理
        boolean result = true;
        if (!TextUtils.isEmpty(filePath) && FileUtil.checkFileExist(filePath)) {
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(filePath);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                LogWrapper.i(TAG, "isQualityMoreMedium origin video：" + width + " , " + height + " , " + bitRate);
                retriever.release();
                int parseWidth = Integer.parseInt(width);
                int parseHeight = Integer.parseInt(height);
                // Only videos within 720 by 1280 in either orientation can count as medium.
                if (Math.min(parseWidth, parseHeight) <= 720 && Math.max(parseWidth, parseHeight) <= 1280) {
                    int bitRateValue = Integer.parseInt(bitRate);
                    // Allows 10 bits per second per pixel. For 1280 by 720 the limit is 9,216,000,
                    // so a 4,000,000 bit rate counts as medium and is not compressed, while 1920
                    // by 1080 is never medium.
                    int mediumBitRateLimit = parseWidth * parseHeight * 10;
                    if (bitRateValue <= mediumBitRateLimit) {
                        result = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException ignore) {
                    }
                }
            }
        } else {
            result = false;
        }

        return result;
    }

}
