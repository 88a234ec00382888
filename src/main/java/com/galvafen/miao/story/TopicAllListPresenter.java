/*
 * Loads the list of all topics for an IListDataView from the local database and from the server.
 * loadServerData sends one request through Api.load and routes its progress, success, storage and
 * failure callbacks back to the view or to TopicDBUtils. loadLocalData reads the stored topics
 * through AsyncDBUtils. Source, page and header are fixed at 0, 0 and null.
 */
package com.galvafen.miao.story;

import android.view.View;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.TopicDBUtils;

import java.util.List;

public class TopicAllListPresenter implements IListDataContact.IListDataPresenter<TopicInfo> {
    private IListDataContact.IListDataView dataView;

    public TopicAllListPresenter(IListDataContact.IListDataView dataView) {
        this.dataView = dataView;
    }

    @Override
    public void start() {

    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        Api.load(dataView.getActivity(), Api.api(ICircleApi.class).getAllWorksTopic(),
                (activity, isShow) -> {
                    // The spinner shows only when the request reports progress and the caller
                    // asked for a refresh with progress; a first open passes showRefreshProgress
                    // as false, so it stays hidden.
                    dataView.setRefreshing(isShow && isRefresh && showRefreshProgress);
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<TopicInfo> topicInfoList = response.getContent();
                        // isHaveMore is always true, and a response that fails checkContent makes
                        // no call to the view.
                        dataView.loadSuccess(isRefresh, topicInfoList, true);
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        // A second handler saves the same content through TopicDBUtils, so a later
                        // loadLocalData can read it back.
                        TopicDBUtils.saveTopics(response.getContent(), true);
                    }
                },
                (status, message) -> {
                    // Refreshing is cleared before the message is passed on, so a failed pull does
                    // not leave the spinner showing.
                    dataView.setRefreshing(false);
                    dataView.loadFail(message);
                });

    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<TopicInfo>>() {
            @Override
            public List<TopicInfo> execute() {
                return TopicDBUtils.loadTopics();
            }

            @Override
            public void executeSuccess(List<TopicInfo> topicInfos) {
                dataView.loadLocalData(topicInfos);
            }
        });
    }

    @Override
    public void clickItem(TopicInfo topicInfo) {

    }

}
