/*
 * Drives an album grid for picking photos or a single video: it loads local media folders, tracks
 * selection through AlbumManager, opens a preview screen and handles preview and crop results.
 * Selection changes from handleCheckNum or from the preview result go into AlbumManager and then
 * out to the view and to the selected-media callback. currentMimeType and currentMax are shared
 * state that isValidStatus reads to decide which unselected items can still be picked, and each
 * path that changes the selection re-syncs them. Callbacks are read from fields when events fire,
 * so they should be set through the setters before start loads media.
 */
package com.galvafen.miao.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.crop.UCropMulti;
import com.galvafen.caltaren.crop.model.CutInfo;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.album.AlbumManager;
import com.galvafen.photo.album.IAlbumGridContact;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;
import com.galvafen.photo.media.PictureMimeType;
import com.galvafen.photo.util.AlbumHelper;

import java.util.ArrayList;
import java.util.List;

public class PublishAlbumPresenter implements IAlbumGridContact.Presenter {

    // 预览列表最多保留的路径数，超过时以当前项为中心截取
    private static final int MAX_PATH_SIZE = 1800;
    private IAlbumGridContact.IGridView gridView;
    private PhotoOperateParam param;
    /**
     * Media type currently allowed for new picks; 0 lets any type through in isValidStatus.
     */
    private int currentMimeType;
    /**
     * Selection count at which isValidStatus blocks further picks unless cancelFirstWhenMax is
     * set.
     */
    private int currentMax;
    private AlbumManager albumManager;
    /**
     * Folder whose images fill the grid; kept across reloads so the same folder stays checked.
     */
    private LocalMediaFolder checkedFolder;
    private OnNextAction<List<LocalMedia>> onSelectedMediaAction;
    private OnNextAction<List<LocalMediaFolder>> onLoadMediaFolderAction; // 专辑列表菜单
    private OnNextAction<List<LocalMedia>> onHandleFinishAction; // 处理完成
    private OnNextAction2<Integer, String> onHandleFailAction; // 处理失败，比如压缩失败

    /**
     * Normalizes the caller's param in place, so the caller sees these defaults too: the picture
     * limit is copied from maxNum, sourceMimeType is taken from mimeType when it is -1, and a
     * default video length is set when none is positive.
     */
    public PublishAlbumPresenter(IAlbumGridContact.IGridView gridView, PhotoOperateParam param) {
        this.gridView = gridView;
        if (param == null) {
            throw new IllegalArgumentException("param is null");
        }
        albumManager = new AlbumManager();
        param.pictureMaxNum = param.maxNum;
        // 视频只能选择一个文件
        param.videoMaxNum = 1;
        if (param.sourceMimeType == -1) {
            param.sourceMimeType = param.mimeType;
        }

        if (param.videoMaxLength <= 0) {
            param.videoMaxLength = 20480L;
        }

        this.param = param;
        this.currentMimeType = param.mimeType;
        this.currentMax = param.maxNum;
    }

    public void setCheckedFolder(LocalMediaFolder checkedFolder) {
        this.checkedFolder = checkedFolder;
    }

