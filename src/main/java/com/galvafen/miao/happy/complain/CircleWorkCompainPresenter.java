/*
 * Reports a circle work. It builds a CircleWorkReport request from the selected complaint type,
 * the optional text and the work id given at construction, then sends it through
 * ICircleApi.reportWork. A response that passes BaseResponse.checkStatus calls complainSuccess on
 * the view. The request's work category is fixed rather than taken from the caller.
 */
package com.galvafen.miao.happy.complain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleWorkReport;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.common.DictionaryInfo;

public class CircleWorkCompainPresenter implements IComplainContact.IComplainPresenter {

    private IComplainContact.IComplainView complainView;
    private Long workId;

    public CircleWorkCompainPresenter(IComplainContact.IComplainView complainView, Long workId) {
        this.complainView = complainView;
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
    public void startComplain(@NonNull DictionaryInfo complainType, String description) {
        CircleWorkReport.Request request = new CircleWorkReport.Request();
        // With no typed text, the entry's value is sent as the content instead.
        request.content = TextUtils.isEmpty(description) ? complainType.getValue() : description;
        // Every report sent from this class uses work category 5, whatever kind of work the id
        // belongs to.
        request.worksType = 5;
        // Unlike the bottle and comment requests, the parsed dictionary key goes into
        // complaintsType; a non-numeric key throws NumberFormatException.
        request.complaintsType = Integer.parseInt(complainType.getKey());
        // The boxed id is converted through its string form: an id of 42 becomes "42" and then
        // 42L, while a null id becomes the text "null", which parseLong rejects with
        // NumberFormatException.
        request.worksId = Long.parseLong("" + workId);
        Api.load(complainView.getActivity(), Api.api(ICircleApi.class, request).reportWork(request), response -> {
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
                if (!TextUtils.isEmpty(message)) {
                    ToastWrapper.showToast(message);
                }
            }
        });
    }

}
