/*
 * Deletes conversations on the server by sending only their session ids and work ids, independent
 * of any UI. Both methods build a list of ConversationDelete requests, mapping a null work id to
 * 0, and send it to the same batch endpoint. The request runs on the io scheduler and the reply is
 * observed on the Android main thread. The caller's action is run only when the status check
 * passes; errors are swallowed by an empty handler, so on failure the caller hears nothing.
 */
package com.galvafen.miao.homepage;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ConversationDelete;
import com.galvafen.mini.api.business.message.ConversationDeleteBatch;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.message.ConversationInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 只需提交接口所需数据即可删除会话（sessionId 和 workId），逻辑与UI无关
 */

public class DeleteConversationService {
    /**
     * mInfos must not be null, since isEmpty is called on it directly; an empty list sends nothing
     * and never runs the action. For example, two infos with work ids 5 and null become the
     * entries (s1, 5) and (s2, 0).
     */
    public static void deleteConversationBatch(List<ConversationInfo> mInfos, OnNextAction action) {
        if (!mInfos.isEmpty()) {
            List<ConversationDelete.Request> list = new ArrayList<>();
            for (int i = 0; i < mInfos.size(); i++) {
                ConversationDelete.Request request = new ConversationDelete.Request();
                request.sessionId = mInfos.get(i).getSessionId();
                request.workId = mInfos.get(i).getWorkId() == null ? 0L : mInfos.get(i).getWorkId();
                list.add(request);
            }
            ConversationDeleteBatch.Request conversationDeleteBatchRequest = new ConversationDeleteBatch.Request();
            conversationDeleteBatchRequest.sessionIdList = list;

            // Because observeOn uses the main thread, the action runs on the main thread; the
            // empty throwable consumer means a network error neither crashes nor reaches the
            // caller.
            Api.api(IMessageApi.class, conversationDeleteBatchRequest)
                    .conversationDeleteBatch(conversationDeleteBatchRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(conversationDeleteBatch -> {
                                if (BaseResponse.checkStatus(conversationDeleteBatch)) {
                                    ActionUtils.next(action);
                                }
                            },
                            throwable -> {

                            });
        }
    }

    /**
     * 单条会话删除
     * @param sessionId
     * @param workId
     * @param action
     */
    public static void deleteConversationSingle(Long sessionId,Long workId, OnNextAction action) {

        // A null sessionId skips the request entirely and the action is not run; a null workId is
        // sent as 0.
        if (sessionId != null) {
            List<ConversationDelete.Request> list = new ArrayList<>();

                ConversationDelete.Request request = new ConversationDelete.Request();
                request.sessionId = sessionId;
                request.workId =  workId == null ? 0L : workId;
                list.add(request);

            ConversationDeleteBatch.Request conversationDeleteBatchRequest = new ConversationDeleteBatch.Request();
            conversationDeleteBatchRequest.sessionIdList = list;

            // A single delete goes to the batch endpoint with a one-element list.
            Api.api(IMessageApi.class, conversationDeleteBatchRequest)
                    .conversationDeleteBatch(conversationDeleteBatchRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(conversationDeleteBatch -> {
                                if (BaseResponse.checkStatus(conversationDeleteBatch)) {
                                    ActionUtils.next(action);
                                }
                            },
                            throwable -> {

                            });
        }
    }
}