    /**
     * 预览图片
     *
     * @param media     当前点击的文件
     * @param allMedias 可预览的列表
     */
    @Override
    public void preview(LocalMedia media, List<LocalMedia> allMedias) {
        boolean isVideo = PictureMimeType.isVideo(media.getPictureType());
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<LocalMedia> medias = new ArrayList<>();
        //视频只允许预览一个
        if (isVideo) {
            paths.add(media.getPath());
            medias.add(media);
        } else {
            // For images, every non-video item is kept in medias, while paths skip items that have
            // no resolvable path.
            for (LocalMedia item : allMedias) {
                if (PictureMimeType.isVideo(item.getPictureType())) {
                    continue;
                }
                medias.add(item);
                String path = getPath(item);
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        }

        if (paths.isEmpty()) {
            return;
        }

        // position stays 0 when the clicked item has no path; indexOf gives -1 when the path isn't
        // in the list, which the range check below resets to 0.
        int position = 0;
        String path = getPath(media);
        if (!TextUtils.isEmpty(path)) {
            position = paths.indexOf(path);
        }
        // Keeps a window of MAX_PATH_SIZE entries around the clicked item. With 2000 paths:
        // position 100 gives start -800, so the window becomes 0..1800; position 1950 gives end
        // 2850, so it becomes 200..2000; position 1000 gives 100..1900. The index is then looked
        // up again inside the window.
        if (paths.size() > MAX_PATH_SIZE) {
            int start = position - MAX_PATH_SIZE / 2;
            int end = position + MAX_PATH_SIZE / 2;
            if (start < 0) {
                end = MAX_PATH_SIZE;
                start = 0;
            } else if (end > paths.size()) {
                end = paths.size();
                start = paths.size() - MAX_PATH_SIZE;
            }
            paths = new ArrayList<>(paths.subList(start, end));
            medias = new ArrayList<>(medias.subList(start, end));
            position = 0;
            if (!TextUtils.isEmpty(path)) {
                position = paths.indexOf(path);
            }
        }
        if (position < 0
                || position >= paths.size()) {
            position = 0;
        }
        // Stored so onActivityResult can read the previewed items back when the preview returns.
        albumManager.setPreviewMedias(medias);

        // Works on a copy so the preview-only settings below don't change the shared param; a
        // default param is used if copy returns null.
        PhotoOperateParam paramCopy = PhotoOperateParam.copy(param);
        if (paramCopy == null) {
            paramCopy = new PhotoOperateParam();
        }
        // The same request code is matched in onActivityResult to recognize the preview's return.
        paramCopy.requestCode = 1000;
        paramCopy.previewPaths = paths;
        paramCopy.isPreviewSelected = true;
        paramCopy.previewIndex = position;
        paramCopy.showIndicator = false;
        // 预览不需要压缩
        paramCopy.isPreviewCompress = false;
        paramCopy.isVideo = isVideo;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW,
                gridView.getActivity(), paramCopy, PhotoWrapper.getInstance().getUuid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result with request code 609 carries crop output, which onCropResult reads.
        if (requestCode == 609 && resultCode == Activity.RESULT_OK) {
            onCropResult(data);
        }

        // On return from the preview the selection may have changed, so the selected list, the
        // param mime type and the local limits are all re-synced before the grid and the callback
        // are updated.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> previewMedias = albumManager.getPreviewMedias();
            List<LocalMedia> allSelectedMedias = albumManager.getSelectedMedias(previewMedias);
            albumManager.updateMimeType(param);
            currentMimeType = param.mimeType;
            currentMax = param.maxNum;
            gridView.onMediaRefresh(allSelectedMedias);
            // 预览数据可能发生变化，比如新增选中，减少选中
            ActionUtils.next(onSelectedMediaAction, albumManager.allSelectMedias());
        }
    }

    /**
     * 多次点击，对应用户多次选择和取消操作
     */
    @Override
    public void handleCheckNum(LocalMedia media) {
        // A num of 0 means the item isn't selected yet, so a tap selects it; any other num
        // deselects it.
        if (media.getNum() == 0) {
            albumManager.onChecked(param, media);

        } else {
            albumManager.onUnCheck(param, media);
        }
        List<LocalMedia> list = albumManager.allSelectMedias();
        ActionUtils.next(onSelectedMediaAction, list);
        // With nothing selected, the limits fall back to 4 items and type 0, which isValidStatus
        // treats as any type, when param holds no positive values.
        if (list.isEmpty()) {
            currentMax = param.maxNum > 0 ? param.maxNum : 4;
            currentMimeType = param.mimeType > 0 ? param.mimeType : 0;
        } else {
            currentMax = param.maxNum;
            currentMimeType = param.mimeType;
        }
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
    public void setOnLoadMediaFolderAction(OnNextAction<List<LocalMediaFolder>> action) {
        this.onLoadMediaFolderAction = action;
    }

    public void onCropResult(Intent data) {
        // Crop outputs are paired with selected media by index, stopping at the shorter list, so
        // extra selections or extra outputs are dropped. Each pair becomes a new LocalMedia
        // carrying the cut path, with its picture type derived from that path.
        List<CutInfo> list = UCropMulti.getOutput(data);
        if (list == null) {
            return;
        }
        List<LocalMedia> medias = albumManager.allSelectMedias();
        List<LocalMedia> newMedias = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            if (i >= list.size()) {
                break;
            }
            CutInfo cutInfo = list.get(i);
            LocalMedia media = medias.get(i);
            LocalMedia item = new LocalMedia(media.getPath(), media.getDuration(),
                    false, media.getPosition(), media.getNum(), 1);
            item.setCutPath(cutInfo.getCutPath());
            item.setCut(true);
            item.setPictureType(PictureMimeType.createImageType(cutInfo.getCutPath()));
            newMedias.add(item);
        }
        // 需要压缩时先压缩再回调
        if (param.needCompressImage || param.needCompressVideo) {
            // Both finish and fail actions are handed to the compressor, so results reach the
            // caller through them instead of through the direct call below.
            AlbumHelper.compress((FragmentActivity) gridView.getActivity(),
                    param.ignoreCompressImageSize, param.compressImageMinimumMHw, newMedias, onHandleFinishAction, onHandleFailAction);
        } else {
            ActionUtils.next(onHandleFinishAction, newMedias);
        }
    }

