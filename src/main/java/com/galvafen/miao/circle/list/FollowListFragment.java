/*
 * Shows one user's fans or follows as a paged list, chosen by the fragment type passed to
 * newInstance. initViews builds the adapter and a FollowListPresenter, which requests pages and
 * reports back through loadSuccess or loadFail, while the state layout switches between loading,
 * content, empty and error. Follow changes arrive as EventFocusUser events on the main thread and
 * update a matching row or, on the signed-in user's own follow list, add one at the top. The
 * EventBus registration made in onCreateView is released in onDestroyView.
 */
package com.galvafen.miao.circle.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.yc.ycstatelib.StateLayoutManager;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.BaseMiaoFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.business.circle.FollowListInfo;
import com.galvafen.mini.event.follow.EventFocusUser;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListFragment extends BaseMiaoFragment {

    private FollowListAdapter adapter;
    private FollowListPresenter presenter;
    private RecyclerView rv;
    private Long friendId;
    private int fragmentType;
    private static String INTENT_FRIENDID_KEY = "INTENT_FRIENDID_KEY";
    private static String INTENT_FRAGMENT_KEY = "INTENT_FRAGMENT_KEY";

    /**
     * friendId must not be null, since putLong takes a primitive and unboxing null throws.
     */
    public static FollowListFragment newInstance(Long friendId, int fragmentType) {
        FollowListFragment groupChatFragment = new FollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_FRIENDID_KEY, friendId);
        bundle.putInt(INTENT_FRAGMENT_KEY, fragmentType);
        groupChatFragment.setArguments(bundle);
        return groupChatFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment after its view is destroyed, and
        // EventBus rejects registering a subscriber that is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        rv = rootView.findViewById(R.id.one_plus_more_like_rv);
        Bundle bundle = getArguments();
        // Arguments come from newInstance; a missing key reads as 0.
        friendId = bundle.getLong(INTENT_FRIENDID_KEY);
        fragmentType = bundle.getInt(INTENT_FRAGMENT_KEY);

        presenter = new FollowListPresenter(this, friendId, fragmentType);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setItemAnimator(new DefaultItemAnimator());

        // The first two callbacks get an adapter position and look the row up in the current data;
        // their completion callbacks do nothing here, and rows are updated in onMessageEvent.
        adapter = new FollowListAdapter(R.layout.layout_follow_item, new ArrayList<>(), (OnNextAction<Integer>) position -> {

            FollowListInfo followListInfo = adapter.getData().get(position);
            if (followListInfo != null) {
                Long userId = UserInfoManager.getInstance().userId();
                // The signed-in user's own row never triggers a follow request.
                if (!Objects.equals(userId, followListInfo.getFollowId())) {
                    FollowFriendService.followFriend(activity, followListInfo.getFollowId(), adapter.getData().get(position), isSuccess -> {
                    });
                }
            }
        }, (OnNextAction<Integer>) position -> {
            FollowFriendService.unFollowFriend(activity, adapter.getData().get(position).getFollowId(), adapter.getData().get(position), isSuccess -> {
            });
        }, (OnNextAction<FollowListInfo>) item -> {
            CircleUserWorkListActivity.enter(getActivity(), item.getFollowId(), item.getName(), item.getIcon(), 9, -1);
        });
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        rv.setAdapter(adapter);
        // Each load-more asks for the next page; the presenter drops a request for a page it has
        // already asked for.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            presenter.loadServerData(false);
        });
        statusLayoutManager.showLoading();
        presenter.loadServerData(true);
    }

    @Override
    protected void initStatusLayout() {
        // Retry and network listeners both restart from the first page behind the loading view, as
        // the initial load does.
        statusLayoutManager = StateLayoutManager
                .newBuilder(activity, false)
                .contentView(R.layout.layout_follow_list)
                .emptyDataView(R.layout.view_empty)
                .emptyDataIconImageId(R.id.imv_empty)
                .emptyDataTextTipId(R.id.tv_empty)
                .errorView(R.layout.view_miao_error)
                .errorTextTipId(R.id.tv_error_message)
                .loadingView(R.layout.view_miao_loading)
                .onRetryListener(() -> {
                    statusLayoutManager.showLoading();
                    presenter.loadServerData(true);
                })
                .onNetworkListener(() -> {
                    statusLayoutManager.showLoading();
                    presenter.loadServerData(true);
                })
                .build();
    }


    /**
     * Refresh results replace the list and later pages append. An empty page ends or completes the
     * footer according to noMoreData, while a non-empty one goes to ViewUtils.updateAdapter. The
     * empty view appears only for an empty first page; for example, an empty load-more on a filled
     * list only ends the footer and keeps the content.
     */
    public void loadSuccess(boolean isRefresh, List<FollowListInfo> list, boolean noMoreData) {

        rv.setVisibility(View.VISIBLE);

        if (isRefresh) {
            // The list is cleared in place and then set back, so the adapter redraws with no rows
            // before the new ones are added.
            adapter.getData().clear();
            adapter.setNewData(adapter.getData());
        }

        if (list.isEmpty()) {
            if (noMoreData) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, list, adapter, noMoreData);
        }
        if (isRefresh && list.isEmpty()) {
            // Type 0 uses the fans empty text; any other type uses the follows text.
            statusLayoutManager.showEmptyData(R.drawable.icon_common_empty, RWrapper.getString(this.fragmentType == 0 ? R.string.fans_empty_data : R.string.follow_empty_data));
        } else {
            statusLayoutManager.showContent();
        }
    }

    public void loadFail(String error) {
        // A null or empty message falls back to the generic load error.
        if (TextUtils.isEmpty(error)) {
            error = RWrapper.getString(R.string.load_data_error);
        }
        ToastWrapper.showToast(error);

        // The full-screen error view is shown only when nothing is listed yet; otherwise the rows
        // stay, the toast reports the failure and the load-more footer is marked failed.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            statusLayoutManager.showError(R.drawable.icon_common_empty, error);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only the first row with the event's user id is updated and redrawn; the row stays even when
     * the event reports an unfollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFocusUser focusUser) {
        boolean isExist = false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (Objects.equals(focusUser.getUserId(), adapter.getData().get(i).getFollowId())) {
                adapter.getData().get(i).setFollowed(focusUser.getFollowed());
                adapter.notifyItemChanged(i);
                isExist = true;
                break;
            }
        }
        // A user not yet listed is added only on a non-fans list, when followed is not 0 (null
        // passes), the event carries the row data and the list belongs to the signed-in user;
        // showContent then replaces any empty view and the list scrolls to the new top row.
        if (!isExist && fragmentType != 0 && !Objects.equals(focusUser.getFollowed(), 0)) {
            if (focusUser.getFollowListInfo() != null) {
                if (Objects.equals(friendId, UserInfoManager.getInstance().userId())) {
                    adapter.addData(0, focusUser.getFollowListInfo());
                    statusLayoutManager.showContent();
                    rv.scrollToPosition(0);
                }

            }
        }

    }
}
