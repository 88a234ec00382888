/*
 * Builds and sends a complaint about one bottle work, then reports acceptance back to the
 * complaint screen. The view supplies the hosting activity, and startComplain supplies the chosen
 * dictionary entry and text. The work id is fixed at construction. A BottleComplain request goes
 * through IBottleApi.complain, and a response that passes BaseResponse.checkStatus calls
 * complainSuccess on the view.
 */
package com.galvafen.miao.happy.complain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.BottleComplain;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.info.common.DictionaryInfo;

public class BottleCompainPresenter implements IComplainContact.IComplainPresenter {

    private IComplainContact.IComplainView complainView;

    private Long workId;

    public BottleCompainPresenter(IComplainContact.IComplainView complainView, Long workId) {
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
        BottleComplain.Request request = new BottleComplain.Request();
        // An empty or null description is replaced by the chosen entry's value, so a complaint
        // with no typed text still carries the reason label as its content.
        request.content = TextUtils.isEmpty(description) ? complainType.getValue() : description;
        // The entry's key must be a decimal integer string; any other key makes parseInt throw
        // NumberFormatException before the request is built or sent.
        request.type = Integer.parseInt(complainType.getKey());
        request.workId = workId;
        // The view's activity is passed to Api.load along with the request.
        Api.load(complainView.getActivity(), Api.api(IBottleApi.class, request).complain(request), response -> {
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
