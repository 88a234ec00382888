/*
 * Lists joined system works in a two-column grid with pull-to-refresh and load-more.
 * JoinSystemWorkPresenter drives the loading and calls back through the IListDataView methods,
 * which fill the adapter and the load-more footer. While the view exists, the fragment listens on
 * EventBus for comment add and delete events and adjusts the matching card's count. Registration
 * happens in onCreateView and is undone in onDestroyView.
 */
package com.galvafen.miao.systemwork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.me.SystemWorkDetailActivity;
import com.galvafen.miao.view.GridSpaceItemDecoration;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.happy.EventSystemWorkComment;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.uivisible.BaseVisibleFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinSystemWorkFragment extends BaseVisibleFragment implements IListDataContact.IListDataView<SystemBottleInfo> {

	private RecyclerView recyclerView;

	private RefreshRecyclerViewLayout refreshLayout;

	private JoinSystemWorkAdapter workAdapter;

	private IListDataContact.IListDataPresenter<SystemBottleInfo> presenter;



	public static JoinSystemWorkFragment newInstance() {
		return newInstance(null);
	}

	/**
	 * Arguments are attached only when a bundle is given.
	 */
	public static JoinSystemWorkFragment newInstance(Bundle bundle) {
		JoinSystemWorkFragment fragment = new JoinSystemWorkFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Paired with the unregister call in onDestroyView, so events only arrive while the view
		// exists.
		EventBus.getDefault().register(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int contentViewLayoutId() {
		return R.layout.fragment_system_work_list;
	}

	@Override
	protected void initViews(View view) {

		// The presenter is kept across view recreation, so its page state survives.
		if (presenter == null) {
			presenter = new JoinSystemWorkPresenter(this);
		}

		refreshLayout = view.findViewById(R.id.recycler_refresh_layout);
		recyclerView = view.findViewById(R.id.rv);

		// Two columns with 12dp spacing in both directions.
		GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
		layoutManager.setItemPrefetchEnabled(false);
		recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dp2px(12), DensityUtil.dp2px(12)));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(null);

		workAdapter = new JoinSystemWorkAdapter();
		workAdapter.setHasStableIds(true);
		EmptyView emptyView = new EmptyView(getContext());
		emptyView.setEmptyText(RWrapper.getString(R.string.join_system_work_empty_hint));
		emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
		workAdapter.setEmptyView(emptyView);
		workAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
		workAdapter.getLoadMoreModule().setEnableLoadMore(true);
		recyclerView.setAdapter(workAdapter);
		// The refresh flag passed on load-more is true only while presenter.getPage() returns 1.
		workAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(presenter.getPage() == 1, false));
		refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));

		// The initial load uses the same arguments as pull-to-refresh.
		presenter.loadServerData(true, true);
		// Only a null status or status 1 opens the detail screen, so cards marked deleted (status
		// 0) and any other status do nothing.
		workAdapter.setItemOnClickListener(systemBottleInfo -> {
			if(systemBottleInfo.getDeleteStatus() == null || Objects.equals(1,systemBottleInfo.getDeleteStatus())){
				SystemWorkDetailActivity.jump(activity, systemBottleInfo.getId());
			}
		});
	}

	/**
	 * Left empty because initViews builds its own presenter.
	 */
	@Override
	public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

	}

	@Override
	public List<SystemBottleInfo> getShowData() {
		return workAdapter.getData();
	}

	@Override
	public void setRefreshing(boolean show) {
		refreshLayout.setRefreshing(show);
	}

	@Override
	public void loadSuccess(boolean refresh, List<SystemBottleInfo> data, boolean noMoreData) {

		// On a refresh the old list is replaced by an empty one before the new page is added.
		if (refresh) {
			//刷新时先清空
			workAdapter.setNewData(new ArrayList<>());
		}
		// An empty page ends load-more when there is no more data, with false keeping the end
		// footer visible. Otherwise it only completes the current load.
		if (data.isEmpty()) {
			if (noMoreData) {
				workAdapter.getLoadMoreModule().loadMoreEnd(false);
			} else {
				workAdapter.getLoadMoreModule().loadMoreComplete();
			}
		} else {
			ViewUtils.updateAdapter(refresh, data, workAdapter, noMoreData);
		}
	}

	@Override
	public void loadLocalData(List<SystemBottleInfo> data) {
	}

	@Override
	public void loadComplete() {
		workAdapter.getLoadMoreModule().loadMoreComplete();
	}

	/**
	 * Marking load-more as failed lets the footer offer a retry.
	 */
	@Override
	public void loadFail(String message) {
		ToastWrapper.showToast(message);
		workAdapter.getLoadMoreModule().loadMoreFail();
	}

	@Override
	public void scrollTop() {
	}

	/**
	 * Delivered on the main thread because it changes adapter data and redraws the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventSystemWorkComment eventSystemWorkComment) {

		if (eventSystemWorkComment != null) {
			List<SystemBottleInfo> list = workAdapter.getData();
			updateCommentCount(list, eventSystemWorkComment);
		}
	}

	/**
	 * Updates only the first item whose id equals the event's work id, and a null count counts as
	 * 0. For example, a count of 2 goes to 1 on a delete and to 3 on an add, while 0 stays 0 on a
	 * delete. The whole list is redrawn afterwards.
	 */
	private void updateCommentCount(List<SystemBottleInfo> systemBottleInfoList, EventSystemWorkComment temp) {

		if (systemBottleInfoList != null && systemBottleInfoList.size() > 0) {
			for (SystemBottleInfo systemBottleInfo : systemBottleInfoList) {
				if (Objects.equals(temp.workId, systemBottleInfo.getId())) {
					int commentCount = systemBottleInfo.getCommentCount() == null ? 0 : systemBottleInfo.getCommentCount();
					// Never goes below zero.
					if (!temp.isAdd && commentCount > 0) {
						systemBottleInfo.setCommentCount(commentCount - 1);
					} else if (temp.isAdd) {
						systemBottleInfo.setCommentCount(commentCount + 1);
					}
					workAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the super call, matching the register call in onCreateView.
		EventBus.getDefault().unregister(this);
	}

}
