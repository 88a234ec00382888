/*
 * Shows a paged, pull-to-refreshable list of activity-work reply messages as the view side of
 * IListDataContact. initViews creates the adapter and a SystemWorkMessagePresenter and starts the
 * first load. The presenter then reports back through setRefreshing, loadSuccess, loadFail and
 * loadComplete, which drive the adapter's data and load-more footer. Pull-to-refresh and the first
 * load use the same request arguments, while reaching the preload threshold requests the next
 * page. Tapping a row opens SystemWorkDetailActivity for that message's work id.
 */
package com.galvafen.miao.homepage.message;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.me.SystemWorkDetailActivity;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.SystemWorkMessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 系统消息-活动作品
 */

public class SystemWorkMessageFragment extends BaseFragment
        implements IListDataContact.IListDataView<SystemWorkMessageInfo> {
    private RecyclerView recyclerView;
    private SystemWorkMessageAdapter messageAdapter;
    private RefreshRecyclerViewLayout refreshLayout;
    private IListDataContact.IListDataPresenter<SystemWorkMessageInfo> presenter;

    @Override
    protected int contentViewLayoutId() {
        return R.layout.activity_system_message_list;
    }

    @Override
    protected void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_notification_list);
        // The overload runs only after both views are found, because it configures recyclerView
        // and refreshLayout directly.
        initViews();
    }

    private void initViews() {
        messageAdapter = new SystemWorkMessageAdapter();
        presenter = new SystemWorkMessagePresenter(this);
        final NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Without an item animator, data changes appear without change animations.
        recyclerView.setItemAnimator(null);
        EmptyView emptyView = new EmptyView(activity);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        messageAdapter.setEmptyView(emptyView);
        messageAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(messageAdapter);
        // The first argument is true while the presenter's page is still 1, so a load-more fired
        // at that point is requested like the initial load.
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(presenter.getPage() == 1, false));
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        messageAdapter.setItemOnClickListener(messageInfo ->
                SystemWorkDetailActivity.jump(activity, messageInfo.getWorkId()));
        // The first page is requested immediately with the same arguments as a pull-to-refresh.
        presenter.loadServerData(true, true);
    }

    @Override
    public List<SystemWorkMessageInfo> getShowData() {
        // The adapter's own data list is returned, so the presenter reads exactly what is on
        // screen.
        return messageAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void loadFail(String msg) {
        ToastWrapper.showToast(msg);
        messageAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        messageAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<SystemWorkMessageInfo> messageInfoList, boolean noMoreData) {
        // A refresh clears the list first, so a refresh returning nothing leaves the list empty
        // and lets the empty view appear.
        if (isRefresh)
            messageAdapter.setNewData(new ArrayList<>());
        // An empty page ends load-more when the presenter says no more data exists. Otherwise it
        // completes the load, so scrolling can trigger another request.
        if (messageInfoList.isEmpty() ) {
            if (noMoreData)
                messageAdapter.getLoadMoreModule().loadMoreEnd(false);
            else
                messageAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            // Non-empty pages are handed to ViewUtils.updateAdapter along with the refresh and
            // no-more-data flags.
            ViewUtils.updateAdapter(isRefresh, messageInfoList, messageAdapter, noMoreData);
        }
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }

    @Override
    public void loadLocalData(List<SystemWorkMessageInfo> messageInfoList) {
    }
}
