/*
 * Adds a comment to a clock-in work offline-first. The local step writes a provisional comment
 * with a negative id into the database and at the front of the work's comment list, then posts a
 * refresh event. createRequest must run before startRequest or createOfflineRequestInfo, because
 * both stop while mRequest is null. createOfflineRequestInfo also needs the comment built by
 * refreshMemoryDataAndDatabaseLocal. A queued entry keeps only the request JSON, which
 * handleOfflineRequestInfo parses back and resends, and a successful send lets the remote step
 * swap the provisional id for the server's id.
 */
package com.galvafen.miao.chat.offline;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInComment;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.dao.ClockInCommentInfoDao;
import com.galvafen.mini.event.group.EventRefreshClockInWorkInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AddClockInCommentOperate extends BaseOperate {

    private ClockInListInfo workInfo;
    private ClockInComment.Request mRequest;
    private ClockInCommentInfo mCommentInfo;
    private ClockInComment.Response mResponse;
    private String mContent;
    /**
     * Compared with the current user's id to choose the comment's user role.
     */
    private Long masterId;
    private static final String TAG = AddClockInCommentOperate.class.getName();

    /**
     * Used for replay: every field stays null, so the local and remote refresh steps return at
     * once and only handleOfflineRequestInfo and startRequest do work.
     */
    public AddClockInCommentOperate(){

    }

    public AddClockInCommentOperate(ClockInListInfo workInfo, String content,Long masterId) {
        this.workInfo = workInfo;
        this.mContent = content;
        this.masterId = masterId;
    }

    @Override
    public boolean checkValid() {
        // Shows a toast and rejects the operation when there is no work or the text is null or
        // zero length.
        if (workInfo == null || TextUtils.isEmpty(mContent)) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }
        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (workInfo == null || TextUtils.isEmpty(mContent)) return;

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // Without a signed-in user nothing is written and mCommentInfo stays null, so
        // createOfflineRequestInfo later returns null.
        if (userInfo == null) return;

        List<ClockInCommentInfo> comments = workInfo.getComments();
        if (comments == null) {
            comments = new ArrayList<>();
        }
        mCommentInfo = new ClockInCommentInfo();
        // The provisional id from createDatabaseId is negative. This keeps it apart from the
        // positive ids that refreshMemoryDataAndDatabaseRemote accepts from the server.
        mCommentInfo.setId(createDatabaseId());
        mCommentInfo.setUserId(userInfo.getUserId());
        mCommentInfo.setOperate(-2);
        mCommentInfo.setWorkId(workInfo.getId());
        mCommentInfo.setComment(mContent);
        mCommentInfo.setName(userInfo.getNickName());
        mCommentInfo.setPhoto(userInfo.getPhoto());
        mCommentInfo.setUserId(userInfo.getUserId());
        // Role 1 when the current user's id equals masterId, otherwise 0. Objects.equals gives 0
        // when only one side is null and 1 when both are null.
        if (Objects.equals(userInfo.getUserId(),masterId)){
            mCommentInfo.setUserRole(1);
        }else {
            mCommentInfo.setUserRole(0);
        }


        mCommentInfo.setCreateTime(System.currentTimeMillis());
        Long i=DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .insert(mCommentInfo);
        mCommentInfo.setI(i);


        // The new comment goes first. If that makes more than five, otherCommentCount rises by one
        // and the list is cut to the newest five. For example, five comments and a null count
        // become six, then five again with otherCommentCount 1.
        comments.add(0, mCommentInfo);

        if (comments.size() > 5) {
            Integer otherCommentCount = workInfo.getOtherCommentCount() == null ? 0 : workInfo.getOtherCommentCount();
            otherCommentCount++;
            workInfo.setOtherCommentCount(otherCommentCount);
            comments = new ArrayList<>(comments.subList(0, 5));
        }
        workInfo.setComments(comments);
        // The whole work row is written, including a comment list created here for a work that had
        // none.
        DaoWrapper.getInstance().getSession().getClockInListInfoDao().insertOrReplaceInTx(workInfo);
    }

    @Override
    public void otherOperateLocal() {

    }

    @Override
    public void refreshUILocal() {
        if (workInfo == null)return;
        // Posts the work and its comments on the default EventBus so subscribers can redraw.
        EventRefreshClockInWorkInfo event = new EventRefreshClockInWorkInfo(workInfo,workInfo.getComments(),MiaoConfig.DYNAMIC_FLAG_REFRESH_CLOCK_ALL);
        EventBus.getDefault().post(event);
    }

    @Override
    public void createRequest() {
        if (workInfo == null || TextUtils.isEmpty(mContent))return;
        mRequest = new ClockInComment.Request();
        mRequest.comment = mContent;
        mRequest.worksId = workInfo.getId();
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        // Without a prior createRequest or parsed queued request, this returns and never calls
        // result.
        if (mRequest == null) return;
        Api.load(Api.api(IMessageApi.class, mRequest).addComment(mRequest),
                response -> {
                    mResponse = response;
                    // Success needs BaseResponse.checkStatus to accept the response, which is kept
                    // either way for the remote refresh.
                    if (BaseResponse.checkStatus(mResponse)) {
                        result.onNext(true);
                    } else {
                        result.onNext(false);
                    }
                },
                (code, msg) -> {
                    LogWrapper.e(TAG, msg);
                    // The message is logged for every error code. Code 207 is still reported as
                    // success and any other code as failure.
                    if (code == 207) {
                        result.onNext(true);
                    } else {
                        result.onNext(false);
                    }
                });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        // Returns null, so nothing is queued, until the local step and createRequest have both
        // run.
        if (workInfo == null || mCommentInfo == null || mRequest == null) return null;
        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CLOCK_IN_COMMENT);
        // Keyed by the provisional negative comment id under the work's id. Only the request JSON
        // is stored, so replay restores neither the work nor the comment.
        offlineRequestInfo.setId(mCommentInfo.getId());
        offlineRequestInfo.setParentId(workInfo.getId());
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        offlineRequestInfo.setRequest(JsonUtils.toString(mRequest));
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        // Rebuilds only mRequest from the stored JSON, then sends it.
        mRequest = JsonUtils.parse(offlineRequestInfo.getRequest(), ClockInComment.Request.class);
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        if (mResponse == null || mResponse.getContent() == null) return;
        Long id = mResponse.getContent();
        if (workInfo == null || workInfo.getComments() == null || mCommentInfo == null)return;
        List<ClockInCommentInfo> comments = workInfo.getComments();
        // The provisional comment is put back at its old index carrying the server id. A comment
        // missing from the list, or an id that is null or not positive, leaves everything
        // unchanged.
        int index = comments.indexOf(mCommentInfo);
        if (index == -1 || id == null || id <= 0)return;
        comments.remove(index);
        mCommentInfo.setId(id);
        // insertOrReplace creates or overwrites the row keyed by the new id.
        DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .insertOrReplaceInTx(mCommentInfo);
        comments.add(index,mCommentInfo);
    }

    @Override
    public void refreshUIRemote() {
        // Reuses the local event so subscribers see the updated id.
        refreshUILocal();
    }

    // Locally created comments get negative ids, one below the smallest existing one.
    private Long createDatabaseId() {
        // Ascending order with limit 1 returns the most negative stored id. For example, stored
        // ids -1 and -4 yield -4, and the new id is -5.
        List<ClockInCommentInfo> infos = DaoWrapper.getInstance().getSession()
                .getClockInCommentInfoDao().queryBuilder()
                .where(ClockInCommentInfoDao.Properties.Id.lt(0))
                .orderAsc(ClockInCommentInfoDao.Properties.Id)
                .limit(1)
                .list();
        if (infos == null || infos.isEmpty()) {
            return -1L;
        } else {
            return infos.get(0).getId() - 1;
        }
    }
}
