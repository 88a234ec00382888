/*
 * Shows the circle note feed in a RecyclerView and relays between an ICircleNoteContact presenter
 * and the list. setPresenter must supply that presenter before initViews, which builds the list
 * and then requests cached data and a server refresh. The presenter answers through loadLocalData,
 * loadSuccess, loadFail and loadComplete. A WorkItemUpdater built on this fragment turns loaded
 * lists into rows and applies EventBus events (refresh, delete, add, voice playback) to rows
 * already shown. EventBus registration and video playback follow the view: registered in
 * onCreateView, paused in onPause, released and unregistered in onDestroyView.
 */
package com.galvafen.miao.one.mix;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.home.MainActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.story.voice.EventPlayVoice;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.MineLoadMoreView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.circle.EventAddLocalCircleWorkInfo;
import com.galvafen.mini.event.circle.EventDeleteCircleWorkInfo;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.event.circle.EventUpdateCircleWorkInfo;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.common.EventUpdateUserInfo;
import com.galvafen.mini.event.one.EventDeletePlusOneInfo;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.event.tribe.EventAddLocalWorkInfo;
import com.galvafen.mini.event.tribe.EventDeleteWorkInfo;
import com.galvafen.mini.event.tribe.EventRefreshWorkInfo;
import com.galvafen.mini.event.tribe.EventRemoveWorkInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类似One页面的贴纸页面 小圈也绑定在这个适配器里
 */
public class CircleNoteListFragment extends BaseFragment implements ICircleNoteContact.ICircleNoteView {

    /**
     * Set only through setPresenter, and only to an ICircleNotePresenter; initViews treats null as
     * fatal.
     */
    private ICircleNoteContact.ICircleNotePresenter presenter;

    private CircleNoteAdapter adapter;

    private LinearLayoutManager layoutManager;

    private RefreshRecyclerViewLayout refreshLayout;

    private RecyclerView recyclerView;

    /**
     * Created in initViews; load callbacks and most event handlers go through it.
     */
    private WorkItemUpdater itemUpdater;

    /**
     * Tracks the list with R.id.view_dynamic as its target view. It is created in
     * initRecyclerView, which is why pause and destroy check it for null.
     */
    private CircleNoteScrollMediaCalculator mediaCalculator;

    /**
     * Called with true by scrollTop and by the short-list check in checkNumLocation.
     */
    private OnNextAction<Boolean> onScrollTopAction;

    public void setOnScrollTopAction(OnNextAction<Boolean> onScrollTopAction) {
        this.onScrollTopAction = onScrollTopAction;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so the two calls must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when initViews skipped setup because no presenter was set.
        if (mediaCalculator != null) {
            mediaCalculator.pauseAllVideo();
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaCalculator != null) {
            mediaCalculator.pauseAllVideo(true);
        }
        // Besides the videos the calculator tracks, every GSYVideoManager video is released, not
        // just this list's.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_circle_note_list;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a presenter nothing is built. The exception is only printed, the host activity
        // is finished, and if that activity is MainActivity the process exits.
        if (presenter == null) {
            new IllegalArgumentException("presenter is null!!!").printStackTrace();
            if (activity != null) {
                activity.finish();
                if (activity instanceof MainActivity) {
                    System.exit(0);
                }
            }
        } else {
            // The list and adapter must exist before the updater is created and before any load
            // result arrives. Cached data is requested first, then a server load with the same
            // arguments pull-to-refresh uses.
            initRecyclerView(rootView);
            itemUpdater = new WorkItemUpdater(this);
            presenter.loadLocalData();
            presenter.loadServerData(true, true);
        }
    }

