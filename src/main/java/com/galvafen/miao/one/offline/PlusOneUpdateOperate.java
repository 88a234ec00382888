/*
 * Carries one title edit of a PlusOneInfo through the offline-operation hooks of BaseOperate. The
 * local hooks write the new title into the stored item and summary rows, the work and circle
 * copies and any still-queued add request, then post an update event. createRequest builds an
 * update request only for a non-negative id; startRequest sends it and createOfflineRequestInfo
 * can store it. handleOfflineRequestInfo rebuilds the request from a stored record, and the remote
 * hooks reset the row's operate flag and post a success event. The fields mRequest, mResponse and
 * mPlusOneInfoId carry state from one hook to the next.
 */
package com.galvafen.miao.one.offline;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.plusone.PlusOneAdd;
import com.galvafen.mini.api.business.plusone.PlusOneUpdate;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.dao.PlusOneInfoDao;
import com.galvafen.mini.dao.PlusOneSummaryInfoDao;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlusOneUpdateOperate extends BaseOperate {
    /**
     * The edited item, set only by the one-argument constructor; when it is null the local hooks
     * skip their work.
     */
    private PlusOneInfo mPlusOneInfo;

    private PlusOneUpdate.Request mRequest;
    private PlusOneUpdate.Response mResponse;

    /**
     * Id of the edited item, taken from mPlusOneInfo in the refresh hooks or from the stored
     * record in handleOfflineRequestInfo; the remote hook uses it to find the row to reset.
     */
    private Long mPlusOneInfoId;

    /**
     * Leaves mPlusOneInfo null, so only handleOfflineRequestInfo can supply the request and the
     * id.
     */
    public PlusOneUpdateOperate() {
    }

    public PlusOneUpdateOperate(PlusOneInfo plusInfo) {
        mPlusOneInfo = plusInfo;
    }

    @Override
    public boolean checkValid() {
        boolean isValid = true;
        // Without an item there is nothing to edit, so a toast is shown and false is returned.
        if (mPlusOneInfo == null) {
            isValid = false;
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
        }
        return isValid;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (mPlusOneInfo != null) {
            mPlusOneInfoId = mPlusOneInfo.getId();
            // Loads the stored row by id instead of saving mPlusOneInfo, so only the title and the
            // operate flag change and the other stored columns are kept.
            PlusOneInfo plusOneInfo = DaoWrapper.getInstance().getSession().getPlusOneInfoDao().queryBuilder()
                    .where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfoId)).unique();
            if (plusOneInfo != null) {
                // Sets the operate flag to -2; refreshMemoryDataAndDatabaseRemote later sets it
                // back to 0.
                plusOneInfo.setOperate(-2);
                plusOneInfo.setTitle(mPlusOneInfo.getTitle());
                DaoWrapper.getInstance().getSession().getPlusOneInfoDao().update(plusOneInfo);
            }
            // The summary row shares the item's id and, like the row above, is updated only if it
            // already exists.
            PlusOneSummaryInfo summaryInfo = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao().queryBuilder()
                    .where(PlusOneSummaryInfoDao.Properties.Id.eq(mPlusOneInfoId)).unique();
            if (summaryInfo != null) {
                summaryInfo.setTitle(mPlusOneInfo.getTitle());
                DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao().update(summaryInfo);
            }
            // Hands the edited item to the work and circle-work database helpers as well.
            WorksDBUtils.updateWorkByCard(mPlusOneInfo);
            CircleDBUtils.updateCircleWorkByCard(mPlusOneInfo);
        }
    }

    @Override
    public void otherOperateLocal() {
        // 未发布的Plus一：更新离线发布请求中的标题
        if (mPlusOneInfo != null) {
            // A negative id marks an item whose add is still queued offline; the new title goes
            // into each queued PlusOneAdd request, and createRequest builds no update request for
            // such an item.
            if (mPlusOneInfo.getId() < 0) {
                List<OfflineRequestInfo> offlineRequestInfos = OfflineManager.getInstance().deserializeRequest(MiaoConfig.OFFLINE_TYPE_PLUS_ONE_ADD, mPlusOneInfo.getId());
                if (offlineRequestInfos != null && !offlineRequestInfos.isEmpty()) {
                    for (OfflineRequestInfo offlineRequestInfo : offlineRequestInfos) {
                        PlusOneAdd.Request request = JsonUtils.parse(offlineRequestInfo.getRequest(), PlusOneAdd.Request.class);
                        //离线请求备份纯粹是为了更新一的标题
                        request.title = mPlusOneInfo.getTitle();
                        offlineRequestInfo.setRequest(JsonUtils.toString(request));
                        OfflineManager.getInstance().serializeRequest(offlineRequestInfo);
                    }
                }
            }
            // 删除离线请求中该Plus一的修改
            OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_PLUS_ONE_UPDATE,
                    mPlusOneInfo.getId());
        }
    }

    @Override
    public void refreshUILocal() {
        if (mPlusOneInfo != null) {
            EventUpdatePlusOneInfo event = new EventUpdatePlusOneInfo();
            event.plusOneInfo = mPlusOneInfo;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void createRequest() {
        if (mPlusOneInfo != null) {
            // Only an id of 0 or more gets a request; for a negative id mRequest stays null, so
            // startRequest sends nothing and createOfflineRequestInfo returns null.
            if (mPlusOneInfo.getId() >= 0) {
                mRequest = new PlusOneUpdate.Request();
                mRequest.id = mPlusOneInfo.getId();
                mRequest.title = mPlusOneInfo.getTitle();
            }
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> next) {
        if (mRequest != null) {
            Api.load(Api.api(IPlusOneApi.class, mRequest)
                            .update(mRequest),
                    response -> {
                        mResponse = response;
                        // If the status check fails, next is called with false, so the caller gets
                        // a result either way.
                        if (BaseResponse.checkStatus(mResponse)) {
                            next.onNext(true);
                        } else {
                            next.onNext(false);
                        }
                    },
                    (int status, String msg) -> {
                        // Errors ignore status and msg and report false, the same as a rejected
                        // status.
                        next.onNext(false);
                    });
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo offlineRequestInfo = null;
        if (mPlusOneInfo != null && mRequest != null) {
            offlineRequestInfo = new OfflineRequestInfo();
            offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_PLUS_ONE_UPDATE);
            // Keyed by type and the item's id, the same pair otherOperateLocal passes to
            // removeSerializeRequest.
            offlineRequestInfo.setId(mPlusOneInfo.getId());
            offlineRequestInfo.setCreateTime(System.currentTimeMillis());
            offlineRequestInfo.setRequest(JsonUtils.toString(mRequest));
        }
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> next) {
        // Restores the request and id from the stored JSON; mPlusOneInfo is not set here, so the
        // remote hooks rely on mPlusOneInfoId.
        mRequest = JsonUtils.parse(offlineRequestInfo.getRequest(), PlusOneUpdate.Request.class);
        mPlusOneInfoId = offlineRequestInfo.getId();
        startRequest(next);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        // When mPlusOneInfo is null, as after the no-arg constructor, this block is skipped and
        // the id set by handleOfflineRequestInfo is used.
        if (mPlusOneInfo != null) {
            mPlusOneInfoId = mPlusOneInfo.getId();
            EventUpdatePlusOneInfo event = new EventUpdatePlusOneInfo();
            event.plusOneInfo = mPlusOneInfo;
            EventBus.getDefault().post(event);
        }
        if (mPlusOneInfoId != 0) {
            PlusOneInfo plusOneInfo = DaoWrapper.getInstance().getSession().getPlusOneInfoDao().queryBuilder()
                    .where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfoId)).unique();
            if (plusOneInfo != null) {
                plusOneInfo.setOperate(0);
                DaoWrapper.getInstance().getSession().getPlusOneInfoDao().update(plusOneInfo);
            }
        }
    }

    @Override
    public void refreshUIRemote() {
        EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
        // plusOneInfo may be null here when the instance was built without an item.
        event.type = MiaoConfig.OFFLINE_TYPE_PLUS_ONE_UPDATE;
        event.plusOneInfo = mPlusOneInfo;
        EventBus.getDefault().post(event);
    }
}
