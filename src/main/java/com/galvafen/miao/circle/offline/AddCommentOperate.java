/*
 * Adds a comment to a circle work optimistically, then confirms it with the server.
 * refreshMemoryDataAndDatabaseLocal builds a placeholder CommentInfo with a negative id, stores
 * it, puts it first in the work's comment list and raises the comment count. createRequest then
 * builds the request from the same work and text. startRequest sends it and keeps the response,
 * which refreshMemoryDataAndDatabaseRemote uses to swap the placeholder for the server's comment
 * in the database and in the list. When the send is deferred, createOfflineRequestInfo stores the
 * request with the placeholder and work ids, and handleOfflineRequestInfo restores them to replay
 * it.
 */
package com.galvafen.miao.circle.offline;

import android.text.TextUtils;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleComment;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.dao.CommentInfoDao;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCommentOperate extends BaseOperate {

    private static final String TAG = AddCommentOperate.class.getName();
    /**
     * The work and text from the constructor; checkValid and every local step require both to be
     * present.
     */
    private CircleWorkInfo workInfo;
    private String mContent;

    private CircleComment.Request mRequest;
    private CircleComment.Response mResponse;

    /**
     * Placeholder created by the local step; its negative id links the offline record, the
     * database row and the entry in the work's list.
     */
    private CommentInfo mCommentInfo;

    /**
     * Ids restored by handleOfflineRequestInfo, used in place of mCommentInfo and workInfo when
     * those were not set on this instance.
     */
    private Long mCommentInfoId;
    private Long mCircleWorkInfoId;

    public AddCommentOperate() {
    }

    public AddCommentOperate(CircleWorkInfo workInfo, String content) {
        this.workInfo = workInfo;
        mContent = content;
    }

    @Override
    public boolean checkValid() {
        boolean isValid = workInfo != null && !TextUtils.isEmpty(mContent);
        if (!isValid) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
        }
        return isValid;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        // Does nothing without a work, text or logged-in user, which leaves mCommentInfo null and
        // later stops createOfflineRequestInfo from producing a record.
        if (workInfo != null && !TextUtils.isEmpty(mContent)) {
            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            if (userInfo != null) {
                List<CommentInfo> commentList = workInfo.getComments();
                // A null list is replaced by a new one so the placeholder can still be attached
                // and saved with the work.
                if (commentList == null)
                    commentList = new ArrayList<>();
                mCommentInfo = new CommentInfo();
                mCommentInfo.setId(createDatabaseId());
                mCommentInfo.setUserId(userInfo.getUserId());
                mCommentInfo.setOperate(-2);
                mCommentInfo.setWorkId(workInfo.getId());
                mCommentInfo.setComment(mContent);
                mCommentInfo.setStarFlag(userInfo.getStarFlag());
                mCommentInfo.setNickName(userInfo.getNickName());
                mCommentInfo.setPhoto(userInfo.getPhoto());
                mCommentInfo.setUserId(userInfo.getUserId());
                mCommentInfo.setTime(System.currentTimeMillis());

                // The placeholder row is stored first; the work is then written with
                // insertOrReplaceInTx so the cached work carries the new comment and count.
                Long id = DaoWrapper.getInstance().getSession().getCommentInfoDao().insert(mCommentInfo);
                mCommentInfo.setI(id);
                commentList.add(0, mCommentInfo);
                // A null count is taken as 0, so null becomes 1 and 4 becomes 5.
                int commentCount = workInfo.getCommentedCount() == null ? 0 : workInfo.getCommentedCount();
                ++commentCount;
                workInfo.setCommentedCount(commentCount);
                workInfo.setComments(commentList);
                DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().insertOrReplaceInTx(workInfo);
            }
        }
    }

    // Local-only comments get negative ids, one below the smallest existing one
    private Long createDatabaseId() {
        // Reads the most negative stored id. With -1 and -5 present it reads -5 and returns -6;
        // with none it returns -1, so each new local id is below every existing negative one.
        List<CommentInfo> commentInfoList = DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder().where(CommentInfoDao.Properties.Id.lt(0)).orderAsc(CommentInfoDao.Properties.Id).limit(1).list();
        if (commentInfoList != null && !commentInfoList.isEmpty()) {
            Long id = commentInfoList.get(0).getId();
            return id - 1;
        }
        return -1L;
    }

    @Override
    public void otherOperateLocal() {
    }

    @Override
    public void refreshUILocal() {
        if (workInfo != null) {
            // Posts the changed work with the operate refresh flag on the default EventBus;
            // refreshUIRemote reuses this.
            EventRefreshCircleWorkInfo eventRefreshCircleWorkInfo = new EventRefreshCircleWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE);
            EventBus.getDefault().post(eventRefreshCircleWorkInfo);
        }
    }

    @Override
    public void createRequest() {
        if (workInfo != null && !TextUtils.isEmpty(mContent)) {
            mRequest = new CircleComment.Request();
            mRequest.workId = workInfo.getId();
            mRequest.comment = mContent;
        }
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        // Without a request nothing is sent and result is never called.
        if (mRequest != null) {
            // Only a successful status reports true; a response with a failed status reports false.
            Api.load(Api.api(ICircleApi.class, mRequest).saveComment(mRequest),
                    response -> {
                        mResponse = response;
                        if (BaseResponse.checkStatus(mResponse)) {
                            result.onNext(true);
                        } else {
                            result.onNext(false);
                        }
                    }, new Api.FailAction() {
                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            LogWrapper.e(TAG, errorMsg);
                            // A failure with STATUS_DATA_DELETE is still reported as true, so the
                            // caller handles it like a success; any other failure code reports
                            // false after logging.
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
        // Returns null unless refreshMemoryDataAndDatabaseLocal and createRequest have both run on
        // this instance.
        if (workInfo != null && mCommentInfo != null && mRequest != null) {
            offlineRequestInfo = new OfflineRequestInfo();
            offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CIRCLE_SAVE_COMMENT);
            offlineRequestInfo.setId(mCommentInfo.getId());
            offlineRequestInfo.setParentId(workInfo.getId());
            offlineRequestInfo.setCreateTime(System.currentTimeMillis());
            // Only the request is serialized; the placeholder and the work are found later through
            // the id and parent id set above.
            offlineRequestInfo.setRequest(JsonUtils.toString(mRequest));
        }
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, final OnNextAction<Boolean> result) {
        // Restores the request and both ids from the stored record, leaving workInfo and
        // mCommentInfo as they were, then sends at once.
        mRequest = JsonUtils.parse(offlineRequestInfo.getRequest(), CircleComment.Request.class);
        mCommentInfoId = offlineRequestInfo.getId();
        mCircleWorkInfoId = offlineRequestInfo.getParentId();
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        if (mResponse != null) {
            // Needs the response stored by startRequest; the server's CommentInfo replaces the
            // local placeholder.
            CommentInfo newCommentInfo = mResponse.getContent();
            if (newCommentInfo != null) {
                // The work id comes from the live work if there is one, otherwise from the parent
                // id restored on replay.
                if (workInfo != null) {
                    newCommentInfo.setWorkId(workInfo.getId());
                } else if (mCircleWorkInfoId != 0) {
                    newCommentInfo.setWorkId(mCircleWorkInfoId);
                }
                // The placeholder row is deleted by its id before the server copy is inserted, so
                // the database does not end up holding both.
                if (mCommentInfo != null) {
                    DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder().where(CommentInfoDao.Properties.Id.eq(mCommentInfo.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
                } else if (mCommentInfoId != 0) {
                    DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder().where(CommentInfoDao.Properties.Id.eq(mCommentInfoId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                DaoWrapper.getInstance().getSession().getCommentInfoDao().insert(newCommentInfo);
                if (workInfo != null) {
                    List<CommentInfo> commentInfoList = workInfo.getComments();
                    if (commentInfoList != null && mCommentInfo != null) {
                        // indexOf relies on CommentInfo's equals to find the placeholder. When
                        // found, the server comment takes its exact position; otherwise it is
                        // appended at the end. Either way it keeps the placeholder's star flag.
                        int index = commentInfoList.indexOf(mCommentInfo);
                        if (index != -1) {
                            commentInfoList.remove(index);
                            newCommentInfo.setStarFlag(mCommentInfo.getStarFlag());
                            commentInfoList.add(index, newCommentInfo);
                        } else {
                            newCommentInfo.setStarFlag(mCommentInfo.getStarFlag());
                            commentInfoList.add(newCommentInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void refreshUIRemote() {
        refreshUILocal();
    }
}
