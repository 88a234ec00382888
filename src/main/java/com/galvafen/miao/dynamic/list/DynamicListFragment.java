/*
 * Shows a feed of works grouped under day-header rows, driven by a BaseDynamicPresenter that must
 * be supplied through setPresenter before the view is built. The presenter loads cached works,
 * then remote pages, and returns them through loadLocalData and loadSuccess. convertWorkItem
 * groups works by local midnight, skips ids already in the adapter, and keeps dataTree (day to
 * work rows) in step with the day headers shown. EventBus events patch single rows in place
 * (refresh, delete, add, card title) or ask the presenter to reload. Video playback follows the
 * lifecycle: it is paused on pause and released when the view is destroyed.
 */
package com.galvafen.miao.dynamic.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.home.MainActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.dynamic.DynamicScrollMediaCalculator;
import com.galvafen.miao.view.DynamicItemView;
import com.galvafen.miao.view.MineLoadMoreView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.common.EventUpdateUserInfo;
import com.galvafen.mini.event.one.EventDeletePlusOneInfo;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.event.tribe.EventAddLocalWorkInfo;
import com.galvafen.mini.event.tribe.EventDeleteWorkInfo;
import com.galvafen.mini.event.tribe.EventRefreshWorkInfo;
import com.galvafen.mini.event.tribe.EventRemoveWorkInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.uivisible.FragmentVisibleManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListFragment extends BaseFragment implements IDynamicView {
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private DynamicScrollMediaCalculator mediaCalculator;
    private BaseDynamicPresenter presenter;
    /**
     * Keys are local-midnight timestamps, kept sorted in ascending order. A key's presence means
     * that day already has a header row, which is how convertWorkItem decides whether a page needs
     * a new header.
     */
    private TreeMap<Long, List<MineWorkItem>> dataTree = new TreeMap<>();
    /**
     * Receives true when the list is scrolled to the top or has shrunk below half the screen
     * height. It may be null if no caller set it.
     */
    private OnNextAction<Boolean> onScrollTopAction;

    public void setOnScrollTopAction(OnNextAction<Boolean> onScrollTopAction) {
        this.onScrollTopAction = onScrollTopAction;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the subscriptions to the view's
        // lifetime. The handlers below touch adapter and recyclerView, which only exist while the
        // view does.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, true);
    }


    @Override
    public void onPause() {
        super.onPause();
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, false);

        // mediaCalculator is only created in initRecyclerView, which is skipped when no presenter
        // was set, so it can still be null here.
        if (mediaCalculator != null) {
            mediaCalculator.pauseAllVideo();
        }

        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaCalculator != null) {
            // Passing true to pauseAllVideo before releaseAllVideos is the teardown path; onPause
            // uses the plain call and only GSYVideoManager.onPause.
            mediaCalculator.pauseAllVideo(true);
        }

        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    protected void initViews(View rootView) {
        // setPresenter must have been called before the view is built. Without a presenter, this
        // logs a stack trace and finishes the host activity, and ends the process when the host is
        // MainActivity.
        if (presenter == null) {
            new IllegalArgumentException("presenter is null!!!").printStackTrace();

            if (activity != null) {
                activity.finish();

                if (activity instanceof MainActivity) {
                    System.exit(0);
                }
            }

        } else {
            initRecyclerView(rootView);
            // Cached works are loaded first so something shows at once. loadDynamicList(true,
            // true) then fetches the first remote page, and loadSuccess with isRefresh replaces
            // the cached rows.
            presenter.loadLocalList();
            presenter.loadDynamicList(true, true);
        }
    }

    private void initRecyclerView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);

        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        adapter = new DynamicAdapter(presenter);
        adapter.setHasStableIds(true);

        View headerView = presenter.getHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }

        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText("");
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_dynamic_empty));
        adapter.setEmptyView(emptyView);

        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new MineLoadMoreView());
        // Load-more requests a following page with both flags false, while pull-to-refresh below
        // reloads the first page with both true.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadDynamicList(false, false));
        adapter.setHeaderWithEmptyEnable(true); adapter.setFooterWithEmptyEnable(false);
        adapter.setController(presenter.dynamicItemController());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> presenter.loadDynamicList(true, true));

        // R.id.view_dynamic_item is the same item view id that deleteWorkInfo looks up to release
        // a row's player.
        mediaCalculator = new DynamicScrollMediaCalculator(activity, recyclerView, R.id.view_dynamic_item, presenter.getSource());
    }

    /**
     * 无数据时列表铺满，有数据时高度自适应
     */
    private void checkAdapterData() {
        // Runs after every data change. With rows present the list wraps its content, which is
        // what lets checkNumLocation compare its measured height against the screen.
        boolean empty = adapter.getData().isEmpty();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (empty) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
    }


    @Override
    public void setPresenter(@NonNull BaseDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshWorkInfo event) {
        // Events without a workInfo are ignored, because refreshWorkInfo dereferences it.
        if (event.workInfo != null) {
            refreshWorkInfo(event.workInfo, event.refreshFlag, event.localWorkInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteWorkInfo event) {
        if (event.workInfo != null) {
            deleteWorkInfo(event.workInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRemoveWorkInfo event) {
        if (event.workInfo != null) {
            // A flag of -1 is not positive, so the matched row is rebound with a null payload,
            // meaning a full rebind.
            refreshWorkInfo(event.workInfo, -1, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAddLocalWorkInfo event) {
        if (event.workInfo != null) {
            addWorkInfo(event.workInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateUserInfo event) {
        // Reloads the first page with the second flag false, unlike pull-to-refresh.
        presenter.loadDynamicList(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeletePlusOneInfo event) {
        presenter.loadLocalList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdatePlusOneInfo event) {
        if (event.plusOneInfo != null) {
            updateWorkCardInfo(event.plusOneInfo);
        }
    }

    /**
     * 本地操作处理成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess event) {

        // Two groups of type codes are handled: the first rebinds the matching row with payload
        // 100, and the second reloads the first page. Any other type is ignored.
        switch (event.type) {
            case MiaoConfig.OFFLINE_TYPE_WORK_PUBLISH:
            case MiaoConfig.OFFLINE_TYPE_WORK_REPUBLISH:
                refreshWorkInfo(event.workInfo, 100, null);
                break;
            case MiaoConfig.OFFLINE_TYPE_PLUS_ONE_UPDATE:
            case MiaoConfig.OFFLINE_TYPE_PLUS_ONE_DELETE:
                presenter.loadDynamicList(true, false);
                break;
            default:
                break;
        }
    }



    /**
     * 刷新对应的作品
     *
     * @param workInfo workInfo
     */
    public void refreshWorkInfo(WorkInfo workInfo, int refreshFlag, WorkInfo localWorkInfo) {
        // Updates only the first row whose id equals either localWorkInfo's id or workInfo's id.
        // When localWorkInfo's id is null or negative, the existing item is kept and gets
        // workInfo's id and error fields, then is rebound with payload 100. Otherwise the row is
        // replaced by a new MineWorkItem, and refreshFlag becomes the payload when positive (for
        // example 100 from the offline-success handler) or null when not (for example -1 from
        // EventRemoveWorkInfo). The loop adds getHeaderLayoutCount because adapter positions
        // include the header view.
        List<MineWorkItem> workInfos = adapter.getData();

        for (int i = 0; i < workInfos.size(); i++) {
            MineWorkItem workItem = workInfos.get(i);
            WorkInfo item = workItem.getWorkInfo();
            if (item == null) {   //防止item为空
                continue;
            }
            //匹配本地作品或同id作品
            if ((localWorkInfo != null && Objects.equals(item.getId(), localWorkInfo.getId())) || Objects.equals(item.getId(), workInfo.getId())) {
                if (localWorkInfo != null && (localWorkInfo.getId() == null || localWorkInfo.getId() < 0)) {
                    item.setId(workInfo.getId());
                    item.setErrorCode(workInfo.getErrorCode());
                    item.setErrorReason(workInfo.getErrorReason());
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, 100);
                } else {
                    workInfos.set(i, new MineWorkItem(workInfo));

                    if (refreshFlag > 0) {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, refreshFlag);
                    } else {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
                    }

                }
                break;
            }


        }

        // This runs even when no row matched. It only replaces entries in the dataTree bucket for
        // workInfo's creation day.
        updateDataTree(workInfo);
    }

    /**
     * 删除作品记录
     *
     * @param workInfo
     */
    public void deleteWorkInfo(WorkInfo workInfo) {
        // index counts every row passed, including day headers and rows without a work. Adding the
        // header count therefore gives the row's adapter position.
        List<MineWorkItem> workInfos = adapter.getData();
        Iterator<MineWorkItem> iterator = workInfos.iterator();

        int index = 0;
        boolean isDelete = false;
        while (iterator.hasNext()) {
            MineWorkItem next = iterator.next();
            WorkInfo item = next.getWorkInfo();
            if (item == null) {
                index++;
                continue;
            }

            if (!Objects.equals(item.getId(), workInfo.getId())) {
                index++;
                continue;
            }


            //获取对应itemView，并实现释放资源及删除数据操作
            View view = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + index, R.id.view_dynamic_item);
            if (view instanceof DynamicAdapterItemView) {
                DynamicItemView div = ((DynamicAdapterItemView) view).getDiv();
                if (div != null) {
                    div.onDelete();
                    div.release();
                }
            }
            // This removes straight from the adapter's own data list, so the notifyItemRemoved
            // that follows must use the same position.
            iterator.remove();
            adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + index);
            isDelete = true;
            break;
        }


        //当天没有作品时，才能删除时间戳
        if (isDelete) {
            // The work leaves its dataTree bucket whether or not its day keeps other works, so the
            // bucket empties, and its day key goes, together with the day's last work.
            removeWorkTree(workInfo);
            // The day header stays while any remaining work shares the deleted work's calendar
            // day, as judged by TimeUtils.isSameDay.
            boolean existWork = false;
            for (MineWorkItem item : workInfos) {
                WorkInfo info = item.getWorkInfo();
                if (info == null) {
                    continue;
                }

                if (TimeUtils.isSameDay(info.getCreateTime(), workInfo.getCreateTime())) {
                    existWork = true;
                    break;
                }
            }

            if (!existWork) {
                // A second pass finds that day's header, the row with a non-null getDay. index
                // restarts at 0 because positions shifted after the first removal.
                iterator = workInfos.iterator();
                index = 0;
                while (iterator.hasNext()) {
                    MineWorkItem next = iterator.next();
                    Long day = next.getDay();
                    if (day != null && TimeUtils.isSameDay(day, workInfo.getCreateTime())) {
                        iterator.remove();
                        adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + index);
                        break;
                    }

                    index++;
                }

                // The short-list check and the layout update only run in this branch, when the
                // deleted work's day has no works left.
                checkNumLocation();

                if (adapter.getData().isEmpty()) {
                    // Once no rows remain, a full rebind lets the adapter show the empty view set
                    // up in initRecyclerView.
                    adapter.notifyDataSetChanged();
                }

                checkAdapterData();
            }
        }

    }

    private void checkNumLocation() {
        // With 10 rows or fewer, it waits 500 ms for layout to settle. If the list is then shorter
        // than half the screen (under 960 px on a 1920 px screen), it fires onScrollTopAction with
        // true.
        if (adapter.getData().size() <= 10) {

            recyclerView.postDelayed(() -> {
                if (recyclerView.getHeight() < DensityUtil.getScreenHeight(activity) / 2) {
                    ActionUtils.next(onScrollTopAction, true);
                }

            }, 500);
        }
    }

    /**
     * There is no break, so every work whose cardId equals the PlusOneInfo id gets the new title.
     * Each such row is rebound with payload 101, and its dataTree entry is replaced.
     */
    private void updateWorkCardInfo(PlusOneInfo plusOneInfo) {
        List<MineWorkItem> items = adapter.getData();

        int size = items.size();
        for (int i = 0; i < size; i++) {
            MineWorkItem item = items.get(i);
            WorkInfo workInfo = item.getWorkInfo();

            if (workInfo != null && Objects.equals(workInfo.getCardId(), plusOneInfo.getId())) {
                workInfo.setCardTitle(plusOneInfo.getTitle());

                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, 101);
                updateDataTree(workInfo);
            }

        }

    }


    /**
     * 新增本地作品，则新增对应数据
     *
     * @param workInfo
     */
    public void addWorkInfo(WorkInfo workInfo) {
        // Only row 0 is examined. If it is a header for the new work's day, that header is reused;
        // otherwise a new header for that day is inserted at position 0. The work always goes to
        // index 1, under the top header. Example: [Mon header, A] plus a work created on Monday
        // gives [Mon header, new, A]; a Tuesday work gives [Tue header, new, Mon header, A].
        Long day = null;
        boolean empty = adapter.getData().isEmpty();

        if (!empty) {
            MineWorkItem workItem = adapter.getData().get(0);
            day = workItem.getDay();
        }


        //首条不是同一天的日期时，插入日期
        if (day == null || !TimeUtils.isSameDay(day, workInfo.getCreateTime())) {
            day = getDayTime(workInfo.getCreateTime());
            adapter.getData().add(0, new MineWorkItem(day));
            adapter.notifyItemInserted(adapter.getHeaderLayoutCount());
        }

        adapter.getData().add(1, new MineWorkItem(workInfo));
        // 插入一个
        adapter.notifyItemInserted(adapter.getHeaderLayoutCount() + 1);
        //刷新后面的数据
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount() + 2, adapter.getData().size() - 1);

        if (empty) {
            // A list that was empty before this insert has its load-more state ended with
            // loadMoreEnd(false).
            adapter.getLoadMoreModule().loadMoreEnd(false);
        }

        // Scrolling to position 0 brings the new work into view and also fires onScrollTopAction.
        scrollTop();
        addWorkTree(workInfo);
        checkAdapterData();
    }

    @Override
    public DynamicScrollMediaCalculator getScrollMediaCalculator() {
        return mediaCalculator;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {
        ActionUtils.next(onScrollTopAction, true);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String message) {
        ToastWrapper.showToast(message);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<WorkInfo> workInfos, boolean noMoreData) {
        if (isRefresh) {
            // Both the adapter and dataTree are emptied before conversion. Otherwise isExist would
            // drop every refreshed work as a duplicate, and no day headers would be emitted.
            dataTree.clear();
            adapter.setNewData(new ArrayList<>());
        }

        List<MineWorkItem> items = convertWorkItem(workInfos);
        // An empty page only updates the load-more state: ended when noMoreData is true, completed
        // otherwise.
        if (items.isEmpty()) {
            if (noMoreData) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }

        } else {
            ViewUtils.updateAdapter(isRefresh, items, adapter, noMoreData);
        }

        checkAdapterData();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public List<WorkInfo> getShowData() {
        return showedWorks();
    }


    @Override
    public void loadLocalData(List<WorkInfo> workInfos) {
        // The adapter's list is cleared in place and dataTree is reset, so the cached works are
        // grouped from scratch.
        dataTree.clear();
        adapter.getData().clear();

        List<MineWorkItem> items = convertWorkItem(workInfos);
        ViewUtils.updateLocalDataAdapter(items, adapter);

        checkAdapterData();
    }

    /**
     * Returns only the works, in display order, and skips day-header rows.
     */
    private List<WorkInfo> showedWorks() {
        List<WorkInfo> workInfos = new ArrayList<>();
        List<MineWorkItem> data = adapter.getData();

        for (MineWorkItem item : data) {
            if (item.getWorkInfo() != null) {
                workInfos.add(item.getWorkInfo());
            }
        }

        return workInfos;
    }

    /**
     * The work's creation time chooses the day bucket, and every entry there with the same id is
     * replaced by a new MineWorkItem.
     */
    private void updateDataTree(WorkInfo workInfo) {
        if (workInfo != null) {
            Long day = getDayTime(workInfo.getCreateTime());
            List<MineWorkItem> items = dataTree.get(day);
            if (items != null) {
                int size = items.size();

                for (int i = 0; i < size; i++) {
                    MineWorkItem item = items.get(i);

                    if (item.getWorkInfo() != null && Objects.equals(workInfo.getId(), item.getWorkInfo().getId())) {
                        items.set(i, new MineWorkItem(workInfo));
                    }
                }
            }
        }

    }


    /**
     * Removes every entry with the work's id from its day bucket, and drops the bucket when it
     * becomes empty, so that day would get a new header from a later page.
     */
    private void removeWorkTree(WorkInfo workInfo) {
        if (workInfo != null) {
            Long day = getDayTime(workInfo.getCreateTime());
            List<MineWorkItem> items = dataTree.get(day);
            if (items != null) {
                Iterator<MineWorkItem> iterator = items.iterator();

                while (iterator.hasNext()) {
                    MineWorkItem item = iterator.next();
                    if (item.getWorkInfo() != null && Objects.equals(workInfo.getId(), item.getWorkInfo().getId())) {
                        iterator.remove();
                    }
                }

                if (items.isEmpty()) {
                    dataTree.remove(day);
                }
            }

        }

    }


    /**
     * Appends to the work's day bucket and creates the bucket if that day has none yet.
     */
    private void addWorkTree(WorkInfo workInfo) {
        if (workInfo != null) {
            Long day = getDayTime(workInfo.getCreateTime());

            List<MineWorkItem> items = dataTree.get(day);
            if (items == null) {
                items = new ArrayList<>();
                dataTree.put(day, items);
            }

            items.add(new MineWorkItem(workInfo));
        }
    }


    /**
     * Groups a page by local day and outputs newest day first, keeping input order within a day.
     * Example: works [Mon 10:00 id1, Tue 09:00 id2, Mon 15:00 id3] with an empty dataTree give
     * [Tue header, 2, Mon header, 1, 3]. If dataTree already holds Monday, for instance because
     * the previous page ended on Monday, no Monday header is added and works 1 and 3 join the
     * existing bucket.
     */
    private List<MineWorkItem> convertWorkItem(List<WorkInfo> workInfos) {
        List<MineWorkItem> items = new ArrayList<>();
        if (workInfos == null || workInfos.isEmpty()) {
            return items;
        }

        TreeMap<Long, List<MineWorkItem>> map = new TreeMap<>();
        for (WorkInfo info : workInfos) {
            // Works whose id already appears among the adapter rows are skipped. Other entries of
            // this same batch are not checked.
            if (isExist(info)) {    //防止重复添加
                continue;
            }

            Long day = getDayTime(info.getCreateTime());

            List<MineWorkItem> workItems = map.get(day);
            if (workItems == null) {
                workItems = new ArrayList<>();
                map.put(day, workItems);
            }

            workItems.add(new MineWorkItem(info));
        }

        for (Map.Entry<Long, List<MineWorkItem>> entry : map.descendingMap().entrySet()) {
            Long key = entry.getKey();
            if (!dataTree.containsKey(key)) {
                items.add(new MineWorkItem(key));
                // The page's list object itself becomes the dataTree bucket, so the tree and the
                // returned rows share the same MineWorkItem instances.
                dataTree.put(key, entry.getValue());
            } else {

                List<MineWorkItem> workItems = dataTree.get(key);
                if (workItems == null) {
                    workItems = new ArrayList<>();
                    dataTree.put(key, workItems);
                }

                workItems.addAll(entry.getValue());
            }

            items.addAll(entry.getValue());
        }


        return items;
    }

    /**
     * A linear scan over the adapter rows by id. A null info returns false, and a match is logged
     * with both titles.
     */
    private boolean isExist(WorkInfo info) {
        if (info != null) {
            List<MineWorkItem> data = adapter.getData();

            for (MineWorkItem item : data) {

                WorkInfo workInfo = item.getWorkInfo();
                if (workInfo == null) {
                    continue;
                }

                if (Objects.equals(info.getId(), workInfo.getId())) {
                    LogWrapper.e(TAG, "exist repeat：" + info.getId() + " , " + info.getTitle() + " , " + workInfo.getTitle());
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Truncates a timestamp to local midnight using the default time zone, so works created on the
     * same local day map to the same key. createTime must be non-null, because unboxing null
     * throws.
     */
    private Long getDayTime(Long createTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(createTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }
}
