/*
 * Cancels the current user's like on a clock-in work offline-first. The local step clears the like
 * status, flags the user's saved like row with operate -3, removes it from the like list and
 * lowers the count. It then drops any queued add-like for that like and posts a refresh event.
 * createRequest must precede startRequest, which otherwise returns without calling back. Queued
 * entries store the whole work as JSON, and replay parses it, rebuilds the request and sends it;
 * both remote refresh steps do nothing.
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
import com.galvafen.mini.event.group.EventRefreshClockInWorkInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CancelClockInLikeWorkOperate extends BaseOperate {

    private ClockInListInfo workInfo;
    private ClockInLikeListInfo mLikedInfo;
    private ClockInLike.Request mRequest;
    private ClockInLike.Response mResponse;

    /**
     * Used for replay; handleOfflineRequestInfo fills workInfo from the queued JSON.
     */
    public CancelClockInLikeWorkOperate(){

    }

    public CancelClockInLikeWorkOperate(ClockInListInfo workInfo) {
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
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo == null)return;

        // The status is cleared even when no matching like is found below.
        workInfo.setLikeStatus(0);

        List<ClockInLikeListInfo> likedList = workInfo.getLikeList();
        if (likedList == null){
            likedList = new ArrayList<>();
        }

        Iterator<ClockInLikeListInfo> iterator = likedList.iterator();
        ClockInLikeListInfo likedInfo;
        while (iterator.hasNext()){
            likedInfo = iterator.next();
            if (Objects.equals(likedInfo.getUserId(),userInfo.getUserId()) && likedInfo.getI()!= null){
                likedInfo.setOperate(-3);
                DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao().update(likedInfo);
                iterator.remove();
                mLikedInfo = likedInfo;
                break;
            }
        }
        // Lowered by one but never below zero, whether or not a like was removed; a null count
        // becomes 0.
        int likeCount = workInfo.getLikeCount() == null ? 0 : workInfo.getLikeCount();
        if (likeCount > 0){
            likeCount--;
        }
        workInfo.setLikeCount(likeCount);
        workInfo.setLikeList(likedList);
        DaoWrapper.getInstance().getSession().getClockInListInfoDao().insertOrReplaceInTx(workInfo);
    }

    @Override
    public void otherOperateLocal() {
        if (mLikedInfo != null){
            // Drops any queued add-like entry of type 4003 kept under this like's id, so a queued
            // add and this cancel are not both sent.
            OfflineManager.getInstance().removeSerializeRequest(4003,mLikedInfo.getId());
        }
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
        // The user id is read at call time, so a replayed cancel uses whoever is signed in then.
        mRequest.userId = UserInfoManager.getInstance().userId();

    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        if (mRequest == null)return;
        Api.load(Api.api(IMessageApi.class,mRequest).cancelLike(mRequest),
                response -> {
                    mResponse = response;
                    if (BaseResponse.checkStatus(mResponse)){
                        result.onNext(true);
                    } else {
                        result.onNext(false);
                    }
                },
                (code, msg) -> {
                    // On an error callback, code 207 still counts as success; nothing is logged
                    // here.
                    if (code == 207) {
                        result.onNext(true);
                    } else {
                        result.onNext(false);
                    }
                });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        // If no like was removed locally, nothing is queued.
        if (workInfo == null || mLikedInfo == null || mRequest == null)return null;
        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        // Type 6004 marks a queued cancel-like entry.
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CLOCK_IN_CANCEL_LIKE);
        // Keyed by the removed like's id. The stored request is the whole work, not mRequest.
        offlineRequestInfo.setId(mLikedInfo.getId());
        offlineRequestInfo.setParentId(workInfo.getId());
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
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
}
