/*
 * Runs the tap and moderator actions for items in the full circle list. The list gets its handlers
 * as lambdas from the public action getters, and the moderator handlers are grouped in one
 * BossActions. Block and hide first ask for confirmation in a two-button dialog; recommend,
 * cancel-recommend, pass and not-recommend send their request straight away. Each request is built
 * from the item's ids and sent through Api.load. Only when BaseResponse.checkStatus accepts the
 * response is the local CircleWorkInfo changed and the view told to update or remove it. The
 * activity, presenter and view are captured once in the constructor and shared by every handler.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.BaseCircleOperate;
import com.galvafen.miao.circle.BossActions;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.circle.share.TalkListSelectActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleBossOperateWork;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.circle.CircleWorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 喵圈-全部列表的条目操作
 */
public class CircleAllListItemOperate extends BaseCircleOperate {

    /**
     * The handler fields are method references so that the same instances can be passed into
     * BossActions.
     */
    private OnNextAction<CircleWorkInfo> blockAction = this::showBlockDialog;

    private OnNextAction<CircleWorkInfo> recommendAction = this::recommendWorkInfo;
    private OnNextAction<CircleWorkInfo> cancelRecommendAction = this::cancelRecommend;

    private OnNextAction<CircleWorkInfo> hiddenAction = this::showHiddenDialog;

    private OnNextAction<CircleWorkInfo> passAction = this::passWork;

    private OnNextAction<CircleWorkInfo> notRecommendAction = this::notRecommend;

    /**
     * Field initializers run in textual order, so all the handler fields above are already
     * assigned when BossActions is built. They run before the constructor body, so activity is
     * still null here; that is harmless because the method references read activity only when they
     * are invoked.
     */
    private BossActions bossActions = new BossActions(blockAction, recommendAction, cancelRecommendAction, reportWorkAction(), hiddenAction, passAction, notRecommendAction);

    private Activity activity;
    private ICircleContact.ICirclePresenter presenter;
    private ICircleContact.ICircleView circleView;

    public CircleAllListItemOperate(ICircleContact.ICircleView circleView, ICircleContact.ICirclePresenter presenter) {
        super(circleView);
        this.circleView = circleView;
        this.presenter = presenter;
        // The activity is cached once and used to launch screens, show dialogs and own the
        // Api.load requests.
        activity = circleView.getActivity();
    }


    @Override
    public OnNextAction<CircleWorkInfo> deleteWorkAction() {
        // Deletion is handed entirely to CircleOperateHelper; this class does no list cleanup for
        // it.
        return workInfo -> {
            CircleOperateHelper.deleteWorkInfo(workInfo);
        };
    }

    @Override
    public OnNextAction<CircleWorkInfo> operateShareAction() {
        return workInfo -> {
            // A null item is ignored, so no share screen is opened.
            if (workInfo != null) {
                TalkListSelectActivity.jumpTalkListSelectActivity(activity, workInfo);
            }
        };
    }


    @Override
    public OnViewNextAction<CircleWorkInfo> contentClickAction() {
        return (workInfo, view) -> {
            if (workInfo != null) {
                // Opens the detail screen by the work's id only, not by the whole item.
                CircleWorkDetailActivity.enter(activity, workInfo.getId(), -1);
            }
        };
    }


    @Override
    public OnNextAction<CircleWorkInfo> clickMoreAction() {
        return workInfo -> {

        };
    }

    @Override
    public BossActions bossActions() {
        return bossActions;
    }


