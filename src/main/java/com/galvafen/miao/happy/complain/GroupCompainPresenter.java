/*
 * Sends a complaint about a group chat and reports the result to the view, calling complainSuccess
 * on a success status or showing a toast on failure. One constructor targets a single message,
 * with its text, message id and user; the other targets a user or a work inside the group.
 * startComplain copies only the fields that hold a value, so whatever a constructor left empty
 * stays out of the request.
 */
package com.galvafen.miao.happy.complain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.miao.happy.complain.IComplainContact.IComplainPresenter;
import com.galvafen.miao.happy.complain.IComplainContact.IComplainView;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.GroupComplain;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.common.DictionaryInfo;

public class GroupCompainPresenter implements IComplainPresenter {

    private IComplainView complainView;

    private Long groupId;

    private String msg;

    private Long msgId;

    private Long targetUserId;

    private Long workId;

    /**
     * Leaves workId null, so no work id is sent.
     */
    public GroupCompainPresenter(IComplainView complainView, Long groupId, String msg, Long msgId, Long targetUserId) {
        this.complainView = complainView;
        this.groupId = groupId;
        this.msg = msg;
        this.msgId = msgId;
        this.targetUserId = targetUserId;
    }

    /**
     * Leaves msg and msgId null, so startComplain skips both.
     */
    public GroupCompainPresenter(IComplainView complainView, Long groupId, Long targetUserId,Long workId) {
        this.complainView = complainView;
        this.groupId = groupId;

        this.targetUserId = targetUserId;
        this.workId = workId;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void start() {

    }

    @Override
    public void startComplain(@NonNull DictionaryInfo info, String content) {
        GroupComplain.Request request = new GroupComplain.Request();
        request.content = TextUtils.isEmpty(content) ? info.getValue() : content;
        // Throws NumberFormatException if the option key is not a decimal integer string.
        request.type = Integer.parseInt(info.getKey());
        request.groupId = groupId;
        if (!TextUtils.isEmpty(msg)){
            request.msg = msg;
    }
        // Ids are sent only when non-null and positive. Zero or negative ids, like null ones,
        // leave the request field at its default.
        if (msgId !=null && msgId>0){
            request.msgId = msgId;
        }
        if (targetUserId!=null&&targetUserId>0){
            request.targetUserId =  targetUserId;
        }
        if (workId!=null&&workId>0){
            request.workId =  workId;
        }

        Api.load(complainView.getActivity(), Api.api(IMessageApi.class, request).complain(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        complainView.complainSuccess();
                    }
                }, saveAction -> {}, (status, message) -> ToastWrapper.showToast(String.valueOf(message)));
    }
}
