package com.galvafen.miao.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.conversation.EventConversationCleanUnreadCountByMode;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.event.happy.EventUpdateTalkMessage;
import com.galvafen.mini.info.message.TalkMessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkMessageFragment extends BaseFragment implements ITalkMessageContact.ITalkMessageView {

    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private TalkMessageAdapter adapter;
    private ITalkMessageContact.ITalkMessagePresenter<TalkMessageInfo> presenter;

    public static TalkMessageFragment newInstance() {
        return newInstance(null);
    }

    public static TalkMessageFragment newInstance(Bundle bundle) {
        TalkMessageFragment talkMessageFragment = new TalkMessageFragment();
        if (bundle != null) {
            talkMessageFragment.setArguments(bundle);
        }
        return talkMessageFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int contentViewLayoutId() {
        // fragment_message is the current message list's bound layout (its root is the bound
        // RecyclerView); this list needs the refresh layout around its list, as the older
        // conversation list's layout holds it.
        return R.layout.fragment_nav_message;
    }

    @Override
    protected void initViews(View view) {
        if (presenter == null) {
            presenter = new TalkMessagePresenter(this);
        }

        refreshLayout = view.findViewById(R.id.recycler_refresh_layout);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(activity));
        adapter = new TalkMessageAdapter();
        recyclerView.setItemAnimator(null);
        adapter.setHasStableIds(false);
        View header = presenter.getHeaderView();
        if (header != null) {
            adapter.setHeaderView(header);
        }
        EmptyView emptyView = new EmptyView(activity);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.happy_null_success));
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        adapter.setOnItemChildClickListener((clickedAdapter, clickedView, position) -> {
            if (clickedView.getId() == R.id.view_bottom) {
                TalkMessageInfo talkMessageInfo = adapter.getData().get(position);
                String title = talkMessageInfo.getTitle();
                if (Objects.equals(talkMessageInfo.getDeleted(), 1)) {
                    title = RWrapper.getString(R.string.message_work_deleted);
                }
                WorkMessageActivity.enter(activity, talkMessageInfo.getWorkId(), title);
            }
        });


        adapter.setOnItemClickAction((position, item) -> {
            presenter.clickItem(item);
        });


        adapter.setOnDeleteAction((position, item) -> {
            showDeleteDialog(position, item);
        });
        presenter.loadLocalData();
        presenter.loadServerData(true, true);
    }

    private void showDeleteDialog(Integer position, TalkMessageInfo item) {
        DialogWrapper.Builder.with(activity)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.home_delete_hint))
                .sureText(RWrapper.getString(R.string.delete))
                .sureAction(v -> {
                    EasySwipeMenuLayout easySwipeMenuLayout = adapter.swipeMenuLayout(position);
                    if (easySwipeMenuLayout != null) {
                        easySwipeMenuLayout.resetStatus();
                    }
                    List<TalkMessageInfo> list = adapter.getData();
                    if (!list.isEmpty() && position < list.size() && position >= 0) {
                        adapter.remove(position);
                        presenter.deleteConversation(item);
                    }
                })
                .cancelAction(v -> {
                    EasySwipeMenuLayout easySwipeMenuLayout = adapter.swipeMenuLayout(position);
                    if (easySwipeMenuLayout != null) {
                        easySwipeMenuLayout.resetStatus();
                    }
                }).show();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        presenter.loadServerData(true, true);
        EventBus.getDefault().post(new EventConversationCleanUnreadCountByMode(2));
    }

    @Override
    public List<TalkMessageInfo> getShowData() {
        return adapter.getData();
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
    public void loadFail(String e) {
        ToastWrapper.showToast(e);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }


    @Override
    public void loadSuccess(boolean isRefresh, List<TalkMessageInfo> list, boolean isLoadEnd) {
        updateList(list);
    }

    @Override
    public void loadLocalData(List<TalkMessageInfo> list) {
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(list, adapter);
    }


    public void updateList(List<TalkMessageInfo> list) {
        if (list != null && !list.isEmpty()) {
            List<TalkMessageInfo> source = adapter.getData();
            if (source.isEmpty()) {
                source.addAll(list);
                ViewUtils.updateLocalDataAdapter(list, adapter);
            } else {
                for (TalkMessageInfo info : list) {
                    int position = source.indexOf(info);
                    if (position == -1) {
                        source.add(info);
                    } else {
                        source.set(position, info);
                    }
                }
                Collections.sort(source, (conversationInfo, otherInfo) -> TimeUtils.compareDesc(conversationInfo.getSendTime(), otherInfo.getSendTime()));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateTalkMessageInfo(TalkMessageInfo talkMessageInfo) {
        if (talkMessageInfo != null) {
            talkMessageInfo.setUnReadCount(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo messageEvent) {
        List<TalkMessageInfo> list = adapter.getData();
        List<TalkMessageInfo> updateList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (TalkMessageInfo info : list) {
                if (messageEvent.userInfo != null && Objects.equals(messageEvent.userInfo.getUserId(), info.getFromUserId())) {
                    info.setRemark(messageEvent.userInfo.getRemark());
                    updateList.add(info);
                }
            }

            presenter.updateLoadLocalData(updateList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter iListDataPresenter) {
        if (iListDataPresenter instanceof ITalkMessageContact.ITalkMessagePresenter) {
            presenter = (ITalkMessageContact.ITalkMessagePresenter<TalkMessageInfo>) iListDataPresenter;
        } else {
            throw new IllegalArgumentException("No support this presenter>> " + iListDataPresenter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateTalkMessage event) {
        if (event.getInfo() != null) {
            updateList(Collections.singletonList(event.getInfo()));
        }
    }
}
