/*
 * Full-screen list of all topics that opens a topic's detail page on tap. Data comes from
 * TopicAllListPresenter, which calls back into this activity through the IListDataView methods.
 * Cached rows from the database and fresh rows from the server both arrive through setNewData, so
 * each replaces the whole list. Pull-to-refresh reloads from the server with a visible spinner.
 * Leaving with the back button posts an EventUpdateTopicList with a null payload.
 */
package com.galvafen.miao.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.event.circle.EventUpdateTopicList;
import com.galvafen.mini.info.circle.TopicInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopicAllListActivity extends BaseFloatActivity implements IListDataContact.IListDataView<TopicInfo> {
    private RecyclerView recyclerView;
    private RefreshRecyclerViewLayout refreshLayout;

    private TopicAllListAdapter allListAdapter;
    private TopicAllListPresenter allListPresenter;

    /**
     * Takes no extras; the list is loaded again each time the screen opens.
     */
    public static void jump(Activity activity) {
        Intent intent = new Intent(activity, TopicAllListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.circle_all_topic_title));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a white status bar with dark icons and a gray navigation bar; none of it applies
        // until init is called at the end of the chain.
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        setContentView(R.layout.activity_topic_all_list);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.recycler_refresh_layout);

        allListAdapter = new TopicAllListAdapter(this);
        // The presenter is given this activity as its view, so its callbacks land on the methods
        // below.
        allListPresenter = new TopicAllListPresenter(this);

        NoBugLinearLayoutManager linearLayoutManager = new NoBugLinearLayoutManager(this);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);
        allListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(allListAdapter);

        // Cached topics are requested before the server load. The server load passes
        // showRefreshProgress as false, so no spinner appears when the screen first opens.
        allListPresenter.loadLocalData();
        allListPresenter.loadServerData(true, false);
        allListAdapter.setItemOnNextAction(topicInfo -> {
            if (topicInfo != null) {
                TopicDetailActivity.jump(this, topicInfo);
            }
        });
        // A user pull passes true for both flags, so the spinner shows while the request runs.
        refreshLayout.setOnRefreshListener(() -> allListPresenter.loadServerData(true, true));

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public List<TopicInfo> getShowData() {
        // Returns the adapter's own list of rows.
        return allListAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void loadFail(String message) {
        // Empty or null messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastWrapper.showToast(message);
        }
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public void loadSuccess(boolean isRefresh, List<TopicInfo> topicInfoList, boolean isHaveMore) {
        // isRefresh and isHaveMore are not read; every success replaces all rows with the server
        // list.
        allListAdapter.setNewData(topicInfoList);
    }

    @Override
    public void loadLocalData(List<TopicInfo> topicInfoList) {
        allListAdapter.setNewData(topicInfoList);
    }

    /**
     * The presenter is created and held directly in initView, so nothing is stored here.
     */
    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super, and only on the back button; other ways of finishing the screen post
        // nothing.
        EventBus.getDefault().post(new EventUpdateTopicList(null));
    }
}
