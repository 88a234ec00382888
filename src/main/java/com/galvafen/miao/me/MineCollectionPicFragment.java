/*
 * Shows the user's collected pictures in a four-column grid, grouped under one date header per day
 * and loaded page by page through MineCollectionPicPresenter. The presenter calls back into
 * loadSuccess, loadLocalData or loadFail. convertPic buckets each batch by local midnight and adds
 * a header only for days not already recorded in dataTree, which persists across pages until a
 * refresh or local reload clears it. Add and remove events rebuild the picture list from the
 * adapter, clear dataTree and the adapter, and replay the list through loadSuccess. A tap opens a
 * preview of every shown picture, and a long press offers collect or cancel through the presenter.
 */
package com.galvafen.miao.me;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.PicPreviewActivity;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.me.EventCollectionPicUpdate;
import com.galvafen.mini.info.circle.PicOperateParam;
import com.galvafen.mini.info.me.CollectionPicInfo;
import com.galvafen.mini.info.tribe.WorkObj;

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

public class MineCollectionPicFragment extends BaseFragment implements IMineCollectionPicContact.IMineCollectionPicView {
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private CollectionPicAdapter adapter;
    private PopupMenu popupMenu;
    private MineCollectionPicPresenter mineCollectionPicPresenter;
    /**
     * Maps each day's start in millis to the picture items already shown under that day's header.
     * Later pages can then append to an existing day without repeating its header.
     */
    private TreeMap<Long, List<CollectionPicItem>> dataTree = new TreeMap<>();

    public static MineCollectionPicFragment newInstance() {
        return new MineCollectionPicFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events are handled only while the view
        // exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_mine_collection_pic;
    }

    @Override
    protected void initViews(View rootView) {
        // An existing presenter is kept, so recreating the view reuses it and its paging state.
        if (mineCollectionPicPresenter == null) {
            mineCollectionPicPresenter = new MineCollectionPicPresenter(this);
        }
        initRecyclerView(rootView);
        // The first load uses the same arguments as pull-to-refresh.
        mineCollectionPicPresenter.loadServerData(true, true);
    }

