/*
 * Hides a clock-in work through the server's hide endpoint, using the same ClockInDelete.Request
 * type and the same local handling as the delete operation. Locally, a negative-id work is deleted
 * from the database and any other work gets operate -3 and a logical delete, and any queued hide
 * request for that id is removed. A request object exists only for non-negative ids, and both
 * sending and building the queued record depend on it, so createRequest has to come first. For
 * replay the work is stored as JSON, parsed back, and the request is rebuilt and sent. A remote
 * success deletes the work from the database and posts an EventOfflineOperateSuccess with the
 * hidden type.
 */
package com.galvafen.miao.chat.offline;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInDelete;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.util.ClockInListDBUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡作品隐藏
 */
public class ClockInWorkHideOperate extends BaseOperate {

    private ClockInListInfo workInfo;
    /**
     * Null for a negative work id; then no hide call is made and no offline record is built.
     */
    private ClockInDelete.Request request;

    public ClockInWorkHideOperate() {}

    public ClockInWorkHideOperate(ClockInListInfo workInfo) {
        this.workInfo = workInfo;
    }

    /** 检查参数合法性 */
    @Override
    public boolean checkValid() {
        boolean result = true;
        if(workInfo == null) {
            result = false;
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
        }
        return result;
    }

    /** 刷新本地内存数据，并更新本地数据库缓存 */
    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if(workInfo.getId() < 0) {
            ClockInListDBUtils.deleteClockInWorkInfo(workInfo);
        } else {
            // 设置该作品为删除状态
            workInfo.setOperate(-3);
            ClockInListDBUtils.logicDeleteClockInWorkInfo(workInfo);
        }
    }

    /** 有关的额外操作 */
    @Override
    public void otherOperateLocal() {
        // 删除本地内存队列中对应的请求（若存在）
        OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_CLOCK_HIDDEN, workInfo.getId());
    }

    /** 刷新UI */
    @Override
    public void refreshUILocal() {
        // 修改数据库内缓存数据
        ClockInListDBUtils.deleteClockInWorkInfo(workInfo);
    }

    @Override
    public void createRequest() {
        // Example: id 0 still gets a request with workId 0, since only negative ids are skipped.
        if(workInfo.getId() >= 0) {
            request = new ClockInDelete.Request();
            request.workId = workInfo.getId();
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        if(request != null) {
            Api.load(Api.api(IMessageApi.class, request).hideGroupCardWorks(request), respond -> {
                result.onNext(BaseResponse.checkStatus(respond));
            }, respond -> {

            }, (code, msg) -> {
                // Code 207 reports true just like a successful status check; other codes show a
                // non-empty message as a toast and report false.
                if(code == 207) {
                    result.onNext(true);
                } else {
                    if(!TextUtils.isEmpty(msg)) {
                        ToastWrapper.showToast(msg);
                    }
                    result.onNext(false);
                }
            });
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo offlineRequest = null;
        if(request != null) {
            offlineRequest = new OfflineRequestInfo();
            offlineRequest.setId(workInfo.getId());
            offlineRequest.setParentId(-1L);
            // Uses the hidden type, so the queued record is keyed apart from a delete record for
            // the same work id.
            offlineRequest.setType(MiaoConfig.OFFLINE_TYPE_CLOCK_HIDDEN);
            offlineRequest.setCreateTime(System.currentTimeMillis());
            offlineRequest.setRequest(JsonUtils.toString(workInfo));
        }
        return offlineRequest;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo requestInfo, OnNextAction<Boolean> result) {
        // This parsed copy becomes workInfo, so refreshMemoryDataAndDatabaseRemote and
        // refreshUIRemote later use it.
        workInfo = JsonUtils.parse(requestInfo.getRequest(), ClockInListInfo.class);
        createRequest();
        // 在执行请求函数中，会调用布尔结果参数中的回调，以表示该请求执行的结果
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        // 修改数据库内缓存数据
        ClockInListDBUtils.deleteClockInWorkInfo(workInfo);
    }

    @Override
    public void refreshUIRemote() {
        EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
        event.type = MiaoConfig.OFFLINE_TYPE_CLOCK_HIDDEN;
        event.clockInListInfo = workInfo;
        EventBus.getDefault().post(event);
    }
}