    /**
     * Picks the most processed file: the compressed path beats the cut path, which beats the
     * original path; returns null for a null media.
     */
    private String getPath(LocalMedia media) {
        if (media == null) {
            return null;
        }
        String path = media.getPath();
        if (!TextUtils.isEmpty(media.getCutPath())) {
            path = media.getCutPath();
        }
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        }
        return path;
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
        albumManager.onDestroy();
    }

    @Override
    public void loadLocalMedia() {

        // The callback turns loading off before anything else, so it is hidden even when no
        // folders come back.
        gridView.showLoading(true);

        albumManager.loadLocalMedia((FragmentActivity) gridView.getActivity(), param,
                new OnNextAction<List<LocalMediaFolder>>() {
                    @Override
                    public void onNext(List<LocalMediaFolder> data) {
                        gridView.showLoading(false);

                        if (null == data || data.isEmpty()) {
                            return;
                        }

                        // 找不到之前选中的文件夹时保留原来的选中项
                        if (checkedFolder != null) {
                            for (LocalMediaFolder folder : data) {
                                if (TextUtils.equals(checkedFolder.getPath(), folder.getPath())) {
                                    folder.setChecked(true);
                                    checkedFolder = folder;
                                    break;
                                }
                            }
                        } else {
                            // A first load with no earlier choice defaults to the first folder.
                            checkedFolder = data.get(0);
                        }
                        // The folder menu is notified before the grid gets the checked folder's
                        // images; a null image list becomes empty so the grid is still updated.
                        ActionUtils.next(onLoadMediaFolderAction, data);
                        List<LocalMedia> initMedias = checkedFolder.getImages();
                        if (initMedias == null) {
                            initMedias = new ArrayList<>();
                        }
                        gridView.updateNewMedias(initMedias);
                    }
                });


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

    @Override
    public boolean isValidStatus(LocalMedia item) {
        boolean valid = false;
        // Selected items stay tappable so they can be deselected. An unselected item is allowed
        // only if its type matches currentMimeType, or that is 0, and the selection hasn't reached
        // currentMax or cancelFirstWhenMax is set.
        if (item.getNum() > 0) {
            valid = true;
        } else {
            int mediaMimeType = PictureMimeType.getPictureType(item.getPictureType());
            if ((currentMimeType == 0 || mediaMimeType == currentMimeType)
                    && (albumManager.allSelectMedias().size() != currentMax || param.cancelFirstWhenMax)) {
                valid = true;
            }
        }
        return valid;
    }

    public void restoreDraft(List<LocalMedia> selectedMedias) {
        if (selectedMedias == null || selectedMedias.isEmpty()) {
            return;
        }
        // Limits are rebuilt from the first restored item's type: type 2 allows one item, any
        // other type uses maxNum or 4. The selection itself isn't touched here.
        currentMimeType = PictureMimeType.getPictureType(selectedMedias.get(0).getPictureType());
        if (currentMimeType == 2) {
            currentMax = 1;
        } else {
            currentMax = param.maxNum > 0 ? param.maxNum : 4;
        }
    }
}
