/*
 * Loads and manages the user's list of collected pictures for a list view. loadServerData pages
 * through the server list and hands each page to dataView, while a second response callback stores
 * the same page in the local collection database; loadLocalData fills the view from that database
 * instead. page and lastLoadPage together stop load-more from requesting the same page twice, and
 * noMoreData records whether the shown items have reached the server's total.
 * cancelCollectionImage removes one picture on the server, then deletes it locally and broadcasts
 * an EventCollectionPicUpdate.
 */
package com.galvafen.miao.me;

import android.text.TextUtils;
import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.CancelCollect;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.event.me.EventCollectionPicUpdate;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CollectionPicDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineCollectionPicPresenter implements IMineCollectionPicContact.IMineCollectionPicPresenter {
    private static final String TAG = MineCollectionPicPresenter.class.getName();

    private IListDataContact.IListDataView<CollectionPicInfo> dataView;

    /**
     * Page number of the most recent request. It starts equal to page, so a load-more before any
     * refresh returns early. It is set before the request completes, so a failed load-more also
     * leaves the two equal, and only a refresh can request that page again.
     */
    private int lastLoadPage = 1;

    private boolean isRefresh;
    private boolean noMoreData;


    /**
     * Next page to request. A refresh or a local load resets it to 1, and it advances only after a
     * response that leaves more data on the server.
     */
    private int page = 1;

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public int getPage() {
        return page;
    }



    public MineCollectionPicPresenter(IListDataContact.IListDataView<CollectionPicInfo> dataView) {
        this.dataView = dataView;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(final boolean isRefresh, final boolean showRefreshProgress) {
        if (isRefresh) {
            // 重置页数
            this.page = 1;
        }else if (lastLoadPage == this.page) {
            // 本页加载加载过了
            LogWrapper.e(TAG, "load more page is loaded>> " + this.page);
            return;
        }
        this.isRefresh = isRefresh;

        BasePage.Request request = new BasePage.Request();
        request.page = page;
        // Each request asks for ten times the usual page size.
        request.rows = ViewConstants.PAGE_SIZE * 10;
        // Recorded before the call, so a second load-more for the same page is skipped while this
        // request is still running; a failed load-more releases it again.
        this.lastLoadPage = page;
        Api.load(dataView.getActivity(),
                Api.api(IUserApi.class).picCollectList(request.toMap()),
                (activity, isShow) -> {
                    // The progress indicator shows only for a refresh that asked for it; load-more
                    // never shows it.
                    dataView.setRefreshing(isShow && isRefresh && showRefreshProgress);
                },
                response -> {
                    boolean isNoMoreData;
                    if (BaseResponse.checkContent(response)) {
                        List<CollectionPicInfo> picInfoList = response.getContent().getList();
                        long total = response.getContent().getTotal();
                        if (picInfoList == null) {
                            picInfoList = new ArrayList<>();
                        }

                        List<CollectionPicInfo> localRemoteData = dataView.getShowData();

                        // Worked example with total 50: a refresh returning 50 items means no more
                        // data. A load-more returning 20 while 30 are shown gives 20 + 30 >= 50,
                        // also no more data. With only 20 shown it gives 40 < 50, and page
                        // advances.
                        if (isRefresh) {
                            isNoMoreData = picInfoList.size() >= total;
                        } else {
                            isNoMoreData = picInfoList.size() + localRemoteData.size() >= total;
                        }
                        // page advances only when more remains, so after the last page a load-more
                        // finds page equal to lastLoadPage and returns early.
                        if (!isNoMoreData) {
                            this.page++;
                        }
                        this.noMoreData = isNoMoreData;
                        dataView.loadSuccess(isRefresh, picInfoList, isNoMoreData);
                    } else {
                        if (!isRefresh) this.lastLoadPage = page - 1;
                        dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        // Writes the received page into the collection database whenever the
                        // response has content, whatever the view does with it.
                        CollectionPicDBUtils.saveCollectionPicList(response.getContent().getList());
                    }
                },
                (status, message) -> {
                    if (!isRefresh) this.lastLoadPage = page - 1;
                    dataView.setRefreshing(false);
                    dataView.loadFail(message);
                });
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CollectionPicInfo>>() {

            @Override
            public List<CollectionPicInfo> execute() {
                return CollectionPicDBUtils.loadCollectionPicListFromDB();
            }

            @Override
            public void executeSuccess(List<CollectionPicInfo> workInfos) {
                // Resets page and lastLoadPage, then replaces the view's data with the stored
                // list and scrolls to the top.
                page = 1;
                lastLoadPage = 1;
                dataView.loadLocalData(workInfos);
                dataView.setRefreshing(false);
                dataView.scrollTop();
            }

        });
    }

    /**
     * Looks the picture up by id in the local collection database. Null input or a null id gives
     * false without a lookup.
     */
    public boolean checkCollection(CollectionPicInfo collectionPicInfo){
        boolean isCollection = false;
        if(collectionPicInfo != null && collectionPicInfo.getId() != null){
            CollectionPicInfo CollectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoById(collectionPicInfo.getId());
            if(CollectionPicInfo != null) isCollection = true;
        }
        return isCollection;
    }

    @Override
    public void clickItem(CollectionPicInfo collectionPicInfo) {

    }

    @Override
    public void collectionImage(CollectionPicInfo collectionPicInfo) {

    }

    @Override
    public void cancelCollectionImage(CollectionPicInfo collectionPicInfo) {
        if (collectionPicInfo == null || collectionPicInfo.getId() == null) {
            return;
        }
        // Only a picture already stored locally is cancelled; the stored copy is the one sent and
        // later deleted.
        CollectionPicInfo oldCollectionPicInfo = CollectionPicDBUtils.getCollectionPicInfoById(collectionPicInfo.getId());
        if (oldCollectionPicInfo == null || oldCollectionPicInfo.getId() == null) {
            return;
        }
        CancelCollect.Request request = new CancelCollect.Request();
        // The API takes a list of ids, and here it always holds exactly one.
        request.ids = new ArrayList<>(Collections.singletonList(oldCollectionPicInfo.getId()));
        Api.load(dataView.getActivity(),
                Api.api(IUserApi.class, request).picCollectDelete(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_suc));
                        // Subscribers receive the removed picture; the database row is deleted by
                        // the next callback, not here.
                        EventBus.getDefault().post(new EventCollectionPicUpdate(oldCollectionPicInfo, false));
                    }
                },
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        CollectionPicDBUtils.deleteCollectionPicInfo(oldCollectionPicInfo);
                    }
                },
                (status, message) -> {
                    // A server message takes priority; otherwise a generic failure text is shown.
                    if (!TextUtils.isEmpty(message)) {
                        ToastWrapper.showToast(message);
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.cancel_collect_fail));
                    }
                }
        );
    }

    @Override
    public void start() {

    }

    public boolean isRefresh() {
        return isRefresh;
    }


    public boolean isNoMoreData() {
        return noMoreData;
    }
}