    private void initRecyclerView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);
        layoutManager = new NoBugLinearLayoutManager(activity);
        // Prefetch is off and the item animator is removed, so item changes apply at once without
        // change animations.
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        adapter = new CircleNoteAdapter();
        adapter.setHasStableIds(true);
        View headerView = presenter.getHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText(RWrapper.getString(R.string.empty_no_data_hint));
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        adapter.setEmptyView(emptyView);
        // Load more starts PRE_LOAD_NUM rows before the end and requests the next server page with
        // loadServerData(false, false).
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new MineLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(false, false));
        // The presenter's header stays visible above the empty view, while footers are hidden when
        // the list is empty.
        adapter.setHeaderWithEmptyEnable(true); adapter.setFooterWithEmptyEnable(false);
        // Notes use the presenter's controller and circle rows get their own
        // CircleDynamicItemController. The presenter is passed in before setAdapter because the
        // adapter's work rows read its source on every bind.
        adapter.setController(presenter.dynamicItemController());
        adapter.setItemActions(presenter.circleItemActions());
        adapter.setCircleController(new CircleDynamicItemController(activity));
        adapter.setPresenter(presenter);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        mediaCalculator = new CircleNoteScrollMediaCalculator(activity, recyclerView, R.id.view_dynamic, presenter.getSource());
    }

    @Override
    public void checkAdapterData() {
        // An empty list fills the parent so the empty view gets the full height. A non-empty list
        // wraps its content, so its height equals its content height, which checkNumLocation
        // relies on.
        boolean isEmpty = adapter.getData().isEmpty();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isEmpty) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshWorkInfo event) {
        // Events without a server work are ignored; the local copy is optional and passed on only
        // when present.
        if (event.workInfo != null) {
            CircleNoteItem localInfo = null;
            if (event.localWorkInfo != null) {
                localInfo = new CircleNoteItem(event.localWorkInfo);
            }
            itemUpdater.refreshWorkInfo(new CircleNoteItem(event.workInfo), event.refreshFlag, localInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteWorkInfo event) {
        if (event.workInfo != null) {
            itemUpdater.deleteWorkInfo(new CircleNoteItem(event.workInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRemoveWorkInfo event) {
        if (event.workInfo != null) {
            // Removal is applied as a refresh with flag -1 and no local copy, not through
            // deleteWorkInfo.
            itemUpdater.refreshWorkInfo(new CircleNoteItem(event.workInfo), -1, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAddLocalWorkInfo event) {
        if (event.workInfo != null) {
            itemUpdater.addWorkInfo(new CircleNoteItem(event.workInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateUserInfo event) {
        // A profile change reloads from the server with true as the first argument, like
        // pull-to-refresh, but false as the second.
        presenter.loadServerData(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeletePlusOneInfo event) {
        // Deleting a plus-one info reloads only cached data, and loadLocalData then rebuilds all
        // rows.
        presenter.loadLocalData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdatePlusOneInfo event) {
        if (event.plusOneInfo != null) {
            itemUpdater.updateWorkCardInfo(event.plusOneInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess event) {
        // Codes 1005 and 1009 refresh a note and 4001 refreshes a circle work, both with flag 100.
        // Codes 2002 and 2003 reload from the server; any other type is ignored.
        switch (event.type) {
            case 1005:
            case 1009:
                itemUpdater.refreshWorkInfo(new CircleNoteItem(event.workInfo), 100, null);
                break;
            case 2002:
            case 2003:
                presenter.loadServerData(true, false);
                break;
            case 4001:
                itemUpdater.refreshWorkInfo(new CircleNoteItem(event.circleWorkInfo), 100, null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshCircleWorkInfo event) {
        if (event.workInfo != null) {
            CircleNoteItem localInfo = null;
            if (event.localWorkInfo != null) {
                localInfo = new CircleNoteItem(event.localWorkInfo);
            }
            itemUpdater.refreshWorkInfo(new CircleNoteItem(event.workInfo), event.refreshFlag, localInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteCircleWorkInfo event) {
        itemUpdater.deleteWorkInfo(new CircleNoteItem(event.workInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAddLocalCircleWorkInfo event) {
        if (event.workInfo != null) {
            itemUpdater.addWorkInfo(new CircleNoteItem(event.workInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateCircleWorkInfo event) {
        // The event carries only the work id, so the presenter is asked for the full detail
        // instead of a row being changed here.
        if (event.getWorkId() != null) {
            presenter.loadWorkDetail(event.getWorkId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPlayVoice eventPlayVoice) {
        if (eventPlayVoice == null || eventPlayVoice.getWorkInfo() == null) {
            return;
        }
        PlayWorkInfo playWorkInfo = eventPlayVoice.getWorkInfo();
        List<CircleNoteItem> workInfos = adapter.getData();
        CircleNoteItem myWorkInfo = null;
        // Linear search over the adapter data by id, and the first match wins; date headers take
        // part through their day timestamp.
        for (int i = 0; i < workInfos.size(); i++) {
            CircleNoteItem workInfo = workInfos.get(i);
            if (Objects.equals(workInfo.getId(), playWorkInfo.getId())) {
                myWorkInfo = workInfo;
                break;
            }
        }
        // Stops if the played work is not in this list or the activity is already destroyed.
        if (myWorkInfo == null || activity.isDestroyed()) {
            return;
        }
        // The shown item's info object is changed in place. It is then refreshed with flag 200
        // through a new wrapper around that same object, so the row redraws its play status and
        // duration.
        if (Objects.equals(2, myWorkInfo.getItemType())
                && myWorkInfo.getCircleWorkInfo() != null) {
            myWorkInfo.getCircleWorkInfo().setVoicePlayStatus(eventPlayVoice.getType());
            myWorkInfo.getCircleWorkInfo().setPlayDuration(playWorkInfo.getPlayDuration());
            itemUpdater.refreshWorkInfo(new CircleNoteItem(myWorkInfo.getCircleWorkInfo()),
                    200, null);
        } else if (Objects.equals(1, myWorkInfo.getItemType())
                && myWorkInfo.getWorkInfo() != null) {
            myWorkInfo.getWorkInfo().setVoicePlayStatus(eventPlayVoice.getType());
            myWorkInfo.getWorkInfo().setPlayDuration(playWorkInfo.getPlayDuration());
            itemUpdater.refreshWorkInfo(new CircleNoteItem(myWorkInfo.getWorkInfo()),
                    200, null);
        }
    }

    @Override
    public void checkNumLocation() {
        // Only lists of 10 rows or fewer are checked. After 500 ms, a list shorter than half the
        // screen fires onScrollTopAction with true; on a 2000 px screen the limit is 1000 px, so a
        // 600 px list triggers it.
        if (adapter.getData().size() <= 10) {
            //延迟计算
            recyclerView.postDelayed(() -> {
                if (recyclerView.getHeight() < DensityUtil.getScreenHeight(activity) / 2) {
                    ActionUtils.next(onScrollTopAction, true);
                }
            }, 500);
        }
    }

    @Override
    public CircleNoteScrollMediaCalculator getScrollMediaCalculator() {
        return mediaCalculator;
    }

    @NonNull
    @Override
    public RecyclerView recyclerView() {
        return recyclerView;
    }

    @NonNull
    @Override
    public BaseQuickAdapter<CircleNoteItem, BaseViewHolder> adapter() {
        return adapter;
    }


    @Override
    public boolean isShowTop() {
        // True only when the first visible row's on-screen top is positive and equals the top of
        // its visible rectangle, meaning no part of it is clipped above. If no view is found,
        // location stays {0, 0} and the result is false.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(position);
        int[] location = new int[2];
        Rect rect = new Rect();
        if (firstView != null) {
            firstView.getLocationOnScreen(location);
            firstView.getGlobalVisibleRect(rect);
        }
        return location[1] > 0 && location[1] == rect.top;
    }

    @Override
    public void updateWorkInfo(@NonNull CircleWorkInfo workInfo) {
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {
        // The action is told first, then the list jumps to adapter position 0, which is the header
        // when one is set.
        ActionUtils.next(onScrollTopAction, true);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String message) {
        ToastWrapper.showToast(message);
        // Puts the load-more footer into its failed state after the message is shown.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<CircleNoteItem> list, boolean isNoMoreData) {
        if (isRefresh) {
            // A refresh first resets the updater and empties the adapter, so the new page is
            // converted without any earlier rows.
            itemUpdater.clear();
            adapter.setNewData(new ArrayList<>());
        }
        List<CircleNoteItem> items = itemUpdater.convertWorkItem(list);
        // A page that converts to nothing still settles the footer. loadMoreEnd(false) keeps the
        // footer in its end state when no more data exists; otherwise loadMoreComplete lets the
        // next scroll load again.
        if (items.isEmpty()) {
            if (isNoMoreData) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, items, adapter, isNoMoreData);
        }
        // Height is fitted again after every load, because the row count may have crossed zero.
        checkAdapterData();
    }

    @Override
    public void loadLocalData(List<CircleNoteItem> list) {
        // Cached data always replaces everything, so the updater is reset each time.
        itemUpdater.clear();
        List<CircleNoteItem> items = itemUpdater.convertWorkItem(list);
        ViewUtils.updateLocalDataAdapter(items, adapter);
        checkAdapterData();
    }

    @Override
    public List<CircleNoteItem> getShowData() {
        // Rows come from the updater's record, not from adapter.getData().
        return itemUpdater.showedWorkItems();
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter p) {
        // Any other presenter type is ignored and presenter stays as it was; if it is still null,
        // initViews treats that as fatal.
        if (p instanceof ICircleNoteContact.ICircleNotePresenter) {
            presenter = (ICircleNoteContact.ICircleNotePresenter) p;
        }
    }
}
