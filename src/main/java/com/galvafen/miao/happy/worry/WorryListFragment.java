/*
 * Shows a paged, pull-to-refresh list of bottle entries driven by MineWorryPresenter, which calls
 * back through the IListDataView methods here to push cached data, server pages, refresh state and
 * failures into WorryListAdapter. initViews sets up the RecyclerView, the adapter and the
 * load-more and refresh listeners, then asks the presenter for cached data first and a fresh first
 * page second. Two EventBus subscribers keep the list in step with other screens: an offline
 * publish result copies the server id onto the matching row, and an added bottle triggers a full
 * reload. Registration in onCreateView is paired with unregistration in onDestroyView, which also
 * releases video playback.
 */
package com.galvafen.miao.happy.worry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.message.WorkMessageActivity;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.friend.EventAddBottle;
import com.galvafen.mini.info.bottle.BottleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorryListFragment extends BaseFragment implements IListDataContact.IListDataView<WorryListItem> {

    /**
     * Leaves the fragment with no argument bundle at all.
     */
    public static WorryListFragment newInstance() {
        return newInstance(null);
    }

    /**
     * A null bundle leaves the arguments unset instead of attaching an empty bundle.
     */
    public static WorryListFragment newInstance(Bundle bundle) {
        WorryListFragment fragment = new WorryListFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Created in initViews only when still null, so a rebuilt view reuses the same presenter
     * instance.
     */
    private MineWorryPresenter presenter;
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private WorryListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so each view
        // lifecycle registers once; EventBus throws if the same subscriber registers twice without
        // unregistering in between.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_worry_list;
    }

    @Override
    protected void initViews(View view) {
        if (null == presenter) {
            presenter = new MineWorryPresenter(this);
        }

        this.refreshLayout = view.findViewById(R.id.recycler_refresh_layout);
        this.recyclerView = view.findViewById(R.id.rv);

        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged and notifyItemRemoved calls below update
        // rows in place without change or removal animations.
        recyclerView.setItemAnimator(null);

        adapter = new WorryListAdapter();
        // Stable ids let RecyclerView keep each view tied to the same item across data changes;
        // this relies on WorryListAdapter returning a consistent id per item.
        adapter.setHasStableIds(true);
        // The presenter may return no header, in which case the list starts directly with the data
        // rows.
        View headerView = presenter.getHeaderView();
        if (null != headerView) {
            adapter.setHeaderView(headerView);
        }

        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText(RWrapper.getString(R.string.happy_send_worry_hint));
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_friend_empty));
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // A load-more counts as a refresh only while the presenter is still on page 1;
        // pull-to-refresh below always passes true for both arguments.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(presenter.getPage() == 1, false));

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));

        adapter.setOnItemChildClickListener((adapter1, v, position) -> {
            // The position is an index into getData(), not the RecyclerView position, which is why
            // showDeleteDialog adds the header count before notifying.
            WorryListItem item = (WorryListItem) adapter.getData().get(position);
            if (v.getId() == R.id.imv_worry_more) {
                showDeleteDialog(item, position);
            } else if (v.getId() == R.id.view_reply) {
                BottleInfo info = item.getBottleInfo();
                // Only talk type 1 entries whose share status is not 0 open the message screen; a
                // tap on any other entry does nothing.
                if (null != info && Objects.equals(info.getTalkType(), 1)
                        && !Objects.equals(info.getShareStatus(), 0)) {
                    WorkMessageActivity.enter(activity, info.getId(), info.getTitle());
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_detail");
                }
            }
        });
        // Cached data is shown first, then the server refresh replaces it, because loadSuccess
        // clears the list when isRefresh is true.
        presenter.loadLocalData();
        presenter.loadServerData(true, true);
    }

    /**
     * The row is removed from the adapter before the presenter deletes the bottle, so the list
     * does not wait for the delete to finish. With a header, data position 2 is notified as
     * adapter position 3.
     */
    private void showDeleteDialog(WorryListItem item, int position) {
        DialogWrapper.Builder.with(activity)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.home_delete_hint))
                .sureText(RWrapper.getString(R.string.delete))
                .sureAction((OnNextAction<View>) tru -> {
                    adapter.getData().remove(item);
                    adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + position);
                    presenter.deleteBottle(item.getBottleInfo());
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_delete_bottle");
                }).show();
    }


    @Override
    public List<WorryListItem> getShowData() {
        // Returns the adapter's own list, the same one showDeleteDialog removes from, so the
        // presenter reads what is currently displayed.
        return adapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void scrollTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String msg) {
        ToastWrapper.showToast(msg);
        // Puts the load-more footer into its failed state after the message toast is shown.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * On refresh the list is emptied first, so an empty first page leaves the adapter's empty view
     * showing. For an empty page, isOver marks the end of loading and otherwise just closes the
     * current load so more pages can be requested.
     */
    @Override
    public void loadSuccess(boolean isRefresh, List<WorryListItem> data, boolean isOver) {
        if (isRefresh) {
            adapter.setNewData(new ArrayList<>());
        }
        if (data.isEmpty()) {
            if (isOver) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, data, adapter, isOver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventOfflineOperateSuccess event) {
        // Only offline publish results are handled; every other event type falls through and
        // changes nothing.
        switch (event.type) {
            case MiaoConfig.OFFLINE_TYPE_HAPPY_PUBLISH:
                BottleInfo newBottleInfo = event.bottleInfo;
                if (null == newBottleInfo) {
                    return;
                }
                List<WorryListItem> list = adapter.getData();
                if (list.isEmpty()) {
                    return;
                }
                // Matches a row by client id, so an entry created offline gets its server id. Only
                // the first match is updated before the loop stops.
                for (int i = 0; i < list.size(); i++) {
                    BottleInfo info = list.get(i).getBottleInfo();
                    if (null != info && Objects.equals(newBottleInfo.getClientId(), info.getClientId())) {
                        adapter.getData().get(i).getBottleInfo().setId(newBottleInfo.getId());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventAddBottle event) {
        if (event == null || event.bottleInfo == null) {
            return;
        }
        // Any added bottle reloads the list from page 1 instead of inserting the row locally.
        presenter.loadServerData(true, true);
    }

    @Override
    public void loadLocalData(List<WorryListItem> data) {
        // Clearing first ensures cached data replaces, rather than appends to, whatever is already
        // shown.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(data, adapter);
    }

    /**
     * Left empty because the presenter is constructed directly in initViews.
     */
    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video when the fragment leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Video playback is released and the event subscription dropped together with the view,
        // matching the registration in onCreateView.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
