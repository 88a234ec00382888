/*
 * Removes a comment from a circle work, first locally and then on the server, as one operation
 * that can also be stored and sent later. Locally it drops the comment from the work's in-memory
 * list and lowers the comment count. It then either deletes the comment row (negative id) or keeps
 * it with operate set to -3, saves the work and posts a refresh event. A server delete request is
 * built only for non-negative ids. It is either sent at once or serialized into an
 * OfflineRequestInfo and replayed through handleOfflineRequestInfo, which restores only the
 * request and the comment id.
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
import com.galvafen.mini.api.business.circle.CircleDeleteComment;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.dao.CommentInfoDao;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除评论
 *
 */

public class DeleteCommentOperate extends BaseOperate {

    private static final String TAG = DeleteCommentOperate.class.getName();

    /**
     * The work whose comment list and count are changed; it stays null when the operation is
     * rebuilt through handleOfflineRequestInfo.
     */
    private CircleWorkInfo workInfo;
    private CommentInfo mCommentInfo;

    /**
     * Comment id taken from a replayed OfflineRequestInfo, used by
     * refreshMemoryDataAndDatabaseRemote when mCommentInfo was never set.
     */
    private Long mCommentInfoId;

    /**
     * Leaves the work and comment null; handleOfflineRequestInfo then supplies the request and the
     * comment id instead.
     */
    public DeleteCommentOperate() {

    }

    public DeleteCommentOperate(CircleWorkInfo workInfo, CommentInfo commentInfo) {
        this.workInfo = workInfo;
        this.mCommentInfo = commentInfo;
    }

    @Override
    public boolean checkValid() {
        // Every local step needs both objects, so a missing one shows a toast and returns false.
        if (workInfo == null || mCommentInfo == null) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }

        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {
        if (workInfo != null && mCommentInfo != null) {
            List<CommentInfo> comments = workInfo.getComments();
            // The empty-list fallback lets the loop and the later setComments run, so the work
            // ends up with an empty list instead of null.
            if (comments == null) {
                comments = new ArrayList<>();
            }

            // Removes only the first entry whose id equals the target; Objects.equals keeps a null
            // id from throwing.
            for (Iterator<CommentInfo> iterator = comments.iterator(); iterator.hasNext();) {
                CommentInfo info = iterator.next();
                if (Objects.equals(info.getId(), mCommentInfo.getId())) {
                    iterator.remove();
                    break;
                }
            }

            // A negative id never gets a server request (see createRequest), so its row is deleted
            // at once. A non-negative id keeps the row, with operate set to -3 and the work id
            // attached, and a failed update is only printed.
            if (mCommentInfo.getId() < 0) {
                DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder().where(CommentInfoDao.Properties.Id.eq(mCommentInfo.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
            } else {
                mCommentInfo.setOperate(-3);
                mCommentInfo.setWorkId(workInfo.getId());

                try {
                    DaoWrapper.getInstance().getSession().getCommentInfoDao().update(mCommentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A null count counts as 0 and the result never drops below 0: 3 becomes 2, while 0 or
            // null becomes -1 and is stored as 0.
            int commentsCount = workInfo.getCommentedCount() == null ? 0 : workInfo.getCommentedCount();
            commentsCount--;
            if (commentsCount >= 0) {
                workInfo.setCommentedCount(commentsCount);
            } else {
                workInfo.setCommentedCount(0);
            }

            workInfo.setComments(comments);

            // Saves the work with its trimmed comment list and new count in one transaction.
            DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().insertOrReplaceInTx(workInfo);
        }
    }

    @Override
    public void otherOperateLocal() {
        // Drops any queued save or reply requests keyed by this comment's id, so a pending create
        // or reply for it is not sent after the delete.
        if (mCommentInfo != null) {
            OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_CIRCLE_SAVE_COMMENT,
                    mCommentInfo.getId());
            OfflineManager.getInstance().removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_CIRCLE_REPLY_COMMENT,
                    mCommentInfo.getId());
        }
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

    private CircleDeleteComment.Request mRequest;

    @Override
    public void createRequest() {
        if (mCommentInfo != null) {
            // Only a non-negative id gets a request. For a negative id mRequest stays null, so
            // startRequest sends nothing and createOfflineRequestInfo returns null.
            if (mCommentInfo.getId() >= 0) {
                mRequest = new CircleDeleteComment.Request();
                mRequest.commentId = mCommentInfo.getId();
            }
        }
    }

    private CircleDeleteComment.Response mResponse;

    @Override
    public void startRequest(OnNextAction<Boolean> result) {
        // A response passing checkStatus, or a failure whose code is STATUS_DATA_DELETE, reports
        // true; any other failure is logged and reports false.
        if (mRequest != null) {
            ICircleApi api = Api.api(ICircleApi.class, mRequest);
            Api.load(api.deleteComment(mRequest), response -> {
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
        // Needs createRequest to have built mRequest. The stored id is the comment id, the parent
        // id is the work id, and the payload is the serialized request.
        if (workInfo != null && mCommentInfo != null && mRequest != null) {
            offlineRequestInfo = new OfflineRequestInfo();

            offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CIRCLE_DELETE_COMMENT);
            offlineRequestInfo.setId(mCommentInfo.getId());
            offlineRequestInfo.setParentId(workInfo.getId());

            offlineRequestInfo.setCreateTime(System.currentTimeMillis());

            offlineRequestInfo.setRequest(JsonUtils.toString(mRequest));
        }
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {
        // Rebuilds the request from its JSON and keeps the comment id for the later remote
        // refresh, without restoring the work or comment objects.
        mRequest = JsonUtils.parse(offlineRequestInfo.getRequest(), CircleDeleteComment.Request.class);

        mCommentInfoId = offlineRequestInfo.getId();

        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {
        // Removes the comment row by the live comment's id or, on replay, by the stored id.
        if (mCommentInfo != null) {
            DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder().where(CommentInfoDao.Properties.Id.eq(mCommentInfo.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }else if (mCommentInfoId != 0) {
            DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder().where(CommentInfoDao.Properties.Id.eq(mCommentInfoId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    @Override
    public void refreshUIRemote() {
        // Do nothing
    }
}