    private void initRecyclerView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);
        adapter = new CollectionPicAdapter();
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText(RWrapper.getString(R.string.collection_empty_hint));
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Four columns, which must match the span of 4 given to headers below.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setItemPrefetchEnabled(false);
        // date headers (type 1) fill the whole row, pictures (type 2) take one cell
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = -1;
                // Example: a header at position 0 spans the whole row, and pictures at positions 1
                // to 4 then fill the next row one cell each.
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 1:
                        spanSize = 4;
                        break;
                    case 2:
                        spanSize = 1;
                        break;
                }
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mineCollectionPicPresenter.loadServerData(mineCollectionPicPresenter.getPage() == 1, false);
        });
        refreshLayout.setOnRefreshListener(() -> {
            mineCollectionPicPresenter.loadServerData(true, true);
        });
        adapter.setItemOnClickListener((collectionPicItem, position, view) -> {
            // The item is looked up from adapter data by position. The type 2 check filters out
            // date headers, which carry no picture.
            CollectionPicItem item = adapter.getData().get(position);
            if (item != null && item.getItemType() == 2) {
                showPicPreview(item.getCollectionPicInfo());
            }
        });
        adapter.setItemLongClickListener((collectionPicItem, position, view) -> {
            CollectionPicItem item = adapter.getData().get(position);
            if (item != null && item.getItemType() == 2) {
                showPopList(item, position, view);
            }
        });
    }

    @Override
    public List<CollectionPicInfo> getShowData() {
        return getCollectionPicInfoList();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void loadFail(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastWrapper.showToast(errorMsg);
        }
        // Puts the load-more footer into its failed state even when no message was shown.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<CollectionPicInfo> collectionPicInfos, boolean isNoMoreData) {
        if (isRefresh) {
            // Both dataTree and the adapter are cleared on refresh. If dataTree kept old days,
            // convertPic would treat them as already shown and leave those days without headers.
            dataTree.clear();
            adapter.setNewData(new ArrayList<>());
        }
        List<CollectionPicItem> data = convertPic(collectionPicInfos);
        // A batch converts to nothing only when the input is null or empty. The load-more state is
        // then settled here instead of touching adapter data.
        if (data.isEmpty()) {
            if (isNoMoreData) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, data, adapter, isNoMoreData);
        }
        // A refresh returning fewer than four pages' worth ends load-more. For example, if
        // PAGE_SIZE were 10, a refresh with 25 pictures (fewer than 40) stops paging.
        if (isRefresh && collectionPicInfos != null && collectionPicInfos.size() < (ViewConstants.PAGE_SIZE * 4)) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    /**
     * Groups pictures by day and emits days newest first, keeping input order within a day.
     * Example: p1 on day D2, p2 on D1 and p3 on D2, with D2 later, gives header D2, p1, p3, header
     * D1, p2. If D2 is already in dataTree, the result is p1, p3, header D1, p2.
     */
    private List<CollectionPicItem> convertPic(List<CollectionPicInfo> collectionPicInfos) {
        List<CollectionPicItem> collectionPicItems = new ArrayList<>();
        if (collectionPicInfos == null || collectionPicInfos.isEmpty()) {
            return collectionPicItems;
        }
        // A local map groups only this batch, so checking it against dataTree tells which days are
        // new.
        TreeMap<Long, List<CollectionPicItem>> dataList = new TreeMap<>();
        for (CollectionPicInfo collectionPicInfo : collectionPicInfos) {
            Long time = getDayTime(collectionPicInfo.getTimestamp());
            List<CollectionPicItem> itemList = dataList.get(time);
            if (itemList == null) {
                itemList = new ArrayList<>();
                dataList.put(time, itemList);
            }
            itemList.add(new CollectionPicItem(collectionPicInfo));
        }

        // The descending view yields the latest day first, matching the newest-first layout.
        Iterator<Map.Entry<Long, List<CollectionPicItem>>> iterator = dataList.descendingMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, List<CollectionPicItem>> next = iterator.next();
            Long time = next.getKey();
            if (!dataTree.containsKey(time)) {
                collectionPicItems.add(new CollectionPicItem(time));
                dataTree.put(time, next.getValue());
            } else {
                List<CollectionPicItem> itemList = dataTree.get(time);
                if (itemList == null) {
                    itemList = new ArrayList<>();
                    dataTree.put(time, itemList);
                }
                itemList.addAll(next.getValue());
            }
            // Pictures are emitted in both branches; only the header depends on whether the day is
            // new.
            collectionPicItems.addAll(next.getValue());
        }
        return collectionPicItems;
    }


    @Override
    public void loadLocalData(List<CollectionPicInfo> collectionPicInfos) {
        // Local data replaces everything shown, so both the day index and the adapter list are
        // emptied first.
        dataTree.clear();
        adapter.getData().clear();
        List<CollectionPicItem> data = convertPic(collectionPicInfos);
        ViewUtils.updateLocalDataAdapter(data, adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCollectionPicUpdate event) {
        // Events without a picture are ignored.
        if (event == null || event.collectionPicInfo == null) return;
        if (event.isAdd) {
            collectionImage(event.collectionPicInfo);
        } else {
            cancelCollectionImage(event.collectionPicInfo);
        }
    }

    private void cancelCollectionImage(CollectionPicInfo collectionPicInfo) {
        // Works on a fresh copy of the shown pictures rebuilt from the adapter. It removes every
        // entry with a matching objectId, duplicates included. If nothing is shown, nothing
        // happens.
        List<CollectionPicInfo> showData = getCollectionPicInfoList();

        if (showData != null && !showData.isEmpty()) {
            Iterator<CollectionPicInfo> iterator = showData.iterator();
            while (iterator.hasNext()) {
                CollectionPicInfo next = iterator.next();
                if (next != null) {
                    if (Objects.equals(next.getObjectId(), collectionPicInfo.getObjectId())) {
                        iterator.remove();
                    }
                }
            }
            // Replays the list using the presenter's current flags. The day index and the adapter
            // are emptied first, so headers are rebuilt from scratch.
            dataTree.clear();
            adapter.setNewData(new ArrayList<>());
            loadSuccess(mineCollectionPicPresenter.isRefresh(), showData, mineCollectionPicPresenter.isNoMoreData());
        }
    }

    private void collectionImage(CollectionPicInfo collectionPicInfo) {
        List<CollectionPicInfo> showData = getCollectionPicInfoList();
        if (showData == null) {
            showData = new ArrayList<>();
        }
        // The new picture goes to the front. convertPic still files it under its own day by
        // timestamp, so it lands at the top only if that day is the newest.
        showData.add(0, collectionPicInfo);
        dataTree.clear();
        adapter.setNewData(new ArrayList<>());
        loadSuccess(mineCollectionPicPresenter.isRefresh(), showData, mineCollectionPicPresenter.isNoMoreData());
    }

    private List<CollectionPicInfo> getCollectionPicInfoList() {
        List<CollectionPicInfo> showData = new ArrayList<>();
        int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            CollectionPicItem collectionPicItem = adapter.getData().get(i);
            // Header items have no info and are skipped.
            if (collectionPicItem == null || collectionPicItem.getCollectionPicInfo() == null) continue;
            showData.add(collectionPicItem.getCollectionPicInfo());
        }
        return showData;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Truncates a timestamp to midnight in the device's default time zone. For example,
     * 13:45:10.500 becomes 00:00:00.000 of the same day, so all pictures from one day share a key.
     */
    private Long getDayTime(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private void showPicPreview(CollectionPicInfo collectionPicInfo) {
        if (collectionPicInfo == null) return;
        // Preview covers every picture item in adapter order, not just the tapped one.
        List<WorkObj> workObjList = getWorkObjList();
        if (workObjList == null && workObjList.isEmpty()) return;
        // Matches by objectId; -1 means the tapped picture is not in the list, and the preview is
        // skipped.
        int index = getIndex(workObjList, collectionPicInfo);
        if (index == -1) return;
        PicOperateParam picOperateParam = new PicOperateParam();
        int size = workObjList.size();
        for (int i = 0; i < size; i++) {
            WorkObj workObj = workObjList.get(i);
            String finalUrl = null;
            String cachePath = workObj.getObjectPath();
            // An existing local file is preferred. Otherwise the remote URL is preloaded through
            // Glide, with the tapped picture at IMMEDIATE priority so it is fetched before the
            // others.
            if (!TextUtils.isEmpty(cachePath) && FileUtil.checkFileExist(cachePath)) {
                finalUrl = cachePath;
            } else {
                finalUrl = workObj.getObjectUrl();
                GlideApp.with(getContext())
                        .load(finalUrl)
                        .priority(i == index ? Priority.IMMEDIATE : Priority.NORMAL)
                        .preload();
            }
            if (!TextUtils.isEmpty(finalUrl)) {
                // The chosen source is written back as objectUrl, so the preview loads the local
                // path when one exists.
                workObj.setObjectUrl(finalUrl);
            }
        }
        picOperateParam.previewIndex = index;
        picOperateParam.previewObj = workObjList;
        picOperateParam.showIndicator = false;

        // getContext() is cast to Activity to launch the preview, with -1 passed as the last
        // argument.
        PicPreviewActivity.jump((Activity) getContext(), picOperateParam, -1);
    }

    private List<WorkObj> getWorkObjList() {
        List<WorkObj> workObjList = new ArrayList<>();
        int count = adapter.getData().size();
        for (int i = 0; i < count; i++) {
            CollectionPicItem collectionPicItem = adapter.getData().get(i);
            WorkObj workObj = collectionPicItem.getWorkObj();
            if (workObj != null) {
                workObjList.add(workObj);
            }
        }
        return workObjList;
    }

    /**
     * Returns the first match, so duplicate objectIds resolve to the earliest position.
     */
    private int getIndex(List<WorkObj> workObjList, CollectionPicInfo collectionPicInfo) {
        if (workObjList == null || workObjList.isEmpty()) return -1;
        int size = workObjList.size();
        for (int i = 0; i < size; i++) {
            WorkObj workObj = workObjList.get(i);
            if (Objects.equals(workObj.getObjectId(), collectionPicInfo.getObjectId())) {
                return i;
            }
        }

        return -1;
    }

    private void showPopList(CollectionPicItem messageItem, int itemPosition, View view) {
        if (messageItem == null) return;
        CollectionPicInfo collectionPicInfo = messageItem.getCollectionPicInfo();
        if (collectionPicInfo == null) return;

        // A new popup is built for each long press and stored in the field, replacing any earlier
        // one.
        popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_collection_pop, popupMenu.getMenu());
        // Exactly one option stays visible: cancel when the presenter reports the picture as
        // collected, collect otherwise.
        if (mineCollectionPicPresenter.checkCollection(collectionPicInfo)) {
            popupMenu.getMenu().findItem(R.id.item_collection).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.item_cancel_collection).setVisible(false);
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_collection:
                    mineCollectionPicPresenter.collectionImage(collectionPicInfo);
                    break;
                case R.id.item_cancel_collection:
                    mineCollectionPicPresenter.cancelCollectionImage(collectionPicInfo);
                    break;
                default:
                    break;
            }
            return true;
        });
    }
}
