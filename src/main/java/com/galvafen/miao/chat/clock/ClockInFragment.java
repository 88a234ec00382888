/*
 * Lists a group's clock-in cards in a two-column grid and sends taps on them to the create or
 * publish screens. initViews builds a ClockInPresenter from the group and master ids. The
 * presenter calls loadSuccess, which swaps in the whole list and resizes the RecyclerView.
 * EventBus events either insert a newly created card or reload the list. The events are registered
 * in onViewCreated and unregistered in onDestroyView. isInGroupChat is checked at click time and
 * blocks navigation with a toast when it is false.
 */
package com.galvafen.miao.chat.clock;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.view.GridSpaceItemDecoration;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.mini.event.group.EventCreateClockIn;
import com.galvafen.mini.event.group.EventUpdateClockIn;
import com.galvafen.mini.info.message.ClockInInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClockInFragment extends BaseFragment implements IListDataContact.IListDataView<ClockInInfo> {
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String KEY_MASTER_ID = "key_master_id";
    private RecyclerView recyclerView;
    private ClockInAdapter clockInAdapter;
    private IListDataContact.IListDataPresenter presenter;
    private Long groupId;
    private Long masterId;
    private boolean isInGroupChat = true;

    public static ClockInFragment newInstance(Long groupId, Long masterId) {
        ClockInFragment fragment = new ClockInFragment();
        Bundle args = new Bundle();
        // putLong takes a primitive, so a null groupId or masterId throws on unboxing. Both must
        // be non-null.
        args.putLong(KEY_GROUP_ID, groupId);
        args.putLong(KEY_MASTER_ID, masterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_clock_in;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Missing arguments default to 0, which makes initViews skip all list setup.
        groupId = getArguments().getLong(KEY_GROUP_ID, 0);
        masterId = getArguments().getLong(KEY_MASTER_ID, 0);
        // Registration happens once per view creation and is undone in onDestroyView, so
        // recreating the view does not double-register.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_clock_in);
        if (groupId != 0 && masterId != 0) {
            // The presenter is kept across view recreation and created only on the first call.
            if (presenter == null) {
                presenter = new ClockInPresenter(this, groupId, masterId);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            layoutManager.setItemPrefetchEnabled(false);
            EmptyView emptyView = new EmptyView(getContext());
            emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
            emptyView.setEmptyText(RWrapper.getString(R.string.clock_in_list_null));
            // The empty-state image is fixed at 100dp tall and stretched to full width.
            ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(100));
            emptyView.getImvEmpty().setLayoutParams(imageParams);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            emptyView.setLayoutParams(params);
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dp2px(0), DensityUtil.dp2px(12)));
            recyclerView.setLayoutManager(layoutManager);
            // With no item animator, inserts and reloads appear at once without animation.
            recyclerView.setItemAnimator(null);
            presenter.loadServerData(true, true);
            clockInAdapter = new ClockInAdapter();
            clockInAdapter.setEmptyView(emptyView);
            clockInAdapter.getLoadMoreModule().setEnableLoadMore(true);
            recyclerView.setAdapter(clockInAdapter);
            clockInAdapter.setOnItemClickAction((position, item) -> {
                if (item != null) {
                    if (!isInGroupChat) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_out_clock_in_message));
                    } else {
                        // The add tile is recognized by reference to the sentinel and opens
                        // creation in mode 1 with no title, image or id.
                        if (item == ClockInAdapter.ADD_IMAGE) {
                            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_to_create_clock_in");
                            CreateClockInActivity.jump(getActivity(), groupId, 1, null, null, null);
                        } else {
                            StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_to_publish_clock_in");
                            PublishClockInActivity.jump(getActivity(), groupId, item);
                        }
                    }
                }
            });
            clockInAdapter.setOnClockInItemClickAction((position, item) -> {
                if (item != null) {
                    if (!isInGroupChat) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_out_clock_in_message));
                    } else {
                        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_to_publish_clock_in");
                        PublishClockInActivity.jump(getActivity(), groupId, item);
                    }
                }
            });
        }
    }

    /**
     * The flag is read inside the click handlers, so changing it after setup still takes effect on
     * the next tap.
     */
    public void setInGroupChat(boolean inGroupChat) {
        this.isInGroupChat = inGroupChat;
    }

    @Override
    public List getShowData() {
        // This returns the adapter's live list, which the create event handler checks before
        // inserting.
        return clockInAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void loadFail(String showMessage) {

    }

    @Override
    public void loadComplete() {
    }

    @Override
    public void loadSuccess(boolean refresh, List data, boolean noMoreData) {
        // refresh and noMoreData are ignored. Every successful load replaces the whole list.
        clockInAdapter.setNewData(data);
        checkAdapterData();
    }

    private void checkAdapterData() {
        boolean isEmpty = clockInAdapter.getData().isEmpty();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // An empty list fills the parent so the adapter's empty view can take the full area. A
        // non-empty list wraps its rows.
        if (isEmpty) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(layoutParams);

    }

    @Override
    public void loadLocalData(List data) {

    }

    @Override
    public void setPresenter(IListDataContact.IListDataPresenter presenter) {

    }

    /**
     * 创建打卡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCreateClockIn event) {
        if (event.getClockInInfo() != null && clockInAdapter != null) {
            List<ClockInInfo> showData = getShowData();
            // The insert needs at least one existing item, so the event is dropped while the list
            // is empty.
            if (showData != null && showData.size() >= 1 && clockInAdapter != null) {
                // Index 1 keeps whatever sits at position 0 in front. For example, [A, B] becomes
                // [A, new, B].
                clockInAdapter.addData(1, event.getClockInInfo());
            }
        }
    }

    /**
     * 更新打卡列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateClockIn eventUpdateClockIn) {
        ClockInInfo clockInInfo = eventUpdateClockIn.getClockInInfo();
        if (clockInInfo != null) {
            // Any update with a non-null card triggers a full refresh from the server, rather than
            // patching the item in place.
            presenter.loadServerData(true, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
