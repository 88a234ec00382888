/*
 * Hosts the clock-in list for one group and drives it through a presenter that must be injected
 * with `setPresenter` before `initViews` runs. `initViews` wires pull-to-refresh and load-more to
 * `presenter.loadServerData`, and the presenter reports back through `loadSuccess`, `loadComplete`
 * and `loadFail`, which update the adapter and its load-more state. `EventUpdateClockIn` events
 * arrive on the main thread via EventBus and either reload the first page or rewrite card titles.
 * Each row's more button opens a bottom dialog offering delete or report. Delete calls the
 * presenter and marks the row status 0 locally. EventBus registration in `onViewCreated` is paired
 * with unregistration in `onDestroyView`.
 */
package com.galvafen.miao.chat.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.setting.EditTextActivity;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInListFragment extends BaseFragment implements IClockInContact.IClockInView {

    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private ClockInListAdapter clockInListAdapter;
    private IClockInContact.IClockInPresenter<ClockInListInfo> presenter;
    private Long groupId;
    /**
     * Passed to the adapter and compared with the current user id to decide whether someone else's
     * record also offers delete.
     */
    private Long masterId;

    public static ClockInListFragment newInstance(Bundle args) {
        ClockInListFragment fragment = new ClockInListFragment();
        // Null args leave the fragment without arguments; `onViewCreated` reads both ids from
        // them.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Missing keys default to 0.
        groupId = getArguments().getLong("KeyGroupId", 0);
        masterId = getArguments().getLong("KeyMasterId", 0);
        // Paired with the unregister in `onDestroyView`, so events are only handled while the view
        // exists.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_clock_in_list;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a presenter nothing is wired: the exception is only printed, the host activity
        // is finished, and the method returns.
        if (presenter == null) {
            new IllegalArgumentException("circle presenter is null!!!").printStackTrace();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        clockInListAdapter = new ClockInListAdapter();
        clockInListAdapter.setMasterId(masterId);
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(getActivity()));
        // With no item animator, `notifyItemChanged` from a local delete rebinds the row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText(RWrapper.getString(R.string.chat_group_clock_in_empty_publish));
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        clockInListAdapter.setEmptyView(emptyView);
        // Load-more fires once the list scrolls within this many items of the end.
        clockInListAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        clockInListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(clockInListAdapter);
        refreshLayout.setOnRefreshListener(
                () -> presenter.loadServerData(true, true));
        clockInListAdapter.getLoadMoreModule().setOnLoadMoreListener(
                () -> presenter.loadServerData(presenter.getPage() == 1, false));
        clockInListAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        // Loads the group card detail first, then the first page, with refresh set.
        presenter.getGroupCardDetail();
        presenter.loadServerData(true, true);
        clockInListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imv_more) {
                ClockInListInfo item = (ClockInListInfo) adapter.getData().get(position);
                if (item != null) {
                    showMoreOperateDialog(item, position);
                }
            }
        });
    }

    @Override
    public List<ClockInListInfo> getShowData() {
        // Returns the adapter's own list, which `updateTitleName` and `updateDelete` change in
        // place before notifying the adapter.
        return clockInListAdapter.getData();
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
    public void loadFail(String message) {
        // The message is ignored; only the load-more footer switches to its failed state.
        clockInListAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        clockInListAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<ClockInListInfo> list, boolean noMoreData) {
        if (isRefresh) {
            // A refresh first clears the list so the new page replaces the old rows instead of
            // following them.
            clockInListAdapter.setNewData(new ArrayList<ClockInListInfo>());
        }
        // An empty page only updates the footer: it ends load-more when the presenter reports no
        // more data, otherwise it completes this load.
        if (list.isEmpty()) {
            if (noMoreData) {
                clockInListAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                clockInListAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, list, clockInListAdapter, noMoreData);
        }
        if (isRefresh && list != null && list.size() < ViewConstants.PAGE_SIZE) {
            // A first page shorter than `PAGE_SIZE` means there is nothing more to fetch;
            // `loadMoreEnd(true)` stops load-more with the end footer hidden.
            clockInListAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public void loadLocalData(List<ClockInListInfo> localData) {

    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Only an `IClockInPresenter` is accepted; any other presenter throws at once.
        if (!(presenter instanceof IClockInContact.IClockInPresenter)) {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
        this.presenter = (IClockInContact.IClockInPresenter) presenter;
    }

    @Override
    public void showClockInfo(ClockInInfo clockInfo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A result for request code 10 carries the edited name from `EditTextActivity`, which
            // is sent to the presenter as the new group card name.
            if (requestCode == 10) {
                String name = EditTextActivity.getValueFromData(data);
                presenter.updateGroupCard(name);
            }
        }
    }

    /**
     * Writes the same card title into every loaded record and redraws all rows; an empty or null
     * list is left alone.
     */
    private void updateTitleName(String titleName) {
        List<ClockInListInfo> list = getShowData();
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).setCardTitle(titleName);
        }
        clockInListAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateClockIn event) {
        ClockInInfo clockInInfo = event.getClockInInfo();
        if (clockInInfo != null) {
            // Type 0 reloads from the first page and type 1 renames the cards; any other type, or
            // an event with no clock-in info, is ignored.
            if (event.getUpdateType() == 0) {
                presenter.loadServerData(true, true);
            } else if (event.getUpdateType() == 1) {
                updateTitleName(clockInInfo.getTitle());
            }
        }
    }

    public void showMoreOperateDialog(ClockInListInfo clockInListInfo, int position) {
        // A record is "mine" when its user id equals the current user's id.
        boolean isMine =
                Objects.equals(clockInListInfo.getUserId(), UserInfoManager.getInstance().userId());
        List<BottomDialogAdapter.Item> list = new ArrayList<>();
        BottomDialogAdapter.Item itemDelete =
                () -> RWrapper.getString(R.string.circle_delete_work);
        BottomDialogAdapter.Item itemTipOff = () -> RWrapper.getString(R.string.report);
        BottomDialogAdapter.Item item;
        if (isMine) {
            item = itemDelete;
        } else {
            item = itemTipOff;
        }
        Long userId = UserInfoManager.getInstance().userId();
        // When the current user's id is not -1, equals `masterId`, and the record belongs to
        // someone else, both delete and report are offered; otherwise only one is: delete for
        // one's own record, report for anyone else's.
        if (!Objects.equals(-1L, userId) && Objects.equals(userId, masterId) && !isMine) {
            list.add(itemDelete);
            list.add(itemTipOff);
        } else {
            list.add(item);
        }
        BottomDialogAdapter adapter = new BottomDialogAdapter(getContext(), list);
        String uuid = DialogWrapper.Builder.with((Activity) getContext())
                .type(DialogWrapper.DialogType.TYPE_BOTTOM).adapter(adapter).show();
        adapter.setViewClickAction((action, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            // Actions are matched by reference to the `itemDelete` instance, so any other action,
            // the report item, only shows a toast.
            if (action == itemDelete) {
                presenter.delete(clockInListInfo.getId());
                // The row is marked deleted locally right after the request, without waiting for
                // the presenter's result.
                updateDelete(clockInListInfo);
            } else {
                ToastWrapper.showToast(R.string.circle_report_hint);
            }
        });
    }

    /**
     * Finds the first loaded record with the same id, sets its status to 0, and refreshes only
     * that row so the adapter shows the gray card and the delete marker. A null record, a null id
     * or an empty list does nothing.
     */
    private void updateDelete(ClockInListInfo clockInInfo) {
        if (clockInInfo == null) {
            return;
        }
        if (clockInInfo.getId() == null) {
            return;
        }
        List<ClockInListInfo> list = getShowData();
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ClockInListInfo item = list.get(i);
            if (Objects.equals(clockInInfo.getId(), item.getId())) {
                item.setStatus(0);
                clockInListAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
