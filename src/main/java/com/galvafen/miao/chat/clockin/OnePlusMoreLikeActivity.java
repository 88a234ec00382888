/*
 * Shows, in a bottom dialog, the users who liked a work, with a header giving the like count. jump
 * passes the group and work ids in the Intent but hands the ClockInListInfo over through a static
 * field, which setViews reads to fill the list at once. The presenter then loads server pages and
 * calls back loadSuccess or loadFail. The adapter's two callbacks send add-friend taps to the
 * presenter and avatar taps to the user's work list.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.view.BaseBottomDialogActivity;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OnePlusMoreLikeActivity extends BaseBottomDialogActivity{

    private OnePlusMoreLikePresenter presenter;
    /**
     * Set by jump before the activity starts and read in setViews, so it must be non-null by then:
     * getLikeCount and getLikeList are called on it directly.
     */
    private static ClockInListInfo clockInListInfo;
    private static String INTENT_GROUPID_KEY = "INTENT_GROUPID_KEY";
    private static String INTENT_WORKID_KEY = "INTENT_WORKID_KEY";
    private View headerView;
    private View contentView;
    private RecyclerView rv;
    private TextView headerTv;
    private Long groupId;
    private Long workId;
    private OnePlusMoreLikeAdapter adapter;
    //以startActivityForResult方式打开
    public static void jump(Activity activity, int requestCode, Long groupId, Long workId, ClockInListInfo clockInListInfo) {
        Intent intent = new Intent(activity, OnePlusMoreLikeActivity.class);
        intent.putExtra(INTENT_GROUPID_KEY, groupId);
        intent.putExtra(INTENT_WORKID_KEY, workId);
        //这里使用静态变量传递对象
        OnePlusMoreLikeActivity.clockInListInfo = clockInListInfo;
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_eject_in,R.anim.bottom_eject_out);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerView = View.inflate(this, R.layout.layout_one_plus_more_header, null);
        contentView = View.inflate(this, R.layout.layout_one_plus_more_like_content, null);
        setBg(R.drawable.shape_white_round16_top);
        addHeadView(headerView);
        addHeadView(contentView);

        // initViews must run first because setViews uses rv and headerTv, and initData must run
        // before setViews because the adapter callbacks and the load-more listener call the
        // presenter.
        initViews();
        initData();
        setViews();
    }
    private void initData() {
        groupId = getIntent().getLongExtra(INTENT_GROUPID_KEY, 0);
        workId = getIntent().getLongExtra(INTENT_WORKID_KEY, 0);
        presenter = new OnePlusMoreLikePresenter(this, groupId,workId);
        presenter.loadServerData(true);
    }

    private void setViews() {
        adapter = new OnePlusMoreLikeAdapter(R.layout.layout_one_plus_more_like_item,
                new ArrayList<>(),
                likeListInfo -> {
                    // Add-friend only acts on rows whose friend status is not 1, because the
                    // adapter wires the button for those rows too.
                    if(!Objects.equals(likeListInfo.getFriendStatus(), 1)) {
                        if(likeListInfo != null && likeListInfo.getUserId() != null) {
                            // The user id becomes a Long through its string form, e.g. 42 becomes
                            // "42" and then 42L.
                            presenter.addFriend(Long.parseLong(likeListInfo.getUserId() + ""));
                        }
                    }
                },
                likeListInfo -> {
                    //点击头像主页
                    CircleUserWorkListActivity.enter(this, likeListInfo.getUserId(), likeListInfo.getName(),
                            likeListInfo.getPhoto(), 9, -1);
                });
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Nearing the end of rv requests the next page with refresh false, and the presenter
        // ignores a page it has already asked for.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(false));
        //线性布局
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        //更新总数text
        if(clockInListInfo != null) {
            headerTv.setText(RWrapper.getString(R.string.one_plus_more_header_text, clockInListInfo.getLikeCount()));
            //这里是本地RecyclerView静态更新
            ViewUtils.updateLocalDataAdapter(clockInListInfo.getLikeList(), adapter);
        }
    }

    private void initViews() {
        rv = contentView.findViewById(R.id.one_plus_more_like_rv);
        headerTv = headerView.findViewById(R.id.one_plus_more_header_tv);
    }

    /**
     * A refresh replaces all rows, including the local list set in setViews, while a later page is
     * appended.
     */
    public void loadSuccess(boolean refresh, List<ClockInLikeListInfo> list, boolean hasMore) {
        //刷新
        if(refresh) {
            adapter.setNewData(list);
        } else {
            //翻页加载
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
        //是否有更多
        if(!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Always shows the generic network-error text, so the errorMsg passed by the presenter is
     * never displayed.
     */
    public void loadFail(String errorMsg) {
        ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
        adapter.getLoadMoreModule().loadMoreFail();
    }
}
