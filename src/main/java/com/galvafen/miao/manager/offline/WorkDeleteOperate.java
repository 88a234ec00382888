/*
 * Deletes a work item in a way that also works offline: the local steps drop the work from the
 * database, the pending queue, the work counter and the in-memory UI, while a server delete is
 * prepared only for ids of zero or more. createRequest must run before startRequest and
 * createOfflineRequestInfo, because startRequest does nothing and createOfflineRequestInfo returns
 * null while mRequest is unset. The offline record stores the whole WorkInfo as JSON, and
 * handleOfflineRequestInfo parses it back and rebuilds the request, so a queued delete can be
 * replayed later. Every step after checkValid dereferences workInfo, so checkValid is the guard
 * for the no-argument constructor.
 */
package com.galvafen.miao.manager.offline;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.tribe.TribeDeleteWork;
import com.galvafen.mini.api.interfaces.IWorkApi;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import org.greenrobot.eventbus.EventBus;

public class WorkDeleteOperate extends BaseOperate {

    private TribeDeleteWork.Request mRequest;
    private TribeDeleteWork.Response mResponse;

    private WorkInfo workInfo;

    public WorkDeleteOperate(){}

    public WorkDeleteOperate(WorkInfo workInfo){
        this.workInfo = workInfo;
    }

    @Override
    public boolean checkValid() {
        if (workInfo == null){
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }
        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        // A negative id gets a physical delete here and no server request in createRequest. Ids of
        // zero or more are only marked with operate -3 and deleted logically, and
        // refreshMemoryDataAndDatabaseRemote removes the row once the server call succeeds.
        if (workInfo.getId() < 0){
            WorksDBUtils.deleteWorkInfo(workInfo);
        }else {
            workInfo.setOperate(-3);
            WorksDBUtils.logicDeleteWorkInfo(workInfo);
        }
    }

    @Override
    public void otherOperateLocal() {
        // Queued requests of types 1005 and 1009 keyed by this work's id are removed so they are
        // not replayed against a work that no longer exists.
        OfflineManager.getInstance().removeSerializeRequest(1005, workInfo.getId());
        OfflineManager.getInstance().removeSerializeRequest(1009, workInfo.getId());

        PlusOneDBUtils.deleteWorkUpdateSummary(workInfo);

        UserInfoManager.getInstance().removeWorkCount(1);
    }

    @Override
    public void refreshUILocal() {
        MiaoManager.getInstance().deleteWorkInfo(workInfo);
    }

    @Override
    public void createRequest() {
        if (workInfo.getId() >= 0){
            mRequest = new TribeDeleteWork.Request();
            mRequest.id = workInfo.getId();
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {

        if (mRequest != null) {
            // The success callback reports the result of BaseResponse.checkStatus, so a response
            // that arrives but fails the status check still reports false.
            Api.load(Api.api(IWorkApi.class, mRequest).deleteWork(mRequest), response -> {
                mResponse = response;
                result.onNext(BaseResponse.checkStatus(response));
            }, (status, message) -> {
                // status 207 is treated as a successful delete
                if (status == 207) {
                    result.onNext(true);
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastWrapper.showToast(message);
                    }
                    result.onNext(false);
                }
            });
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        if (mRequest == null){
            return null;
        }
        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        // The parent id is fixed at -1, and type 1003 is the same type that refreshUIRemote posts
        // in its success event.
        offlineRequestInfo.setId(workInfo.getId());
        offlineRequestInfo.setParentId(-1L);
        offlineRequestInfo.setType(1003);
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        offlineRequestInfo.setRequest(JsonUtils.toString(workInfo));

        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        workInfo = JsonUtils.parse(offlineRequestInfo.getRequest(), WorkInfo.class);
        createRequest();
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        WorksDBUtils.deleteWorkInfo(workInfo);
    }

    @Override
    public void refreshUIRemote() {
        EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
        event.type = 1003;
        event.workInfo = workInfo;
        EventBus.getDefault().post(event);
    }
}
