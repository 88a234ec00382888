/*
 * Adds the current user's like to a clock-in work offline-first. The local step sets the like
 * status and either reuses the user's stored like row for this work or inserts one with a negative
 * id. It marks the like operate -2, puts it at the front of the like list, raises the count, saves
 * the work and posts a refresh event. createRequest must precede startRequest, which otherwise
 * returns without calling back. A queued entry holds the whole work as JSON and is keyed by the
 * like's id, which CancelClockInLikeWorkOperate uses to drop it.
 */
package com.galvafen.miao.chat.offline;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInLike;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.dao.ClockInLikeListInfoDao;
import com.galvafen.mini.event.group.EventRefreshClockInWorkInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockInLikeWorkOperate extends BaseOperate {

    private ClockInListInfo workInfo;
    private ClockInLikeListInfo mLikedInfo;
    private ClockInLike.Request mRequest;
    private ClockInLike.Response mResponse;

    /**
     * Used for replay; handleOfflineRequestInfo fills workInfo from the queued JSON.
     */
    public ClockInLikeWorkOperate(){

    }

    public ClockInLikeWorkOperate(ClockInListInfo workInfo) {
        this.workInfo = workInfo;
    }

    @Override
    public boolean checkValid() {
        if (workInfo == null) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }
        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (workInfo == null) return;
        workInfo.setLikeStatus(1);

        List<ClockInLikeListInfo> likedList = workInfo.getLikeList();
        if (likedList == null){
            likedList = new ArrayList<>();
        }

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // This return happens after likeStatus is already 1 in memory. It leaves mLikedInfo null,
        // so nothing gets queued.
        if (userInfo == null)return;

        // Finds stored likes by this user on this work; the first match is reused and updated
        // rather than a second row being inserted.
        List<ClockInLikeListInfo> likedInfos = DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                .queryBuilder()
                .where(ClockInLikeListInfoDao.Properties.UserId.eq(userInfo.getUserId()))
                .where(ClockInLikeListInfoDao.Properties.WorkId.eq(workInfo.getId()))
                .list();
        if (likedInfos != null && !likedInfos.isEmpty()){
            mLikedInfo = likedInfos.get(0);
            mLikedInfo.setOperate(-2);
            DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao().update(mLikedInfo);
        }else {
            mLikedInfo = new ClockInLikeListInfo();
            mLikedInfo.setId(createDatabaseId());
            mLikedInfo.setUserId(userInfo.getUserId());
            mLikedInfo.setName(userInfo.getNickName());
            mLikedInfo.setPhoto(userInfo.getPhoto());
            // The stored photo is the transferUrl result, replacing the value set on the line
            // above.
            mLikedInfo.setPhoto(AliOssTokenInfo.transferUrl(userInfo.getPhoto()));
            mLikedInfo.setWorkId(workInfo.getId());
            mLikedInfo.setOperate(-2);
            // The returned row key goes into I, which the cancel operation requires before acting
            // on a like.
            Long i=DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao().insert(mLikedInfo);
            mLikedInfo.setI(i);
        }

        // Prepended, and the count raised by one; a null count becomes 1.
        likedList.add(0,mLikedInfo);
        int likeCount = workInfo.getLikeCount() == null ? 0 : workInfo.getLikeCount();
        likeCount++;
        workInfo.setLikeCount(likeCount);
        workInfo.setLikeList(likedList);
        DaoWrapper.getInstance().getSession().getClockInListInfoDao().insertOrReplaceInTx(workInfo);
    }

    @Override
    public void otherOperateLocal() {

    }

    @Override
    public void refreshUILocal() {
        if (workInfo == null)return;
        EventRefreshClockInWorkInfo event = new EventRefreshClockInWorkInfo(workInfo,workInfo.getComments(),MiaoConfig.DYNAMIC_FLAG_REFRESH_CLOCK_ALL);
        EventBus.getDefault().post(event);
    }

    @Override
    public void createRequest() {
        if (workInfo == null)return;
        mRequest = new ClockInLike.Request();
        mRequest.worksId = workInfo.getId();
        // The user id is read at call time, so a replayed like uses whoever is signed in then.
        mRequest.userId = UserInfoManager.getInstance().userId();

    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        if (mRequest == null)return;
        Api.load(Api.api(IMessageApi.class,mRequest).addLike(mRequest),
                response -> {
                    mResponse = response;
                    if (BaseResponse.checkStatus(mResponse)){
                        result.onNext(true);
                    } else {
                        result.onNext(false);
                    }
                },
                (code, msg) -> {
                    // On an error callback, code 207 still counts as success; nothing is logged.
                    if (code == 207) {
                        result.onNext(true);
                    } else {
                        result.onNext(false);
                    }
                });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        // Returns null until both the local step and createRequest have run.
        if (workInfo == null || mLikedInfo == null || mRequest == null)return null;
        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        // Queued as type 4003 under the like's id, which the cancel operation removes.
        offlineRequestInfo.setType(4003);
        offlineRequestInfo.setId(mLikedInfo.getId());
        offlineRequestInfo.setParentId(workInfo.getId());
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        // The whole work is serialized rather than mRequest, and replay rebuilds the request from
        // it.
        offlineRequestInfo.setRequest(JsonUtils.toString(workInfo));
        return offlineRequestInfo;
    }


    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        // A null parse leaves mRequest null on a fresh instance, so startRequest returns without a
        // callback.
        ClockInListInfo info  = JsonUtils.parse(offlineRequestInfo.getRequest(), ClockInListInfo.class);
        workInfo = info;
        createRequest();
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {

    }

    @Override
    public void refreshUIRemote() {

    }

    // Locally created likes get negative ids, one below the smallest existing one.
    private Long createDatabaseId() {
        // Ascending order with limit 1 returns the most negative stored id. For example, with -2
        // and -7 stored it returns -7, and the new id is -8.
        List<ClockInLikeListInfo> infos = DaoWrapper.getInstance().getSession()
                .getClockInLikeListInfoDao().queryBuilder()
                .where(ClockInLikeListInfoDao.Properties.Id.lt(0))
                .orderAsc(ClockInLikeListInfoDao.Properties.Id)
                .limit(1)
                .list();
        if (infos == null || infos.isEmpty()) {
            return -1L;
        } else {
            return infos.get(0).getId() - 1;
        }
    }
}
