/*
 * Runs the publish screen. It keeps the chosen media in a list shown by the view, and a sentinel
 * add tile sits at the end of that list only while more media may be added. It also keeps the
 * chosen topic, plus-one, bottle tag, place and push and chat types. Location goes through
 * TencentLocationWrapper: a single location request leads to a POI lookup, which fills the address
 * or opens the POI chooser. Before sending, the check methods validate text and media, and media
 * go through an asynchronous QR-code scan. getPublishBean gathers the state into a PublishBean,
 * and restoreDraft loads one back.
 */
package com.galvafen.miao.publish;

import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.publish.view.IPublishSendContact;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.miao.view.TagEditTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Presenter behind IPublishSendContact; it shows everything through publishView and reports UI
 * events through the OnNextAction callbacks that its setters store.
 */
public class PublishSendPresenter implements IPublishSendContact.Presenter {
    private static final String TAG = PublishSendPresenter.class.getName();
    /**
     * Media list that the view renders. Apart from ADD, which is appended at most once and always
     * last by refreshObjs, it holds only media items, so getWorks and getWorkCount exclude ADD.
     */
    private List<WorkObj> workObjs;
    //work 最后一个元素，添加媒体
    private WorkObj ADD;
    //传进来的草稿
    private PublishBean draftBean;
    //前面的发布页面
    private IPublishSendContact.IPublishView publishView;
    /**
     * Captured once in the constructor; its publishSource decides in refreshObjs whether the add
     * tile may appear.
     */
    private PublishKeyboardWrapper.Builder builder;
    private OnNextAction<WorkObj> deleteAction;
    /**
     * Read by checkSolveImage: a tag whose isImage() is true requires at least one media item.
     */
    private BottleTagInfo bottleTagInfo;
    public TopicInfo topicInfo;
    public PlusOneInfo selectedPlusInfo;
    /**
     * Set by the POI chooser callback, by LocationListener or from a draft, and copied into
     * getPublishBean.
     */
    private POI selectedPOI;
    //选择位置
    private OnNextAction<Boolean> onShowLocationAction;
    //选择poi
    private OnNextAction<Boolean> onChoosePOIAction;
    //预览
    private OnNextAction<Boolean> onPreviewMediaAction;
    /**
     * Keeps startLocation from starting a second request. Only choosePOI clears it, when no cached
     * POI exists.
     */
    private boolean isStartLocation = false;
    /**
     * Both start at 2 in the constructor and are copied as they are into the PublishBean, so a
     * null passed to setPushType reaches the bean.
     */
    private Integer pushType, chatType;
    /**
     * Media list that check scans for voice items and QR codes and that getPublishBean sends.
     * Within this class only restoreDraft and the lazy getter selectedMedias() assign it.
     */
    public  List<LocalMedia> selectedMedias;
    @Override
    public void setOnShowLocationAction(OnNextAction<Boolean> onShowLocationAction) {
        this.onShowLocationAction = onShowLocationAction;
    }

    @Override
    public void setOnChoosePOIAction(OnNextAction<Boolean> onChoosePOIAction) {
        this.onChoosePOIAction = onChoosePOIAction;
    }

    @Override
    public void setOnPreviewMediaAction(OnNextAction<Boolean> onPreviewMediaAction) {
        this.onPreviewMediaAction = onPreviewMediaAction;
    }


    /**
     * Builds the sentinel tile, marked with PublishAdapter.ADD, that refreshObjs appends and
     * removes.
     */
    public PublishSendPresenter(IPublishSendContact.IPublishView view) {
        workObjs = new ArrayList<>();
        pushType = 2;
        chatType = 2;
        ADD = new WorkObj();
        ADD.setI(PublishAdapter.ADD);
        this.publishView = view;
        builder = PublishKeyboardWrapper.getInstance().getBuilder();
    }

    @Override
    public void start() {

    }

    /**
     * Returns a copy, so callers can change it without affecting workObjs.
     */
    public List<WorkObj> getWorks() {
        List<WorkObj> result = new ArrayList<>(workObjs);
        result.remove(ADD);
        return result;
    }

    public int getWorkCount() {
        // For example, three media plus the add tile give a size of 4 and a count of 3.
        int count = workObjs.size();
        if (workObjs.contains(ADD)) {
            count--;
        }
        return count;
    }

