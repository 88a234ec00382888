/*
 * Edits an existing group clock-in card's title and, optionally, its background image. When a work
 * is given, updateClockIn uploads it first and then sends the update built by
 * buildUpdateWorkObservable. On a good status it toasts, posts EventUpdateClockIn with a newly
 * built ClockInInfo and finishes the activity. Errors go to WorkPublishHelper.publishFail and
 * re-enable the right button. start, startClockIn and publishClockIn are empty here, and getSource
 * reports 0.
 */
package com.galvafen.miao.chat.clock;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInUpdate;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class UpdateClockInPresenter implements IPublishClockInContact.IClockInPresenter {
    private IPublishClockInContact.IClockInView clockInView;

    public UpdateClockInPresenter(IPublishClockInContact.IClockInView clockInView) {
        this.clockInView = clockInView;
    }

    @Override
    public void start() {

    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void startClockIn(@NonNull Long groupId, String title, WorkObj workObj) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void updateClockIn(@NonNull Long groupId, String title, Long cardId, WorkObj workObj) {
        Observable<ClockInUpdate.Response> clockInResponse;
        if (workObj != null) {
            List<WorkObj> list = new ArrayList<>();
            list.add(workObj);
            // The single work is wrapped in a list for the upload helper. flatMap ignores the
            // emitted value and uses the original workObj, whose object id becomes bgImage.
            clockInResponse = WorkPublishHelper.buildUploadObservable(title, list, "clock")
                    .flatMap(uploadedWorkObjs -> buildUpdateWorkObservable(groupId, title, workObj, cardId));
        } else {
            clockInResponse = buildUpdateWorkObservable(groupId, title, null, cardId);
        }

        Disposable subscribe = clockInResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(disposable -> {
                    LoadingWrapper.getInstance().show(clockInView.getActivity(), "", false);
                }).subscribe(baseResponse -> {
                    // Success here is decided by checkStatus, not by checking the response content
                    // as the publishing presenter does.
                    if (BaseResponse.checkStatus(baseResponse)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_clock_in_update_message));
                        // The event info carries only the card id, the title and, when a work was
                        // given, its object id as background; other fields keep their defaults.
                        ClockInInfo info = new ClockInInfo();
                        info.setId(cardId);
                        info.setTitle(title);
                        if (workObj != null) {
                            info.setBgImage(workObj.getObjectId());
                        }
                        // Posted with 1, where the publishing presenter posts 0.
                        EventBus.getDefault().post(new EventUpdateClockIn(info, 1));
                        // On success the activity is finished directly and the right button is not
                        // re-enabled.
                        clockInView.getActivity().finish();
                    } else {
                        ToastWrapper.showToast(baseResponse.getMessage());
                        clockInView.setRightEnable(true);
                    }
                    // Dismissed on both success and a failed status; on a failed status the server
                    // message is shown and the right button is re-enabled.
                    LoadingWrapper.getInstance().dismiss();
                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    // This publishFail overload takes no callback, so no retry result is handled
                    // here.
                    WorkPublishHelper.publishFail(throwable);
                    clockInView.setRightEnable(true);
                });
        Api.manageLifeCycle(clockInView.getActivity(), subscribe);
    }

    /**
     * bgImage is set only when a work is given, so a title-only edit leaves it unset.
     */
    private Observable<ClockInUpdate.Response> buildUpdateWorkObservable(Long groupId, String title, WorkObj workObj, Long cardId) {
        ClockInUpdate.Request postWorkRequest = new ClockInUpdate.Request();
        postWorkRequest.title = title;
        postWorkRequest.groupId = groupId;
        postWorkRequest.id = cardId;
        if (workObj != null) {
            postWorkRequest.bgImage = workObj.getObjectId();
        }
        return Api.api(IMessageApi.class, postWorkRequest).updateGroupCard(postWorkRequest);
    }

    @Override
    public void publishClockIn(@NonNull Long groupId, String title, List<WorkObj> workObjs, ClockInInfo clockInInfo, OnNextAction<Boolean> sucOnNextAction) {

    }

}
