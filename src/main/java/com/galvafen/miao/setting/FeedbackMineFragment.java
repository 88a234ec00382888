/*
 * Lists the user's own feedback. Cached rows are shown from the local database first, then pages
 * are fetched from the server. A refresh resets to page 1 and replaces both the list and the
 * cache, while load-more appends rows and adds them to the cache. After each update the adapter's
 * row count goes to mineSuggestAction, which FeedbackActivity uses to label its tab. page is
 * shared by the refresh and load-more paths and advances only while the server reports more rows.
 */
package com.galvafen.miao.setting;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.DefaultLoadMoreView;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.common.FeedbackList;
import com.galvafen.mini.api.interfaces.IFeedbackApi;
import com.galvafen.mini.dao.FeedbackInfoDao;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.FeedbackInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

public class FeedbackMineFragment extends BaseFragment {
    private RefreshRecyclerViewLayout swipeRefreshLayout;
    private RecyclerView rv;
    private FeedbackMineAdapter mineAdapter;
    /**
     * The next page to request; a refresh resets it to 1 and a successful page raises it only
     * while rows remain.
     */
    private int page = 1;
    /**
     * May be unset, because every call goes through ActionUtils.next.
     */
    private OnNextAction<Integer> mineSuggestAction;

    public void setMineSuggestAction(OnNextAction<Integer> mineSuggestAction) {
        this.mineSuggestAction = mineSuggestAction;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_feedback_mine;
    }

    @Override
    protected void initViews(View rootView) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        rv = rootView.findViewById(R.id.rv_suggest);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        mineAdapter = new FeedbackMineAdapter();
        mineAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        EmptyView emptyView = new EmptyView(activity);
        emptyView.setEmptyText(RWrapper.getString(R.string.tribe_nomore));
        mineAdapter.setEmptyView(emptyView);
        mineAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        mineAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mineAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        rv.setAdapter(mineAdapter);

        // Listeners are attached before loading starts, and the local cache load and the first
        // server refresh are both started at once.
        addListener();

        loadLocalList();
        loadServerData(true);
    }

    private void addListener() {
        mineAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadServerData(false);
        });
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadServerData(true);
        });
        mineAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imv_photo) {
                // The position indexes the adapter's current data list, which is the list the row
                // was bound from.
                FeedbackInfo info = mineAdapter.getData().get(position);
                preview(info);
            }
        });
    }

    private void preview(FeedbackInfo info) {
        // Rows without an attachment do nothing when tapped.
        if (info == null || TextUtils.isEmpty(info.getAttrUrl())) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(AliOssTokenInfo.transferUrl(info.getAttrUrl()));
        PhotoOperateParam param = new PhotoOperateParam();
        param.previewPaths = paths;
        param.previewIndex = 0;
        // type 2 marks a video attachment
        param.isVideo = Objects.equals(info.getType(), 2);
        PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW, activity, param, null);
    }

    private void loadServerData(boolean isRefresh) {
        FeedbackList.Request request = new FeedbackList.Request();
        if (isRefresh) {
            // A refresh always restarts paging from the first page.
            page = 1;
        }
        request.rows = ViewConstants.PAGE_SIZE;
        request.page = page;
        Api.load(activity, Api.api(IFeedbackApi.class).getFeedbackList(request.toMap()), (activity, isShow) -> {
            // This loading callback turns the pull-to-refresh spinner off once loading is no
            // longer shown.
            if (!isShow)
                swipeRefreshLayout.setRefreshing(false);
        }, response -> {
            if (BaseResponse.checkContent(response, isRefresh)) {
                FeedbackList.Response.SimpleResponsePageInfoBean info = response.getContent().getSimpleResponsePageInfo();
                List<FeedbackInfo> list = null;
                // When the server sends no page info, total falls back to the row count kept after
                // this update (none on a refresh) and the list becomes empty, so paging stops.
                int total = isRefresh ? 0 : mineAdapter.getData().size();
                if (info != null) {
                    list = info.getList();
                    total = info.getTotal();
                }
                if (list == null)
                    list = new ArrayList<>();
                boolean noMoreData;
                // Example with total 25: a refresh returns 10, and 10 < 25, so page becomes 2.
                // Load-more returns 10 with 10 shown, and 20 < 25, so page becomes 3. The next
                // call returns 5, and 5 + 20 >= 25, so load-more ends and page stays.
                if (isRefresh) {
                    noMoreData = list.size() >= total;
                } else {
                    noMoreData = list.size() + mineAdapter.getData().size() >= total;
                }
                if (!noMoreData)
                    page++;

                ViewUtils.updateAdapter(isRefresh, list, mineAdapter, noMoreData);
                // Reports the adapter size after the update, so the tab counts the rows shown
                // rather than the server total.
                ActionUtils.next(mineSuggestAction, mineAdapter.getData().size());
            }
        }, response -> {
            // cache the fetched page in the local database
            if (BaseResponse.checkContent(response, false) && response.getContent().getSimpleResponsePageInfo() != null) {
                List<FeedbackInfo> list = response.getContent().getSimpleResponsePageInfo().getList();
                if (list == null || list.isEmpty())
                    return;
                if (isRefresh)
                    DaoWrapper.getInstance().getSession().getFeedbackInfoDao().deleteAll();
                DaoWrapper.getInstance().getSession().getFeedbackInfoDao().insertInTx(list);
            }
        }, (status, message) -> {
            // Failures are shown only as a toast with the server message; page and the list are
            // left as they were.
            ToastWrapper.showToast(message);
        });
    }

    private void loadLocalList() {
        // The cache query goes through AsyncDBUtils; executeSuccess then applies the result to the
        // adapter, reports the count and stops the spinner.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<FeedbackInfo>>() {
            @Override
            public List<FeedbackInfo> execute() {
                return loadFeedbackList(ViewConstants.PAGE_SIZE);
            }

            @Override
            public void executeSuccess(List<FeedbackInfo> feedbackInfos) {
                ViewUtils.updateLocalDataAdapter(feedbackInfos, mineAdapter);
                ActionUtils.next(mineSuggestAction, feedbackInfos.size());
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns at most limit cached rows, newest CreateTime first, matching the order the list
     * shows them in.
     */
    public static List<FeedbackInfo> loadFeedbackList(int limit) {
        QueryBuilder<FeedbackInfo> queryBuilder = DaoWrapper.getInstance().getSession().getFeedbackInfoDao().queryBuilder();
        queryBuilder.orderDesc(FeedbackInfoDao.Properties.CreateTime);
        queryBuilder.limit(limit);
        return queryBuilder.list();
    }
}
