/*
 * Shows a paged, pull-to-refresh list of clock-in entries for a group and keeps it in step with
 * changes posted from elsewhere. The fragment is a passive view: its presenter must be injected
 * through setPresenter before the view is built, because initViews uses it for the adapter, header
 * and item actions, then asks it for cached rows and a first server page. The presenter answers
 * through loadLocalData, loadSuccess, loadFail and loadComplete, which reshape the adapter list
 * and its loading, empty and load-more states. Between view creation and destruction the fragment
 * listens on the default EventBus, and its handlers patch, remove or reload rows in that same
 * adapter list.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.MiaoLoadingView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.circle.EventClockInClick;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.group.EventDeleteComment;
import com.galvafen.mini.event.group.EventGoRefreshClockIn;
import com.galvafen.mini.event.group.EventRefreshClockInWorkInfo;
import com.galvafen.mini.event.group.EventTransferClockIn;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInListFragment extends BaseFragment implements
        IClockInContact.IClockInView {
    /**
     * Its data list is the only copy of the rows on screen; presenter callbacks and every event
     * handler read and change this list in place.
     */
    private ClockInAdapter clockInAdapter;
    private RecyclerView recyclerView;
    private RefreshRecyclerViewLayout refreshLayout;
    private IClockInContact.IClockInPresenter presenter;

    private LinearLayoutManager layoutManager;
    private static final String KEY_GROUP_ID = "key_group_id";

    /**
     * groupId is unboxed into the bundle, so passing null throws NullPointerException here.
     */
    public static ClockInListFragment newInstance(Long groupId) {
        ClockInListFragment clockInFragment = new ClockInListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_GROUP_ID, groupId);
        clockInFragment.setArguments(bundle);
        return clockInFragment;
    }


    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_clock_in_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once; registering the same subscriber twice would make EventBus throw.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void initViews(View rootView) {
        // Without a presenter nothing here can be built, so the host activity is closed instead;
        // the exception is only printed, never thrown.
        if (presenter == null) {
            new IllegalArgumentException("circle presenter is null!!!").printStackTrace();
            if (activity != null) {
                activity.finish();
            }
            return;
        }

        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_list);

        initRecyclerView();
        initEvent();

        // Cached rows go in first so the list is not blank while the first server page, requested
        // next, is loading.
        presenter.loadLocalData();

        presenter.loadServerData(true, false);
    }

    private void initRecyclerView() {
        // Prefetch is off and the item animator is removed, so the partial notifyItemChanged calls
        // made by the event handlers redraw rows without change animations.
        layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        clockInAdapter = new ClockInAdapter(presenter);
        clockInAdapter.setItemActions(presenter.circleItemActions());
        // With stable ids on, the adapter must give each row an id that stays the same across
        // updates.
        clockInAdapter.setHasStableIds(true);
        // The loading view is installed as the empty view first; setEmptyView swaps in the real
        // placeholder only after a refresh returns no rows.
        setLoadingView();

        View headerView = presenter.getHeaderView();
        if (headerView != null) {
            clockInAdapter.setHeaderView(headerView);
        }
        // Keeps the header shown together with the empty view, while the footer stays hidden when
        // there are no rows.
        clockInAdapter.setHeaderWithEmptyEnable(true); clockInAdapter.setFooterWithEmptyEnable(false);
        clockInAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        clockInAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(clockInAdapter);
    }

    private void setLoadingView() {
        MiaoLoadingView loadingView = new MiaoLoadingView(getContext());
        // Same size as the placeholder built in setEmptyView: half of DensityUtil.getRealHeight(),
        // e.g. a 2000 px screen gives a 1000 px tall view.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.getRealHeight() / 2);
        loadingView.setLayoutParams(layoutParams);
        clockInAdapter.setEmptyView(loadingView);
    }

    private void setEmptyView() {
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.clock_in_list_empty));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.getRealHeight() / 2);
        emptyView.setLayoutParams(layoutParams);
        clockInAdapter.setEmptyView(emptyView);
    }


    private void initEvent() {
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        // Pull-to-refresh may only start when adapter position 0 (the header, if one is set) is
        // fully visible; any other first position reports that the list can still scroll up.
        refreshLayout.setOnChildScrollUpCallback((swipeRefreshLayout, view) ->
                layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
        // The first argument is true only while presenter.getPage() returns 1, so the presenter
        // gets a refresh-style load on page 1 and an ordinary next-page load after that.
        clockInAdapter.getLoadMoreModule().setOnLoadMoreListener(() ->
                        presenter.loadServerData(presenter.getPage() == 1, false));
    }

    @Override
    public List<ClockInListInfo> getShowData() {
        return clockInAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showClockInfo(ClockInInfo iWorkInfo) {

    }

    @Override
    public void loadFail(String message) {
        // Null or empty messages are skipped so no blank toast appears; the load-more footer goes
        // to its failure state either way.
        if (!TextUtils.isEmpty(message)) {
            ToastWrapper.showToast(message);
        }
        clockInAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        clockInAdapter.getLoadMoreModule().loadMoreComplete();

    }

    @Override
    public void loadSuccess(boolean refresh, List<ClockInListInfo> workInfos, boolean noMore) {
        // A refresh empties the list first, so the page that follows replaces the old rows instead
        // of being appended to them.
        if (refresh) {
            clockInAdapter.setNewData(new ArrayList<>());
        }

        // An empty page only settles the footer: noMore true ends load-more for good, false just
        // completes this round so scrolling can ask again.
        if (workInfos.isEmpty()) {
            if (noMore) {
                clockInAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                clockInAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(refresh, workInfos, clockInAdapter, noMore);
        }

        // Runs after every result so the RecyclerView height follows whether any rows are left.
        checkAdapterData();

        // On a refresh that left no rows, the loading view is replaced by the empty placeholder.
        showEmpty(refresh);
    }

    /**
     * Only a refresh can switch to the empty placeholder; an empty load-more page or a removal
     * with isRefresh false leaves the current empty view as it is.
     */
    private void showEmpty(boolean isRefresh) {
        if (isRefresh && getShowData().isEmpty()) {
            setEmptyView();
        }
    }

    /**
     * With no rows the RecyclerView takes its parent's full height, leaving room for the empty
     * view; once rows exist it wraps its content. Width is always set to MATCH_PARENT.
     */
    private void checkAdapterData() {
        boolean isEmpty = clockInAdapter.getData().isEmpty();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (isEmpty) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
    }


    @Override
    public void loadLocalData(List<ClockInListInfo> workInfos) {
        // Cached rows replace whatever the list held. When there is no network connection the
        // footer is put in its failure state at once instead of being left loading.
        clockInAdapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(workInfos, clockInAdapter);
        boolean networkConnected = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());
        if (!networkConnected) {
            clockInAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Any other presenter type is rejected, because this view relies on getHeaderView,
        // circleItemActions, getPage and getSource, which only IClockInPresenter offers.
        if (presenter instanceof IClockInContact.IClockInPresenter) {
            this.presenter = (IClockInContact.IClockInPresenter) presenter;
        } else {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
    }

    @NonNull
    @Override
    public RecyclerView recyclerView() {
        return recyclerView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventClockInClick event) {
        // A clock-in click scrolls back to the top and reloads the first page.
        scrollTop();
        presenter.loadServerData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshClockInWorkInfo event) {
        // Events without a workInfo are ignored; otherwise the row with the same id is replaced
        // and redrawn with the event's refreshFlag.
        if (event.workInfo != null) {
            refreshWorkInfo(event.workInfo, event.refreshFlag, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateClockIn event) {
        ClockInInfo clockInInfo = event.getClockInInfo();
        // Any update that carries a ClockInInfo reloads the whole list from the server rather than
        // patching one row.
        if (clockInInfo != null) {
            presenter.loadServerData(true, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGoRefreshClockIn event) {
        if (event != null) {
            scrollTop();
            presenter.loadServerData(true, false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess event) {
        // Both handled types remove the row named by event.clockInListInfo; for 6006 the removal
        // is skipped while the presenter's source is 6003. Other types are ignored.
        switch (event.type) {
            case MiaoConfig.OFFLINE_TYPE_CLOCK_DELETE:
                if (event.clockInListInfo != null) {
                    removeWorkInfo(event.clockInListInfo.getId());
                }
                break;
            case MiaoConfig.OFFLINE_TYPE_CLOCK_HIDDEN:
                if (presenter.getSource() != MiaoConfig.CLOCK_IN_LIST_SOURCE_MINE && event.clockInListInfo != null) {
                    removeWorkInfo(event.clockInListInfo.getId());
                }
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTransferClockIn event) {
        if (event == null || event.getWorkId() == null) return;
        // When the presenter's source is 6004 the transferred entry leaves this list; for any
        // other source the matching row stays and only its card title and card id are replaced.
        // The notified position adds the header count, e.g. with one header the row at data index
        // 3 is adapter position 4.
        if (presenter.getSource() != MiaoConfig.CLOCK_IN_LIST_SOURCE_TAG) {
            List<ClockInListInfo> data = clockInAdapter.getData();
            for (int i = 0, size = data.size(); i < size; i++) {
                ClockInListInfo row = data.get(i);
                if (Objects.equals(row.getId(), event.getWorkId())) {
                    row.setCardTitle(event.getCardTitle());
                    row.setCardId(event.getCardId());
                    clockInAdapter.notifyItemChanged(clockInAdapter.getHeaderLayoutCount() + i);
                    break;
                }
            }
        } else {
            removeWorkInfo(event.getWorkId());
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteComment event) {
        if (event == null || event.getCommentId() == null || event.getWorkId() == null) return;
        removeCommentById(event.getWorkId(), event.getCommentId());
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 27 is handled; a work id of 0, the default
        // when the extra is missing, or below is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MiaoConfig.REQUEST_CODE_COMPLAIN_CLOCK:
                    long workId = data.getLongExtra("KeyComplainWorkId", 0);
                    if (workId > 0) {
                        showComplainView(workId);
                    }
                    break;

                default: break;
            }
        }
    }





    private void showComplainView(long workId) {
        // Posted through the RecyclerView, so the complain view is attached on the main thread 500
        // ms after the result arrives.
        recyclerView.postDelayed(() -> ComplainView.attach(activity)
                .show(null), 500);
    }

    private void removeCommentById(Long workId, Long commentId) {
        // Null or zero ids are ignored. Only the first comment with commentId is removed from the
        // matching row, a null comment list becomes an empty one, and the row is redrawn through
        // refreshWorkInfo with flag 102 as payload.
        if (workId == null || workId == 0 || commentId == null || commentId == 0) {
            return;
        }

        List<ClockInListInfo> localWorks = clockInAdapter.getData();
        ClockInListInfo workInfo = null;

        for (int i = 0, size = localWorks.size(); i < size; i++) {
            ClockInListInfo row = localWorks.get(i);
            if (Objects.equals(row.getId(), workId)) {
                workInfo = row;
                break;
            }
        }

        if (workInfo != null) {
            List<ClockInCommentInfo> comments = workInfo.getComments();
            if (comments == null) {
                comments = new ArrayList<>();
            }
            Iterator<ClockInCommentInfo> iterator = comments.iterator();
            while (iterator.hasNext()) {
                ClockInCommentInfo next = iterator.next();
                if (Objects.equals(next.getId(), commentId)) {
                    iterator.remove();
                    break;
                }
            }
            workInfo.setComments(comments);
            refreshWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE, null);
        }
    }

    /**
     * Removes the first row whose id equals workId and does nothing when no row matches.
     */
    public void removeWorkInfo(@NonNull Long workId) {
        List<ClockInListInfo> localWorks = clockInAdapter.getData();
        int removeIndex = -1;

        for (int i = 0, size = localWorks.size(); i < size; i++) {
            ClockInListInfo row = localWorks.get(i);
            if (Objects.equals(row.getId(), workId)) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            clockInAdapter.getData().remove(removeIndex);
            clockInAdapter.notifyItemRemoved(clockInAdapter.getHeaderLayoutCount() + removeIndex);
            // localWorks is the same list object as getData(), so its size already reflects the
            // removal; removing the last row shows the empty placeholder.
            if (localWorks.size() == 0) {
                showEmpty(true);
            }
        }

    }

    /**
     * Updates the first row whose id equals localWorkInfo's id or workInfo's id. If localWorkInfo
     * has a null or negative id, only that row's id is set from workInfo and a fixed 0x64 payload
     * is sent; otherwise the row is replaced by workInfo and notified with refreshFlag as payload
     * when it is above 0, or a null payload for a full rebind. Callers in this class pass null for
     * localWorkInfo, so they always take the replace branch.
     */
    private void refreshWorkInfo(ClockInListInfo workInfo, int refreshFlag, CircleWorkInfo localWorkInfo) {
        List<ClockInListInfo> workInfos = clockInAdapter.getData();
        for (int i = 0; i < workInfos.size(); i++) {
            ClockInListInfo row = workInfos.get(i);
            if (row == null) {
                continue;
            }
            if ((localWorkInfo != null && Objects.equals(row.getId(), localWorkInfo.getId()))
                    || Objects.equals(row.getId(), workInfo.getId())) {
                if (localWorkInfo != null && (localWorkInfo.getId() == null || localWorkInfo.getId() < 0)) {
                    row.setId(workInfo.getId());
                    clockInAdapter.notifyItemChanged(clockInAdapter.getHeaderLayoutCount() + i, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID);
                } else {
                    workInfos.set(i, workInfo);
                    if (refreshFlag > 0) {
                        clockInAdapter.notifyItemChanged(clockInAdapter.getHeaderLayoutCount() + i, refreshFlag);
                    } else {
                        clockInAdapter.notifyItemChanged(clockInAdapter.getHeaderLayoutCount() + i, null);
                    }
                }
                break;
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops event handlers from touching the list after its view is gone.
        EventBus.getDefault().unregister(this);
    }
}
