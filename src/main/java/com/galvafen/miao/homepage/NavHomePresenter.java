/*
 * Handles the home navigation actions: opening the global publish dialog, showing the convention
 * page in a web view, and launching the camera. Every action takes its activity from the view
 * given to the constructor, and start does nothing. openCamera reaches showCamera only after the
 * permission callback reports true, while showCamera can also be called directly and skips that
 * check.
 */
package com.galvafen.miao.homepage;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.PublishDialogHelper;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;

import java.util.Objects;

/**
 * Desc : 首页导航的functional操作
 */
public class NavHomePresenter implements INavHomeContact.INavHomePresenter {

    private static final String CONVENTION_URL = "https://images.example/workshop/soup/convention.html";

    INavHomeContact.INavHomeView dataView;

    public NavHomePresenter(INavHomeContact.INavHomeView homeView) {
        this.dataView = homeView;
    }

    @Override
    public void start() {

    }

    /**
     * Passed as the last argument of startOperate. NavQuickKeyView's observer compares that same
     * argument with its own string, so a request made here does not match it.
     */
    private String STORY_UUID = "26387682375725";

    /**
     * 全局发布
     */
    public void openPublish() {
        PublishDialogHelper.getInstance().openPublish(dataView.getActivity());
    }

    /**
     * 公约
     */
    public void openConvention() {
        // The event is logged before the web view is built and loaded.
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_convention");
        WebViewController.Builder.with(dataView.getActivity())
                .title(RWrapper.getString(R.string.happy_convention_title))
                .titleChangeByHTML(true)
                .url(CONVENTION_URL)
                .build()
                .load();
    }

    /**
     * 点击拍照
     */
    public void openCamera() {
        PermissionWrapper.checkAndRequestPermission(dataView.getActivity(), PhotoWrapper.CAMERA_PERMISSIONS, isSuccess -> {
            // Objects.equals makes a null result count like false, so the camera opens only on an
            // explicit true.
            if (Objects.equals(isSuccess, true)) showCamera();
        });
    }

    /**
     * 拍照
     */
    public void showCamera() {
        PhotoOperateParam param = new PhotoOperateParam();
        param.needCompressImage = true;
        param.cancelFirstWhenMax = true;
        // With maxNum 1, the operation is limited to a single item.
        param.maxNum = 1;
        param.mimeType = 1;
        PhotoWrapper.getInstance().startOperate(1, dataView.getActivity(), param, STORY_UUID);
    }

}
