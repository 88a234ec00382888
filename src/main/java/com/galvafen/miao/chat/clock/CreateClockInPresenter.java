/*
 * Sends the create request for a clock-in card on behalf of CreateClockInActivity. With an image,
 * it first uploads through WorkPublishHelper and then chains addGroupCard; without one, it calls
 * addGroupCard directly. On success the new card is saved locally, EventCreateClockIn is posted
 * and the view is told to finish. Only startClockIn does any work here.
 */
package com.galvafen.miao.chat.clock;

import androidx.annotation.NonNull;

import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInCreate;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventCreateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.ClockInDBUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class CreateClockInPresenter implements IPublishClockInContact.IClockInPresenter {
    private IPublishClockInContact.IClockInView clockInView;

    public CreateClockInPresenter(IPublishClockInContact.IClockInView clockInView) {
        this.clockInView = clockInView;
    }

    @Override
    public void start() {

    }

    @Override
    public void startClockIn(@NonNull Long groupId, String content, WorkObj workObj) {
        Observable<ClockInCreate.Response> observable;
        if (workObj != null) {
            List<WorkObj> workObjs = new ArrayList<>();
            workObjs.add(workObj);
            // The card request is built only after the upload emits, using the object id of the
            // same workObj; the emitted list itself is not read.
            observable = WorkPublishHelper.buildUploadObservable(content, workObjs, "clock")
                    .flatMap(workObjList -> buildSaveWorkObservable(groupId, content, workObj));
        } else {
            observable = buildSaveWorkObservable(groupId, content, null);
        }
        // Work runs on an io thread and results arrive on the main thread; the loading dialog
        // appears on subscription.
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(subscription -> {
                    LoadingWrapper.getInstance().show(clockInView.getActivity(), "", false);
                })
                .subscribe(response -> {
                    // Only a response passing checkStatus is stored for the group, announced and
                    // followed by closing the form.
                    if (BaseResponse.checkStatus(response)) {
                        ClockInInfo clockInInfo = response.getContent();
                        List<ClockInInfo> clockInInfos = new ArrayList<>();
                        clockInInfos.add(clockInInfo);
                        ClockInDBUtils.saveClockInInfoList(clockInInfos, groupId);
                        EventBus.getDefault().post(new EventCreateClockIn(clockInInfo));
                        clockInView.onFinish();
                    } else {
                        ToastWrapper.showToast(response.getMessage());
                        clockInView.setRightEnable(true);
                    }
                    LoadingWrapper.getInstance().dismiss();
                }, throwable -> {
                    // Any error, including a failed upload, closes the dialog, is reported and
                    // turns the publish button back on.
                    LoadingWrapper.getInstance().dismiss();
                    WorkPublishHelper.publishFail(throwable);
                    clockInView.setRightEnable(true);
                });
        Api.manageLifeCycle(clockInView.getActivity(), disposable);
    }

    private Observable<ClockInCreate.Response> buildSaveWorkObservable(Long groupId, String content, WorkObj workObj) {
        ClockInCreate.Request request = new ClockInCreate.Request();
        request.title = content;
        request.groupId = groupId;
        // bgImage stays unset when there is no image.
        if (workObj != null) {
            request.bgImage = workObj.getObjectId();
        }
        return Api.api(IMessageApi.class, request).addGroupCard(request);
    }

    /**
     * Empty here, like updateClockIn; CreateClockInActivity calls only startClockIn on this
     * presenter.
     */
    @Override
    public void publishClockIn(@NonNull Long groupId, String content, List<WorkObj> workObjs,
                               ClockInInfo clockInInfo, OnNextAction<Boolean> sucOnNextAction) {
    }

    @Override
    public void updateClockIn(@NonNull Long groupId, String title, Long cardId, WorkObj workObj) {
    }

    @Override
    public int getSource() {
        // Always 0 for this presenter.
        return 0;
    }
}
