/*
 * Shows a paged list of comments on a system work and lets the user post, reply to and delete
 * them. The fragment is the view side of a presenter contract. setPresenter must run before
 * initViews, because initViews asks the presenter for the header view and wires load-more,
 * pull-to-refresh and the send button to presenter calls. The presenter answers through
 * loadSuccess, loadFail, sendCommentSuc, deleteComment, clearDraft and saveCommentFinish. An
 * EventBus event supplies the work info, which decides whether the input bar or the no-comment
 * notice shows and whether replies are allowed.
 */
package com.galvafen.miao.systemwork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.happy.solve.SystemWorkCommentAdapter;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.event.happy.EventSystemWorkInfo;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.uivisible.BaseVisibleFragment;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统作品评论
 */

public class SystemWorkCommentFragment extends BaseVisibleFragment implements ISystemCommentContact.ISystemCommentView {

    /**
     * Text last typed in the floating keyboard. It is handed back as the draft whenever the
     * keyboard reopens, so input survives closing it, and clearDraft sets it to null.
     */
    private String draftStr;
    /**
     * Read only in initViews and sendCommentSuc, so hiddenComment must be called before the views
     * are set up for load-more to start disabled.
     */
    private boolean isHiddenComment = false;

    private Button btnSend;
    private TextView tvComment;
    private TextView tvNoComment;
    private View viewBottom;
    private RecyclerView recyclerView;
    private RefreshRecyclerViewLayout refreshLayout;
    private SystemWorkCommentAdapter commentAdapter;
    private ISystemCommentContact.ISystemCommentPresenter presenter;
    /**
     * Latest work info from onMessageEvent. It stays null until the first event, and while null,
     * tapping another user's comment does nothing.
     */
    private SystemBottleInfo systemBottleInfo;

    public static SystemWorkCommentFragment newInstance() {
        return newInstance(null);
    }

    /**
     * A null bundle leaves the fragment's arguments unset.
     */
    public static SystemWorkCommentFragment newInstance(Bundle bundle) {
        SystemWorkCommentFragment fragment = new SystemWorkCommentFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so events are received only
        // while a view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_system_work_comment;
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);
        tvComment = rootView.findViewById(R.id.tv_comment);
        viewBottom = rootView.findViewById(R.id.rl_bottom);
        btnSend = rootView.findViewById(R.id.btn_send);
        tvNoComment = rootView.findViewById(R.id.tv_no_comment);

        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        commentAdapter = new SystemWorkCommentAdapter();
        commentAdapter.setHasStableIds(true);

        // 添加头部视图
        View headerView = presenter.getHeaderView();
        if (headerView != null) {
            commentAdapter.setHeaderView(headerView);
        }

