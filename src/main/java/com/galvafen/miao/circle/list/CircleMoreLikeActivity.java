/*
 * Shows, in a bottom-dialog activity, the users who liked one circle work, with a header line
 * giving the like count. The caller passes a work id and, optionally, the full work info. initData
 * turns these into a CircleMoreLikeController, setViews builds the adapter and prefills it from
 * the work info's liked list, and onCreate then asks the controller for a first refresh. The
 * controller sends pages back through loadSuccess or loadFail, and reads the adapter's list
 * through getAdapterData to find its paging cursor. Follow changes arrive as EventFocusUser events
 * on the main thread and redraw the matching row.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvafen.miao.R;
import com.galvafen.miao.view.BaseBottomDialogActivity;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.follow.EventFocusUser;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMoreLikeActivity extends BaseBottomDialogActivity {

    private static String INTENT_WORK_INFO_KEY = "INTENT_WORK_INFO_KEY";
    private static String INTENT_WORK_ID_KEY = "INTENT_WORK_ID_KEY";
    private RecyclerView rv;
    private TextView headerTv;
    private View headerView;
    private View contentView;
    private CircleMoreLikeAdapter adapter;
    private CircleWorkInfo circleWorkInfo;
    private CircleMoreLikeController moreLikeController;

    /**
     * Starts the dialog for a result. Work info is bundled only when non-null, so initData sees no
     * extra and leaves circleWorkInfo null. The transition override comes after the start call so
     * that it applies to this launch.
     */
    public static void jump(Activity activity, Long workId, CircleWorkInfo circleWorkInfo, int requestCode) {
        Intent intent = new Intent(activity, CircleMoreLikeActivity.class);
        intent.putExtra(INTENT_WORK_ID_KEY, workId);

        if (circleWorkInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(INTENT_WORK_INFO_KEY, circleWorkInfo);
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        headerView = View.inflate(this, R.layout.layout_one_plus_more_header, null);
        contentView = View.inflate(this, R.layout.layout_one_plus_more_like_content, null);
        setBg(R.drawable.shape_white_round16_top);
        addHeadView(headerView);
        addHeadView(contentView);
        // The order matters: initData sets circleWorkInfo and the controller, and initViews finds
        // rv and headerTv. setViews reads all of these.
        initData();
        initViews();
        setViews();
        // no controller when the intent carried neither a work id nor work info
        if (moreLikeController != null) {
            // A refresh clears the adapter, so the rows prefilled from the work info are replaced
            // once the server answers.
            moreLikeController.loadServerData(true);
        }
    }

    private void initData() {
        Serializable cw = getIntent().getSerializableExtra(INTENT_WORK_INFO_KEY);
        if (cw != null) {
            circleWorkInfo = (CircleWorkInfo) cw;
        }

        // A zero id with no work info counts as bad input: a toast is shown and the activity
        // finishes. With work info but no id, the controller is still built and requests with
        // workId 0.
        long workId = getIntent().getLongExtra(INTENT_WORK_ID_KEY, 0L);
        if (workId == 0 && circleWorkInfo == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
        } else {
            moreLikeController = new CircleMoreLikeController(CircleMoreLikeActivity.this, workId);
        }
    }

    private void setViews() {
        adapter = new CircleMoreLikeAdapter(R.layout.layout_one_plus_more_like_item, new ArrayList<>());
        adapter.setAddFriendAction(likedInfo -> {
            if (likedInfo != null) {
                Long userId = UserInfoManager.getInstance().userId();
                if (!Objects.equals(userId, likedInfo.getUserId())) {
                    if (!Objects.equals(likedInfo.getFriendStatus(), 1)) {
                        if (likedInfo.getUserId() != null) {
                            moreLikeController.addFriend(likedInfo.getUserId());
                        }
                    }
                }
            }
        });

        // The follow and unfollow callbacks ignore their result. A row changes only when an
        // EventFocusUser for that user reaches onMessageEvent. The position indexes
        // adapter.getData() directly.
        adapter.setFollowFriendAction(postion -> {
            FollowFriendService.followFriend(this, adapter.getData().get(postion).getUserId(), null, IsSuccess -> {

            });
        });

        adapter.setUnFollowFriendAction(postion -> {
            FollowFriendService.unFollowFriend(this, adapter.getData().get(postion).getUserId(), null, isSuccess -> {

            });
        });

        adapter.setEnterFriendHomeAction(likedInfo -> {
            CircleUserWorkListActivity.enter(this, likedInfo.getUserId(), likedInfo.getNickName(), likedInfo.getPhoto(), 9, -1);
        });

        // Further pages continue after the last loaded row, which the controller reads through
        // getAdapterData.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            moreLikeController.loadServerData(false);
        });

        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The header count falls back to 0 when there is no work info or its liked count is null.
        Integer likedCount = circleWorkInfo == null ? null : circleWorkInfo.getLikedCount();
        headerTv.setText(RWrapper.getString(R.string.one_plus_more_header_text, likedCount == null ? 0 : likedCount));
        if (circleWorkInfo != null) {
            // Prefills rows from the liked list carried in the work info, so the dialog is not
            // empty before the first server page arrives.
            ViewUtils.updateLocalDataAdapter(circleWorkInfo.getLikedList(), adapter);
        }
    }

    private void initViews() {
        rv = contentView.findViewById(R.id.one_plus_more_like_rv);
        headerTv = headerView.findViewById(R.id.one_plus_more_header_tv);

        //去掉animtion闪烁
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv.getItemAnimator();
        if (itemAnimator != null) {
            // With change animations off, the notifyItemChanged in onMessageEvent rebinds a row in
            // place instead of cross-fading the old and new views.
            itemAnimator.setSupportsChangeAnimations(false);
        }
        rv.setAnimation(null);
    }


    /**
     * Receives one page from the controller. On refresh the list is cleared in place and reset
     * through setNewData before new rows are added. An empty page only updates the load-more
     * state; for example, an empty refresh leaves zero rows and, with isLast true, calls
     * loadMoreEnd. A null list skips that branch and goes straight to ViewUtils.updateAdapter.
     */
    public void loadSuccess(boolean isRefresh, @Nullable List<LikedInfo> infos, boolean isLast) {
        if (isRefresh) {
            adapter.getData().clear();
            adapter.setNewData(adapter.getData());
        }

        if (infos != null) {
            if (infos.isEmpty()) {
                if (isLast) {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                return;
            }
        }

        ViewUtils.updateAdapter(isRefresh, infos, adapter, isLast);
    }


    /**
     * An empty or null message shows no toast, but load-more is always marked as failed, so the
     * footer can retry.
     */
    public void loadFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastWrapper.showToast(msg);
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Returns the adapter's live list, not a copy. The controller reads its last element as the
     * paging cursor.
     */
    public List<LikedInfo> getAdapterData() {
        return adapter.getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFocusUser focusUser) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            LikedInfo likedInfo = adapter.getData().get(i);
            if (Objects.equals(focusUser.getUserId(), likedInfo.getUserId())) {
                likedInfo.setFollowed(focusUser.getFollowed());
                adapter.notifyItemChanged(i, null);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
