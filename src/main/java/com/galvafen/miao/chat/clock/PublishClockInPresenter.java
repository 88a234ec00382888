/*
 * Publishes a new clock-in entry for a group card. publishClockIn checks connectivity, uploads any
 * given works through WorkPublishHelper, then sends the save request built by
 * buildSaveWorkObservable and handles the reply on the main thread. On success it raises the
 * card's day count, notifies the caller and posts EventUpdateClockIn before closing the view. On
 * failure it passes the error to WorkPublishHelper.publishFail, whose result reaches
 * onRetryResult, and toasts a message. startClockIn and updateClockIn do nothing here, and
 * getSource reports 0.
 */
package com.galvafen.miao.chat.clock;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ServiceException;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInPublish;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava2.HttpException;

class PublishClockInPresenter implements IPublishClockInContact.IClockInPresenter {
    /**
     * The view supplies the activity for the loading dialog and lifecycle binding, and it receives
     * button-state and finish calls.
     */
    private IPublishClockInContact.IClockInView clockInView;

    public PublishClockInPresenter(IPublishClockInContact.IClockInView clockInView) {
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

    @Override
    public void updateClockIn(@NonNull Long groupId, String title, Long cardId, WorkObj workObj) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void publishClockIn(@NonNull Long groupId, String title, List<WorkObj> workObjs, ClockInInfo clockInInfo, OnNextAction<Boolean> sucOnNextAction) {
        // With no network, only a toast is shown; no loading dialog or request is started and the
        // right button state is left unchanged.
        boolean isNetworkConnected = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
        if (!isNetworkConnected) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            return;
        }
        Observable<ClockInPublish.Response> clockInResponse;
        if (workObjs != null && workObjs.size() > 0) {
            // flatMap ignores the value emitted by the upload and passes the original workObjs
            // list on to the save request.
            clockInResponse = WorkPublishHelper.buildUploadObservable(title, workObjs, "pclock")
                    .flatMap(uploadedWorkObjs -> buildSaveWorkObservable(groupId, title, workObjs, clockInInfo));
        } else {
            // Passing null makes buildSaveWorkObservable substitute the card background as the
            // single work.
            clockInResponse = buildSaveWorkObservable(groupId, title, null, clockInInfo);
        }
        // Requests run on the io scheduler and results are handled on the main thread;
        // doOnSubscribe shows the loading dialog once the chain is subscribed.
        Disposable subscribe = clockInResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .doOnSubscribe(disposable -> {
                    LoadingWrapper.getInstance().show(clockInView.getActivity(), "", false);
                }).subscribe(clockInContent -> {
                    // checkContent decides success; on failure the loading dialog is dismissed and
                    // the server message is toasted.
                    if (BaseResponse.checkContent(clockInContent)) {
                        LoadingWrapper.getInstance().dismiss();
                        Long clockInResult = clockInContent.getContent();

                        // A content of 0 only shows a hint toast; any other value, including null,
                        // takes the success path.
                        if (clockInResult != null && clockInResult == 0) {
                            ToastWrapper.showToast(RWrapper.getString(R.string.bottle_lock_hint));
                        } else {
                            // The day count is raised locally: null becomes 1 and 4 becomes 5. The
                            // same mutated clockInInfo is carried by the posted event and remains
                            // with the caller.
                            int days = clockInInfo.getDays() == null ? 1 : (clockInInfo.getDays() + 1);
                            clockInInfo.setDays(days);
                            ActionUtils.next(sucOnNextAction, true);
                            EventBus.getDefault().post(new EventUpdateClockIn(clockInInfo, 0));
                            clockInView.onFinish();
                        }
                    } else {
                        LoadingWrapper.getInstance().dismiss();
                        ToastWrapper.showToast(clockInContent.getMessage());
                    }
                    // Runs for every response that reaches this handler, so the right button is
                    // re-enabled on the success, refused and failed-content paths alike.
                    clockInView.setRightEnable(true);
                }, throwable -> {
                    LoadingWrapper.getInstance().dismiss();
                    // The callback forwards publishFail's Boolean result to onRetryResult.
                    WorkPublishHelper.publishFail(throwable, new OnNextAction<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {
                            onRetryResult(sucOnNextAction, result);
                        }
                    });

                    throwable.printStackTrace();
                    // The message defaults to the throwable's own text. Unknown host, connect,
                    // HTTP, timeout and OSS ServiceException errors are replaced with the generic
                    // network-error string. A null or empty message shows no toast.
                    String message = throwable.getMessage();
                    if (throwable instanceof UnknownHostException) {
                        message = RWrapper.getString(R.string.api_net_error);
                    }
                    if (throwable instanceof ConnectException || throwable instanceof HttpException) {
                        message = RWrapper.getString(R.string.api_net_error);
                    }
                    if (throwable instanceof SocketTimeoutException) {
                        message = RWrapper.getString(R.string.api_net_error);
                    }
                    if (throwable instanceof ServiceException) {
                        message = RWrapper.getString(R.string.api_net_error);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        ToastWrapper.showToast(message);
                    }
                    clockInView.setRightEnable(true);
                });
        // Ties the subscription to the view's activity lifecycle.
        Api.manageLifeCycle(clockInView.getActivity(), subscribe);
    }

    /**
     * Only a result of false passes true to sucOnNextAction and re-enables the right button; a
     * true or null result does nothing. Objects.equals avoids unboxing a null result.
     */
    final void onRetryResult(OnNextAction sucOnNextAction, Boolean result) {
        if (Objects.equals(result, false)) {
            ActionUtils.next(sucOnNextAction, true);
            clockInView.setRightEnable(true);
        }
    }

    /**
     * Builds the save request from the card info. workObjs may be null or empty, in which case the
     * card background becomes the only work.
     */
    private Observable<ClockInPublish.Response> buildSaveWorkObservable(Long groupId, String title, List<WorkObj> workObjs, ClockInInfo clockInInfo) {
        ClockInPublish.Request postWorkRequest = new ClockInPublish.Request();
        postWorkRequest.title = title;
        postWorkRequest.groupId = groupId;
        postWorkRequest.cardId = clockInInfo.getId();
        postWorkRequest.cardTitle = clockInInfo.getTitle();
        postWorkRequest.createTime = System.currentTimeMillis();
        // The clientId is "an_" followed by a fresh read of the millisecond clock, taken
        // separately from createTime, so the two values can differ.
        postWorkRequest.clientId = String.format(Locale.US, "an_%d", System.currentTimeMillis());
        // The first work decides the type: 2 when its type is 2, otherwise 1; the no-works value
        // of 3 is replaced below.
        if (workObjs == null || workObjs.size() == 0) {
            postWorkRequest.type = 3;
        } else if (Objects.equals(workObjs.get(0).getType(), 2)) {
            postWorkRequest.type = 2;
        } else {
            postWorkRequest.type = 1;
        }
        // Without uploaded works, the card's background image is sent as the single work
        if (workObjs == null || workObjs.size() == 0) {
            WorkObj workObj = new WorkObj();
            // Overrides the type chosen above, so a request without works is sent with type 1.
            postWorkRequest.type = 1;
            workObj.setObjectId(clockInInfo.getBgImage());
            workObj.setType(1);
            workObj.setThumbnail("");
            // The placeholder work has a fixed 400 by 300 size and an empty thumbnail.
            workObj.setWidth(400);
            workObj.setHigh(300);
            workObj.setOperate(null);
            // Assigns a new list to the parameter, so the caller's null or empty list is left
            // untouched.
            workObjs = new ArrayList<>();
            workObjs.add(workObj);
        }
        postWorkRequest.workObjects = workObjs;
        return Api.api(IMessageApi.class, postWorkRequest).uploadGroupCardWorks(postWorkRequest);
    }
}
