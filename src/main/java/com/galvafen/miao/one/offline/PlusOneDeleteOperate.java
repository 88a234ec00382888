/*
 * Deletes a plus-one entry locally and, for entries with a non-negative id, on the server, as a
 * BaseOperate that can be stored and replayed. Entries with a negative id are removed from the
 * table at once, and no server request is built for them. Other entries are kept and marked with
 * operate -3 until the server confirms, after which the row is deleted by id. For any id, the
 * local steps also delete the summary row, remove stored add and update requests for that id,
 * adjust the work count and reset card-use marks. Events report both the local and the remote
 * result to listeners.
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
import com.galvafen.mini.api.business.plusone.PlusOneDelete;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.dao.PlusOneInfoDao;
import com.galvafen.mini.dao.PlusOneSummaryInfoDao;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.one.EventDeletePlusOneInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PlusOneDeleteOperate extends BaseOperate {
    /**
     * Entry to delete; null only on instances made with the no-arg constructor for replay.
     */
    private PlusOneInfo mPlusOneInfo;

    private PlusOneDelete.Request mRequest;
    private PlusOneDelete.Response mResponse;
    /**
     * Id read back from the stored OfflineRequestInfo during replay.
     */
    private Long mPlusOneInfoId;

    public PlusOneDeleteOperate() {}

    public PlusOneDeleteOperate(PlusOneInfo plusOneInfo) {
        mPlusOneInfo = plusOneInfo;
    }

    @Override
    public boolean checkValid() {
        if (mPlusOneInfo == null) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }

        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (mPlusOneInfo != null) {
            // A negative id is removed right away; a non-negative one is kept and marked with
            // operate -3, and the remote refresh deletes it later.
            if (mPlusOneInfo.getId() < 0) {
                DaoWrapper.getInstance().getSession().getPlusOneInfoDao()
                        .queryBuilder().where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfo.getId()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            } else {
                PlusOneInfo one = DaoWrapper.getInstance().getSession().getPlusOneInfoDao()
                        .queryBuilder()
                        .where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfo.getId()))
                        .unique();
                // With no stored row for this id, there is nothing to mark.
                if (one != null) {
                    one.setOperate(-3);
                    DaoWrapper.getInstance().getSession().getPlusOneInfoDao().update(one);
                }
            }
            // The summary row goes in both branches, keyed by the same id.
            DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao()
                    .queryBuilder()
                    .where(PlusOneSummaryInfoDao.Properties.Id.eq(mPlusOneInfo.getId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    @Override
    public void otherOperateLocal() {
        if (mPlusOneInfo != null) {
            // Asks OfflineManager to remove the stored add and update requests keyed by this
            // entry's id.
            OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_PLUS_ONE_ADD, mPlusOneInfo.getId());
            OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_PLUS_ONE_UPDATE, mPlusOneInfo.getId());
            // The size of the work list returned for this id is passed to removeWorkCount; a null
            // or empty list leaves the count alone.
            List<WorkInfo> workInfos = WorksDBUtils.loadPlusOneWorkInfos(mPlusOneInfo.getId(), Integer.MAX_VALUE);
            if (workInfos != null && !workInfos.isEmpty()) {
                UserInfoManager.getInstance().removeWorkCount(workInfos.size());
                for (WorkInfo workInfo : workInfos) {
                    if (workInfo.getId() != null && workInfo.getId() >= 0
                            && Objects.equals(workInfo.getOperate(), -2)) {
                    }
                }
            }
            // Passes 0 for this id to markWorkInfoCardUse in both WorksDBUtils and CircleDBUtils.
            WorksDBUtils.markWorkInfoCardUse(mPlusOneInfo.getId(), 0);
            CircleDBUtils.markWorkInfoCardUse(mPlusOneInfo.getId(), 0);
        }
    }

    @Override
    public void refreshUILocal() {
        if (mPlusOneInfo != null) {
            EventDeletePlusOneInfo event = new EventDeletePlusOneInfo();
            event.plusOneInfo = mPlusOneInfo;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void createRequest() {
        // No request is built for a negative id, so startRequest then sends nothing and
        // createOfflineRequestInfo returns null.
        if (mPlusOneInfo == null || mPlusOneInfo.getId() < 0) {
            return;
        }

        mRequest = new PlusOneDelete.Request();
        // ids is a string; here it holds just this one id, e.g. 42 becomes "42".
        mRequest.ids = String.valueOf(mPlusOneInfo.getId());
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        // With no request built, nothing is sent and result is never called.
        if (mRequest != null) {
            IPlusOneApi api = Api.api(IPlusOneApi.class, mRequest);
            Api.load(api.delete(mRequest), response -> {
                mResponse = response;
                if (BaseResponse.checkStatus(mResponse)) {
                    result.onNext(true);
                } else {
                    result.onNext(false);
                }
            }, (code, message) -> result.onNext(false));
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        if (mPlusOneInfo == null || mRequest == null) {
            return null;
        }

        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_PLUS_ONE_DELETE);
        offlineRequestInfo.setId(mPlusOneInfo.getId());
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        offlineRequestInfo.setRequest(JsonUtils.toString(mRequest));

        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo info, OnNextAction<Boolean> result) {
        // Replay restores only the request and id; mPlusOneInfo stays null on a no-arg instance,
        // so the remote refresh uses mPlusOneInfoId.
        mRequest = JsonUtils.parse(info.getRequest(), PlusOneDelete.Request.class);
        mPlusOneInfoId = info.getId();
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        // Removes the row that the local step kept with operate -3; its summary was already
        // deleted locally.
        if (mPlusOneInfo != null) {
            DaoWrapper.getInstance().getSession().getPlusOneInfoDao()
                    .queryBuilder().where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfo.getId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } else if (mPlusOneInfoId != 0) {
            DaoWrapper.getInstance().getSession().getPlusOneInfoDao()
                    .queryBuilder().where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfoId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    @Override
    public void refreshUIRemote() {
        EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
        event.type = MiaoConfig.OFFLINE_TYPE_PLUS_ONE_DELETE;
        // Null on replay, since the entry is not restored from the stored request.
        event.plusOneInfo = mPlusOneInfo;
        EventBus.getDefault().post(event);
    }
}
