package com.galvafen.miao.homepage.message;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.SystemWorkMessageDelete;
import com.galvafen.mini.api.business.message.SystemWorkMessage;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.info.message.SystemWorkMessageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SystemWorkMessagePresenter implements IListDataContact.IListDataPresenter<SystemWorkMessageInfo> {

    private static final String TAG = SystemWorkMessagePresenter.class.getSimpleName();

    private int lastLoadPage = 1;
    private int page = 1;
    private IListDataContact.IListDataView<SystemWorkMessageInfo> dataView;

    public SystemWorkMessagePresenter(IListDataContact.IListDataView<SystemWorkMessageInfo> dataView) {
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
        return page;
    }

    @Override
    public View getHeaderView() {
        return null;
    }


    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        if (isRefresh) {
            page = 1;
        } else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        }

        SystemWorkMessage.Request request = new SystemWorkMessage.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        lastLoadPage = page;
        Api.load(dataView.getActivity(), Api.api(ISystemWorkApi.class).messageList(request.toMap()),
                (activity, isShowLoadView) -> dataView.setRefreshing(isShowLoadView && isRefresh && showRefreshProgress), response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<SystemWorkMessageInfo> messageList = response.getContent().getList();
                        if (messageList == null) {
                            messageList = new ArrayList<>();
                        }

                        long total = response.getContent().getTotal();
                        int localSize = dataView.getShowData().size();

                        boolean noMore = true;
                        if (isRefresh) {
                            noMore = messageList.size() < total ? false : true;
                        } else {
                            noMore = messageList.size() + localSize < total ? false : true;
                        }

                        if (!noMore) {
                            ++page;
                        }
                        deleteMessage(messageList);
                        dataView.loadSuccess(isRefresh, messageList, noMore);
                    } else if (!isRefresh) {
                        lastLoadPage = page - 1;
                        dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                }, (SystemWorkMessage.Response response) -> {

                }, (status, message) -> {
                    if (!isRefresh) lastLoadPage = page - 1;
                    dataView.setRefreshing(false);
                    dataView.loadFail(message);
                });
    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void clickItem(SystemWorkMessageInfo systemWorkMessageInfo) {

    }

    private void deleteMessage(List<SystemWorkMessageInfo> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }

        String idsStr = getUnReadIds(messageList);

        // 没有符合条件的消息时不请求
        if (TextUtils.isEmpty(idsStr)) {
            return;
        }

        SystemWorkMessageDelete.Request request = new SystemWorkMessageDelete.Request();
        request.ids = idsStr;
        Api.load(dataView.getActivity(), Api.api(ISystemWorkApi.class, request).deleteMessage(request)
                , null, response -> {

                }, (SystemWorkMessageDelete.Response response) -> {

                }, (status, desc) -> {

                });
    }

    /**
     * 获取readStatus为1的消息id,以逗号分隔
     */
    private String getUnReadIds(@NonNull List<SystemWorkMessageInfo> messageList) {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < messageList.size(); i++) {
            SystemWorkMessageInfo messageInfo = messageList.get(i);
            if (Objects.equals(1, messageInfo.getReadStatus())) {
                if (ids.length() == 0) {
                    ids.append(messageInfo.getId());
                } else {
                    ids.append("," + messageInfo.getId());
                }
            }
        }
        return ids.toString();
    }
}
