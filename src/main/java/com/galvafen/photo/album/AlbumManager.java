/*
 * Keeps album-wide selection state for the photo picker: a preview list, and the folder task that
 * loadLocalMedia creates and whose selected medias every selection method reads through
 * allSelectMedias. Each selected LocalMedia carries a 1-based order number in num, with 0 meaning
 * unselected. onChecked assigns the next number and onUnCheck closes the gap a removal leaves.
 * Both, together with updateMimeType, write mimeType and maxNum back into the shared
 * PhotoOperateParam, so the first pick fixes which limit applies. onDestroy cancels and drops the
 * task, after which allSelectMedias returns a fresh empty list.
 */
package com.galvafen.photo.album;

import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.R;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;
import com.galvafen.photo.media.LocalMediaFolderAsyncTask;
import com.galvafen.photo.media.LocalMediaLoader;
import com.galvafen.photo.media.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AlbumManager {
    /**
     * Replaced on every non-empty load and nulled in onDestroy; it is the only source of the
     * current selection.
     */
    private LocalMediaFolderAsyncTask localMediaFolderAsyncTask;
    private LocalMediaLoader mediaLoader;
    private List<LocalMedia> previewMedias;

    /**
     * The holder class Sub is initialised by the JVM on first access, so the single instance is
     * created lazily and only once, even across threads.
     */
    public static AlbumManager getInstance() {
        return AlbumManager.Sub.INSTANCE;
    }

    public void setPreviewMedias(List<LocalMedia> previewMedias) {
        this.previewMedias = previewMedias;
    }

    /**
     * Never returns null: an empty list is created and stored on first use, so callers can add to
     * it directly.
     */
    public List<LocalMedia> getPreviewMedias() {
        if (previewMedias == null) {
            previewMedias = new ArrayList<>();
        }
        return previewMedias;
    }

    public List<LocalMedia> allSelectMedias() {
        return localMediaFolderAsyncTask != null ? localMediaFolderAsyncTask.allSelectMedias() : new ArrayList<>();
    }

    /**
     * description：get selected medias
     */
    public List<LocalMedia> getSelectedMedias(List<LocalMedia> mediaList) {
        // The set drops entries that LocalMedia's equals/hashCode treat as equal before sorting,
        // so the result is ascending by num, e.g. nums 3,1,2 come back as 1,2,3.
        Set<LocalMedia> allSelectedMedias = new HashSet<>();
        for (LocalMedia media : mediaList) {
            if (media.getNum() > 0) {
                allSelectedMedias.add(media);
            }
        }
        ArrayList<LocalMedia> localMedia = new ArrayList<>(allSelectedMedias);
        Collections.sort(localMedia, (o1, o2) -> o1.getNum() - o2.getNum());
        return localMedia;
    }

    /**
     * Closes the numbering gap: with selected nums 1,2,3, unchecking the item at 2 turns 3 into 2
     * and sets the item to 0.
     */
    public void onUnCheck(PhotoOperateParam param, LocalMedia item) {
        List<LocalMedia> allSelected = allSelectMedias();
        if (allSelected.size() > 0) {
            for (LocalMedia localMedia : allSelected) {
                if (localMedia.getNum() > item.getNum()) {
                    localMedia.setNum(localMedia.getNum() - 1);
                }
            }
        }
        item.setNum(0);
        // Once nothing is selected, the type lock is lifted by restoring sourceMimeType; 2 picks
        // videoMaxNum and any other value pickMaxNum.
        if (allSelectMedias().isEmpty()) {
            param.mimeType = param.sourceMimeType;
            if (param.mimeType == 2) {
                param.maxNum = param.videoMaxNum;
            } else {
                param.maxNum = param.pictureMaxNum;
            }
        }
    }

    public boolean onChecked(PhotoOperateParam param, LocalMedia item) {
        long videoMaxDuration = param.videoMaxDuration;
        // Both durations are divided by 1000 before comparing, so an item of 15999 against a limit
        // of 15000 gives 15 > 15 and still passes.
        if (param.isStopSelectWhenMaxDuration && videoMaxDuration > 0 && item.getDuration() / 1000 > videoMaxDuration / 1000) {
            ToastWrapper.showToast(RWrapper.getString(R.string.video_max_duration, videoMaxDuration / 1000));
            return false;
        } else {
            boolean isVideo = item.getPictureType().startsWith("video");
            if (isVideo) {
                long localFileSize = FileUtil.getFileSize(new File(item.getPath()));
                // Only used for the message; the comparison below uses the raw videoMaxLength.
                long maxMB = param.videoMaxLength / 1024;
                //视频文件大小
                if (localFileSize > param.videoMaxLength) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.picture_select_video_too_big, maxMB));
                    return false;
                }
            }
            boolean isImage = item.getPictureType().startsWith("image");
            if (isImage) {
                long fileSize = FileUtil.getFileSize(new File(item.getPath()));
                if (fileSize > param.imageMaxSize) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.image_max_size, param.imageMaxSize / 1024));
                    return false;
                }
            }
            List<LocalMedia> allSelected = allSelectMedias();
            // The first pick gets number 1 and sets mimeType from its own type, which decides
            // whether pictureMaxNum or videoMaxNum caps the rest.
            if (allSelected.isEmpty()) {
                item.setNum(1);
                param.mimeType = PictureMimeType.getPictureType(item.getPictureType());
                if (param.mimeType == 1) {
                    param.maxNum = param.pictureMaxNum;
                } else if (param.mimeType == 2) {
                    param.maxNum = param.videoMaxNum;
                }
            } else {
                // The num of the last element in allSelected is taken as the current highest
                // number.
                int num = allSelected.get(allSelected.size() - 1).getNum();
                if (num == param.maxNum) {
                    //是否循环选择,
                    if (param.cancelFirstWhenMax) {
                        for (LocalMedia localMedia : allSelected) {
                            if (localMedia.getNum() > 0) {
                                localMedia.setNum(localMedia.getNum() - 1);
                            }
                        }
                        item.setNum(num);
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.picture_more_than_max, param.maxNum));
                        return false;
                    }
                } else {
                    item.setNum(num + 1);
                }
            }
        }
        return true;
    }

    /**
     * Re-derives the type lock from the first selected item, or from sourceMimeType when nothing
     * is selected, then sets maxNum to match; other mimeType values leave maxNum unchanged.
     */
    public void updateMimeType(PhotoOperateParam param) {
        List<LocalMedia> allSelected = allSelectMedias();
        if (allSelected.isEmpty()) {
            param.mimeType = param.sourceMimeType;
        } else {
            LocalMedia media = allSelected.get(0);
            param.mimeType = PictureMimeType.getPictureType(media.getPictureType());
        }
        if (param.mimeType == 1) {
            param.maxNum = param.pictureMaxNum;
        } else if (param.mimeType == 2) {
            param.maxNum = param.videoMaxNum;
        }
    }

    public void loadLocalMedia(FragmentActivity activity, PhotoOperateParam param, OnNextAction<List<LocalMediaFolder>> nextAction) {
        // When over-long videos are to be stopped at selection time (see onChecked), the loader
        // gets Long.MAX_VALUE so it does not filter them out; otherwise videoMaxDuration is passed
        // to the loader.
        long maxDuration = param.isStopSelectWhenMaxDuration ? Long.MAX_VALUE : param.videoMaxDuration;
        mediaLoader = new LocalMediaLoader(activity, param.sourceMimeType, param.isGif, maxDuration, 1000, param.maxLoadNum);
        mediaLoader.loadAllMedia(folders -> {
            if (!folders.isEmpty()) {
                // The new task receives the previous task's folders, if any, before the field is
                // replaced.
                localMediaFolderAsyncTask = new LocalMediaFolderAsyncTask(nextAction,
                        localMediaFolderAsyncTask != null ? localMediaFolderAsyncTask.getMediaFolders() : null);
                localMediaFolderAsyncTask.execute(folders);
            } else {
                // With no folders, the callback gets the empty list directly and no task is
                // started.
                ActionUtils.next(nextAction, folders);
            }
        });
    }

    /**
     * description：merge selected data
     */
    private void mergeSelectMedias(List<LocalMediaFolder> folders) {
        List<LocalMedia> localMedia = allSelectMedias();
        List<LocalMedia> newLocalMedia = new ArrayList<>();
        int num = 1;
        int i;
        // Selected entries whose file no longer exists are skipped, so the rest are renumbered
        // without gaps, e.g. A(1), deleted B(2), C(3) become A(1), C(2).
        for (i = 0; i < localMedia.size(); i++) {
            LocalMedia media = localMedia.get(i);
            File file = new File(media.getPath());
            if (file.exists()) {
                media.setNum(num);
                newLocalMedia.add(media);
                num++;
            }
        }
        for (LocalMediaFolder folder : folders) {
            List<LocalMedia> images = folder.getImages();
            for (LocalMedia media : images) {
                // Matching is by path; folder medias with no match keep whatever num they already
                // had.
                for (i = 0; i < newLocalMedia.size(); i++) {
                    String path = newLocalMedia.get(i).getPath();
                    if (Objects.equals(media.getPath(), path)) {
                        media.setNum(newLocalMedia.get(i).getNum());
                    }
                }
            }
        }
    }

    public void onDestroy() {
        if (mediaLoader != null) {
            mediaLoader.onDestroy();
        }
        if (localMediaFolderAsyncTask != null) {
            // The folder list is cleared before cancelling so held media objects are released even
            // if the task is not stopped at once.
            if (localMediaFolderAsyncTask.getMediaFolders() != null && !localMediaFolderAsyncTask.getMediaFolders().isEmpty()) {
                localMediaFolderAsyncTask.getMediaFolders().clear();
            }
            localMediaFolderAsyncTask.cancel(true);
            // Nulling the field makes allSelectMedias return an empty list until the next load.
            localMediaFolderAsyncTask = null;
        }
    }

    private static final class Sub {
        private static final AlbumManager INSTANCE = new AlbumManager();
    }
}
