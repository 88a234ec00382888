/*
 * Pages through the system works the user has joined and hands each page to an IListDataView.
 * loadServerData requests the current page, and on success uses the server total to decide whether
 * more remain, advancing page only then. page and lastLoadPage together gate load-more, so a
 * second load-more for a page already requested is dropped, while a refresh always restarts at
 * page 1.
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
import com.galvafen.mini.info.bottle.SystemBottleInfo;

import java.util.ArrayList;
import java.util.List;

public class JoinSystemWorkPresenter implements IListDataContact.IListDataPresenter<SystemBottleInfo> {
    private static final String TAG = JoinSystemWorkPresenter.class.getName();
    private IListDataContact.IListDataView<SystemBottleInfo> dataView;
    /**
     * Page number most recently sent to the server; when it equals page, that page has been
     * requested and page has not yet been advanced past it.
     */
    private int lastLoadPage = 1;
    private int page = 1;

    public JoinSystemWorkPresenter(IListDataContact.IListDataView<SystemBottleInfo> dataView) {
        this.dataView = dataView;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadLocalData() {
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
        } else {
            // Both counters start at 1, so a load-more before any successful page advance is
            // ignored; after the last page the counters stay equal and every further load-more
            // ends here.
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }
        final SystemWorkList.Request request = new SystemWorkList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        // Recorded before the request is issued, so a repeated load-more for the same page is
        // dropped while it is still in flight; a failed load-more releases it again.
        lastLoadPage = page;
        // The progress callback drives the refresh spinner only for a refresh that asked for
        // visible progress.
        Api.load(dataView.getActivity(),
                Api.api(ISystemWorkApi.class).myJoinListSysWorks(request.toMap()),
                (c, pd) -> dataView.setRefreshing(pd && isRefresh && showRefreshProgress),
                bean -> {
                    if (BaseResponse.checkContent(bean)) {
                        List<SystemBottleInfo> systemBottleInfoList = bean.getContent().getList();
                        long total = bean.getContent().getTotal();
                        if (systemBottleInfoList == null) {
                            systemBottleInfoList = new ArrayList<>();
                        }
                        final List<SystemBottleInfo> systemBottleInfos = systemBottleInfoList;
                        List<SystemBottleInfo> localData = dataView.getShowData();
                        boolean loadComple;
                        // Complete once the items held reach the server total, e.g. total 25 with
                        // 20 already shown and 5 received gives 25, so page is not advanced and no
                        // further page is requested.
                        if (isRefresh) {
                            loadComple = !(systemBottleInfos.size() < total);
                        } else {
                            loadComple = !(systemBottleInfos.size() + localData.size() < total);
                        }
                        //下一页
                        if (!loadComple) {
                            page++;
                        }

                        dataView.loadSuccess(isRefresh, systemBottleInfoList, loadComple);
                    } else {
                        // A response without content is reported as a failure with the empty-data
                        // message, and page stays where it was.
                        if (!isRefresh) lastLoadPage = page - 1;
                        dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                empty -> {
                },
                (code, msg) -> {
                    if (!isRefresh) lastLoadPage = page - 1;
                    dataView.setRefreshing(false);
                    dataView.loadFail(msg);
                });
    }

    @Override
    public void clickItem(SystemBottleInfo systemBottleInfo) {

    }
}
