/*
 * Adds a new plus-one entry, identified only by its title, first locally and then on the server,
 * as a BaseOperate that can also be stored and replayed later. Locally it inserts a PlusOneInfo
 * under a fresh negative id and a matching zeroed PlusOneSummaryInfo, then posts an add event.
 * createRequest builds the server request from the same title, and createOfflineRequestInfo
 * serializes that request under the negative id. The request is sent by startRequest, either
 * directly or after handleOfflineRequestInfo restores the request and id from stored JSON. When
 * the server returns an entry, the local rows under that id are deleted, the server's entry is
 * inserted, and update and success events are posted.
 */
package com.galvafen.miao.one.offline;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.plusone.PlusOneAdd;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.dao.PlusOneInfoDao;
import com.galvafen.mini.dao.PlusOneSummaryInfoDao;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.one.EventAddPlusOneInfo;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlusOneAddOperate extends BaseOperate {
    /**
     * Title given to the constructor; checkValid, the local refresh, createRequest and
     * createOfflineRequestInfo all reject or skip their work when it is null or empty.
     */
    private String mTitle;

    private PlusOneAdd.Request mRequest;
    private PlusOneAdd.Response mResponse;
    /**
     * Entry built by the local refresh; it stays null on an instance used only for replay, which
     * makes the remote refresh fall back to mPlusOneInfoId.
     */
    private PlusOneInfo mPlusOneInfo;
    /**
     * Local id read back from the stored OfflineRequestInfo during replay.
     */
    private Long mPlusOneInfoId;
    public PlusOneAddOperate() {}

    public PlusOneAddOperate(String title) {
        mTitle = title;
    }

    @Override
    public boolean checkValid() {
        // An empty title shows the invalid-operation toast and rejects the operation.
        if (TextUtils.isEmpty(mTitle)) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }

        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (TextUtils.isEmpty(mTitle)) {
            return;
        }

        mPlusOneInfo = new PlusOneInfo();
        mPlusOneInfo.setId(createDatabaseId());
        mPlusOneInfo.setTitle(mTitle);
        mPlusOneInfo.setDays(0);
        mPlusOneInfo.setCreateTime(System.currentTimeMillis());
        mPlusOneInfo.setWhetherPlus(0);
        mPlusOneInfo.setOperate(-2);
        // greenDAO's insert returns the row id, which is kept on the entry through setI, apart
        // from the negative Id set above.
        long i = DaoWrapper.getInstance().getSession().getPlusOneInfoDao().insert(mPlusOneInfo);
        mPlusOneInfo.setI(i);

        // The summary shares the entry's id so both rows can later be deleted by that one id; it
        // starts with createDays 1 and every count at zero.
        PlusOneSummaryInfo plusOneSummaryInfo = new PlusOneSummaryInfo();
        plusOneSummaryInfo.setId(mPlusOneInfo.getId());
        plusOneSummaryInfo.setTitle(mPlusOneInfo.getTitle());
        plusOneSummaryInfo.setCreateTime(mPlusOneInfo.getCreateTime());
        plusOneSummaryInfo.setCreateDays(1);
        plusOneSummaryInfo.setDays(0);
        plusOneSummaryInfo.setPictureNum(0);
        plusOneSummaryInfo.setVideoNum(0);
        plusOneSummaryInfo.setWorksNum(0);
        plusOneSummaryInfo.setTextNum(0);
        DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao().insert(plusOneSummaryInfo);
    }

    // Locally created entries get negative ids, one below the lowest existing one
    private Long createDatabaseId() {
        List<PlusOneInfo> list = DaoWrapper.getInstance().getSession().getPlusOneInfoDao().
                queryBuilder()
                .where(PlusOneInfoDao.Properties.Id.lt(0))
                .orderAsc(PlusOneInfoDao.Properties.Id)
                .limit(1)
                .list();

        if (list == null || list.isEmpty()) {
            return -1L;
        }

        // Ascending order with limit(1) picks the lowest negative id; e.g. if that is -3 the new
        // id is -4, and with no negative ids the first one is -1.
        return list.get(0).getId() - 1L;
    }

    @Override
    public void otherOperateLocal() {

    }

    @Override
    public void refreshUILocal() {
        // Null when the local refresh returned early on an empty title, so no add event is posted.
        if (mPlusOneInfo != null) {
            EventAddPlusOneInfo event = new EventAddPlusOneInfo();
            event.plusOneInfo = mPlusOneInfo;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void createRequest() {
        if (TextUtils.isEmpty(mTitle)) {
            return;
        }

        // The request carries only the title; the entry in the response content later replaces the
        // local one.
        mRequest = new PlusOneAdd.Request();
        mRequest.title = mTitle;
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        // With no request built, nothing is sent and result is never called.
        if (mRequest != null) {
            IPlusOneApi api = Api.api(IPlusOneApi.class, mRequest);
            // Only a passing status calls result with true; a response whose status fails calls
            // it with false.
            Api.load(api.add(mRequest), response -> {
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
        // Returns null unless the local refresh and createRequest have both run; the stored id is
        // the negative local id, which handleOfflineRequestInfo later reads back as
        // mPlusOneInfoId.
        if (TextUtils.isEmpty(mTitle) || mPlusOneInfo == null || mRequest == null) {
            return null;
        }

        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_PLUS_ONE_ADD);
        offlineRequestInfo.setId(mPlusOneInfo.getId());
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        offlineRequestInfo.setRequest(JsonUtils.toString(mRequest));

        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo info, OnNextAction<Boolean> result) {
        // Rebuilds the request from its JSON before sending; mPlusOneInfo is not restored here, so
        // the remote refresh relies on mPlusOneInfoId.
        mRequest = JsonUtils.parse(info.getRequest(), PlusOneAdd.Request.class);
        mPlusOneInfoId = info.getId();
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        // Runs only when the server returned an entry; otherwise the local rows stay as they are.
        if (mResponse != null && mResponse.getContent() != null) {
            PlusOneInfo plusOneInfo = mResponse.getContent();
            plusOneInfo.setDays(0);

            PlusOneInfo locaPlusOneInfo = null;
            // The in-memory entry is used when this instance created it; on replay the stored row
            // is loaded by id before deletion so it can still be sent with the event.
            if (mPlusOneInfo != null) {
                locaPlusOneInfo = mPlusOneInfo;
                // Both the local entry and its summary are deleted by the negative id so the
                // server's entry can take their place.
                DaoWrapper.getInstance().getSession().getPlusOneInfoDao()
                        .queryBuilder().where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfo.getId()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao()
                        .queryBuilder()
                        .where(PlusOneSummaryInfoDao.Properties.Id.eq(mPlusOneInfo.getId()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            } else if (mPlusOneInfoId != 0) {
                locaPlusOneInfo = DaoWrapper.getInstance().getSession().getPlusOneInfoDao()
                        .queryBuilder()
                        .where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfoId))
                        .unique();
                DaoWrapper.getInstance().getSession().getPlusOneInfoDao()
                        .queryBuilder().where(PlusOneInfoDao.Properties.Id.eq(mPlusOneInfoId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao()
                        .queryBuilder()
                        .where(PlusOneSummaryInfoDao.Properties.Id.eq(mPlusOneInfoId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }

            // The server entry is inserted with days forced to 0, and the event carries it
            // together with the replaced local entry so listeners can match the two.
            DaoWrapper.getInstance().getSession().getPlusOneInfoDao().insert(plusOneInfo);
            EventUpdatePlusOneInfo event = new EventUpdatePlusOneInfo();
            event.plusOneInfo = plusOneInfo;
            event.locaPlusOneInfo = locaPlusOneInfo;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void refreshUIRemote() {
        EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
        // The server entry replaces the local one when the response carried content; otherwise the
        // local entry is sent, which is null on replay.
        event.plusOneInfo = mPlusOneInfo;
        if (mResponse != null && mResponse.getContent() != null) {
            event.plusOneInfo = mResponse.getContent();
        }
        event.type = MiaoConfig.OFFLINE_TYPE_PLUS_ONE_ADD;
        EventBus.getDefault().post(event);
    }
}
