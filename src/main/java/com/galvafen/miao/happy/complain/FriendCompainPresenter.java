/*
 * Sends a complaint about a user, optionally tied to one of their works, and reports the result to
 * the view. startComplain builds one request from the chosen option and the typed text, then posts
 * it through the view's Activity. On a success status it calls complainSuccess; on failure it
 * shows the server message as a toast.
 */
package com.galvafen.miao.happy.complain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.miao.happy.complain.IComplainContact.IComplainPresenter;
import com.galvafen.miao.happy.complain.IComplainContact.IComplainView;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendComplain;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.info.common.DictionaryInfo;

public class FriendCompainPresenter implements IComplainPresenter {

    private IComplainView complainView;

    private Long workId;

    private Long userId;

    public FriendCompainPresenter(IComplainView complainView, Long workId, Long userId) {
        this.complainView = complainView;
        this.workId = workId;
        this.userId = userId;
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
        FriendComplain.Request request = new FriendComplain.Request();
        // Empty or null typed text falls back to the option's own label, so an untyped complaint
        // still carries that label.
        request.content = TextUtils.isEmpty(content) ? info.getValue() : content;
        // The option key must be a decimal integer string; anything else throws
        // NumberFormatException here, before any request is sent.
        request.type = Integer.parseInt(info.getKey());
        if (workId != 0){
            request.workId = workId;
        }
        request.userId = userId;
        Api.load(complainView.getActivity(), Api.api(IFriendApi.class, request).complain(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        complainView.complainSuccess();
                    }
                }, saveAction -> {}, (status, message) -> ToastWrapper.showToast(String.valueOf(message)));
    }
}
