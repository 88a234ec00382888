/*
 * Shows the detail of one work, loaded by its id and drawn in a DynamicAdapterItemView. enter puts
 * the work id and owner id into the intent. onCreate checks them, builds the title and calls
 * IBottleApi.workDetail. A response with content is converted by HappyHelper and rendered; an
 * empty response or an error shows a toast and finishes. Viewers who are not the owner get a
 * complain action that opens ComplainActivity with request code 22, and a RESULT_OK for that code
 * shows ComplainView. GSYVideoManager playback is paused in onPause and released in onDestroy.
 */
package com.galvafen.miao.happy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.DefaultTitleView;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;
import java.util.Objects;

/**
 * 描述：知心树洞详情
 */
public class BottleDetailActivity extends BaseFloatActivity {
    private static final String KEY_WORK_ID = "KeyWorkId";
    private static final String KEY_FROM_USER_ID = "KeyFromUserId";
    private DynamicAdapterItemView viewContent;
    private Long workId;
    private Long fromUserId;
    private DefaultTitleView titleView;

    /**
     * @param fromUserId 作品所属人
     */
    public static void enter(Activity activity, @NonNull Long workId, @NonNull Long fromUserId) {
        Intent intent = new Intent(activity, BottleDetailActivity.class);
        intent.putExtra(KEY_WORK_ID, workId);
        intent.putExtra(KEY_FROM_USER_ID, fromUserId);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottle_detail);
        // A missing extra is read as the default 0, which the check below rejects.
        workId = getIntent().getLongExtra(KEY_WORK_ID, 0);
        fromUserId = getIntent().getLongExtra(KEY_FROM_USER_ID, 0);
        if (workId == 0 || fromUserId == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }
        viewContent = findViewById(R.id.view_content);
        // The divider stays hidden unless updateUi finds at least one work object.
        viewContent.getDiv().setVisibility(View.GONE);
        initTitle();
        loadWorkDetail();
    }

    private void initTitle() {
        titleView = findViewById(R.id.titleView);
        titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
        titleView.findViewById(R.id.view_root).setBackgroundResource(R.color.star_tab_bg);
        titleView.setOnLeftClickListener(v -> onBackPressed());
        titleView.setCenterTitle(RWrapper.getString(R.string.happy_worry_detail));
        // The complain action is added only when the owner id differs from the current user's id.
        if (!Objects.equals(fromUserId, UserInfoManager.getInstance().userId())) {
            titleView.setRightText(RWrapper.getString(R.string.friend_complain));
            titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_5));
            titleView.setRightTextColor(RWrapper.getColor(R.color.text_black5));
            titleView.setOnRightClickListener(v -> complainWork());
        }
        immersionBar.titleBar(titleView)
                .navigationBarWithKitkatEnable(true)
                .statusBarColor(R.color.gray_5)
                .navigationBarColor(R.color.gray_5)
                .navigationBarEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    private void loadWorkDetail() {
        Api.load(this, Api.api(IBottleApi.class)
                .workDetail(workId), response -> {
            // A response that fails checkContent is treated as a work that no longer exists, and
            // the page closes.
            if (BaseResponse.checkContent(response)) {
                updateUi(response.getContent());
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_work_no_exist));
                finish();
            }
        }, (status, message) -> {
            ToastWrapper.showToast(message);
            finish();
        });
    }

    private void updateUi(@NonNull BottleInfo info) {
        List<WorkObj> workObjs = info.getWorkObject();
        if (workObjs != null && !workObjs.isEmpty()) {
            for (WorkObj workObj : workObjs) {
                // Each object id is turned into a URL. A missing thumbnail defaults to the object
                // id plus ThumbSuffix, and that value is then turned into the thumbnail URL. For
                // example, object id "a" with no thumbnail gives thumbnail "a"+ThumbSuffix, and
                // thumbnailUrl becomes transferUrl of that value.
                workObj.setObjectUrl(AliOssTokenInfo.transferUrl(workObj.getObjectId()));
                if (TextUtils.isEmpty(workObj.getThumbnail())) {
                    workObj.setThumbnail(AliOssTokenInfo.transferUrl(workObj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                }
                workObj.setThumbnailUrl(AliOssTokenInfo.transferUrl(workObj.getThumbnail()));
            }
            viewContent.getDiv().setVisibility(View.VISIBLE);
        }
        // The work objects are filled in above, before conversion, so the WorkInfo is built from
        // the completed objects.
        WorkInfo workInfo = HappyHelper.convertWorkInfo(info);

        // A work counts as deleted only when its title is empty and its id is null. It then shows
        // the deleted-hint title, and the content view gets the strike-through paint flag.
        if (TextUtils.isEmpty(info.getTitle()) && info.getId() == null) {
            workInfo.setTitle(RWrapper.getString(R.string.chat_work_deleted_hint));
            viewContent.getContentView().setPaintFlags(viewContent.getContentView().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        viewContent.setShowType(1);
        viewContent.updateSolveDetailUi(workInfo);
    }

    /**
     * 投诉该作品
     */
    private void complainWork() {
        // Request code 22 must match the check in onActivityResult.
        ComplainActivity.enterBottle(this, workId, MiaoConfig.REQUEST_CODE_COMPLAIN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        // Configures the ITitleView passed in by the base class with the same title and complain
        // action. Unlike initTitle, this method does not check who owns the work.
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.happy_worry_detail));
        titleView.setRightText(RWrapper.getString(R.string.friend_complain));
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_5));
        titleView.setRightTextColor(RWrapper.getColor(R.color.text_black5));
        titleView.setOnRightClickListener(v -> complainWork());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN) {
            showComplainDialog();
        }
    }

    private void showComplainDialog() {
        // The dialog is posted 500 ms later on titleView.
        titleView.postDelayed(() -> ComplainView.attach(this).show(null), 500);
    }

    @Override
    public void onBackPressed() {
        // If a video is in its full-screen window, back only leaves full screen and the page stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
