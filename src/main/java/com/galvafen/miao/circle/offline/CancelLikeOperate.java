/*
 * Withdraws the current user's like on a circle work, first locally and then on the server.
 * refreshMemoryDataAndDatabaseLocal clears the liked flag, takes the user's LikedInfo out of the
 * work's list while updating its database row, lowers the like count and saves the work.
 * otherOperateLocal then drops any queued like request for that same LikedInfo. createRequest and
 * startRequest send the cancel; if the send is deferred, createOfflineRequestInfo stores the whole
 * work as JSON and handleOfflineRequestInfo rebuilds the request from it. Both remote refresh
 * steps do nothing.
 */
package com.galvafen.miao.circle.offline;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleWorkLike;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消点赞
 */
public class CancelLikeOperate extends BaseOperate {

    private static final String TAG = CancelLikeOperate.class.getName();
    private CircleWorkInfo workInfo;

    private CircleWorkLike.Request mRequest;
    private CircleWorkLike.Response mResponse;

    /**
     * The like removed by the local step; it stays null if the user's like was not in the list,
     * which blocks the queue cleanup and the offline record.
     */
    private LikedInfo mLikedInfo;

    public CancelLikeOperate() {
    }

    public CancelLikeOperate(CircleWorkInfo workInfo) {
        this.workInfo = workInfo;
    }

    @Override
    public boolean checkValid() {
        if(workInfo == null) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (workInfo != null) {
            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            if (userInfo != null) {
                // The flag is cleared even when no matching LikedInfo is found.
                workInfo.setWhetherLiked(0);
                List<LikedInfo> likedInfoList = workInfo.getLikedList();
                if(likedInfoList == null) {
                    likedInfoList = new ArrayList<>();
                }
                Iterator<LikedInfo> iterator = likedInfoList.iterator();
                while (iterator.hasNext()) {
                    LikedInfo likedInfo = iterator.next();
                    // Matches on both work id and user id; Objects.equals compares the boxed ids
                    // by value and accepts nulls. The break means only the first match is taken.
                    if (Objects.equals(likedInfo.getWorkId(), workInfo.getId()) && Objects.equals(likedInfo.getUserId(), userInfo.getUserId())) {
                        likedInfo.setOperate(-3);
                        // The row is updated with the new operate value, not deleted, before the
                        // entry leaves the in-memory list.
                        DaoWrapper.getInstance().getSession().getLikedInfoDao().update(likedInfo);
                        iterator.remove();
                        mLikedInfo = likedInfo;
                        break;
                    }
                }
                // A null count is taken as 0. The count only changes when the result stays
                // non-negative: 3 becomes 2, while 0 would give -1 and is left unchanged.
                int likeCount = workInfo.getLikedCount() == null ? 0 : workInfo.getLikedCount();
                --likeCount;
                if(likeCount >= 0) {
                    workInfo.setLikedCount(likeCount);
                }
                workInfo.setLikedList(likedInfoList);
                DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().insertOrReplaceInTx(workInfo);
            }
        }
    }

    @Override
    public void otherOperateLocal() {
        if(mLikedInfo != null) {
            // Removes the queued OFFLINE_TYPE_CIRCLE_LIKE request keyed by the id of the like just
            // withdrawn.
            OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_CIRCLE_LIKE, mLikedInfo.getId());
        }
    }

    @Override
    public void refreshUILocal() {
        if(workInfo != null) {
            EventRefreshCircleWorkInfo eventRefreshCircleWorkInfo = new EventRefreshCircleWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE);
            EventBus.getDefault().post(eventRefreshCircleWorkInfo);
        }
    }

    @Override
    public void createRequest() {
        if (workInfo != null) {
            mRequest = new CircleWorkLike.Request();
            mRequest.workId = workInfo.getId();
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        // Without a request nothing is sent and result is never called.
        if (mRequest != null) {
            Api.load(Api.api(ICircleApi.class, mRequest).cancelLike(mRequest),
                    response -> {
                        mResponse = response;
                        if(BaseResponse.checkStatus(mResponse)) {
                            result.onNext(true);
                        } else {
                            result.onNext(false);
                        }
                    }, new Api.FailAction() {
                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            LogWrapper.e(TAG, errorMsg);
                            // STATUS_DATA_DELETE failures report true like a success; other
                            // failures report false after logging.
                            if (errorCode == BaseResponse.STATUS_DATA_DELETE) {
                                result.onNext(true);
                            } else {
                                result.onNext(false);
                            }
                        }
                    });
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo offlineRequestInfo = null;
        // Returns null unless the local step found the user's like and createRequest has run.
        if (workInfo != null && mLikedInfo != null && mRequest != null) {
            offlineRequestInfo = new OfflineRequestInfo();
            offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CIRCLE_CANCEL_LIKE);
            offlineRequestInfo.setId(mLikedInfo.getId());
            offlineRequestInfo.setParentId(workInfo.getId());
            offlineRequestInfo.setCreateTime(System.currentTimeMillis());
            // The whole work is serialized rather than the request, because
            // handleOfflineRequestInfo rebuilds the request from the work's id.
            offlineRequestInfo.setRequest(JsonUtils.toString(workInfo));
        }
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, final OnNextAction<Boolean> result) {
        // Replaces workInfo with the stored copy so createRequest can read its id.
        workInfo = JsonUtils.parse(offlineRequestInfo.getRequest(), CircleWorkInfo.class);
        createRequest();
        startRequest(result);
    }

    /**
     * The local step has already changed memory and database, so nothing is left to update once
     * the server accepts the cancel.
     */
    @Override
    public void refreshMemoryDataAndDatabaseRemote() {

    }

    @Override
    public void refreshUIRemote() {

    }
}