    /**
     * Asks for confirmation naming the author, since blocking hits the user rather than a single
     * work; the request is sent only from the sure button.
     */
    private void showBlockDialog(CircleWorkInfo workInfo) {
        DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_TWO_BTN)
                .content(RWrapper.getString(R.string.circle_boss_block_hint, workInfo.getNickName()))
                .sureAction(v -> {
                    blockWorkInfo(workInfo);
                })
                .show();
    }

    /**
     * Only userId is set, so the server call targets the author and not this work.
     */
    private void blockWorkInfo(CircleWorkInfo workInfo) {
        CircleBossOperateWork.Request request = new CircleBossOperateWork.Request();
        request.userId = workInfo.getUserId();
        ICircleApi api = Api.api(ICircleApi.class, request);
        Api.load(activity, api.bossLockUser(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                //删除列表中的数据
                List<CircleWorkInfo> showData = circleView.getShowData();
                // Matches are collected first and removed in a second pass, so the loop never
                // walks a list that removeWorkInfo may change.
                List<CircleWorkInfo> waitRemoveList = new ArrayList<>();
                for (CircleWorkInfo info : showData) {
                    // Objects.equals also matches items whose user ids are both null.
                    if (Objects.equals(info.getUserId(), workInfo.getUserId())) {
                        waitRemoveList.add(info);
                    }
                }

                for (CircleWorkInfo info : waitRemoveList) {
                    circleView.removeWorkInfo(info);
                }

                // For example, if 3 of 4 shown items belong to the blocked user, 1 remains; that
                // is fewer than 2, so the list reloads from the server.
                if (circleView.getShowData().size() < 2) {
                    //数据太少了 重新加载吧
                    presenter.loadServerData(true, true);
                }

            }
        });
    }

    /**
     * Sends both the work id and the author id; the other single-work operations send only the
     * work id.
     */
    private void recommendWorkInfo(CircleWorkInfo workInfo) {
        CircleBossOperateWork.Request request = new CircleBossOperateWork.Request();
        request.workId = workInfo.getId();
        request.userId = workInfo.getUserId();
        ICircleApi api = Api.api(ICircleApi.class, request);
        Api.load(activity, api.recommend(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                // The local flag is set only after a successful status, so a failed call leaves
                // the row unchanged.
                workInfo.setRecommend(1);
                circleView.updateWorkInfo(workInfo);
            }
        });
    }

    private void showHiddenDialog(CircleWorkInfo workInfo) {
        DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_TWO_BTN)
                .content(RWrapper.getString(R.string.circle_boss_hidden_hint))
                .sureAction(v -> {
                    hiddenWork(workInfo);
                })
                .show();
    }

    /**
     * Runs only after the dialog is confirmed; on success the work leaves the list instead of
     * being redrawn.
     */
    private void hiddenWork(CircleWorkInfo workInfo) {
        CircleBossOperateWork.Request request = new CircleBossOperateWork.Request();
        request.workId = workInfo.getId();
        ICircleApi api = Api.api(ICircleApi.class, request);
        Api.load(activity, api.hiddenWork(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                circleView.removeWorkInfo(workInfo);
            }
        });
    }

    private void cancelRecommend(CircleWorkInfo workInfo) {
        CircleBossOperateWork.Request request = new CircleBossOperateWork.Request();
        request.workId = workInfo.getId();
        ICircleApi api = Api.api(ICircleApi.class, request);
        Api.load(activity, api.cancelRecommend(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                // Both flags drop to 0, so the item ends up neither recommended nor recommendable.
                workInfo.setRecommend(0);
                workInfo.setCanRecommend(0);
                circleView.updateWorkInfo(workInfo);
            }
        });
    }

    private void passWork(CircleWorkInfo workInfo) {
        CircleBossOperateWork.Request request = new CircleBossOperateWork.Request();
        request.workId = workInfo.getId();
        ICircleApi api = Api.api(ICircleApi.class, request);
        Api.load(activity, api.passWorks(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                // Passing clears the hidden flag and keeps the item in the list, redrawn in place.
                workInfo.setHidden(0);
                circleView.updateWorkInfo(workInfo);
            }
        });
    }

    private void notRecommend(CircleWorkInfo workInfo) {
        CircleBossOperateWork.Request request = new CircleBossOperateWork.Request();
        request.workId = workInfo.getId();
        ICircleApi api = Api.api(ICircleApi.class, request);
        Api.load(activity, api.notRecommend(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                // Marks the item as not recommended locally, but only after the server confirms.
                workInfo.setNotRecommend(1);
                circleView.updateWorkInfo(workInfo);
            }
        });

    }
}