        // The empty state shows only an image. The header stays visible above it, and the footer
        // is hidden while the list is empty.
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyText("");
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.image_comment_empty));
        ConstraintLayout.LayoutParams lp;
        lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(lp);
        commentAdapter.setEmptyView(emptyView);
        commentAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        // Takes isHiddenComment as it is at this moment; later calls to hiddenComment do not
        // re-enable or disable load-more here.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(!isHiddenComment);
        commentAdapter.setHeaderWithEmptyEnable(true); commentAdapter.setFooterWithEmptyEnable(false);
        recyclerView.setAdapter(commentAdapter);
        // 添加自动加载更多
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(presenter.getPage() == 1, false));
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));

        // Tapping your own comment, found by matching user id, offers deletion. Tapping someone
        // else's opens a reply box only when the work's comment status equals 1; otherwise the tap
        // is ignored.
        commentAdapter.setItemOnClickListener(commentInfo -> {
            Long userId = UserInfoManager.getInstance().userId();
            if (Objects.equals(commentInfo.getUserId(), userId)) {
                showDeleteDialog(commentInfo);
            } else if (systemBottleInfo != null
                    && systemBottleInfo.getCommentStatus() != null
                    && Objects.equals(1, systemBottleInfo.getCommentStatus())) {
                showEditKeyboard(commentInfo);
            }
        });

        // Pull-to-refresh is allowed only when the first item is fully visible; at any other
        // position the list is treated as still able to scroll up.
        refreshLayout.setOnChildScrollUpCallback((parent, child) ->
                layoutManager.findFirstCompletelyVisibleItemPosition() != 0);

        tvComment.setOnClickListener(v -> showEditKeyboard(null));

        // Sends the mirrored draft as a top-level comment, with no reply target. The button stays
        // disabled until saveCommentFinish, which blocks double sends; empty text is ignored.
        btnSend.setOnClickListener(view -> {
            String comment = tvComment.getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                btnSend.setEnabled(false);
                presenter.saveComment(comment, null);
            }
        });
    }

    public void hiddenComment() {
        this.isHiddenComment = true;
    }

    /**
     * Needs initViews to have run, since it uses the adapter. It then reloads the list from the
     * first page.
     */
    public void setUserId(Long userId) {
        commentAdapter.setUserId(userId);
        presenter.loadServerData(true, true);
    }

    @Override
    public List<CommentInfo> getShowData() {
        return commentAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshing(refresh);
    }

    @Override
    public void scrollTop() {
    }

    @Override
    public void loadFail(String message) {
        ToastWrapper.showToast(message);
        commentAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        commentAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean refresh, List<CommentInfo> data, boolean isLastPage) {
        if (refresh) {
            commentAdapter.setNewData(new ArrayList<>());
        }
        if (data.isEmpty()) {
            if (isLastPage) {
                commentAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                commentAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(refresh, data, commentAdapter, isLastPage);
        }

        checkAdapterData();
    }

    /**
     * With no items the list fills its parent so the empty view has room; with items it wraps its
     * content.
     */
    private void checkAdapterData() {
        boolean isEmpty = commentAdapter.getData().isEmpty();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isEmpty) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void loadLocalData(List<CommentInfo> data) {
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        if (presenter instanceof ISystemCommentContact.ISystemCommentPresenter) {
            this.presenter = (ISystemCommentContact.ISystemCommentPresenter) presenter;
        } else {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
    }

    @Override
    public void sendCommentSuc(CommentInfo commentInfo) {
        // A new comment is put at the top and the list scrolls to it. When the list is empty, the
        // data is replaced with a one-item list instead of inserting into the existing data.
        if (commentAdapter.getData() != null && commentAdapter.getData().size() > 0) {
            commentAdapter.getData().add(0, commentInfo);
            commentAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        } else {
            ArrayList<CommentInfo> info = new ArrayList<>();
            info.add(commentInfo);
            commentAdapter.setNewData(info);
        }

        // For hidden comments load-more is ended after each send, passing true rather than the
        // false that loadSuccess uses.
        if (isHiddenComment) {
            commentAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    @Override
    public void deleteComment(Long commentId) {
        // Removes only the first row whose id matches. A null id or an empty list leaves the data
        // unchanged.
        if (commentId != null && commentAdapter.getData() != null && commentAdapter.getData().size() > 0) {
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                CommentInfo commentInfo = commentAdapter.getData().get(i);
                if (Objects.equals(commentInfo.getId(), commentId)) {
                    commentAdapter.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void clearDraft() {
        // Resets the bottom bar to its idle state and drops draftStr, so the next keyboard session
        // opens empty.
        btnSend.setVisibility(View.GONE);
        tvComment.setText("");
        tvComment.setHint(RWrapper.getString(R.string.happy_worry_system_comment_hint));
        draftStr = null;
    }

    @Override
    public void saveCommentFinish() {
        btnSend.setEnabled(true);
    }

    /**
     * Delivered on the main thread. A null event or null info keeps the previous state. A comment
     * status of 1 shows the input bar; any other value, null included, shows the notice instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSystemWorkInfo info) {
        if (info != null && info.info != null) {
            systemBottleInfo = info.info;
            if (info.info.getCommentStatus() != null && Objects.equals(1, info.info.getCommentStatus())) {
                viewBottom.setVisibility(View.VISIBLE);
                tvNoComment.setVisibility(View.GONE);
            } else {
                viewBottom.setVisibility(View.GONE);
                tvNoComment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Confirming logs a statistics event and then asks the presenter to delete. The row disappears
     * only when the presenter calls deleteComment back.
     */
    private void showDeleteDialog(CommentInfo commentInfo) {
        if (commentInfo != null) {
            DialogWrapper.Builder
                    .with(activity)
                    .title(RWrapper.getString(R.string.plusone_tip))
                    .content(RWrapper.getString(R.string.system_work_delete_comment_hint))
                    .sureText(RWrapper.getString(R.string.delete))
                    .sureAction(v -> {
                        StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_delete");
                        presenter.deleteComment(commentInfo.getId());
                    })
                    .cancelAction(v -> {
                    })
                    .show();
        }
    }

    /**
     * A null commentInfo means a new top-level comment with the default hint; otherwise the hint
     * names the user being replied to. The hint is cut to its first 20 characters, so a
     * 26-character hint keeps 20. Input is capped at 40 characters.
     */
    private void showEditKeyboard(CommentInfo commentInfo) {
        if (activity != null) {
            String hint = RWrapper.getString(R.string.happy_worry_system_comment_hint);
            if (commentInfo != null) {
                hint = RWrapper.getString(R.string.circle_reply_hint, commentInfo.getNickName());
            }
            if (!TextUtils.isEmpty(hint) && hint.length() > 20) {
                hint = hint.substring(0, 20);
            }
            FloatEditKeyboardWrapper.Builder.with(activity)
                    .sentFinish(true)
                    .sentClose(true)
                    .statusBarLight(false)
                    .setShowEmoji(false)
                    .hint(hint)
                    .draft(draftStr)
                    .maxLength(40)
                    .onTextChangedAction(draft -> {
                        // Each edit is mirrored into draftStr and tvComment, and the send button
                        // shows only for non-empty text. This lets the bar button send what was
                        // typed after the keyboard closes.
                        draftStr = draft;
                        btnSend.setVisibility(TextUtils.isEmpty(draft) ? View.GONE : View.VISIBLE);
                        tvComment.setText(draft);
                    })
                    .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                        @Override
                        public void onShow(boolean isShowBar, int keyboardHeight) {
                        }

                        @Override
                        public void onSend(String message) {
                            if (!TextUtils.isEmpty(message)) {
                                presenter.saveComment(message, commentInfo);
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Ends the event subscription begun in onCreateView, so no event touches views that are
        // being destroyed.
        EventBus.getDefault().unregister(this);
    }
}
