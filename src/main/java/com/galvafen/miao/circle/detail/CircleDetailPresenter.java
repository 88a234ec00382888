/*
 * Drives a single-work detail screen through the shared circle view contract. loadLocalData reads
 * the cached work from the local database through AsyncDBUtils. loadServerData and loadWorkDetail
 * fetch the work from the server, join it with the work objects, comments and likes stored
 * locally, and push it to the view, while a second callback writes the raw server copy back to the
 * database. Both load paths hide a work the current user may not see behind a permission dialog. A
 * server status of 207 marks the work deleted and closes the screen. Most list-oriented contract
 * methods are left empty or return null.
 */
package com.galvafen.miao.circle.detail;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.miao.view.StoryPermissionDialog;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleWorkPermission;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.CommentDBUtils;
import com.galvafen.mini.util.LikeDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CircleDetailPresenter implements ICircleContact.ICirclePresenter {
    private ICircleContact.ICircleView circleView;
    /**
     * The work shown on this screen. loadServerData, loadLocalData and the 207 handling use this
     * field, while loadWorkDetail fetches the id passed to it but still marks this field's work
     * deleted on 207.
     */
    private long workId = 0;
    /**
     * Set when loadLocalData has already shown the permission dialog, so loadServerData does not
     * show the same dialog a second time.
     */
    private boolean isShowDialog = false;

    public CircleDetailPresenter(ICircleContact.ICircleView circleView, long workId) {
        this.circleView = circleView;
        this.workId = workId;
    }

    @Override
    public void setFriendUserInfo(FriendUserInfo userInfo) {
    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A new operate object is created on each call, and each one captures the view's activity
        // at that moment.
        return new CircleDetailOperate(circleView);
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
        // The empty loading callback means this fetch never turns the refresh indicator on, unlike
        // loadServerData.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).workDetail(workId),
                (activity, isShow) -> {
                },
                response -> {
                    // Only a response that passes checkContent is used; otherwise nothing reaches
                    // the view and the screen keeps what it already shows.
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo workInfo = response.getContent();

                        //数据需要通过从数据库中取出其点赞和评论、以及work_obj 关联起来
                        Long id = workInfo.getId();

                        // The merge runs in a fixed order, work objects first, then comments, then
                        // likes, and every lookup uses the id from the server response rather than
                        // a field.
                        List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                        CircleHelper.transferWorkInfoMemory(workInfo, workObjs);
                        List<CommentInfo> commentInfos = CommentDBUtils.loadCommentWithWorkId(id);
                        CircleHelper.mergeComments(workInfo, commentInfos);
                        List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(id);
                        CircleHelper.mergeLikes(workInfo, likedInfoList);
                        circleView.updateWorkInfo(workInfo);
                    }
                },
                response -> {
                    // This second response callback persists the server copy to the local
                    // database, so a later loadLocalData can read it.
                    if (BaseResponse.checkContent(response)) {
                        CircleDBUtils.saveCircleWorkInfo(response.getContent());
                    }
                },
                (status, message) -> {
                    // The refresh indicator is stopped on every failure, whatever the status.
                    circleView.setRefreshing(false);
                    // 207: the work has been deleted
                    if (status == BaseResponse.STATUS_DATA_DELETE) {
                        // Blanking the message means loadFail receives an empty string for a
                        // deleted work, and the delete dialog carries the text instead.
                        message = "";
                        showWorkDeleteDialog();
                        CircleDBUtils.remarkWorkDeleted(workId);
                    }
                    circleView.loadFail(message);
                });
    }

    @Override
    public int getSource() {
        return MiaoConfig.DYNAMIC_SOURCE_CIRCLE_DETAIL;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        // The loading callback shows the indicator only when the loader signals showing and the
        // caller asked for both a refresh and visible progress; for example, isRefresh true with
        // showRefreshProgress false keeps it hidden.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).workDetail(workId),
                (activity, isShow) -> circleView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                response -> {
                    List<CircleWorkInfo> list = new ArrayList<>();
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo resultData = response.getContent();

                        // The owner always sees the work. For anyone else the work is blocked when
                        // friendSwitch is 1 and friendStatus is present but not 1, or when
                        // friendSwitch is 2. A blocked work returns early, so neither loadSuccess
                        // nor loadFail is called and the view gets no item.
                        if (!Objects.equals(resultData.getUserId(), UserInfoManager.getInstance().userId())) {
                            if (Objects.equals(resultData.getFriendSwitch(), 1) && resultData.getFriendStatus() != null && resultData.getFriendStatus() != 1) {
                                // The dialog is skipped if the local load already showed it, but
                                // the early return still applies.
                                if (!isShowDialog) {
                                    StoryPermissionDialog.showSelectedTaggingDialog(circleView.getActivity(), resultData.getFriendSwitch());
                                }
                                return;
                            } else if (Objects.equals(resultData.getFriendSwitch(), 2)) {
                                if (!isShowDialog) {
                                    StoryPermissionDialog.showSelectedTaggingDialog(circleView.getActivity(), resultData.getFriendSwitch());
                                }
                                return;
                            }
                        }
                        //数据需要通过从数据库中取出其点赞和评论、以及work_obj 关联起来
                        Long id = resultData.getId();

                        List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
                        CircleHelper.transferWorkInfoMemory(resultData, workObjs);
                        List<CommentInfo> commentInfos = CommentDBUtils.loadCommentWithWorkId(id);
                        CircleHelper.mergeComments(resultData, commentInfos);
                        List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(id);
                        CircleHelper.mergeLikes(resultData, likedInfoList);

                        // The single work is wrapped in a one-element list because the view's
                        // loadSuccess takes a list.
                        list.add(resultData);
                        circleView.loadSuccess(isRefresh, list, true);
                    } else {
                        // A response without content is reported as a failure with the empty-data
                        // text rather than as an empty list.
                        circleView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleDBUtils.saveCircleWorkInfo(response.getContent());
                    }
                },
                (status, message) -> {
                    circleView.setRefreshing(false);
                    // 207: the work has been deleted
                    if (status == BaseResponse.STATUS_DATA_DELETE) {
                        message = "";
                        showWorkDeleteDialog();
                        CircleDBUtils.remarkWorkDeleted(workId);
                    }
                    circleView.loadFail(message);
                });
    }

    /**
     * On dismissal the dialog finishes the hosting activity, so a deleted work always ends the
     * detail screen; the null check covers a view that no longer has an activity.
     */
    private void showWorkDeleteDialog() {
        DialogWrapper.Builder.with(circleView.getActivity())
                .type(DialogWrapper.DialogType.TYPE_SURE)
                .content(RWrapper.getString(R.string.circle_work_delete_hint))
                .onDismissAction(aBoolean -> {
                    Activity activity = circleView.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                })
                .show();
    }

    @Override
    public void loadLocalData() {
        // The database read happens in execute, and its result is handed to executeSuccess, which
        // is the only place the view is updated.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CircleWorkInfo>>() {
            private Integer blockedSwitch;

            @Override
            public List<CircleWorkInfo> execute() {
                CircleWorkInfo resultDetail = CircleDBUtils.loadCircleWorkInfo(workId);
                List<CircleWorkInfo> list = new ArrayList<>();
                // Same visibility rule as loadServerData. A blocked work returns an empty list, so
                // the view still receives loadLocalData with nothing in it, and isShowDialog is
                // set to keep the server path from showing the dialog again.
                if (!Objects.equals(resultDetail.getUserId(), UserInfoManager.getInstance().userId())) {
                    if (Objects.equals(resultDetail.getFriendSwitch(), 1) && resultDetail.getFriendStatus() != null && resultDetail.getFriendStatus() != 1) {
                        blockedSwitch = resultDetail.getFriendSwitch();
                        return list;
                    } else if (Objects.equals(resultDetail.getFriendSwitch(), 2)) {
                        blockedSwitch = resultDetail.getFriendSwitch();
                        return list;
                    }
                }
                list.add(resultDetail);
                return list;
            }

            @Override
            public void executeSuccess(List<CircleWorkInfo> result) {
                if (blockedSwitch != null) {
                    isShowDialog = true;
                    StoryPermissionDialog.showSelectedTaggingDialog(circleView.getActivity(), blockedSwitch);
                }
                // An empty list from a blocked work still clears the refresh indicator and scrolls
                // to the top.
                circleView.loadLocalData(result);
                circleView.setRefreshing(false);
                circleView.scrollTop();
            }
        });
    }

    @Override
    public Integer getBlackListStatus() {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void setHeaderView(UserInfoHeadView headerView) {
    }

    @Override
    public void clickItem(CircleWorkInfo item) {

    }

    @Override
    public Integer getWorksLimitTime() {
        return null;
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {

    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, Integer friendSwitch) {
        // Builds a request from the work's id and the chosen friendSwitch and sends it; this
        // method itself leaves the local work info and the view as they are.
        CircleWorkPermission.Request body = new CircleWorkPermission.Request();
        body.workId = workInfo.getId();
        body.friendSwitch = friendSwitch;

        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, body).setWorkPermission(body), response -> {
            if (BaseResponse.checkStatus(response)) {
            }
        });
    }
}
