package com.galvafen.miao.circle.share;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.message.INavMessageContact;
import com.galvafen.miao.homepage.message.NavMessageAdapter;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.message.ConversationInfo;

import java.util.List;
import java.util.Objects;

/**
 * The conversations a circle work, a quick-publish item or a card can be shared into (the list of
 * the message home without the rows that take no shares); a tap shares into that conversation.
 */
public class TalkListSelectFragment extends BaseFragment implements INavMessageContact.INavMessageView {
    private TalkListSelectPresenter presenter;
    private NavMessageAdapter adapter;
    private RefreshRecyclerViewLayout refreshLayout;

    /**
     * The bundle holds the payloads under TalkListSelectActivity's keys (null where absent).
     */
    public static TalkListSelectFragment newInstance(Bundle bundle) {
        TalkListSelectFragment fragment = new TalkListSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_nav_message;
    }

    @Override
    protected void initViews(View rootView) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        presenter = new TalkListSelectPresenter(this,
                (CircleWorkInfo) args.getSerializable("INTENT_CIRCLE_INFO"),
                (QuickPublishBean) args.getSerializable("INTENT_QUICK_PUBLISH_INFO"),
                (ConversationInfo) args.getSerializable("INTENT_CARD_INFO"));
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(activity));
        adapter = new NavMessageAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> presenter.clickItem(adapter.getData().get(position)));
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        presenter.loadLocalData();
        presenter.loadServerData(true, false);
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
    }

    @Override
    public void adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
