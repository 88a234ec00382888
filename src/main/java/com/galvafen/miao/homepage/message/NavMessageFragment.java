package com.galvafen.miao.homepage.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.event.conversation.EventSyncConversation;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.jalvovio.im.group.eb.UpdateNavMsgList;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页会话列表：先显示本地保存的会话，再从服务器同步；点击进入聊天，长按弹出快捷操作
 */
public class NavMessageFragment extends BaseFragment implements INavMessageContact.INavMessageView {
    private NavMessagePresenter presenter;
    private NavMessageAdapter adapter;
    private RefreshRecyclerViewLayout refreshLayout;

    public static NavMessageFragment newInstance() {
        return new NavMessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_nav_message;
    }

    @Override
    protected void initViews(View rootView) {
        presenter = new NavMessagePresenter(this);
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(activity));
        adapter = new NavMessageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> presenter.clickItem(adapter.getData().get(position)));
        adapter.setOnItemLongClickListener((a, view, position) -> {
            presenter.longClickItem(adapter.getData().get(position), position);
            return true;
        });
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        presenter.loadLocalData();
        presenter.loadServerData(true, true);
        presenter.notificationUnread();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSyncConversation event) {
        presenter.loadServerData(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateNavMsgList event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(IListDataContact.IListDataPresenter presenter) {
    }

    @Override
    public void loadFail(String error) {
        ToastWrapper.showToast(error);
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<ConversationInfo> data, boolean isHasMore) {
        // The notification row (mode 3) comes alone, from notificationUnread: it goes in by its
        // mode. The chat list keeps the shown rows that go in by their mode (3, and the
        // friend-apply row 1002) when it has none of that mode itself.
        if (data.size() == 1 && Objects.equals(ConversationInfo.MODE_TYPE_NOTIFICATION, data.get(0).getModeType())) {
            updateListByMode(data.get(0), ConversationInfo.MODE_TYPE_NOTIFICATION);
            return;
        }
        Set<Integer> modes = new HashSet<>();
        for (ConversationInfo info : data) {
            modes.add(info.getModeType());
        }
        for (ConversationInfo info : adapter.getData()) {
            Integer mode = info.getModeType();
            if ((Objects.equals(ConversationInfo.MODE_TYPE_NOTIFICATION, mode) || Objects.equals(ConversationInfo.MODE_TYPE_FRIEND_APPLY, mode)) && !modes.contains(mode)) {
                data.add(info);
            }
        }
        presenter.notifyDataSetChanged(data, adapter);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void loadLocalData(List<ConversationInfo> data) {
        if (data != null) {
            presenter.notifyDataSetChanged(data, adapter);
        }
    }

    @Override
    public void loadComplete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public List<ConversationInfo> getShowData() {
        return adapter.getData();
    }

    @Override
    public void scrollTop() {
    }

    @Override
    public void updateBadgeNum() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadEnd(boolean rsListLess) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showCondition(ConditionInfo info) {
    }

    /** Puts the row of a mode (e.g. the friend-apply row, 1002) in the list, replacing the one there. */
    @Override
    public void updateListByMode(ConversationInfo info, int mode) {
        if (info == null) {
            return;
        }
        List<ConversationInfo> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (Objects.equals(data.get(i).getModeType(), mode)) {
                data.set(i, info);
                presenter.notifyItemChanged(i, adapter);
                return;
            }
        }
        data.add(0, info);
        presenter.notifyDataSetChanged(null, adapter);
    }

    @Override
    public void adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
