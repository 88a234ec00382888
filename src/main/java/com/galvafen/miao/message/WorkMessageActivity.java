/*
 * Shows the talk sessions tied to one work: the work id and title arrive as Intent extras set by
 * enter, and a WorkMessagePresenter loads data and calls back into the IListDataView methods here.
 * Local data is loaded once in onCreate, while the server is queried on every onStart and on
 * pull-to-refresh. Server results are merged into the adapter's list by equality and re-sorted by
 * send time, and EventBus friend-info updates patch remarks in place and save them through the
 * presenter. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.galvafen.miao.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.message.TalkMessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兴趣消息列表界面
 */
public class WorkMessageActivity extends BaseFloatActivity implements IListDataContact.IListDataView<TalkMessageInfo> {

    /**
     * Intent extra keys written by enter and read back in onCreate.
     */
    public static final String KEY_WORK_ID = "KeyWorkId";
    public static final String KEY_WORK_TITLE = "KeyWorkTitle";
    private Long workId;
    private IWorkMessageContact.IWorkMessagePresenter<TalkMessageInfo> presenter;
    private WorkMessageAdapter adapter;
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private ITitleView titleView;

    public static void enter(Activity activity, Long workId, String title) {
        Intent intent = new Intent(activity, WorkMessageActivity.class);
        intent.putExtra(KEY_WORK_ID, workId);
        intent.putExtra(KEY_WORK_TITLE, title);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_work_message);
        // -1 is the default when the extra is missing; the screen then shows a data-error toast
        // and closes before any views are built.
        Long workId = getIntent().getLongExtra(KEY_WORK_ID, -1);
        if (workId == -1) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }
        this.workId = workId;
        String title = getIntent().getStringExtra(KEY_WORK_TITLE);
        // Relies on titleView having been set through initTitleView before this line.
        titleView.setCenterTitle(title);
        // A presenter already supplied through setPresenter is kept; otherwise one is built for
        // this work id.
        if (presenter == null) {
            presenter = new WorkMessagePresenter(workId, this);
        }
        // Views must exist before loadLocalData, because its result is delivered into the adapter.
        initViews();
        presenter.loadLocalData();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
    }

    private void initViews() {
        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true).init();

        refreshLayout = findViewById(R.id.recycler_refresh_layout);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(this));
        adapter = new WorkMessageAdapter();
        adapter.setHasStableIds(true);
        adapter.setAnimationEnable(true);
        View headerView = presenter.getHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.happy_null_success));
        adapter.setEmptyView(emptyView);
        // Load-more is disabled, so the list only changes through local loads, refreshes and
        // events.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh requests a refresh with the spinner shown.
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        // The click forwards the item to the presenter, then zeroes its unread count in memory so
        // the badge clears at once without waiting for the database write.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            TalkMessageInfo messageInfo = adapter.getData().get(position);
            presenter.clickItem(messageInfo);
            messageInfo.setUnReadCount(0);
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the list is refreshed from the server on
        // every return.
        presenter.loadServerData(true, true);
    }

    @Override
    public Activity getActivity() {
        return this;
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
    public void loadFail(String errorMessage) {
        ToastWrapper.showToast(errorMessage);
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<TalkMessageInfo> list, boolean hasMore) {
        // isRefresh and hasMore are ignored; every result goes through the same merge.
        updateList(list);
    }

    public void updateList(List<TalkMessageInfo> data) {
        // Null or empty results leave the list untouched, so a refresh with nothing new keeps the
        // current rows.
        if (data == null || data.isEmpty()) return;

        List<TalkMessageInfo> workInfoList = adapter.getData();
        // On the first fill the data is appended and ViewUtils.updateLocalDataAdapter updates the
        // adapter, without sorting.
        if (workInfoList.isEmpty()) {
            workInfoList.addAll(data);
            ViewUtils.updateLocalDataAdapter(data, adapter);
            return;
        }

        // indexOf relies on TalkMessageInfo.equals: a match is replaced in place and an unknown
        // item appended, so existing [A, B] with incoming [B', C] becomes [A, B', C] before
        // sorting.
        for (TalkMessageInfo work : data) {
            int workInfoIndex = workInfoList.indexOf(work);
            if (workInfoIndex == -1) {
                workInfoList.add(work);
            } else {
                workInfoList.set(workInfoIndex, work);
            }
        }

        // Sorting compares send times with TimeUtils.compareDesc, then the whole list is redrawn.
        Collections.sort(workInfoList, (o1, o2) -> TimeUtils.compareDesc(o1.getSendTime(), o2.getSendTime()));
        adapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo eventUpdateFriendInfo) {
        List<TalkMessageInfo> workInfoList = adapter.getData();
        List<TalkMessageInfo> updateList = new ArrayList<>();
        if (!workInfoList.isEmpty()) {
            for (TalkMessageInfo info : workInfoList) {
                // Only sessions from the user named in the event get the new remark; a null
                // userInfo matches nothing.
                if (eventUpdateFriendInfo.userInfo != null && Objects.equals(eventUpdateFriendInfo.userInfo.getUserId(), info.getFromUserId())) {
                    info.setRemark(eventUpdateFriendInfo.userInfo.getRemark());
                    updateList.add(info);
                }
            }
            // The matched sessions are saved through the presenter even when no session matched.
            presenter.updateLoadLocalData(updateList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadLocalData(List<TalkMessageInfo> data) {
        // Local data replaces the current list entirely.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(data, adapter);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Only IWorkMessagePresenter implementations are accepted; any other presenter throws
        // IllegalArgumentException.
        if (!(presenter instanceof IWorkMessageContact.IWorkMessagePresenter)) {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
        this.presenter = (IWorkMessageContact.IWorkMessagePresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
