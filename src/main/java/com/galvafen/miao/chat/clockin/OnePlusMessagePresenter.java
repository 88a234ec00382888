/*
 * Loads a group's clock-in notices for the list view. loadServerData fetches the notice list for
 * groupId, hands it to the view, stores it in the local database and reports the fetched ids as
 * read. loadLocalData reads the stored messages for the same group. A successful read report is
 * announced on the event bus. The paging accessors return fixed values, and clickItem and start do
 * nothing.
 */
package com.galvafen.miao.chat.clockin;

import android.view.View;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleReadMessages;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventClockReadMessages;
import com.galvafen.mini.info.message.ClockInMessageInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ClockInMessageDBUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnePlusMessagePresenter implements IListDataContact.IListDataPresenter<ClockInMessageInfo> {

    private IListDataContact.IListDataView<ClockInMessageInfo> dataView;
    private Long groupId;
    private static final String TAG = OnePlusMessagePresenter.class.getName();

    public OnePlusMessagePresenter(IListDataContact.IListDataView<ClockInMessageInfo> dataView, Long groupId) {
        this.dataView = dataView;
        this.groupId = groupId;
    }

    @Override
    public int getSource() {
        // Fixed value; the notice request takes no page or source.
        return 0;
    }

    @Override
    public int getPage() {
        // Always 0, which makes the fragment's load-more test getPage() == 1 false.
        return 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    /**
     * load messages from server and save them to the local db
     *
     * @param refresh             refresh data with start page, true will been refresh from start page.
     * @param showRefreshProgress show progress bar when load from server.
     */
    @Override
    public void loadServerData(boolean refresh, boolean showRefreshProgress) {
        // The loading callback shows the spinner only for a refresh that asked for progress;
        // load-more calls never show it.
        Api.load(dataView.getActivity(), Api.api(IMessageApi.class).noticeList(groupId), (loading, show) ->
                        dataView.setRefreshing(show && refresh && showRefreshProgress),
                resp -> {
                    // transferUrl runs on the list before the view sees it. noMoreData is always
                    // true because the request has no paging.
                    if (BaseResponse.checkContent(resp)) {
                        List<ClockInMessageInfo> infoList = resp.getContent();
                        ClockInMessageDBUtils.transferUrl(infoList);
                        dataView.loadSuccess(refresh, infoList, true);
                        // Every notice received is reported as read right after it is passed to
                        // the view.
                        readMessages(infoList);
                    }
                }, resp -> {
                    if (BaseResponse.checkContent(resp, false)) {
                        // This second callback writes the same response to the local database
                        // under groupId.
                        ClockInMessageDBUtils.saveMessages(resp.getContent(), groupId);
                    }
                },
                (status, msg) -> {
                    // Stops the spinner before reporting the failure, so a failed refresh does not
                    // stay in the loading state.
                    dataView.setRefreshing(false);
                    dataView.loadFail(msg);
                });
    }

    /**
     * load messages from local db
     */
    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ClockInMessageInfo>>() {
            @Override
            public List<ClockInMessageInfo> execute() {
                // Integer.MAX_VALUE as the limit loads every stored message for the group.
                return ClockInMessageDBUtils.loadMineMessage(Integer.MAX_VALUE, groupId);
            }

            @Override
            public void executeSuccess(List<ClockInMessageInfo> result) {
                // The list is replaced first, then the spinner is stopped, then the list scrolls
                // to the first item.
                dataView.loadLocalData(result);
                dataView.setRefreshing(false);
                dataView.scrollTop();
            }
        });
    }

    /**
     * report the given messages as read to the server
     */
    private void readMessages(List<ClockInMessageInfo> newMessages) {
        // Null or empty input sends no request.
        if (newMessages != null && !newMessages.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (ClockInMessageInfo info : newMessages) {
                // For ids 5 and 7 the builder holds "5,7,", and the step below removes the last
                // comma to give "5,7".
                sb.append(info.getId()).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            CircleReadMessages.Request request = new CircleReadMessages.Request();
            request.ids = sb.toString();
            Api.load(dataView.getActivity(), Api.api(ICircleApi.class, request).readMessages(request)
                    , (loadBehavior, show) -> {
                    }, resp -> {
                        // The event is posted only when the response status checks out; a failure
                        // is just logged.
                        if (BaseResponse.checkStatus(resp)) {
                            EventClockReadMessages event = new EventClockReadMessages();
                            EventBus.getDefault().post(event);
                        }
                    }, (status, msg) -> {
                        LogWrapper.e(TAG, msg);
                    }
            );
        }
    }

    @Override
    public void clickItem(ClockInMessageInfo clockInMessageInfo) {

    }

    @Override
    public void start() {

    }
}
