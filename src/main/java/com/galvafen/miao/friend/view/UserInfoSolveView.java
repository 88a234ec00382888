/*
 * Shows a user's works as a horizontal strip of BottleInfo cards, with three display states:
 * loading (progress bar), failure (a message that retries when tapped) and content. The owner
 * registers the chat, add-friends, load and more-click callbacks and the self, friend and follow
 * flags, then pushes data in through showUserSolve. Later edits change the adapter's backing list
 * in place and then call a notify method. A list is never left empty: the shared
 * UserSolveAdapter.EMPTY_BOTTLE_INFO entry is inserted instead, and the adapter's empty action is
 * wired to addFriendsAction.
 */
package com.galvafen.miao.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.UserSolveAdapter;
import com.galvafen.miao.friend.CircleUserSolveMoreClickBack;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.info.bottle.BottleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 描述：我的作品和知心树洞合集
 */
public class UserInfoSolveView extends ConstraintLayout {

    private ConstraintLayout llSolve;
    private FrameLayout mFlSolveLoading;
    private ProgressBar progressBar;
    private RecyclerView rvSolve;
    private TextView tvSolveMsg;
    private UserSolveAdapter userSolveAdapter;

    private OnNextAction<BottleInfo> chatAction;
    private OnNextAction<BottleInfo> addFriendsAction;
    private OnNextAction<View> onLoadAction;
    /**
     * Only showUserSolve reads this flag, so setSelf must be called before showUserSolve for the
     * adapter to receive it.
     */
    private boolean isSelf = false;
    private CircleUserSolveMoreClickBack moreCallback = null;

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public UserInfoSolveView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoSolveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // initView must run before initEvent, because initEvent uses rvSolve and tvSolveMsg, which
        // initView looks up from the inflated layout.
        super(context, attrs);
        initView(context);
        initEvent();
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_user_info_solve, this);
        llSolve = findViewById(R.id.ll_solve);
        mFlSolveLoading = findViewById(R.id.fl_solve_loading_bg);
        progressBar = findViewById(R.id.pb_solve);
        tvSolveMsg = findViewById(R.id.tv_solve_message);
        rvSolve = findViewById(R.id.rv_solve);
    }

    private void initEvent() {
        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        userSolveAdapter = new UserSolveAdapter();
        rvSolve.setAdapter(userSolveAdapter);
        rvSolve.setLayoutManager(layoutManager);
        // With no item animator, notifyItemRemoved and notifyDataSetChanged redraw the list at
        // once, without animating.
        rvSolve.setItemAnimator(null);

        // Tapping the failure message acts as a retry. It switches to the loading state and asks
        // the owner to reload through onLoadAction. The result must come back through
        // showUserSolve or showUserBottleFail.
        tvSolveMsg.setOnClickListener(v -> {
            // 加载数据
            showUserBottleLoading();
            ActionUtils.next(onLoadAction);
        });
    }

    public void setChatAction(OnNextAction<BottleInfo> chatAction) {
        this.chatAction = chatAction;
    }

    public void setAddFriendsAction(OnNextAction<BottleInfo> addFriendsAction) {
        this.addFriendsAction = addFriendsAction;
    }

    public void setOnLoadAction(OnNextAction<View> onLoadAction) {
        this.onLoadAction = onLoadAction;
    }


    public void setMoreCallback(CircleUserSolveMoreClickBack moreCallback) {
        this.moreCallback = moreCallback;
    }

    public void setIsFriend(boolean isFriend) {
        // The constructor always creates userSolveAdapter, so after construction these flags
        // always go straight to the adapter.
        if (userSolveAdapter != null) {
            userSolveAdapter.setFriend(isFriend);
        }
    }

    public void setIsFollow(boolean isFollow) {
        if (userSolveAdapter != null) {
            userSolveAdapter.setFollow(isFollow);
        }
    }

    public void showUserSolve(List<BottleInfo> list) {
        // A null or empty list becomes a one-element list holding the placeholder entry, so the
        // adapter still has one item to draw.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.add(UserSolveAdapter.EMPTY_BOTTLE_INFO);
        }
        showBottleSucView();
        userSolveAdapter.setSelf(isSelf);
        userSolveAdapter.setNewData(list);
        // The adapter callbacks are rebuilt on every call. The lambdas read chatAction and
        // moreCallback when they run, so setters called after showUserSolve still take effect.
        userSolveAdapter.setChatAction(bottleInfo -> {
            if (chatAction != null) chatAction.onNext(bottleInfo);
        });
        userSolveAdapter.setMoreCallback((bottleInfo, position) -> {
            if (moreCallback != null) {
                moreCallback.moreClick(bottleInfo, position);
            }
        });

        userSolveAdapter.setEmptyAction(bottleInfo -> ActionUtils.next(addFriendsAction, bottleInfo));
    }

    /**
     * Finds the first item whose id equals the given id, using Objects.equals, so two null ids
     * also match. Only that one item is removed. For example, with list [A], removing A calls
     * notifyItemRemoved(0), the list is now empty, and showUserSolve(null) puts the placeholder
     * back.
     */
    public void removeWorkInfo(@NonNull BottleInfo bottleInfo) {
        List<BottleInfo> bottleInfoList = userSolveAdapter.getData();
        int removeIndex = -1;
        for (int i = 0, size = bottleInfoList.size(); i < size; i++) {
            BottleInfo listedInfo = bottleInfoList.get(i);
            if (Objects.equals(listedInfo.getId(), bottleInfo.getId())) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex != -1) {
            userSolveAdapter.getData().remove(removeIndex);
            userSolveAdapter.notifyItemRemoved(removeIndex);
        }

        if (userSolveAdapter.getData() == null || userSolveAdapter.getData().size() == 0) {
            // 添加空数据时的情况
            showUserSolve(null);
        }
    }

    /**
     * 我的作品 更新
     */
    public void updateSolveSessionByWorkId(@NonNull Long workId, @NonNull Long sessionId) {
        List<BottleInfo> list = userSolveAdapter.getData();
        // Only the first item with a matching id gets the session id. notifyDataSetChanged runs
        // whenever the list is non-empty, even if nothing matched.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (Objects.equals(workId, list.get(i).getId())) {
                    userSolveAdapter.getData().get(i).setSessionId(sessionId);
                    break;
                }
            }
            userSolveAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 删工作作品
     */
    public void deleteSelfBottle(int index) {
        // An index outside 0..size-1 is ignored. The placeholder is added straight to the list
        // here instead of through showUserSolve, so visibility and callbacks stay as they were.
        if (index < userSolveAdapter.getData().size() && index >= 0) {
            userSolveAdapter.getData().remove(index);
            if (userSolveAdapter.getData().size() == 0) {
                userSolveAdapter.getData().add(UserSolveAdapter.EMPTY_BOTTLE_INFO);
            }
            userSolveAdapter.notifyDataSetChanged();
        }
    }

    public void showUserBottleFail(String message) {
        mFlSolveLoading.setVisibility(VISIBLE);
        tvSolveMsg.setVisibility(VISIBLE);
        // A null or empty message keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(message)) {
            tvSolveMsg.setText(message);
        }
        progressBar.setVisibility(GONE);
    }

    /**
     * Only the progress bar and the message are toggled. The loading overlay is left as it is, so
     * it shows only if it is already visible, as it is after showUserBottleFail.
     */
    public void showUserBottleLoading() {
        progressBar.setVisibility(VISIBLE);
        tvSolveMsg.setVisibility(GONE);
    }

    private void showBottleSucView() {
        llSolve.setVisibility(VISIBLE);
        mFlSolveLoading.setVisibility(GONE);
        tvSolveMsg.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Only the content container is hidden. The next showUserSolve call makes it visible again.
     */
    public void hideUserSolve() {
        llSolve.setVisibility(GONE);
    }

}
