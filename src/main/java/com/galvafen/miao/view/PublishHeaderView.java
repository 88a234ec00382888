/*
 * A LinearLayout header for a publish screen that combines a text box, a four-column media grid
 * and a location label. Picker results come back through an observer that is registered only while
 * the view is attached and filtered by this view's chooseUUID. They are turned into WorkObj
 * entries in workObjs, which also holds the ADD sentinel while there is room for more items.
 * selectedMedias keeps the raw LocalMedia list alongside the grid and is what goes into a draft.
 * Location goes through TencentLocationWrapper and depends on the "KeyUseLocation" preference.
 * Drafts are stored as PublishBean JSON in preferences and read back by userDraft, which must run
 * before useLocation for a draft POI to be applied.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.AdInfo;
import com.caltaren.wrappers.location.poi.bean.Location;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.galvafen.miao.R;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.publish.PublishAdapter;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PublishHeaderView extends LinearLayout {
    private static final String TAG = PublishHeaderView.class.getName();

    /**
     * Sentinel entry tagged with PublishAdapter.ADD that draws the grid's add cell; getWorks,
     * getWorkCount and check all leave it out of their counts.
     */
    private WorkObj ADD = new WorkObj();
    private RecyclerView recyclerView;
    private PublishAdapter adapter;
    private EditText inputView;
    private TextView locationView;
    /**
     * List handed to the adapter: real works first, then ADD at the end when refreshAdapter
     * decides there is room.
     */
    private List<WorkObj> workObjs = new ArrayList<>();
    /**
     * Keeps startLocation to one request at a time; only choosePOI sets it back to false, and only
     * when no cached POI exists.
     */
    private boolean isStartLocation = false;
    /**
     * When source is 3, check refuses to publish without at least one media item.
     */
    private int source = 0;
    /**
     * Runs in parallel with workObjs; deletePhoto drops entries whose path matches the removed
     * work, and saveDraft serialises this list.
     */
    private List<LocalMedia> selectedMedias = new ArrayList<>();
    private OnNextAction locationPermissionAction;
    private POI selectedPOI;
    /**
     * Created once in init and sent with every picker and preview request, so the observer can
     * ignore results that belong to other requests.
     */
    private String chooseUUID;
    /**
     * Set only by userDraft; useLocation gives its POI priority over a fresh location fix.
     */
    private PublishBean savedCache;
    private boolean isModify = false;

    public void setSource(int source) {
        this.source = source;
    }

    public void setModify(boolean modify) {
        isModify = modify;
    }

    public PublishHeaderView(Context context) {
        this(context, null);
    }

    public PublishHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated before any findViewById call, and the layout manager is set before
     * addListener attaches the adapter; the four grid columns match the four-item limit.
     */
    private void init() {
        chooseUUID = Utils.buildUUID();
        View.inflate(getContext(), R.layout.view_publish_header, this);
        ADD.setI(PublishAdapter.ADD);
        inputView = findViewById(R.id.et_input);
        recyclerView = findViewById(R.id.rv_photo);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(8), false));
        locationView = findViewById(R.id.tv_location);

        addListener();
    }

    private void addListener() {
        adapter = new PublishAdapter();
        adapter.setHasStableIds(true);
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        // The picker's mime type follows the first existing work: 0 when there are none, otherwise
        // its type 1 or 2, so new picks stay the same kind; a first work of any other type opens
        // nothing.
        adapter.setCreateAction(result -> {
            List<WorkObj> works = getWorks();
            if (works.isEmpty()) {
                showCameraOrAlbumDialog(0);
            } else {
                if (Objects.equals(works.get(0).getType(), 1)) {
                    showCameraOrAlbumDialog(1);
                } else if (Objects.equals(works.get(0).getType(), 2)) {
                    showCameraOrAlbumDialog(2);
                }
            }
        });

        adapter.setDeleteAction(value -> deletePhoto(value));

        adapter.setPreviewAction((workObj, position) -> preview(workObj, position));

        // With location permissions the POI flow starts; without them the host's
        // locationPermissionAction is run instead.
        locationView.setOnClickListener(v -> {
            if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
                choosePOI();
            } else {
                ActionUtils.next(locationPermissionAction);
            }
        });
    }

    /**
     * Appends to both lists; refreshAdapter then moves ADD back to the end.
     */
    public void updateMedias(List<LocalMedia> medias) {
        selectedMedias.addAll(medias);
        refreshAdapter(MeidaUtils.transferLocalMedia2WorkObj(medias));
    }

    // Only accepts picker results issued by this view's own request
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, medias, uuid) -> {
        // Null or empty results, and operation types other than the three picker modes, are
        // dropped before the UUID is compared.
        if ((type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) && medias != null && !medias.isEmpty()) {
            if (TextUtils.equals(uuid, chooseUUID)) {
                updateMedias(medias);
            }
        }
    };

    /**
     * With the preference on and a cached POI, the POI picker opens and its result becomes
     * selectedPOI (even a null result), while the label changes only for a non-empty title. With
     * no cached POI, a fix starts with isChoosePOI false, so the picker does not open by itself.
     * With the preference off, a dialog asks first, and confirming stores true and calls this
     * method again. The casts need the view to sit in an Activity.
     */
    public void choosePOI() {
        if (isUseLocation()) {
            POI selectPOI = TencentLocationWrapper.getInstance().getSelectPOI();
            if (selectPOI == null) {
                LogWrapper.e(TAG, "cache select POI is null");
                isStartLocation = false;
                startLocation(false);
            } else {
                TencentLocationWrapper.getInstance().choosePOI((Activity) getContext(), value -> {
                    POI poi = (POI) value;
                    selectedPOI = poi;
                    if (poi != null && !TextUtils.isEmpty(poi.title)) {
                        locationView.setText(poi.title);
                    }
                });
            }
        } else {
            DialogWrapper.Builder.with((Activity) getContext())
                    .content(RWrapper.getString(R.string.publish_use_location_hint))
                    .sureText(RWrapper.getString(R.string.publish_open))
                    .sureAction(value -> {
                        PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", true);
                        choosePOI();
                    }).show();
        }
    }

    /**
     * Each call builds a fresh listener that carries isChoosePOI; the "locating" text shows only
     * when the preference is on.
     */
    public void startLocation(boolean isChoosePOI) {
        if (!isStartLocation) {
            isStartLocation = true;
            if (isUseLocation()) {
                locationView.setText(RWrapper.getString(R.string.publish_location_ing));
            }
            TencentLocationWrapper.getInstance().startLocationSingle(new LocationListener(isChoosePOI));
        }
    }

    private boolean isUseLocation() {
        return PreWrapper.getBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", false);
    }

    /**
     * A draft POI wins and is applied only when the preference is on; without one, a fix starts
     * only if permissions are already granted, with no prompt.
     */
    public void useLocation() {
        if (savedCache != null && savedCache.poi != null) {
            if (isUseLocation()) {
                selectedPOI = savedCache.poi;
                TencentLocationWrapper.getInstance().setSelectPOI(selectedPOI);
            }
        } else {
            if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
                startLocation(false);
            }
        }
    }

    /**
     * hasCall limits each listener to one POI lookup at a time. It goes back to false when the
     * lookup returns null, or when the preference is on and the POI has an empty title, so the
     * next location update tries again. The wrapper's selected POI is set whatever the preference;
     * selectedPOI is set only when it is on.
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
                TencentLocationWrapper.getInstance().getCurrentLocationPOI(false, value -> {
                    POI poi = (POI) value;
                    if (poi == null) {
                        hasCall = false;
                    } else {
                        TencentLocationWrapper.getInstance().setSelectPOI(poi);
                        if (isUseLocation()) {
                            selectedPOI = poi;
                            if (isChoosePOI) {
                                choosePOI();
                            }
                            if (!TextUtils.isEmpty(poi.title)) {
                                locationView.setText(poi.title);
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


    /**
     * Example: three works plus ADD give a size of 4, so 3 is returned.
     */
    public int getWorkCount() {
        int size = workObjs.size();
        if (workObjs.contains(ADD)) {
            size = size - 1;
        }
        return size;
    }

    /**
     * Works on a copy so that removing ADD leaves the grid's list untouched.
     */
    public List<WorkObj> getWorks() {
        List<WorkObj> works = new ArrayList<>(workObjs);
        works.remove(ADD);
        return works;
    }

    public List<LocalMedia> getSelectedMedias() {
        return selectedMedias;
    }

    public POI getPOI() {
        return selectedPOI;
    }

    public String getContent() {
        return inputView.getText().toString().trim();
    }

    /**
     * Also called with null just to recompute the ADD slot. Example: two images plus ADD, adding
     * one image: removing ADD leaves 3, 4 > 3, so ADD is appended and four cells show. Adding a
     * second item to three gives 4 with no ADD.
     */
    public void refreshAdapter(List<WorkObj> objs) {
        if (objs != null && !objs.isEmpty()) {
            workObjs.addAll(objs);
        }
        workObjs.remove(ADD);
        // The add slot shows below four items, but not after a single video
        boolean showAdd = 4 > workObjs.size();
        if (workObjs.size() == 1 && Objects.equals(workObjs.get(0).getType(), 2)) {
            showAdd = false;
        }
        if (showAdd) {
            workObjs.add(ADD);
        }
        adapter.setNewData(workObjs);
    }

    /**
     * Resets to an empty grid that shows only the add cell, and empties selectedMedias to match.
     */
    public void clearWorkObj() {
        workObjs.clear();
        workObjs.add(ADD);
        selectedMedias.clear();
        adapter.setNewData(workObjs);
    }

    /**
     * Places the cursor at the end of the new text, capped at 1000 characters.
     */
    public void refreshContent(String content) {
        inputView.setText(content);
        int length = content.length();
        if (length > 1000) {
            length = 1000;
        }
        inputView.setSelection(length);
    }

    /**
     * Removes the work first, then every LocalMedia with the same path, so duplicate paths all go;
     * refreshAdapter(null) brings ADD back once the count drops below four.
     */
    private void deletePhoto(WorkObj workObj) {
        workObjs.remove(workObj);
        Iterator<LocalMedia> iterator = selectedMedias.iterator();
        while (iterator.hasNext()) {
            LocalMedia next = iterator.next();
            if (Objects.equals(next.getPath(), workObj.getObjectPath())) {
                iterator.remove();
            }
        }
        refreshAdapter(null);
    }

    /**
     * A type 2 item previews only itself. A type 1 item previews every non-type-2 adapter entry
     * that has a path, which leaves out the ADD cell if it has no path. When position falls
     * outside paths (for example 5 with 3 paths), the index is looked up by this item's own
     * preview path instead.
     */
    private void preview(WorkObj workObj, Integer position) {
        ArrayList<String> paths = new ArrayList<>();
        if (Objects.equals(workObj.getType(), 2)) {
            paths.add(getPreviewPath(workObj));
        } else if (Objects.equals(workObj.getType(), 1)) {
            for (WorkObj item : adapter.getData()) {
                if (Objects.equals(item.getType(), 2)) {
                    continue;
                }
                String path = getPreviewPath(item);
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        }
        if (!paths.isEmpty()) {
            int previewIndex = position == null ? 0 : position;
            if (previewIndex < 0 || previewIndex >= paths.size()) {
                String path = getPreviewPath(workObj);
                if (!TextUtils.isEmpty(path)) {
                    previewIndex = paths.indexOf(path);
                }
            }
            PhotoOperateParam param = new PhotoOperateParam();
            param.previewPaths = paths;
            param.previewIndex = previewIndex;
            param.videoMaxLength = 61440L;
            param.isVideo = Objects.equals(workObj.getType(), 2);
            PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW, (Activity) getContext(), param, chooseUUID);
        }
    }

    /**
     * Uses the local file when its path is set and the file exists, and the remote URL otherwise.
     */
    private String getPreviewPath(WorkObj workObj) {
        String localPath = workObj.getObjectPath();
        String path = workObj.getObjectUrl();
        if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
            path = localPath;
        }
        return path;
    }

    /**
     * Allows only the free slots, e.g. one existing work gives maxNum 3. The operation is always
     * ONLY_ALBUM, with mimeType limiting the kind; preview compression follows isModify.
     */
    public void showCameraOrAlbumDialog(int mimeType) {
        PhotoOperateParam param = new PhotoOperateParam();
        param.maxNum = 4 - getWorkCount();
        param.mimeType = mimeType;
        param.cancelFirstWhenMax = false;
        param.needCrop = false;
        param.needCompressVideo = true;
        param.needCompressImage = true;
        param.isStopSelectWhenMaxDuration = true;
        param.videoMaxDuration = 30000;
        param.ignoreCompressImageSize = 2048;
        param.isPreviewCompress = isModify;
        param.videoMaxLength = 61440L;
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_ALBUM, (Activity) getContext(), param, chooseUUID);
    }


    /**
     * noExist is true for an empty list or one holding only ADD. Source 3 needs media; otherwise
     * the check fails only when there is neither media nor text, and each failure shows a toast
     * before returning false.
     */
    public boolean check() {
        boolean noExist = false;
        if (workObjs.isEmpty() || (workObjs.size() == 1 && workObjs.contains(ADD))) {
            noExist = true;
        }
        if (source == 3) {
            if (noExist) {
                ToastWrapper.showToast(R.string.force_empty_img_hint);
                return false;
            }
        }
        boolean noExistText = inputView.getText().toString().trim().isEmpty();
        if (noExist && noExistText) {
            ToastWrapper.showToast(R.string.tribe_empty_content);
            return false;
        }
        return true;
    }


    /**
     * Results are received only between attach and detach; anything delivered while detached is
     * not seen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PhotoWrapper.getInstance().registerObserver(observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    /**
     * Clears focus and hides the soft keyboard for the input box.
     */
    public void onBack(Activity activity) {
        inputView.clearFocus();
        com.galvafen.caltaren.views.utils.ViewUtils.showSoftInput(activity, inputView, false);
    }

    public void setLocationPermissionAction(OnNextAction locationPermissionAction) {
        this.locationPermissionAction = locationPermissionAction;
    }

    /**
     * Goes only to the wrapper's selected POI, not selectedPOI. With an address, a selected POI is
     * built from the work's coordinates and region, and its address is province and city joined
     * with no separator; without one, the wrapper's getNoShowPOI result is used.
     */
    public void restoreLocation(WorkInfo workInfo) {
        if (workInfo != null) {
            String address = workInfo.getAddress();
            POI poi = new POI();
            if (!TextUtils.isEmpty(address)) {
                locationView.setText(address);
                poi.isSelect = true;
                poi.location = new Location();
                poi.location.lat = workInfo.getLatitude();
                poi.location.lng = workInfo.getLongitude();
                poi.ad_info = new AdInfo();
                poi.ad_info.province = workInfo.getProvince();
                poi.ad_info.city = workInfo.getCity();
                poi.title = workInfo.getAddress();
                poi.address = workInfo.getProvince() + workInfo.getCity();
            } else {
                poi = TencentLocationWrapper.getInstance().getNoShowPOI();
            }
            TencentLocationWrapper.getInstance().setSelectPOI(poi);
        }

    }

    /**
     * Restores text and media. The POI title reaches the label only when the preference is on, and
     * selectedPOI is left for useLocation to set from savedCache.
     */
    public void userDraft() {
        String json = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
        if (!TextUtils.isEmpty(json)) {
            savedCache = JsonUtils.parse(json, PublishBean.class);
            if (savedCache != null) {
                inputView.setText(savedCache.content);
                POI poi = savedCache.poi;
                if (poi != null && !TextUtils.isEmpty(poi.title) && isUseLocation()) {
                    locationView.setText(poi.title);
                }
                List<LocalMedia> medias = savedCache.selectedMedias;
                if (medias != null) {
                    // Draft media are turned into works and added to the grid, and put back
                    // into selectedMedias.
                    selectedMedias.addAll(medias);
                    refreshAdapter(MeidaUtils.transferLocalMedia2WorkObj(medias));
                }
            }
        }
    }

    /**
     * Writes a draft only when there is text or at least one work; the POI and module may be null.
     * With nothing to save, an old draft is removed only if isRemove is true.
     */
    public void saveDraft(boolean isRemove, PlusOneInfo moudule) {
        if (!TextUtils.isEmpty(getContent()) || !getWorks().isEmpty()) {
            PublishBean cache = new PublishBean();
            cache.content = getContent();
            cache.poi = getPOI();
            cache.plusOneInfo = moudule;
            cache.selectedMedias = selectedMedias;
            String json = JsonUtils.toString(cache);
            PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft(), json);
        } else if (isRemove) {
            removeDraft();
        }
    }

    public void removeDraft() {
        PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
    }

    /**
     * Any non-empty stored string counts as a draft, even one that would not parse.
     */
    public boolean existDraft() {
        String json = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
        return !TextUtils.isEmpty(json);
    }
}
