/*
 * Drives the album grid. It loads folders and media through AlbumManager, tracks the folder being
 * shown, turns badge taps into select or unselect calls, and opens preview with a list of viewable
 * paths. Results from the preview and multi-crop screens come back through onActivityResult.
 * Preview results are merged into the grid; crop results go to the finish or fail callbacks, after
 * compression when it is requested. Selection state lives in the AlbumManager singleton: this
 * class reads counts and lists from it and reports each change to the listener set by
 * setOnSelectedMediaChangeAction.
 */
package com.galvafen.photo.album;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.crop.UCropMulti;
import com.galvafen.caltaren.crop.model.CutInfo;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;
import com.galvafen.photo.media.PictureMimeType;
import com.galvafen.photo.util.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridPresenter implements IAlbumGridContact.Presenter {
    /**
     * Upper bound on how many paths the preview screen receives at once.
     */
    private static final int MAX_PATH_SIZE = 1800;
    private IAlbumGridContact.IGridView gridView;
    private OnNextAction<List<LocalMediaFolder>> onLoadMediaFolderAction;
    private OnNextAction<List<LocalMedia>> onSelectedMediaAction;
    private OnNextAction<List<LocalMedia>> onHandleFinishAction;
    private OnNextAction2<Integer, String> onHandleFailAction;
    private PhotoOperateParam param;
    private LocalMediaFolder checkedFolder;

    /**
     * A null param throws IllegalArgumentException. Otherwise defaults are written onto the
     * caller's param object itself: the picture limit is copied from maxNum, the video limit is
     * set to one, sourceMimeType is taken from mimeType when it is -1, and videoMaxLength becomes
     * 20480 when it is not positive.
     */
    public AlbumGridPresenter(IAlbumGridContact.IGridView gridView, PhotoOperateParam param) {
        this.gridView = gridView;
        if (param == null) {
            throw new IllegalArgumentException("param is null");
        }
        param.pictureMaxNum = param.maxNum;
        param.videoMaxNum = 1;
        if (param.sourceMimeType == -1) {
            param.sourceMimeType = param.mimeType;
        }
        if (param.videoMaxLength <= 0) {
            param.videoMaxLength = 20 * 1024;
        }
        this.param = param;
    }

    /**
     * loadLocalMedia uses this to keep showing the same folder after a reload, matching it against
     * the reloaded folders by path.
     */
    public void setCheckedFolder(LocalMediaFolder folder) {
        this.checkedFolder = folder;
    }

    /**
     * A tapped video is previewed alone. A tapped picture opens every non-video item in allMedias
     * that has a path, and photoList and localMedias are filled in the same order so their indexes
     * match.
     */
    @Override
    public void preview(LocalMedia media, List<LocalMedia> allMedias) {
        ArrayList<String> photoList = new ArrayList<>();
        ArrayList<LocalMedia> localMedias = new ArrayList<>();
        if (PictureMimeType.isVideo(media.getPictureType())) {
            photoList.add(media.getPath());
            localMedias.add(media);
        } else {
            for (LocalMedia item : allMedias) {
                if (PictureMimeType.isVideo(item.getPictureType())) continue;
                String path = getPath(item);
                if (!TextUtils.isEmpty(path)) {
                    localMedias.add(item);
                    photoList.add(path);
                }
            }
        }

        if (!photoList.isEmpty()) {
            int index = 0;
            // getPath uses the same rule here as when the list was built, so a cropped or
            // compressed item is found by its newest path.
            String path = getPath(media);
            if (!TextUtils.isEmpty(path)) {
                index = photoList.indexOf(path);
            }
            // keep a window of at most MAX_PATH_SIZE paths around the current one
            if (photoList.size() > MAX_PATH_SIZE) {
                // With 2000 paths and index 100, from is -800, so the window becomes 0 to 1800.
                // With index 1950, to is 2850, so it becomes 200 to 2000. With index 1000 it stays
                // 100 to 1900. The index is then looked up again in the sliced list.
                int from = index - MAX_PATH_SIZE / 2;
                int to = index + MAX_PATH_SIZE / 2;
                if (from < 0) {
                    from = 0;
                    to = from + MAX_PATH_SIZE;
                } else if (to > photoList.size()) {
                    to = photoList.size();
                    from = to - MAX_PATH_SIZE;
                }
                photoList = new ArrayList<>(photoList.subList(from, to));
                localMedias = new ArrayList<>(localMedias.subList(from, to));
                if (!TextUtils.isEmpty(path)) {
                    index = photoList.indexOf(path);
                }
            }
            // Falls back to the first entry when the tapped item was not found, for example when
            // it had no path.
            if (index < 0 || index >= photoList.size()) {
                index = 0;
            }
            // The preview items are held in AlbumManager, and onActivityResult reads them back
            // from there.
            AlbumManager.getInstance().setPreviewMedias(localMedias);
            // Preview settings are written onto a copy rather than onto param; a null copy is
            // replaced by a default object.
            PhotoOperateParam copy = PhotoOperateParam.copy(param);
            if (copy == null) {
                copy = new PhotoOperateParam();
            }
            copy.requestCode = AlbumHelper.REQUEST_CODE_PREVIEW;
            copy.previewPaths = photoList;
            copy.isPreviewSelected = true;
            copy.previewIndex = index;
            copy.showIndicator = false;
            copy.isVideo = PictureMimeType.isVideo(media.getPictureType());
            PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW, gridView.getActivity(), copy, PhotoWrapper.getInstance().getUuid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // crop result
        if (requestCode == UCropMulti.REQUEST_MULTI_CROP && resultCode == Activity.RESULT_OK) {
            onCropResult(data);
        }
        // preview result
        if (requestCode == AlbumHelper.REQUEST_CODE_PREVIEW && resultCode == Activity.RESULT_OK) {
            // Selection may have changed inside preview, so the grid badges and the selection
            // listener are both updated from AlbumManager.
            List<LocalMedia> previewMedias = AlbumManager.getInstance().getPreviewMedias();
            List<LocalMedia> selectedMedias = AlbumManager.getInstance().getSelectedMedias(previewMedias);
            AlbumManager.getInstance().updateMimeType(param);
            gridView.onMediaRefresh(selectedMedias);
            ActionUtils.next(onSelectedMediaAction, AlbumManager.getInstance().allSelectMedias());
        }
    }

    @Override
    public void handleCheckNum(LocalMedia media) {
        // num 0 means unselected, so a tap selects the item and any other value unselects it; the
        // listener and a full redraw follow in both cases.
        if (media.getNum() == 0) {
            AlbumManager.getInstance().onChecked(param, media);
        } else {
            AlbumManager.getInstance().onUnCheck(param, media);
        }

        ActionUtils.next(onSelectedMediaAction, AlbumManager.getInstance().allSelectMedias());
        gridView.refreshAdapter();
    }

    @Override
    public PhotoOperateParam operateParam() {
        return param;
    }

    @Override
    public void updateFolderMedias(List<LocalMedia> images) {
        gridView.updateFolderMedias(images);
    }

    @Override
    public void start() {
        loadLocalMedia();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        AlbumManager.getInstance().onDestroy();
    }

    @Override
    public void loadLocalMedia() {
        // The spinner is hidden when the callback arrives even if no folders came back; in that
        // case the grid keeps its old items.
        gridView.showLoading(true);
        AlbumManager.getInstance().loadLocalMedia((FragmentActivity) gridView.getActivity(), param, folders -> {
            gridView.showLoading(false);
            if (folders != null && !folders.isEmpty()) {
                // The folder shown before is swapped for the reloaded folder with the same path
                // and marked checked. If no path matches, the old object and its images are kept.
                // With no earlier folder, the first one is shown.
                if (checkedFolder != null) {
                    for (LocalMediaFolder item : folders) {
                        if (TextUtils.equals(checkedFolder.getPath(), item.getPath())) {
                            item.setChecked(true);
                            checkedFolder = item;
                            break;
                        }
                    }
                } else {
                    checkedFolder = folders.get(0);
                }
                ActionUtils.next(onLoadMediaFolderAction, folders);
                List<LocalMedia> images = checkedFolder.getImages();
                // A folder with null images gives an empty grid instead of a null list.
                if (images == null) {
                    images = new ArrayList<>();
                }
                gridView.updateNewMedias(images);
            }
        });
    }

    /**
     * Pairs selected medias with crop outputs by index, so with 3 selected and 2 outputs only the
     * first two become cropped entries. Each entry is a new LocalMedia carrying the cut path and a
     * picture type built from it, so the selected items themselves are not modified here.
     */
    public void onCropResult(Intent data) {
        List<CutInfo> output = UCropMulti.getOutput(data);
        if (output != null) {
            List<LocalMedia> allSelectMedias = AlbumManager.getInstance().allSelectMedias();
            List<LocalMedia> medias = new ArrayList<>();
            for (int i = 0; i < allSelectMedias.size(); i++) {
                if (i < output.size()) {
                    CutInfo cutInfo = output.get(i);
                    LocalMedia localMedia = allSelectMedias.get(i);
                    LocalMedia media = new LocalMedia(localMedia.getPath(), localMedia.getDuration(), false, localMedia.getPosition(), localMedia.getNum(), 1);
                    media.setCutPath(cutInfo.getCutPath());
                    media.setCut(true);
                    String pictureType = PictureMimeType.createImageType(cutInfo.getCutPath());
                    media.setPictureType(pictureType);
                    medias.add(media);
                }
            }
            // Compression runs when either image or video compression is requested and is handed
            // both callbacks; otherwise the cropped list goes straight to the finish callback.
            if (param.needCompressImage || param.needCompressVideo) {
                AlbumHelper.compress((FragmentActivity) gridView.getActivity(), param.ignoreCompressImageSize, param.compressImageMinimumMHw,
                        medias, onHandleFinishAction, onHandleFailAction);
            } else {
                ActionUtils.next(onHandleFinishAction, medias);
            }
        }
    }

    /**
     * Later processing wins: a compressed path overrides a cut path, which overrides the original;
     * the result is null only for a null media.
     */
    private String getPath(LocalMedia media) {
        String path = null;
        if (media != null) {
            path = media.getPath();
            if (!TextUtils.isEmpty(media.getCutPath())) {
                path = media.getCutPath();
            }
            if (!TextUtils.isEmpty(media.getCompressPath())) {
                path = media.getCompressPath();
            }
        }
        return path;
    }

    @Override
    public void setOnLoadMediaFolderAction(OnNextAction<List<LocalMediaFolder>> action) {
        this.onLoadMediaFolderAction = action;
    }

    @Override
    public void setOnSelectedMediaChangeAction(OnNextAction<List<LocalMedia>> action) {
        this.onSelectedMediaAction = action;
    }

    @Override
    public void setOnHandleFinishAction(OnNextAction<List<LocalMedia>> action) {
        this.onHandleFinishAction = action;
    }

    @Override
    public void setOnHandleFailAction(OnNextAction2<Integer, String> failAction) {
        this.onHandleFailAction = failAction;
    }

    /**
     * Selected items (num above zero) always stay valid so they can be unselected. An unselected
     * item is invalid when its type differs from param.mimeType (0 accepts any type) or when the
     * selection is full. For example, with maxNum 9 and 9 selected it is greyed out unless
     * cancelFirstWhenMax is set.
     */
    @Override
    public boolean isValidStatus(LocalMedia item) {
        boolean isValid = true;
        if (item.getNum() <= 0) {
            int type = PictureMimeType.getPictureType(item.getPictureType());
            if (param.mimeType == 0 || type == param.mimeType) {
                int selected = AlbumManager.getInstance().allSelectMedias().size();
                if (selected == param.maxNum && !param.cancelFirstWhenMax) {
                    isValid = false;
                }
            } else {
                isValid = false;
            }
        }
        return isValid;
    }


}
