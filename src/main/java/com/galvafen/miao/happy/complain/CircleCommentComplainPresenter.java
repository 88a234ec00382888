/*
 * Reports a single circle comment. It turns the selected complaint type and optional text into a
 * CircleCommentComplain request for the comment id given at construction, and sends it through
 * ICircleApi.reportComment. When the response passes BaseResponse.checkStatus, the view is told
 * through complainSuccess, which in ComplainActivity returns a result and closes the screen.
 */
package com.galvafen.miao.happy.complain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleCommentComplain;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.common.DictionaryInfo;

public class CircleCommentComplainPresenter implements IComplainContact.IComplainPresenter {

    private IComplainContact.IComplainView complainView;
    private Long commentId;

    public CircleCommentComplainPresenter(IComplainContact.IComplainView complainView, Long commentId) {
        this.complainView = complainView;
        this.commentId = commentId;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void start() {

    }

    @Override
    public void startComplain(@NonNull DictionaryInfo complainType, String description) {
        CircleCommentComplain.Request request = new CircleCommentComplain.Request();
        // Empty or null text falls back to the dictionary entry's value, matching the substitution
        // ComplainActivity makes before calling in.
        request.content = TextUtils.isEmpty(description) ? complainType.getValue() : description;
        // The dictionary key becomes the numeric complaint type; a non-numeric key throws
        // NumberFormatException and nothing is sent.
        request.type = Integer.parseInt(complainType.getKey());
        // The id can be 0 here: ComplainActivity accepts a comment complaint that has only a work
        // id, and still passes its comment id of 0.
        request.commentId = commentId;
        Api.load(complainView.getActivity(), Api.api(ICircleApi.class, request).reportComment(request), response -> {
            if (BaseResponse.checkStatus(response)) {
                complainView.complainSuccess();
            }
        }, new OnNextAction() {
            @Override
            public void onNext(Object object) {

            }
        }, new Api.FailAction() {
            @Override
            public void onFail(int status, String message) {
                ToastWrapper.showToast(message);
            }
        });

    }

}