    /**
     * Appends the new items, strips ADD, decides whether ADD comes back at the end and pushes the
     * full list, ADD included, to the view. Items are appended as they are, with no check for
     * duplicates.
     */
    private void refreshObjs(@Nullable List<WorkObj> medias) {
        if (medias != null && !medias.isEmpty()) {
            workObjs.addAll(medias);
        }
        workObjs.remove(ADD);
        boolean addCanShow;
        // Sources 7, 8 and 9 never show the add tile. Every other source shows it while fewer
        // than four items are held.
        if (builder != null && (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT
                || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP
                || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE)) {
            addCanShow = false;
        } else {
            PublishUtils.genCirclePublishParam();
            // For example, three items leave room and ADD is shown; with four it is hidden.
            addCanShow = workObjs.size() < 4;
        }
        // a single video leaves no room for more media
        if (workObjs.size() == 1&&Objects.equals(workObjs.get(0).getType(), 2)) {
            addCanShow = false;
        }
        if (addCanShow) {
            workObjs.add(ADD);
        }
        publishView.updateNewMedia(workObjs);

    }
    /**
     * maxNum is what is left of the four-item limit, so one held item allows three more; type is
     * passed through as the mime filter. This always starts ONLY_ALBUM mode, with image and video
     * compression turned on.
     */
    public void showCameraOrAlbumDialog(String uuId, int type){
        PhotoOperateParam param = new PhotoOperateParam();
        param.maxNum=4 - getWorkCount();
        param.mimeType=type;
        param.cancelFirstWhenMax = false;
        param.needCrop =  false;
        param.needCompressVideo = true;
        param.needCompressImage = true;
        param.ignoreCompressImageSize = 2048;
        param.videoMaxLength = (1024*30*2);
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_ALBUM, publishView.getActivity(),param,uuId);

    }

    /**
     * Prefers the local file when its path is set and the file still exists, and otherwise falls
     * back to the object URL, which may itself be empty.
     */
    private String getPreviewPath(WorkObj work) {
        String path = work.getObjectUrl();
        String localPath = work.getObjectPath();
        if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
            path = localPath;
        }
        return path;
    }

    @Override
    public void addMedias(boolean clear, @Nullable List<LocalMedia> localMedias) {
        // An empty or null list wipes all media whatever clear says, and the refresh then leaves
        // at most the add tile.
        if (localMedias == null || localMedias.isEmpty()) {
            workObjs.clear();
            refreshObjs(null);
            return;
        }
        List<WorkObj> result = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
        // With clear false, the converted items are appended after the ones already held.
        if (clear) {
            workObjs.clear();
        }
        refreshObjs(result);
    }

    @Override
    public void setOnDeleteAction(OnNextAction<WorkObj> onDeleteAction) {
        this.deleteAction = onDeleteAction;
    }

    @Override
    public void clickAddMedia(String uuid) {
        // New picks must match the type of the first item held: 1 or 2 reopens the picker with
        // that filter, any other type opens nothing, and with no items filter 0 is used.
        List<WorkObj> works = getWorks();
        if (works.isEmpty()) {
            showCameraOrAlbumDialog(uuid, 0);
        } else {
            //进入相应的媒体库，选择相同的类型
            if (Objects.equals(works.get(0).getType(), 1)){
                showCameraOrAlbumDialog(uuid, 1);
            }
            else if (Objects.equals(works.get(0).getType(), 2)) {
                showCameraOrAlbumDialog(uuid, 2);
            }
        }
    }

    @Override
    public void clearPlusOneInfo() {
        selectedPlusInfo = null;
    }

    @Override
    public void deleteMedia(WorkObj work) {
        // The refresh afterwards re-evaluates the add tile; for example, deleting one of four
        // items brings ADD back.
        workObjs.remove(work);
        ActionUtils.next(deleteAction, work);
        refreshObjs(null);
    }


    @Override
    public void previewMedia(WorkObj item, Integer index) {
        ArrayList<String> previewMedias = new ArrayList<>();
        if (Objects.equals(item.getType(), 2)) {
            previewMedias.add(getPreviewPath(item));
        } else if (Objects.equals(item.getType(), 1)) {
            List<WorkObj> works = getWorks();
            for (WorkObj work : works) {
                if (!Objects.equals(work.getType(), 2)) {
                    String path = getPreviewPath(work);
                    if (!TextUtils.isEmpty(path)) {
                        previewMedias.add(path);
                    }
                }
            }
        }
        if (!previewMedias.isEmpty()) {
            ActionUtils.next(onPreviewMediaAction, true);
            int currentIndex;
            if (index == null) {
                currentIndex = 0;
            } else {
                currentIndex = index;
            }
            // A null index becomes 0. An out-of-range index is replaced by the position of this
            // item's own path in the preview list.
            if (currentIndex < 0 || currentIndex >= previewMedias.size()) {
                String path = getPreviewPath(item);
                if (!TextUtils.isEmpty(path)) {
                    currentIndex = previewMedias.indexOf(path);
                }
            }
            PhotoOperateParam param = new PhotoOperateParam();
            param.previewPaths = previewMedias;
            param.previewIndex = currentIndex;
            param.videoMaxLength = 1024*30*2;
            param.isVideo = Objects.equals(item.getType(), 2);
            PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW,publishView.getActivity(),param, Utils.buildUUID());
        }
    }

    //选择话题
    @Override
    public void selectedTopicList(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }


    @Override
    public void selectedPlusInfo(@Nullable PlusOneInfo plusOneInfo) {
        this.selectedPlusInfo = plusOneInfo;
        publishView.updatePlusOne(plusOneInfo);
    }

    @Override
    public void deletePlusInfo(PlusOneInfo plusOneInfo) {
        // The selection is cleared only when the ids match, but the view is told to drop the given
        // plus-one whenever both objects are non-null.
        if (plusOneInfo != null && selectedPlusInfo != null) {
            if (Objects.equals(selectedPlusInfo.getId(), plusOneInfo.getId())) {
                this.selectedPlusInfo = null;
            }
            publishView.deletePlusInfo(plusOneInfo);
        }
    }

    @Override
    public void selectedBottleTagInfo(BottleTagInfo bottleTagInfo) {
        this.bottleTagInfo = bottleTagInfo;

    }

    @Override
    public void setPushType(@Nullable Integer pushType) {
        this.pushType = pushType;
    }

    @Override
    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    @Override
    public boolean checkSolve(boolean isForce) {
        // The text check runs first, and && stops there, so the image toast never appears when the
        // text check fails.
        return checkSolveText(isForce) && checkSolveImage();
    }

    @Override
    public boolean checkGroup(boolean isForce) {
        return checkGroupText(isForce);
    }



    /**
     * Media counts as present unless the list is empty or holds only ADD.
     */
    private boolean checkSolveImage() {
        boolean hasMedia = !workObjs.isEmpty() && (workObjs.size() != 1 || !workObjs.contains(ADD));
        if (bottleTagInfo != null && bottleTagInfo.isImage() && !hasMedia) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_publish_not_image, bottleTagInfo.getName()));
            return false;
        }
        return true;
    }

    /**
     * Fails only when the Editable is null; blank text passes.
     */
    private boolean checkSolveText(boolean isForce) {
        Editable editable = publishView.editText().getText();
        if (editable == null) {
            if (isForce) {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_publish_not_empty));
            }
            return false;
        }

        return true;
    }

    /**
     * After trimming and removing every ASCII space, the text must be 20 to 140 characters
     * inclusive. For example, "hello world" becomes 10 characters and fails. Both failures show
     * the same toast, and only when isForce is set.
     */
    private boolean checkGroupText(boolean isForce) {
        Editable editable = publishView.editText().getText();
        boolean isCheck = true;
        if (editable == null || editable.toString().trim().isEmpty()) {
            isCheck = false;
            if (isForce) {
                ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_check_text));
            }
        } else {
            String content = editable.toString().trim().replace(" ", "");
            if (content.length() < 20 || content.length() > 140) {
                isCheck = false;
                if (isForce) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_check_text));
                }
            }
        }
        return isCheck;
    }

    /**
     * Needs at least one real item, and the first item must have getHigh() of at least 160 and
     * getWidth() of at least 90.
     */
    private boolean checkGroupImage() {
        boolean noExistObj = workObjs.isEmpty() || (workObjs.size() == 1 && workObjs.contains(ADD));
        if (noExistObj) {
            ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_not_image));
            return false;
        }
        if (workObjs.get(0).getHigh() < 160 || workObjs.get(0).getWidth() < 90) {
            ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_image_size));
            return false;
        }
        return true;
    }

    @Override
    public void choosePOI() {
        if (isUseLocation()) {
            POI cachePOI = TencentLocationWrapper.getInstance().getSelectPOI();
            if (cachePOI == null) {
                LogWrapper.e(TAG, "cache select POI is null");
                isStartLocation = false;
                startLocation(true);
            } else {
                ActionUtils.next(onChoosePOIAction, true);
                TencentLocationWrapper.getInstance().choosePOI(publishView.getActivity(), new OnNextAction<POI>() {
                    @Override
                    public void onNext(POI poi) {
                        // Stores whatever comes back, null included, but changes the address text
                        // only for a POI with a title.
                        selectedPOI = poi;
                        if (poi != null && !TextUtils.isEmpty(poi.title)) {
                            publishView.updateLocationAddress(poi.title);
                        }
                    }
                });
            }

        } else {
            ActionUtils.next(onShowLocationAction, true);
        }
    }

    @Override
    public void startLocation(boolean isChoosePOI) {
        // Repeat calls do nothing until choosePOI clears the flag. The "locating" text appears
        // only while location is enabled, though the request is made either way.
        if (!isStartLocation) {
            isStartLocation = true;
            if (isUseLocation()) {
                publishView.updateLocationAddress(RWrapper.getString(R.string.publish_location_ing));
            }
            TencentLocationWrapper.getInstance().startLocationSingle(new LocationListener(isChoosePOI));

        }
    }

    @Override
    public void useLocation() {
        if (draftBean != null && draftBean.poi != null) {
            if (isUseLocation()) {
                selectedPOI = draftBean.poi;
                TencentLocationWrapper.getInstance().setSelectPOI(selectedPOI);
            }
        } else if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
            startLocation(false);
        }
    }

    /**
     * Reacts to the first location callback only. hasCall is cleared again when no POI or no
     * titled POI came back, so a later callback can try again; none comes after the fix of this
     * listener's own single request.
     */
    class LocationListener implements TencentLocationListener {
        boolean hasCall = false;
        private boolean isChoosePOI;

        public LocationListener(boolean isChoosePOI) {
            this.isChoosePOI = isChoosePOI;
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            if (!hasCall) {
                hasCall = true;
                TencentLocationWrapper.getInstance().getCurrentLocationPOI(false, new OnNextAction<POI>() {
                    @Override
                    public void onNext(POI poi) {
                        if (poi == null) {
                            hasCall = false;
                            return;
                        }
                        // The POI is cached in the wrapper even when location is disabled, in
                        // which case hasCall stays set.
                        TencentLocationWrapper.getInstance().setSelectPOI(poi);
                        if (isUseLocation()) {
                            selectedPOI = poi;
                            if (isChoosePOI) {
                                // The POI is cached by now, so choosePOI opens the chooser instead
                                // of starting another request.
                                choosePOI();
                            }
                            if (!TextUtils.isEmpty(poi.title)) {
                                publishView.updateLocationAddress(poi.title);
                            } else {
                                hasCall = false;
                            }
                        }
                    }
                });
            }

        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    @Override
    @NonNull
    public List<LocalMedia> selectedMedias() {
        // Created on first use, so callers and getPublishBean never get null.
        if (selectedMedias == null) {
            selectedMedias = new ArrayList<>();
        }
        return selectedMedias;
    }

    @Override
    public void check(boolean isForce, OnNextAction<Boolean> action) {
        // Media counts as present when workObjs holds a real item, but any voice item in
        // selectedMedias turns that off. For example, a voice clip with no text fails the check,
        // while a voice clip with text passes without a QR scan.
        boolean hasMedia = !workObjs.isEmpty() && (workObjs.size() != 1 || !workObjs.contains(ADD));
        if (selectedMedias != null) {
            for (int i = 0; i < selectedMedias.size(); i++) {
                if (Objects.equals(selectedMedias.get(i).getPictureType(), CircleContact.CIRCLE_TYPE_VOICE)) {
                    hasMedia = false;
                }
            }
        }
        Editable editable = publishView.editText().getText();
        boolean hasText = !(editable == null || editable.toString().trim().isEmpty());
        // With neither media nor text, the action gets false at once, and the toast appears only
        // when isForce is set.
        if (!hasMedia && !hasText) {
            if (isForce) {
                ToastWrapper.showToast(R.string.tribe_empty_content);
            }
            action.onNext(false);
            return;
        }
        if (hasMedia){
            // media containing a QR code may not be published
            haveQrCode = false;
            // Blocks the screen with a loading view until detection reports back. The result is
            // delivered later through action, and true means no QR code was found.
            LoadingWrapper.getInstance().show((FragmentActivity) publishView.getActivity(), RWrapper.getString(R.string.publish_detection_image_hint), false);
            // Scans selectedMedias, not workObjs.
            QrCodeUtil.detectionQrCode(selectedMedias, publishView.getActivity(), new OnNextAction<Boolean>() {
                @Override
                public void onNext(Boolean hasQrCode) {
                    LoadingWrapper.getInstance().dismiss();
                    if (Objects.equals(hasQrCode, true)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
                        haveQrCode  = true;
                    }else {
                        haveQrCode  =false;
                    }
                    action.onNext(!haveQrCode);
                }
            });
        }else {
            action.onNext(true);
        }
    }

    /**
     * Result of the most recent QR scan run by check.
     */
    boolean  haveQrCode = false;

    private boolean isUseLocation() {
        // Location-enabled preference, false when it was never stored; every location step checks
        // it.
        return PreWrapper.getBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", false);
    }


    @Override
    @NonNull
    public PublishBean getPublishBean() {
        PublishBean publishBean = new PublishBean();
        Editable editable = publishView.editText().getText();
        // A null Editable gives empty content. Text is trimmed but otherwise sent as typed.
        String content = editable == null ? "" : editable.toString().trim();
        publishBean.content = content;
        publishBean.plusOneInfo = selectedPlusInfo;
        publishBean.poi = selectedPOI;
        publishBean.bottleTagInfo = bottleTagInfo;
        publishBean.pushType = pushType;
        publishBean.chatType = chatType;
        // Only one topic is held, so topicList is either absent or has a single element.
        if (topicInfo != null) {
            List<TopicInfo> list = new ArrayList<>();
            list.add(topicInfo);
            publishBean.topicList = list;
        }
        publishBean.selectedMedias = selectedMedias();
        // Always sent as 1.
        publishBean.excellentStatus = 1;
        // friendSwitch is 1 only when the view returns a checkbox and it is checked; otherwise it
        // is 0.
        publishBean.friendSwitch = publishView.permisionCheckbox() != null && publishView.permisionCheckbox().isChecked() ? 1 : 0;
        return publishBean;
    }

    @Override
    public void restoreDraft(@NonNull PublishBean publishBean) {
        // Kept so that useLocation can reuse the draft's POI.
        draftBean = publishBean;

        String content = publishBean.content == null ? "" : publishBean.content;

        // The view's edit text must be a TagEditTextView, or this cast throws.
        TagEditTextView editText = (TagEditTextView) publishView.editText();
        // With topics, the first one becomes the selection. Content, if any, is set with a
        // trailing space; empty content leaves setText uncalled.
        if (publishBean.topicList!=null&&!publishBean.topicList.isEmpty()) {
            topicInfo=publishBean.topicList.get(0);
            editText.initObject(publishBean.topicList);
            if (!TextUtils.isEmpty(content)) {
                editText.setText(content+" ");
            }
        } else {
            editText.setText(content);
        }
        // A max of 0 is treated as 1000, and the cursor goes to the end of the content within that
        // limit. For example, 12 characters put it at 12.
        int max = editText.getMaxEms();
        if (max == 0) {
            max = 1000;
        }
        max = Math.min(content.length(), max);
        editText.setSelection(max);

        POI poi = publishBean.poi;
        // This only shows the address; selectedPOI is set later, by useLocation.
        if (poi != null && !TextUtils.isEmpty(poi.title) && isUseLocation()) {
            publishView.updateLocationAddress(poi.title);
        }

        List<LocalMedia> medias = publishBean.selectedMedias;
        // A non-null list replaces both selectedMedias and the media list, and an empty one leaves
        // only the add tile.
        if (medias !=null){
            selectedMedias = medias;
            addMedias(true,medias);
        }
        // Restored without calling updatePlusOne, so the view is not told about it here.
        selectedPlusInfo = publishBean.plusOneInfo;
    }
}
