/*
 * Fetches the comments of one work in a single request and hands the resulting list to the
 * caller's callback. Callers share one lazily created instance. The request asks for page 1 with a
 * row limit of 5000, so any comments beyond that limit are not part of the result.
 */
package com.galvafen.miao.story;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CommentList;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.tribe.CommentInfo;

import java.util.List;

public class StoryGetAllCommentService {
    /**
     * The field is volatile so that the double-checked locking in getInstance never publishes a
     * partly built instance to another thread.
     */
    private static volatile StoryGetAllCommentService instance = null;

    public static StoryGetAllCommentService getInstance() {
        if (instance == null) {
            synchronized (StoryGetAllCommentService.class) {
                if (instance == null) {
                    instance = new StoryGetAllCommentService();
                }
            }
        }
        return instance;
    }

    //    用来获取所有评论
    public void getCircleAllComment(Long workId, OnNextAction<List<CommentInfo>> onClickUserAction) {
        // Page 1, a 5000-row limit and a lastRowId of -1 together request the comment list in one
        // call instead of paging through it.
        CommentList.Request request = new CommentList.Request();
        request.page = 1;
        request.rows = 5000;
        request.lastRowId = -1L;
        request.orderType = 1;
        request.workId = workId;
        Api.load(null, Api.api(ICircleApi.class).getCircleAllComment(request.toMap()), null
                , response -> {
                    // The callback runs only when the response passes the content check. The empty
                    // next and fail handlers mean the caller hears nothing when the check fails or
                    // the request errors.
                    if (BaseResponse.checkContent(response)) {
                        ActionUtils.next(onClickUserAction, response.getContent().getList());
                    }
                }, new OnNextAction() {
                    @Override
                    public void onNext(Object o) {

                    }
                }, new Api.FailAction() {
                    @Override
                    public void onFail(int i, String s) {

                    }
                });
    }
}
