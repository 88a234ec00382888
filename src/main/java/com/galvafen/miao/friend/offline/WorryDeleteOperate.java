/*
 * Deletes a bottle, handling both bottles that exist only on the device and bottles already on the
 * server. A negative id marks a local-only bottle. That bottle is removed from the database, any
 * pending publish entry for it is dropped, and no request is built. A non-negative id is first
 * marked deleted locally. createRequest then builds the server delete, startRequest sends it, and
 * createOfflineRequestInfo can queue it for handleOfflineRequestInfo to replay later. After a
 * successful remote delete the row is removed and a success event is posted.
 */
package com.galvafen.miao.friend.offline;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.BottleDeleteWork;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.util.BottleDBUtils;

import org.greenrobot.eventbus.EventBus;

public class WorryDeleteOperate extends BaseOperate {

    /**
     * The bottle to delete, set by the constructor or restored from queued JSON in
     * handleOfflineRequestInfo; after the default constructor it stays null, so checkValid fails.
     */
    private BottleInfo bottleInfo;

    public WorryDeleteOperate() {
    }

    public WorryDeleteOperate(BottleInfo bottleInfo) {
        this.bottleInfo = bottleInfo;
    }

    @Override
    public boolean checkValid() {
        if (bottleInfo == null) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }
        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (bottleInfo != null && bottleInfo.getId() != null) {
            // Negative ids belong to bottles never sent to the server, so the row is removed
            // outright, while a bottle with id 5 is only marked deleted until the server confirms.
            if (bottleInfo.getId() < 0) {
                BottleDBUtils.deleteBottle(bottleInfo);
            } else {
                BottleDBUtils.logicDeleteCircleWorkInfo(bottleInfo);
            }
        }
    }

    @Override
    public void otherOperateLocal() {
        if (bottleInfo != null && bottleInfo.getId() != null) {
            // drop a still pending publish request for this bottle
            OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_HAPPY_PUBLISH, bottleInfo.getId());
        }
    }

    @Override
    public void refreshUILocal() {
        if (bottleInfo != null && bottleInfo.getId() != null && bottleInfo.getId() < 0) {
            BottleDBUtils.deleteBottle(bottleInfo);
        }
    }

    /**
     * Stays null for local-only bottles, so startRequest sends nothing and
     * createOfflineRequestInfo returns null, which means no queue entry is made.
     */
    private BottleDeleteWork.Request mRequest;

    @Override
    public void createRequest() {
        if (bottleInfo != null && bottleInfo.getId() != null && bottleInfo.getId() >= 0) {
            mRequest = new BottleDeleteWork.Request();
            mRequest.id = bottleInfo.getId();
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        if (mRequest != null) {
            // The success path reports whether the response passes BaseResponse.checkStatus; on
            // failure any non-empty server message is toasted and false is reported.
            Api.load(Api.api(IBottleApi.class, mRequest).delete(mRequest),
                    response -> result.onNext(BaseResponse.checkStatus(response)),
                    (status, message) -> {
                        if (!TextUtils.isEmpty(message)) {
                            ToastWrapper.showToast(message);
                        }
                        result.onNext(false);
                    });
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        if (mRequest == null) {
            return null;
        }
        OfflineRequestInfo info = new OfflineRequestInfo();
        info.setId(bottleInfo.getId());
        info.setParentId(-1L);
        // This is the delete type; refreshUIRemote posts the same value so listeners can match the
        // event to this operation.
        info.setType(MiaoConfig.OFFLINE_TYPE_HAPPY_DELETE);
        info.setCreateTime(System.currentTimeMillis());
        // The whole bottle is stored as JSON, so handleOfflineRequestInfo can rebuild both the id
        // and the request from this entry alone.
        info.setRequest(JsonUtils.toString(bottleInfo));
        return info;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        // The bottle is restored first and mRequest rebuilt before sending, because the instance
        // replaying the entry may have been made with the default constructor.
        bottleInfo = JsonUtils.parse(offlineRequestInfo.getRequest(), BottleInfo.class);
        if (bottleInfo != null) {
            createRequest();
            startRequest(result);
        }
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {

        if (bottleInfo != null) {
            // Once the server has confirmed the delete, the logically deleted row is removed for
            // good.
            BottleDBUtils.deleteBottle(bottleInfo);
        }
    }

    @Override
    public void refreshUIRemote() {
        EventOfflineOperateSuccess success = new EventOfflineOperateSuccess();
        success.type = MiaoConfig.OFFLINE_TYPE_HAPPY_DELETE;
        success.bottleInfo = bottleInfo;
        EventBus.getDefault().post(success);
    }
}
