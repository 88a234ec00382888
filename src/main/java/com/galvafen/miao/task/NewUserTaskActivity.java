/*
 * Shows a bottom sheet of new-user tasks with a score progress bar, split into unfinished must-do
 * tasks and the remaining tasks. onCreate inflates a header and a content view. initView attaches
 * a TaskListAdapter to each of two RecyclerViews and starts loading the user's avatar. getTaskList
 * then fetches the tasks, caches them as JSON in preferences and passes them through handleData to
 * showData. An invite button in either list opens a share dialog, whose choice reaches share;
 * share sends an invite link through the WeChat or QQ wrapper, with the avatar held in shareBitmap
 * as the WeChat thumbnail, and onDestroy recycles that bitmap.
 */
package com.galvafen.miao.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.wechat.WeChatWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.view.BaseBottomDialogActivity;
import com.galvafen.miao.view.ProgressBarView;
import com.galvafen.miao.view.ShareContentView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ITaskApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.task.TaskListInfo;
import com.galvafen.mini.info.task.TaskListObjInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class NewUserTaskActivity extends BaseBottomDialogActivity {

    private View headerView, contentView;
    private ProgressBarView progressBarView;
    private TaskListAdapter mustDoAdapter;
    private TaskListAdapter taskListAdapter;
    private RecyclerView recyclerView;
    private RecyclerView rvMustDo;
    private TextView tvToday, tvMustDo;

    private static final String TAG = NewUserTaskActivity.class.getSimpleName();

    /**
     * Opens this screen for a result with the given request code, replacing the default transition
     * with the bottom slide animations.
     */
    public static void jump(Activity activity, int request) {
        Intent intent = new Intent(activity, NewUserTaskActivity.class);
        activity.startActivityForResult(intent, request);
        activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both views are inflated without a parent so they can be attached later: the header
        // becomes a header row of the must-do adapter, and the content view is passed to
        // addHeadView.
        headerView = View.inflate(this, R.layout.layout_new_user_task_header, null);
        contentView = View.inflate(this, R.layout.layout_new_user_task_content, null);

        setBg(R.drawable.shape_white_round16_top);
        // initView has to come after both inflations because it looks up children of headerView
        // and contentView.
        initView();

        addHeadView(contentView);
        // Loading starts only after the adapters exist, since handleData and showData write into
        // them.
        getTaskList();
    }

    private void initView() {
        // The must-do list carries headerView (progress bar and must-do label) as its header, so
        // that header scrolls with the list; the other tasks go in the second list inside
        // contentView.
        mustDoAdapter = new TaskListAdapter();
        progressBarView = headerView.findViewById(R.id.view_progressbar);
        rvMustDo = contentView.findViewById(R.id.rv_list_must_do);
        tvMustDo = headerView.findViewById(R.id.tv_must_do);
        rvMustDo.setLayoutManager(new NoBugLinearLayoutManager(this));
        rvMustDo.setItemAnimator(null);
        mustDoAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mustDoAdapter.addHeaderView(headerView, -1, LinearLayout.VERTICAL);
        rvMustDo.setAdapter(mustDoAdapter);
        // Both adapters send their invite button to the same share dialog.
        mustDoAdapter.setOnInviteAction((view -> openShare()));

        tvToday = contentView.findViewById(R.id.tv_today);
        recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        taskListAdapter = new TaskListAdapter();
        taskListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(taskListAdapter);
        taskListAdapter.setOnInviteAction((view -> openShare()));
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        getUserPhoto(simpleUserInfo);
    }

    /**
     * Avatar bitmap used as the WeChat share thumbnail; while it is null, share falls back to a
     * bundled logo.
     */
    private Bitmap shareBitmap;
    /**
     * Loads the user's photo asynchronously through Glide with the application context. Without a
     * user nothing is requested, and until a load succeeds shareBitmap keeps its old value.
     */
    private void getUserPhoto(SimpleUserInfo userInfo) {
        if (userInfo != null) {
            String logoUrl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
            Glide.with(BaseApp.getInstance()).asBitmap().load(logoUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareBitmap = resource.copy(resource.getConfig(), false);
                }
            });
        }
    }

    private void getTaskList() {
        // A response with content is stored as JSON under the per-user task key before it is
        // shown; on an error, only the server message is toasted.
        Api.load(this, Api.api(ITaskApi.class).taskList(), response -> {
            if (BaseResponse.checkContent(response)) {
                TaskListObjInfo taskListObjInfo = response.getContent();
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.getUserTask(), JsonUtils.toString(taskListObjInfo));
                handleData(taskListObjInfo);

            }
        }, (status, message) -> ToastWrapper.showToast(message));
    }


    private void handleData(TaskListObjInfo taskListObjInfo) {
        if (taskListObjInfo != null) {
            // Missing scores count as zero, so a response without scores passes 0 and 0 to the
            // progress bar.
            int totalScore = taskListObjInfo.getTotalScore() == null ? 0 : taskListObjInfo.getTotalScore();
            int needScore = taskListObjInfo.getNeedScore() == null ? 0 : taskListObjInfo.getNeedScore();
            progressBarView.showProgress(needScore, totalScore);
            List<TaskListInfo> taskList = taskListObjInfo.getTaskList();

            // A missing or empty task list leaves both adapters unchanged, so they keep whatever
            // they showed before.
            if (taskList != null && taskList.size() > 0) {
                showData(taskList);
            }

        }
    }

    /**
     * Works on the given list in place: matching items are removed from it, and what remains
     * becomes the ordinary task list.
     */
    private void showData(@NonNull List<TaskListInfo> list) {
        List<TaskListInfo> mustList = new ArrayList<>();

        // Unfinished must-do tasks move from the daily list into their own list
        Iterator<TaskListInfo> iterator = list.iterator();
        while (iterator.hasNext()) {

            TaskListInfo taskListInfo = iterator.next();
            // Only mustDone 1 together with historyDone 0 qualifies; for example, a must-do task
            // with historyDone 1 stays in the ordinary list. Removing through the iterator avoids
            // the ConcurrentModificationException that list.remove would throw during iteration.
            if (Objects.equals(taskListInfo.getMustDone(), 1) && Objects.equals(taskListInfo.getHistoryDone(), 0)) {
                mustList.add(taskListInfo);
                iterator.remove();
            }
            // For task id 6 a fixed bracketed phrase is removed from the name. This applies
            // wherever the item ends up, because both lists hold the same objects.
            if (taskListInfo != null && Objects.equals(taskListInfo.getTaskId(), 6)) {
                if (!TextUtils.isEmpty(taskListInfo.getTaskName())) {
                    String sTitle = taskListInfo.getTaskName().replace("「至少完成一次」", "");
                    taskListInfo.setTaskName(sTitle);
                }
            }
        }

        if (mustList != null && mustList.size() > 0) {
            // With must-do tasks present, the today label gets a 16dp left and 20dp top margin to
            // set it apart from the must-do list above it; the cast requires a LinearLayout
            // parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvToday.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dp2px(16), DensityUtil.dp2px(20), 0, 0);

            tvToday.setLayoutParams(layoutParams);
            tvMustDo.setVisibility(View.VISIBLE);
            mustDoAdapter.setNewData(mustList);
        } else {
            tvMustDo.setVisibility(View.GONE);
        }
        // If every task moved to the must-do list, the ordinary adapter is not refreshed.
        if (list != null && list.size() > 0) {
            taskListAdapter.setNewData(list);
        }

    }


    /**
     * Id returned by DialogWrapper for the open share dialog; the cancel action and share use it
     * to dismiss the dialog.
     */
    private String dialogUuid;

    public void openShare() {
        // The dialog is shown and its id stored before the callbacks are attached, so both
        // callbacks dismiss the current dialog.
        ShareContentView shareContentView = new ShareContentView(this);
        dialogUuid = DialogWrapper.Builder.with(this).
                type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM).
                customView(shareContentView)
                .show();

        shareContentView.setCancelAction(aBoolean -> DialogWrapper.getInstance().dismiss(dialogUuid));
        shareContentView.setShareAction(shareType -> share(shareType));
    }

    /**
     * Shares an invite link built from the current user id, with the user's nickname as the title
     * and a fixed content string. Without a logged-in user nothing is shared and the dialog stays
     * open.
     */
    private void share(Integer shareType) {
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo != null) {
            String content = RWrapper.getString(R.string.add_friend_share_content);
            // QQ reports through separate success, failure and cancel callbacks, while WeChat
            // reports one Boolean; a null Boolean counts as failure because Objects.equals
            // compares it with true.
            OnNextAction<JSONObject> okAction = json -> ToastWrapper.showToast(R.string.share_success);
            OnNextAction<String> failaction = fail -> {
                LogWrapper.e(TAG, " qq share fail >>" + fail);
                ToastWrapper.showToast(R.string.share_fail);
            };
            OnNextAction<Boolean> wxResult = isSuccess -> {
                if (Objects.equals(isSuccess, true)) {
                    ToastWrapper.showToast(R.string.share_success);
                } else {
                    ToastWrapper.showToast(R.string.share_fail);
                }
            };

            OnNextAction qqCancel = cancel -> {
            };

            String logoUrl = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(logoUrl);
            // The link is a fixed host followed by the invite path and the user id, written with
            // %d as a decimal number.
            String shareUrl = String.format(Locale.getDefault(), "%s/platform/friend/invite/1/%d", "https://api.app.example", UserInfoManager.getInstance().userId());
            String userName = userInfo.getNickName();
            // WeChat needs a thumbnail bitmap, so the bundled logo replaces a missing avatar; QQ
            // receives the avatar URL list instead.
            if (shareBitmap == null) {
                shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo);
            }

            // Types 0 and 1 go to WeChat and types 3 and 4 go to QQ, each passing its number to
            // the wrapper. Any other value shares nothing but still closes the dialog.
            switch (shareType) {
                case 0:
                    WeChatWrapper.getInstance().shareWeb(0, shareUrl, userName, content, shareBitmap, wxResult);
                    break;
                case 1:
                    WeChatWrapper.getInstance().shareWeb(1, shareUrl, userName, content, shareBitmap, wxResult);
                    break;
                case 3:
                    QQWrapper.getInstance().share(3,this, userName, content, shareUrl, imgs, okAction, failaction, qqCancel);
                    break;
                case 4:
                    QQWrapper.getInstance().share(4,this, userName, content, shareUrl, imgs, okAction, failaction, qqCancel);
                    break;
                default:
                    break;
            }
            DialogWrapper.getInstance().dismiss(dialogUuid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only if a bitmap exists and has not already been recycled; the field is then
        // cleared.
        if (shareBitmap != null&&!shareBitmap.isRecycled()){
            shareBitmap.recycle();
            shareBitmap=null;
        }
    }
}
