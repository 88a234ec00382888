/*
 * Loads the user's system-work list from the server page by page and hands each page to the list
 * view. A refresh restarts at page 1, while a load-more request asks for the next page. The fields
 * page and lastLoadPage together stop the same page from being requested twice. Because both start
 * at 1, a load-more before any successful refresh does nothing.
 */
package com.galvafen.miao.systemwork;

import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.SystemWorkList;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.info.systemwork.MineSystemWorkInfo;

import java.util.ArrayList;
import java.util.List;

public class MineSystemWorkPresenter implements IListDataContact.IListDataPresenter<MineSystemWorkInfo> {

    private static final String TAG = MineSystemWorkPresenter.class.getName();

    private IListDataContact.IListDataView<MineSystemWorkInfo> dataView;

    /**
     * Page most recently requested. When it equals page, no newer page is pending, so load-more is
     * skipped.
     */
    private int lastLoadPage = 1;

    /**
     * Next page to request. It only advances after a successful load that leaves the list
     * incomplete.
     */
    private int page = 1;

    public MineSystemWorkPresenter(IListDataContact.IListDataView<MineSystemWorkInfo> dataView) {
        this.dataView = dataView;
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
    public void start() {

    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        if (isRefresh) {
            page = 1;
        } else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        }
        SystemWorkList.Request request = new SystemWorkList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        // This is recorded before the request runs; a failed load-more releases it again.
        lastLoadPage = page;
        Api.load(dataView.getActivity(), Api.api(ISystemWorkApi.class).myApply(request.toMap()), (activity, isShow) -> {
            // The spinner shows only for refreshes that asked for it, never for load-more.
            dataView.setRefreshing(isShow && isRefresh && showRefreshProgress);
        }, response -> {
            boolean isComplete;
            if (BaseResponse.checkContent(response)) {
                List<MineSystemWorkInfo> systemBottleInfoList = response.getContent().getList();
                long total = response.getContent().getTotal();
                // A null list counts as empty so the size checks below still work.
                if (systemBottleInfoList == null) {
                    systemBottleInfoList = new ArrayList<>();
                }
                List<MineSystemWorkInfo> localData = dataView.getShowData();
                isComplete = false;
                if (isRefresh) {
                    // Completeness compares the shown rows with total. With total 25 and 10 rows
                    // per page: a refresh gives 10 of 25, so page becomes 2. A load-more gives
                    // 10+10=20, so page becomes 3. The next gives 5+20=25, so the list is
                    // complete.
                    if (systemBottleInfoList.size() >= total) {
                        isComplete = true;
                    }
                } else if (systemBottleInfoList.size() + localData.size() >= total) {
                    isComplete = true;
                }
                if (!isComplete) {
                    page++;
                }
                dataView.loadSuccess(isRefresh, systemBottleInfoList, isComplete);
            } else {
                // Rolls lastLoadPage back so the same page can be retried. A refresh needs no
                // rollback because it resets page itself.
                if (!isRefresh) lastLoadPage = page - 1;
                dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
            }
        }, response -> {

        }, (status, message) -> {
            // Failure path, same rollback as above, and it also stops the spinner.
            if (!isRefresh) lastLoadPage = page - 1;
            dataView.setRefreshing(false);
            dataView.loadFail(message);
        });
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void clickItem(MineSystemWorkInfo systemBottleInfo) {

    }
}
