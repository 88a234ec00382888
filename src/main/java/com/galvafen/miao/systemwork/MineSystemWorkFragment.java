/*
 * Shows the user's own system works in a refreshable, load-more RecyclerView and acts as the view
 * side of an IListDataContact pair with MineSystemWorkPresenter. initViews builds the list, wires
 * refresh and load-more to presenter.loadServerData and starts the first refresh; results come
 * back through loadSuccess and loadFail. EventBus events keep the list current: a comment event
 * adjusts one work's comment count in place, and a publish event triggers a full refresh.
 * Registration happens in onCreateView and is undone in onDestroyView.
 */
package com.galvafen.miao.systemwork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.me.SystemWorkDetailActivity;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.happy.EventSystemWorkComment;
import com.galvafen.mini.event.systemwork.EventSystemWorkPublish;
import com.galvafen.mini.info.systemwork.MineSystemWorkInfo;
import com.galvafen.mini.uivisible.BaseVisibleFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：我的系统作品fragment
 */
public class MineSystemWorkFragment extends BaseVisibleFragment implements IListDataContact.IListDataView<MineSystemWorkInfo> {

    private RecyclerView recyclerView;
    private RefreshRecyclerViewLayout refreshLayout;
    /**
     * Created lazily in initViews and kept if the views are rebuilt; setPresenter ignores any
     * presenter handed in.
     */
    private IListDataContact.IListDataPresenter<MineSystemWorkInfo> presenter;
    private MineSystemWorkAdapter workAdapter;

    public static MineSystemWorkFragment newInstance() {
        return newInstance(null);
    }

    public static MineSystemWorkFragment newInstance(Bundle bundle) {
        MineSystemWorkFragment messageFragment = new MineSystemWorkFragment();
        if (bundle != null) {
            messageFragment.setArguments(bundle);
        }
        return messageFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the views exist; paired with unregister in onDestroyView, so each view
        // creation must be matched by one view destruction.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_system_work_list;
    }

    @Override
    protected void initViews(View view) {

        if (presenter == null) {
            presenter = new MineSystemWorkPresenter(this);
        }
        refreshLayout = view.findViewById(R.id.recycler_refresh_layout);
        recyclerView = view.findViewById(R.id.rv);
        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        workAdapter = new MineSystemWorkAdapter();
        workAdapter.setHasStableIds(true);
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText(RWrapper.getString(R.string.system_work_empty_publish));
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        // The empty view appears once the adapter holds no data, for example after a refresh that
        // returns an empty list.
        workAdapter.setEmptyView(emptyView);
        workAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        workAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(workAdapter);

        workAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // While the presenter still reports page 1, a load-more is sent as a refresh, so
            // loadSuccess clears the list before adding the result; from page 2 on it appends, and
            // it never shows the pull-to-refresh progress.
            presenter.loadServerData(presenter.getPage() == 1, false);
        });
        refreshLayout.setOnRefreshListener(() -> {
            presenter.loadServerData(true, true);
        });
        presenter.loadServerData(true, true);

        workAdapter.setItemOnClickListener(systemBottleInfo -> {
            // Only works with share status 1 open SystemWorkDetailActivity with their sysWorkId;
            // others get a toast, matching the status view the adapter shows for the same value.
            if(systemBottleInfo.getShareStatus() != null && Objects.equals(1, systemBottleInfo.getShareStatus())){
                SystemWorkDetailActivity.jump(activity, systemBottleInfo.getSysWorkId());
            }else {
                ToastWrapper.showToast(RWrapper.getString(R.string.system_work_no_share));
            }
        });

    }

    @Override
    public List<MineSystemWorkInfo> getShowData() {
        return workAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void loadFail(String message) {
        ToastWrapper.showToast(message);
        // loadMoreFail puts the load-more footer into its failed state so the user can trigger
        // loading again.
        workAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        workAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<MineSystemWorkInfo> systemBottleInfoList, boolean loadFinish) {
        if (isRefresh) {
            // A refresh first empties the adapter, so a refresh returning nothing leaves only the
            // empty view.
            workAdapter.setNewData(new ArrayList<>());
        }
        // With no new items the load-more footer is still settled: ended when the presenter
        // reports completion, otherwise ready for the next page.
        if (systemBottleInfoList.isEmpty()) {
            if (loadFinish) {
                workAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                workAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, systemBottleInfoList, workAdapter, loadFinish);
        }

    }

    @Override
    public void loadLocalData(List<MineSystemWorkInfo> systemBottleInfoList) {

    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }


    //更新评论数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSystemWorkComment event) {
        if (event == null) {
            return;
        }
        final List<MineSystemWorkInfo> data = workAdapter.getData();
        updateCommentCount(data, event);

    }

    private void updateCommentCount(List<MineSystemWorkInfo> list, EventSystemWorkComment event) {
        if (list == null || list.size() <= 0) {
            return;
        }

        // Only the first work whose sysWorkId equals event.workId is changed; the loop stops after
        // it.
        for (MineSystemWorkInfo work : list) {
            if (!Objects.equals(event.workId, work.getSysWorkId())) {
                continue;
            }
            int oldCommentCount = work.getCommentCount() == null ? 0 :  work.getCommentCount();

            // A removal decrements only when the old count is positive, e.g. 3 becomes 2, and an
            // add turns 3 into 4; a null count starts from 0.
            if(event.isAdd){
                work.setCommentCount(oldCommentCount + 1);
            }else if(oldCommentCount > 0){
                work.setCommentCount(oldCommentCount - 1);
            }

            // notifyDataSetChanged redraws every row rather than only the changed one.
            workAdapter.notifyDataSetChanged();
            break;
        }

    }

    //更新我的发布
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSystemWorkPublish event) {
        if (event == null) {
            return;
        }
        // A publish may add a new work, so the whole list is reloaded from page 1 with visible
        // progress.
        presenter.loadServerData(true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
