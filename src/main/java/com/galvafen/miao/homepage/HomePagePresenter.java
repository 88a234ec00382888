/*
 * Loads the current user's works into a dynamic list view, one server page at a time, and merges
 * in items that exist only on the device. loadDynamicList requests a page and decides whether more
 * pages remain. It drops a refresh whose first and last ids match the previous refresh, and merges
 * pending-publish items, pending-update items and stored work objects before handing the list to
 * the view. The raw response is also saved to the local database. loadLocalList fills the view
 * from that database, and both methods share the page counter.
 */
package com.galvafen.miao.homepage;

import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.dynamic.list.BaseDynamicItemController;
import com.galvafen.miao.dynamic.list.BaseDynamicPresenter;
import com.galvafen.miao.dynamic.list.IDynamicItemController;
import com.galvafen.miao.dynamic.list.IDynamicView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.tribe.MineWorksList;
import com.galvafen.mini.api.interfaces.IWorkApi;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomePagePresenter extends BaseDynamicPresenter {

    private static final String TAG = HomePagePresenter.class.getName();
    /**
     * Next page number to request; reset to 1 by a refresh and by loadLocalList, and advanced only
     * after a successful load that leaves more data.
     */
    private int page = 1;
    /**
     * Last id of the most recent refresh whose page differed from the shown data; -1 until such a
     * refresh has happened.
     */
    private Long lastRefreshLastId = -1L;

    public HomePagePresenter(IDynamicView dynamicView) {
        super(dynamicView);
    }

    @Override
    public int getSource() {
        // Constant source value, also passed to the item controller built in
        // dynamicItemController.
        return 1;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadDynamicList(final boolean isRefresh, final boolean showRefreshProgress) {
        // Kept so that a refresh skipped as unchanged can put the counter back.
        final int previousPage = page;
        if (isRefresh) page = 1;
        MineWorksList.Request request = new MineWorksList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        // The spinner shows only for a refresh that asked for it. The third callback stores the
        // raw response, and the last one handles failure.
        Api.load(dynamicView.getActivity(), Api.api(IWorkApi.class).getMineWorksList(request.toMap()),
                (activity, isShow) -> dynamicView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                response -> {
                    // A response without content shows the empty-data message instead of touching
                    // the list.
                    if (BaseResponse.checkContent(response)) {
                        List<WorkInfo> workInfos = response.getContent().getList();
                        long total = response.getContent().getTotal();
                        // A null list from the server is treated as an empty page.
                        if (workInfos == null) workInfos = new ArrayList<>();
                        List<WorkInfo> localRemoteData = showedRemoteData();
                        boolean noMoreData;
                        if (isRefresh) {
                            // Example: with total 25, a refresh returning 10 leaves more data; a
                            // later page of 5, with 20 remote items already shown, gives 25 >= 25,
                            // so there is no more data and page is not advanced.
                            if (workInfos.size() >= total) noMoreData = true;
                            else noMoreData = false;
                        } else if ((workInfos.size() + localRemoteData.size() >= total)) noMoreData = true;
                        else noMoreData = false;
                        // If the refreshed page has the same first and last ids as before, nothing
                        // changed: the list is left untouched and page returns to its value before
                        // the refresh.
                        if (isRefresh && workInfos.size() > 0 && localRemoteData.size() > 0) {
                            // Example: shown data starting at id 100 and a previous refresh ending
                            // at id 80 gives "100-80"; a new page running from 100 to 80 gives the
                            // same key and is skipped.
                            String lastRefreshKey = String.format(Locale.getDefault(), "%d-%d", localRemoteData.get(0).getId(), lastRefreshLastId);
                            Long lastId = workInfos.get(workInfos.size() - 1).getId();
                            String key = String.format(Locale.getDefault(), "%d-%d", workInfos.get(0).getId(), lastId);
                            if (Objects.equals(lastRefreshKey, key)) {
                                LogWrapper.e(TAG, "refresh key is same and return!!!");
                                page = previousPage;
                                dynamicView.loadComplete();
                                return;
                            } else {
                                // Updated only when the page differs, so a skipped refresh keeps
                                // comparing against the same last id.
                                lastRefreshLastId = lastId;
                            }
                        }
                        // Advancing only when more data remains keeps the next paging request on a
                        // page the server can fill.
                        if (!noMoreData) page += 1;
                        if (isRefresh) {
                            // Items not yet on the server stay visible after a refresh by being
                            // put in front, then sorted with TimeUtils.compareDesc on create time;
                            // the sort runs only when such items exist, so the server order is
                            // otherwise kept.
                            List<WorkInfo> waitWorks = waitPublishWorks();
                            if (!waitWorks.isEmpty()) {
                                workInfos.addAll(0, waitWorks);
                                Collections.sort(workInfos, (o1, o2) -> TimeUtils.compareDesc(o1.getCreateTime(), o2.getCreateTime()));
                            }
                        }
                        // The returned list replaces the page, and the loop below reads its size
                        // afterwards.
                        workInfos = WorksDBUtils.checkDeleteWorks(workInfos);
                        List<WorkInfo> waitUpdateWorks = waitUpdateWorks();
                        final int size = workInfos.size();
                        for (int i = 0; i < size; i++) {
                            final WorkInfo workInfo = workInfos.get(i);
                            // Each item is replaced by the result of waitUpdateInfo against the
                            // items whose operate is -2; work objects are loaded by the server
                            // item's id and then transferred onto that replacement.
                            final WorkInfo info = WorksDBUtils.waitUpdateInfo(workInfo, waitUpdateWorks);
                            workInfos.set(i, info);
                            List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId());
                            WorksDBUtils.transferWorkInfosMemory(info, workObjs);
                        }
                        dynamicView.loadSuccess(isRefresh, workInfos, noMoreData);
                        // onLoadFinish runs only on this success path, after the view has the new
                        // data.
                        onLoadFinish(isRefresh, showRefreshProgress);
                    } else {
                        dynamicView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                }, o -> {
                    // The response is cast unchecked, checked with the false flag, and saved for
                    // the current user with the refresh flag passed along.
                    BasePage.Response<WorkInfo> response = (BasePage.Response<WorkInfo>) o;
                    if (BaseResponse.checkContent(response, false)) {
                        WorksDBUtils.saveUserWorkInfos(UserInfoManager.getInstance().userId(), response.getContent().getList(), isRefresh);
                    }
                },
                (status, message) -> {
                    // The spinner is hidden on failure whatever the refresh flags were.
                    dynamicView.setRefreshing(false);
                    dynamicView.loadFail(message);
                });
    }

    /**
     * Returns the shown items with a positive id; null items and items whose id is null, 0 or
     * negative are left out, so only these count against the server total.
     */
    private List<WorkInfo> showedRemoteData() {
        List<WorkInfo> showData = dynamicView.getShowData();
        List<WorkInfo> remoteData = new ArrayList<>();
        for (WorkInfo info : showData) {
            if (info == null) continue;
            if (info.getId() == null || info.getId() <= 0L) continue;
            remoteData.add(info);
        }
        return remoteData;
    }

    /**
     * Collects shown items whose id is null or negative; an id of 0 falls into neither this list
     * nor the remote list, and an empty or null view list gives an empty result.
     */
    private List<WorkInfo> waitPublishWorks() {
        List<WorkInfo> workInfos = new ArrayList<>();
        List<WorkInfo> allItems = dynamicView.getShowData();
        if (allItems == null || allItems.isEmpty()) return workInfos;
        for (WorkInfo workInfo : allItems) {
            if (workInfo == null) continue;
            if (null == workInfo.getId() || workInfo.getId() < 0) {
                workInfos.add(workInfo);
            }
        }
        return workInfos;
    }

    /**
     * Collects shown items whose operate value equals -2; the boxed comparison means a null
     * operate is never matched.
     */
    private List<WorkInfo> waitUpdateWorks() {
        List<WorkInfo> workInfos = new ArrayList<>();
        List<WorkInfo> allItems = dynamicView.getShowData();
        if (allItems == null || allItems.isEmpty()) return workInfos;
        for (WorkInfo workInfo : allItems) {
            if (workInfo == null) continue;
            if (Objects.equals(-2, workInfo.getOperate())) {
                workInfos.add(workInfo);
            }
        }
        return workInfos;
    }

    @Override
    public void loadLocalList() {
        // The database read runs through AsyncDBUtils; when offline, Integer.MAX_VALUE is used as
        // the page size so every stored work is loaded instead of one page.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<WorkInfo>>() {
            @Override
            public List<WorkInfo> execute() {
                int pageSize = ViewConstants.PAGE_SIZE;
                if (!NetWorkUtils.isNetworkConnected(dynamicView.getActivity())) {
                    pageSize = Integer.MAX_VALUE;
                }
                return WorksDBUtils.loadUserWorkInfos(UserInfoManager.getInstance().userId(), pageSize);
            }

            @Override
            public void executeSuccess(List<WorkInfo> workInfos) {
                // Reset so the next remote load starts again from page 1.
                page = 1;
                dynamicView.loadLocalData(workInfos);
                dynamicView.setRefreshing(false);
                dynamicView.scrollTop();
            }
        });
    }

    @Override
    public IDynamicItemController dynamicItemController() {
        // A new controller is built on each call, and its enterDynamicDetail is overridden with an
        // empty body, so entering detail from this list does nothing.
        return new BaseDynamicItemController(dynamicView.getActivity(), getSource()){
            @Override
            public void enterDynamicDetail(WorkInfo workInfo) {
            }
        };
    }
}
