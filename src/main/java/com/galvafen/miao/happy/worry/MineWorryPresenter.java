/*
 * Loads the user's own worry list for a list view, one server page at a time, and loads a cached
 * copy from the local database. On a refresh the server list is merged with shown items that are
 * still waiting to publish. It then drops bottles recorded as deleted and resolves each work
 * object's storage URLs before handing items to the view. page is the next page to ask for.
 * lastLoadPage blocks a repeat load-more of the same page and is rolled back when that load-more
 * fails.
 */
package com.galvafen.miao.happy.worry;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.friend.offline.WorryDeleteOperate;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.BottleList;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.BottleDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的烦恼presenter
 */
public class MineWorryPresenter implements IListDataContact.IListDataPresenter<WorryListItem> {

    private static final String TAG = MineWorryPresenter.class.getName();

    private IListDataContact.IListDataView<WorryListItem> dataView;
    /**
     * The next server page to request; it moves forward only after a successful page that still
     * leaves items to load.
     */
    private int page = 1;
    private int lastLoadPage = 1; //上一次加载的page 如果当前加载的page等于上次加载的page 那么可以断定是一次重复的加载

    public MineWorryPresenter(IListDataContact.IListDataView<WorryListItem> dataView) {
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
    public View getHeaderView() {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        // A refresh always restarts at page 1. Before any refresh, page and lastLoadPage are both
        // 1, so a load-more is dropped until a refresh has moved page forward.
        if (isRefresh) {
            page = 1;
        } else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page); //当前page还没有进行到下一页 跳出
            return;
        }
        BottleList.Request request = new BottleList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        // Recorded before the request completes, so a second load-more issued while one is in
        // flight is ignored; a failed load-more releases it again.
        lastLoadPage = page;
        // The loading callback shows the view's refresh spinner only for a refresh that asked for
        // progress; a load-more never shows it.
        Api.load(dataView.getActivity(), Api.api(IBottleApi.class).getMine(request.toMap()),
                (activity, isShow) -> dataView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<BottleInfo> bottles = response.getContent().getList();
                        long total = response.getContent().getTotal();
                        if (bottles == null) {
                            bottles = new ArrayList<>();
                        }
                        List<BottleInfo> localRemoteData = showRemoteData(); //本地已经展示的数据 用来判断是否全部加载完成
                        boolean noMoreData;
                        if (isRefresh) { //刷新的时候 拿接口到的数据大小和总数判断是否全部展示
                            // Example: on a refresh with total 50 and 20 rows returned, 20 < 50,
                            // so page goes to 2. On the next load-more, 20 shown + 20 new = 40 <
                            // 50, so page goes to 3. On the load-more after that, 40 + 10 >= 50,
                            // so noMoreData is true and page stays put.
                            noMoreData = bottles.size() >= total;
                        } else { //加载多页的时候 本地的数据+新获取的数据大小来判断是否全部展示
                            noMoreData = (bottles.size() + localRemoteData.size()) >= total;
                        }
                        if (!noMoreData) {
                            page++;
                        }
                        // Only a refresh keeps unpublished local items, because a refresh replaces
                        // the whole list. Adding them means they must be sorted again by creation
                        // time, newest first.
                        if (isRefresh) {
                            List<BottleInfo> waitBottles = waitPublishBottles(bottles);
                            if (!waitBottles.isEmpty()) {
                                bottles.addAll(0, waitBottles);
                                Collections.sort(bottles, (o1, o2) -> TimeUtils.compareDesc(o1.getCreateTime(), o2.getCreateTime()));
                            }
                        }
                        bottles = BottleDBUtils.checkDeleteBottles(bottles); //服务器数据可能有已删除的数据 这里过滤掉一下
                        for (BottleInfo info : bottles) {
                            List<WorkObj> workObject = info.getWorkObject();
                            if (workObject != null && !workObject.isEmpty()) {
                                // objectUrl comes from objectId. A missing thumbnail falls back to
                                // objectId plus the thumbnail suffix. thumbnailUrl is then built
                                // from whichever thumbnail is set.
                                for (WorkObj obj : workObject) {
                                    obj.setObjectUrl(AliOssTokenInfo.transferUrl(obj.getObjectId()));
                                    if (TextUtils.isEmpty(obj.getThumbnail())) {
                                        obj.setThumbnail(AliOssTokenInfo.transferUrl(obj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                                    }
                                    obj.setThumbnailUrl(AliOssTokenInfo.transferUrl(obj.getThumbnail()));
                                }
                            }
                        }
                        dataView.loadSuccess(isRefresh, WorryUtils.convert2Items(bottles), noMoreData);
                    } else {
                        // A failed load-more sets lastLoadPage back one, so the same page can be
                        // asked for again. A refresh leaves it as is, because the next refresh
                        // resets page anyway.
                        if (!isRefresh) lastLoadPage = page - 1;
                        dataView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }
                },
                new OnNextAction() {
                    @Override
                    public void onNext(Object o) {
                        // Writes the raw server list to the database, passing isRefresh on to the
                        // save; this uses BaseResponse.checkContent(response, false).
                        BottleList.Response response = (BottleList.Response) o;
                        if (BaseResponse.checkContent(response, false)) {
                            BottleDBUtils.saveBottles(response.getContent().getList(), isRefresh);
                        }
                    }
                },
                new Api.FailAction() {
                    @Override
                    public void onFail(int status, String message) {
                        if (!isRefresh) lastLoadPage = page - 1;
                        dataView.setRefreshing(false);
                        dataView.loadFail(message);
                    }
                });
    }

    /**
     * 本地没有发布成功的烦恼
     */
    private List<BottleInfo> waitPublishBottles(@NonNull List<BottleInfo> serverBottles) {
        List<BottleInfo> bottles = new ArrayList<>();
        List<WorryListItem> allItems = dataView.getShowData();
        if (allItems == null || allItems.isEmpty()) return bottles;
        for (WorryListItem item : allItems) {
            BottleInfo info = item.getBottleInfo();
            if (info != null && (info.getId() == null || info.getId() < 0)) {
                if (serverBottles.indexOf(info) == -1) {
                    bottles.add(info);
                }
            }
        }
        return bottles;
    }

    /**
     * The bottles behind the items now on screen; the load-more completeness check counts these.
     */
    private List<BottleInfo> showRemoteData() {
        List<WorryListItem> showData = dataView.getShowData();
        return WorryUtils.convert2Infos(showData);
    }

    /**
     * Runs the database read off the main thread and delivers the result to executeSuccess.
     */
    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<BottleInfo>>() {
            @Override
            public List<BottleInfo> execute() {
                int pageSize = ViewConstants.PAGE_SIZE;
                // Offline, the whole cached list is loaded, because no server page can follow it;
                // online, only the first page size is loaded.
                if (!NetWorkUtils.isNetworkConnected(dataView.getActivity())) { //无网络的时候返回全部
                    pageSize = Integer.MAX_VALUE;
                }
                List<BottleInfo> infos = BottleDBUtils.loadMineBottles(pageSize);
                if (infos != null) {
                    Collections.sort(infos, (o1, o2) -> TimeUtils.compareDesc(o1.getCreateTime(), o2.getCreateTime()));
                }
                return infos;
            }

            @Override
            public void executeSuccess(List<BottleInfo> infos) {
                // page goes back to 1 so the next server load starts from the top, matching the
                // list just shown.
                page = 1; //本地重置page
                dataView.loadLocalData(WorryUtils.convert2Items(infos));
                dataView.setRefreshing(false);
                dataView.scrollTop();
            }
        });
    }

    @Override
    public void clickItem(WorryListItem item) {

    }

    /**
     * A null bottle is ignored; otherwise the delete is queued as an offline operation, not sent
     * straight away.
     */
    public void deleteBottle(BottleInfo bottleInfo) {
        if (bottleInfo != null) {
            WorryDeleteOperate worryDeleteOperate = new WorryDeleteOperate(bottleInfo);
            OfflineManager.getInstance().startOperate(worryDeleteOperate);
        }
    }

}
