/*
 * Loads circle messages for the list view. Cached messages are read from the database in the
 * background and get absolute icon URLs before they are shown. Server loads go through Api.load,
 * which takes a progress callback, a success callback, a second callback that saves the content to
 * the database, and a failure callback. Each successful non-empty server list is then reported as
 * read, which clears two badges and posts EventReadMessages.
 */
package com.galvafen.miao.circle.message;

import android.text.TextUtils;
import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleReadMessages;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.event.circle.EventReadMessages;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CircleMessageDBUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CircleMessagePresenter implements IListDataContact.IListDataPresenter<CircleMessageInfo> {
    private static final String TAG = CircleMessagePresenter.class.getName();
    private IListDataContact.IListDataView<CircleMessageInfo> dataView;

    public CircleMessagePresenter(IListDataContact.IListDataView<CircleMessageInfo> dataView) {
        this.dataView = dataView;
    }

    @Override
    public int getSource() {
        return 0;
    }

    /**
     * This always returns 0, so the fragment's load-more check for page 1 is false.
     */
    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(boolean fromSwipeRefresh, boolean showSwipeRefreshProgress) {
        // When offline, the request is never sent; loadFail makes the view show the error page
        // only if it has no rows.
        boolean netWorkConnected = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
        if (!netWorkConnected) {
            ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
            dataView.loadFail(RWrapper.getString(R.string.api_net_error));
            return;
        }

        Api.load(dataView.getActivity(), Api.api(ICircleApi.class).messageList(),
                (activity, showProgress) -> {
                    // The spinner shows only when Api.load asks for progress and both flags are
                    // true: pull-to-refresh (true, true) shows it, while the new-message refresh
                    // (true, false) never does.
                    dataView.setRefreshing(showProgress && fromSwipeRefresh && showSwipeRefreshProgress);
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleMessageInfo> data = response.getContent();
                        CircleMessageDBUtils.transferUrl(data);
                        // noMoreData is always true, so every server load ends the list's
                        // load-more.
                        dataView.loadSuccess(fromSwipeRefresh, data, true);

                        // Messages are marked read only after the view has received them, and only
                        // when the list is non-empty.
                        readMessages(data);
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        CircleMessageDBUtils.saveMessages(response.getContent());
                    }
                },
                (status, hint) -> {
                    // On failure the spinner is cleared and the server hint is passed to loadFail.
                    dataView.setRefreshing(false);
                    dataView.loadFail(hint);
                });
    }

    private void readMessages(List<CircleMessageInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // The ids are joined with commas and the trailing comma is removed: ids 7 and 9 give
        // "7,9," and then "7,9".
        StringBuilder sb = new StringBuilder();
        for (CircleMessageInfo info:data) {
            sb.append(info.getId()).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        // 标记已读
        CircleReadMessages.Request request = new CircleReadMessages.Request();
        request.ids = sb.toString();
        Api.load(dataView.getActivity(), Api.api(ICircleApi.class, request).readMessages(request),
                (activity, showProgress) -> { },
                response -> {
                    // Badges are cleared and EventReadMessages is posted only when the status
                    // check passes; a failure is just logged.
                    if (BaseResponse.checkStatus(response)) {
                        BadgeManager.getInstance().showBadge(57346, 0);
                        BadgeManager.getInstance().showBadge(57345, 0);
                        EventBus.getDefault().post(new EventReadMessages());
                    }
                }, (status, hint) -> {
                    LogWrapper.e(TAG, hint);
                });
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CircleMessageInfo>>() {
            @Override
            public List<CircleMessageInfo> execute() {
                List<CircleMessageInfo> infos = CircleMessageDBUtils.loadMineMessage(Integer.MAX_VALUE);
                if (infos != null && infos.size() > 0) {
                    // 数据库中icon_url为相对路径，需要转换成绝对路径
                    // 语音消息没有封面时使用默认封面
                    for (int i =0; i < infos.size(); i++) {
                        CircleMessageInfo info = infos.get(i);
                        String url = info.getIconUrl();
                        if (java.util.Objects.equals(4, info.getType()) && TextUtils.isEmpty(url)) {
                            url = CircleContact.CIRCLE_VOICE_DEFAULT_COVER;
                        }
                        info.setIconUrl(AliOssTokenInfo.transferUrl(url));
                    }
                }

                return infos;
            }

            @Override
            public void executeSuccess(List<CircleMessageInfo> circleMessageInfos) {
                // Once cached rows are shown, the spinner is cleared and the list is scrolled to
                // its first row.
                dataView.loadLocalData(circleMessageInfos);
                dataView.setRefreshing(false);
                dataView.scrollTop();
            }
        } );
    }

    @Override
    public void start() {

    }

    @Override
    public void clickItem(CircleMessageInfo circleMessageInfo) {
    }




}
