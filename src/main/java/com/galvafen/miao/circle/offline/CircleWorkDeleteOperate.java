/*
 * Deletes a circle work, choosing between local-only removal and a server delete by the sign of
 * its id. A negative id is removed from the database at once and its queued publish request is
 * withdrawn; createRequest then builds nothing, so nothing is sent and no offline record is
 * produced. A non-negative id is marked and logically deleted locally, then sent to the server. On
 * success refreshMemoryDataAndDatabaseRemote removes the record and refreshUIRemote posts an
 * EventOfflineOperateSuccess. When the send is deferred, the work is stored as JSON and rebuilt in
 * handleOfflineRequestInfo.
 */
package com.galvafen.miao.circle.offline;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleDeleteWork;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import org.greenrobot.eventbus.EventBus;

public class CircleWorkDeleteOperate extends BaseOperate {

    /**
     * Set by the constructor or by handleOfflineRequestInfo; every step but checkValid reads its
     * id directly, so it must be non-null before they run.
     */
    private CircleWorkInfo workInfo;

    private CircleDeleteWork.Request mRequest;
    private CircleDeleteWork.Response mResponse;

    public CircleWorkDeleteOperate() {
    }

    public CircleWorkDeleteOperate(CircleWorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    @Override
    public boolean checkValid() {
        if (workInfo == null) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        // Negative ids were never sent to the server, so they are removed outright
        if (workInfo.getId() < 0) {
            CircleDBUtils.deleteCircleWorkInfo(workInfo);
        } else {
            // The record is kept, marked with operate -3 and logically deleted, until the server
            // confirms and refreshMemoryDataAndDatabaseRemote removes it.
            workInfo.setOperate(-3);
            CircleDBUtils.logicDeleteCircleWorkInfo(workInfo);
        }
    }

    @Override
    public void otherOperateLocal() {
        // Withdraws any queued OFFLINE_TYPE_CIRCLE_PUBLISH request for this work id, which covers
        // a negative-id work that was never sent.
        OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH, workInfo.getId());
    }

    @Override
    public void refreshUILocal() {
        CircleHelper.deleteCircleWorkInfo(workInfo);
    }

    @Override
    public void createRequest() {
        // A work with id -4 gets no request, so startRequest sends nothing and never calls result,
        // and createOfflineRequestInfo returns null.
        if (workInfo.getId() >= 0) {
            mRequest = new CircleDeleteWork.Request();
            mRequest.workId = workInfo.getId();
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        if(mRequest != null) {
            Api.load(Api.api(ICircleApi.class, mRequest).deleteWork(mRequest),
                    response -> {
                        mResponse = response;
                        // A failed status reports false, as in the other operations.
                        result.onNext(BaseResponse.checkStatus(mResponse));
                    }, new Api.FailAction() {
                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // STATUS_DATA_DELETE counts as success; other failures show the server
                            // message as a toast when it is non-empty and report false.
                            if (errorCode == BaseResponse.STATUS_DATA_DELETE) {
                                result.onNext(true);
                            } else {
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastWrapper.showToast(errorMsg);
                                }
                                result.onNext(false);
                            }
                        }
                    });
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo offlineRequestInfo = null;
        if (mRequest != null) {
            offlineRequestInfo = new OfflineRequestInfo();
            offlineRequestInfo.setId(workInfo.getId());
            // The parent id is fixed at -1 for this record type.
            offlineRequestInfo.setParentId(-1L);
            offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CIRCLE_DELETE);
            offlineRequestInfo.setCreateTime(System.currentTimeMillis());
            offlineRequestInfo.setRequest(JsonUtils.toString(workInfo));
        }
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, final OnNextAction<Boolean> result) {
        // The stored work is parsed back, and createRequest applies the same id check before
        // anything is sent.
        workInfo = JsonUtils.parse(offlineRequestInfo.getRequest(), CircleWorkInfo.class);
        createRequest();
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        // Removes the logically deleted record with the same routine the local step uses for
        // negative ids.
        CircleDBUtils.deleteCircleWorkInfo(workInfo);
    }

    @Override
    public void refreshUIRemote() {
        // Tells subscribers which work the server deleted, tagged with the delete type.
        EventOfflineOperateSuccess eventOfflineOperateSuccess = new EventOfflineOperateSuccess();
        eventOfflineOperateSuccess.type = MiaoConfig.OFFLINE_TYPE_CIRCLE_DELETE;
        eventOfflineOperateSuccess.circleWorkInfo = workInfo;
        EventBus.getDefault().post(eventOfflineOperateSuccess);
    }
}
