/*
 * Adds a reply to a circle work's comment in a way that survives being offline. The local step
 * builds a placeholder comment with a fresh negative id, stores it, and stores the work with its
 * comment count raised by one. createRequest then builds the saveComment request.
 * createOfflineRequestInfo turns the parent comment and request into a JSON record keyed by the
 * placeholder id and the work id, and handleOfflineRequestInfo rebuilds them from that record and
 * resends. After a successful response, the remote step deletes the placeholder row and inserts
 * the server's comment. createRequest must run before startRequest, and both it and the local step
 * must run before createOfflineRequestInfo.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyCommentOperate extends BaseOperate {

    private static final String TAG = ReplyCommentOperate.class.getName();

    /**
     * Placeholder reply made by the local step. Its negative id is the key later used to delete
     * it.
     */
    private CommentInfo mCommentInfo;
    private CommentInfo mParentCommentInfo;
    private String mContent;
    private CircleComment.Request mRequest;
    private CircleComment.Response mResponse;
    private CircleWorkInfo workInfo;
    /**
     * Placeholder id and work id read back from a stored offline record. They are used when this
     * operate was rebuilt from storage and mCommentInfo is null.
     */
    private Long mCommentInfoId;
    private Long mCircleWorkInfoId;

    public ReplyCommentOperate() {}
    public ReplyCommentOperate(CircleWorkInfo workInfo, String content, CommentInfo parentCommentInfo) {
        this.workInfo = workInfo;
        this.mContent = content;
        this.mParentCommentInfo = parentCommentInfo;
    }

    @Override
    public boolean checkValid() {
        if (workInfo == null || mParentCommentInfo == null || TextUtils.isEmpty(mContent)) {
            ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
            return false;
        }
        return true;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {

        // Returning here leaves mCommentInfo null, so createOfflineRequestInfo will later return
        // null.
        if (workInfo == null || TextUtils.isEmpty(mContent) || mParentCommentInfo == null)
            return;

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo == null)
            return;


        // This only makes sure the work is stored with a non-null comment list; the reply itself
        // goes into the comment table below.
        List<CommentInfo> people = workInfo.getComments();

        if(people==null){
            people = new ArrayList<CommentInfo>();
        }
        mCommentInfo =new CommentInfo();
        // The negative id sits below every existing placeholder id, so placeholders never share an
        // id.
        mCommentInfo.setId(createDatabaseId());
        mCommentInfo.setUserId(userInfo.getUserId());
        mCommentInfo.setOperate(-2);
        mCommentInfo.setParentUserId(mParentCommentInfo.getUserId());
        if(mParentCommentInfo!=null) {
            mCommentInfo.setParentStarFlag(mParentCommentInfo.getStarFlag());
        }
        mCommentInfo.setWorkId(workInfo.getId());
        mCommentInfo.setComment(mContent);
        mCommentInfo.setStarFlag(userInfo.getStarFlag());
        mCommentInfo.setNickName(userInfo.getNickName());
        mCommentInfo.setPhoto(userInfo.getPhoto());
        mCommentInfo.setUserId(userInfo.getUserId());
        mCommentInfo.setTime(System.currentTimeMillis());
        mCommentInfo.setParentNickName(mParentCommentInfo.getNickName());

        mCommentInfo.setRealParentId(mParentCommentInfo.getId());
        // insert returns the table's row key, stored separately through setI, while the id field
        // keeps the negative placeholder id.
        Long rowKey = DaoWrapper.getInstance().getSession().getCommentInfoDao().insert(mCommentInfo);
        mCommentInfo.setI(rowKey);  //获取自增的id
        // A null count is treated as 0: null becomes 1, and 4 becomes 5.
        int commentedCount = workInfo.getCommentedCount() == null ? 0 : workInfo.getCommentedCount();
        commentedCount++;
        workInfo.setCommentedCount(commentedCount);
        workInfo.setComments(people);
        DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().insertOrReplaceInTx(workInfo);
    }
    /**
     * Takes the smallest id below zero and goes one lower. With existing ids -1 and -3 the result
     * is -4; with no negative ids it is -1.
     */
    private Long createDatabaseId(){
        List<CommentInfo> list = DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder()
                .where(CommentInfoDao.Properties.Id.lt(0))
                .orderAsc(CommentInfoDao.Properties.Id)
                .limit(1)
                .list();

        return (null != list && !list.isEmpty())? Long.valueOf(list.get(0).getId() - 1) : Long.valueOf(-1);
    }
    @Override
    public void otherOperateLocal() {

    }

    @Override
    public void refreshUILocal() {
        if (workInfo != null) {
            // Posts the updated work so subscribers can redraw it; the value 102 is passed through
            // unchanged.
            EventRefreshCircleWorkInfo event = new EventRefreshCircleWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void createRequest() {

        if (workInfo == null || TextUtils.isEmpty(mContent) || mParentCommentInfo == null)
            return;

        mRequest = new CircleComment.Request();
        mRequest.comment = mContent;
        mRequest.workId = workInfo.getId();
        // The path and parentId come from the parent comment rather than from the placeholder.
        mRequest.path = mParentCommentInfo.getPath();
        mRequest.parentId = mParentCommentInfo.getId();
    }

    @Override
    public void startRequest(OnNextAction<Boolean> result) {

        // If createRequest never built a request, nothing is sent and result is never called.
        if (mRequest == null) {
            return;

        }

        // The response is kept for refreshMemoryDataAndDatabaseRemote. result gets true only when
        // checkStatus passes, and false otherwise.
        Api.load(Api.api(ICircleApi.class, mRequest).saveComment(mRequest), response -> {
            mResponse = response;
            result.onNext(BaseResponse.checkStatus(mResponse));
        }, (code, msg) -> {
            LogWrapper.e(TAG, msg);
            // Error code 207 is reported as success, and every other code as failure.
            if(code == BaseResponse.STATUS_DATA_DELETE){
                result.onNext(true);
            }else {
                result.onNext(false);
            }
        });
    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {

        // Returns null unless both the local step and createRequest have run.
        if (workInfo == null || mCommentInfo == null || mRequest == null || mParentCommentInfo == null)
            return null;

        ReplyOfflineBean offlineBean = new ReplyOfflineBean();
        offlineBean.mParentCommentInfo = mParentCommentInfo;
        offlineBean.mRequest = mRequest;

        OfflineRequestInfo offlineRequestInfo = new OfflineRequestInfo();
        offlineRequestInfo.setType(MiaoConfig.OFFLINE_TYPE_CIRCLE_REPLY_COMMENT);
        // The record stores the placeholder id and the work id, which handleOfflineRequestInfo
        // reads back into mCommentInfoId and mCircleWorkInfoId.
        offlineRequestInfo.setId(mCommentInfo.getId());
        offlineRequestInfo.setParentId(workInfo.getId());
        offlineRequestInfo.setCreateTime(System.currentTimeMillis());
        offlineRequestInfo.setRequest(JsonUtils.toString(offlineBean));
        return offlineRequestInfo;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo offlineRequestInfo, OnNextAction<Boolean> result) {

        // On this path workInfo and mCommentInfo stay null, so later steps depend on the ids
        // restored here.
        ReplyOfflineBean offlineBean = JsonUtils.parse(offlineRequestInfo.getRequest(), ReplyOfflineBean.class);

        mRequest = offlineBean.mRequest;
        mParentCommentInfo = offlineBean.mParentCommentInfo;
        mCommentInfoId = offlineRequestInfo.getId();
        mCircleWorkInfoId = offlineRequestInfo.getParentId();
        startRequest(result);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {

        // Does nothing unless startRequest stored a response that carries a comment.
        if (mResponse == null || mResponse.getContent() == null)
            return;

        CommentInfo dbComment = mResponse.getContent();

        if (workInfo != null)
            dbComment.setWorkId(workInfo.getId());
        else if (mCircleWorkInfoId != 0) {
        }

        // Deletes the placeholder by its live id, or by the restored id when this operate was
        // rebuilt from an offline record.
        if (mCommentInfo != null)
            DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder()
                    .where(CommentInfoDao.Properties.Id.eq(mCommentInfo.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        else if (mCommentInfoId != 0)
            DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder()
                    .where(CommentInfoDao.Properties.Id.eq(mCommentInfoId)).buildDelete().executeDeleteWithoutDetachingEntities();

        // The server's comment replaces the placeholder row.
        DaoWrapper.getInstance().getSession().getCommentInfoDao().insert(dbComment);

        if (workInfo != null && workInfo.getComments() != null && mCommentInfo == null) {
        }
    }

    @Override
    public void refreshUIRemote() {

    }

    /**
     * Carries what a resend needs, serialized to JSON inside OfflineRequestInfo.
     */
    static class ReplyOfflineBean implements Serializable {

        private static final long serialVersionUID = 1791566050433061699L;
        public CommentInfo mParentCommentInfo;
        public CircleComment.Request mRequest;
    }
}
