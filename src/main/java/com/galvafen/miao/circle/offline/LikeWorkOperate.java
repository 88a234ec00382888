/*
 * Likes a circle work for the current user, first locally and then on the server, as one operation
 * that can also be stored and sent later. Locally it marks the work as liked and reuses or creates
 * the user's LikedInfo row with operate set to -2. It puts that row at the head of the liked list,
 * raises the like count, saves the work and posts a refresh event. The server request needs only
 * the work id. For offline replay the whole work is serialized, and the request is rebuilt from
 * it. Nothing is changed after the server answers.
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
import com.galvafen.mini.dao.LikedInfoDao;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点赞
 *
 */

public class LikeWorkOperate extends BaseOperate {

    private static final String TAG = LikeWorkOperate.class.getName();

    /**
     * The liked work, set by the constructor or, on replay, parsed back from the stored JSON in
     * handleOfflineRequestInfo.
     */
    private CircleWorkInfo workInfo;

    /**
     * The local like record found or built in refreshMemoryDataAndDatabaseLocal. Its id becomes
     * the offline request id, so createOfflineRequestInfo returns null until that method has set
     * it.
     */
    private LikedInfo mLikedInfo;

    public LikeWorkOperate() {

    }

    public LikeWorkOperate(CircleWorkInfo workInfo) {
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
        if (workInfo != null) {
            // 设置动态已经点赞
            workInfo.setWhetherLiked(1);
            List<LikedInfo> likedList = workInfo.getLikedList();
            if (likedList == null) {
                likedList = new ArrayList<>();
            }

            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            if (userInfo != null) {
                // Looks up a like by this user on this work; when one exists it is updated in
                // place instead of being inserted again.
                List<LikedInfo> list = DaoWrapper.getInstance().getSession().getLikedInfoDao().queryBuilder()
                        .where(LikedInfoDao.Properties.UserId.eq(userInfo.getUserId()))
                        .where(LikedInfoDao.Properties.WorkId.eq(workInfo.getId()))
                        .list();
                if (list != null && !list.isEmpty()) {
                    mLikedInfo = list.get(0);
                    mLikedInfo.setOperate(-2);

                    DaoWrapper.getInstance().getSession().getLikedInfoDao().update(mLikedInfo);

                    // 添加到集合头部
                    likedList.add(0, mLikedInfo);
                } else {
                    mLikedInfo = new LikedInfo();

                    // New local rows get a negative id from createDatabaseId, below every negative
                    // id already stored.
                    mLikedInfo.setId(createDatabaseId());
                    mLikedInfo.setUserId(userInfo.getUserId());
                    mLikedInfo.setNickName(userInfo.getNickName());
                    mLikedInfo.setPhoto(userInfo.getPhoto());
                    mLikedInfo.setPhotoUrl(AliOssTokenInfo.transferUrl(userInfo.getPhoto()));
                    mLikedInfo.setTime(System.currentTimeMillis());
                    mLikedInfo.setWorkId(workInfo.getId());
                    mLikedInfo.setOperate(-2);

                    Long aLong = DaoWrapper.getInstance().getSession().getLikedInfoDao().insert(mLikedInfo);
                    mLikedInfo.setI(aLong);

                    // 添加到集合头部
                    likedList.add(0, mLikedInfo);
                }

                // A null count counts as 0, so null becomes 1 and 4 becomes 5.
                int likedCount = workInfo.getLikedCount() == null ? 0 : workInfo.getLikedCount();
                likedCount++;
                workInfo.setLikedCount(likedCount);
                workInfo.setLikedList(likedList);

                DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().insertOrReplaceInTx(workInfo);
            }
        }
    }

    // 本地记录使用负数 id，取现有最小 id 再减一
    private Long createDatabaseId() {
        // Sorting the ids below zero in ascending order and taking one gives the most negative id:
        // with -1 and -4 stored the next id is -5, and with none stored it is -1.
        List<LikedInfo> list = DaoWrapper.getInstance().getSession().getLikedInfoDao().queryBuilder()
                .where(LikedInfoDao.Properties.Id.lt(0))
                .orderAsc(LikedInfoDao.Properties.Id)
                .limit(1)
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0).getId() - 1L;
        }
        return -1L;
    }

    @Override
    public void otherOperateLocal() {
        // Do nothing
    }

    @Override
    public void refreshUILocal() {
        if (workInfo != null) {
            // 发送显示更新IE
            EventRefreshCircleWorkInfo event = new EventRefreshCircleWorkInfo(workInfo,
                    MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE);
            EventBus.getDefault().post(event);
        }
    }

    private CircleWorkLike.Request mRequest;

    @Override
    public void createRequest() {
        // The request carries only the work id, which is why replay can rebuild it from the saved
        // work alone.
        if (workInfo != null) {
            mRequest = new CircleWorkLike.Request();
            mRequest.workId = workInfo.getId();
        }
    }

    private CircleWorkLike.Response mResponse;

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        // A response passing checkStatus, or a failure whose code is STATUS_DATA_DELETE, reports
        // true; any other failure is logged and reports false.
        if (mRequest != null) {
            ICircleApi api = Api.api(ICircleApi.class, mRequest);
            Api.load(api.like(mRequest), response -> {
                mResponse = response;
                // When the status check fails, result is called with false.
                if (BaseResponse.checkStatus(mResponse)) {
                    result.onNext(true);
                } else {
                    result.onNext(false);
                }
            }, new Api.FailAction() {
                @Override
                public void onFail(int code, String message) {
                    LogWrapper.e(TAG, message);
                    // 状态码 207 按成功处理
                    if (code == BaseResponse.STATUS_DATA_DELETE) {
                        result.onNext(true);
                    }else {
                        result.onNext(false);
                    }
                }
            });
        }
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo offlineRequestInfo = null;
        // Requires the local record and the request; the id is the like record's id and the parent
        // id is the work id.
        if (workInfo != null && mLikedInfo != null && mRequest != null) {
            offlineRequestInfo = new OfflineRequestInfo();

            offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CIRCLE_LIKE);
            offlineRequestInfo.setId(mLikedInfo.getId());
            offlineRequestInfo.setParentId(workInfo.getId());

            offlineRequestInfo.setCreateTime(System.currentTimeMillis());

            // 保存动态信息，重放时据此重新创建请求
            offlineRequestInfo.setRequest(JsonUtils.toString(workInfo));
        }
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        // The payload holds the work rather than the request, so replay restores workInfo and
        // calls createRequest before sending; mLikedInfo stays null here.
        workInfo = JsonUtils.parse(offlineRequestInfo.getRequest(), CircleWorkInfo.class);

        createRequest();

        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        // Do nothing
    }

    @Override
    public void refreshUIRemote() {
        // Do nothing
    }
}
