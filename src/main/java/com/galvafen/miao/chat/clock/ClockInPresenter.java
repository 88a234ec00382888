/*
 * Loads the whole list of clock-in cards of a group in one request without pages and gives it to a
 * list view, always marked as complete. When the current user is the group master,
 * ClockInAdapter.ADD_IMAGE is appended as the last entry. A second response callback writes the
 * received list to local storage through ClockInDBUtils, keyed by groupId.
 */
package com.galvafen.miao.chat.clock;

import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ClockInDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClockInPresenter implements IListDataContact.IListDataPresenter {
    private static final String TAG = ClockInPresenter.class.getName();
    private Long groupId;
    private Long masterId;
    private Long userId;
    private IListDataContact.IListDataView<ClockInInfo> dataView;

    public ClockInPresenter(IListDataContact.IListDataView<ClockInInfo> dataView, Long groupId, Long masterId) {
        this.dataView = dataView;
        this.groupId = groupId;
        this.masterId = masterId;
        // The user id is read once here, so the master check below uses the user known when the
        // presenter was built.
        userId = UserInfoManager.getInstance().userId();
    }


    @Override
    public void start() {

    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {

        // isRefresh and showRefreshProgress do not change the request; no progress callback is
        // passed, so only the error path touches the refreshing state.
        Api.load(dataView.getActivity(),
                Api.api(IMessageApi.class).groupCardList(groupId),
                null,
                response ->{
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInInfo> clockInInfoList = response.getContent();
                        if (clockInInfoList == null) {
                            clockInInfoList = new ArrayList<>();
                        }
                        // only a logged-in group master gets the "add" entry
                        if (!Objects.equals(Long.valueOf(-1L), userId) && Objects.equals(userId,masterId)) {
                            // Appended after the null check, so the add entry still appears when
                            // the group has no cards yet.
                            clockInInfoList.add(ClockInAdapter.ADD_IMAGE);
                        }
                        // noMore is always true because no page is requested and the whole list
                        // arrives at once.
                        dataView.loadSuccess(isRefresh, clockInInfoList, true);

                    } else {
                        dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response, false)){
                            List<ClockInInfo> clockInInfoList = response.getContent();
                            // The received list is stored under groupId.
                            ClockInDBUtils.saveClockInInfoList(clockInInfoList,groupId);
                    }
                },
                (status, message) -> {
                    dataView.setRefreshing(false);
                    dataView.loadFail(message);
                });
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public void clickItem(Object clockInInfo) {

    }

    @Override
    public View getHeaderView() {
        return null;
    }
}
