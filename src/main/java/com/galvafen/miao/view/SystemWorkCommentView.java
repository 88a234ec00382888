/*
 * A comment panel for one work: a paged RecyclerView of CommentInfo, an input row that opens a
 * floating keyboard, and a label shown when commenting is turned off. The owner wires the cancel,
 * self-comment, send and load-more callbacks and feeds pages through setDate; user actions are
 * sent out through ActionUtils.next. setViewHeight must be called before the keyboard can open,
 * because showEditKeyboard returns early while activity is null. Text typed in the keyboard is
 * kept in draftStr and mirrored to the input row until clearDraft runs.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.happy.solve.SystemWorkCommentAdapter;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SystemWorkCommentView extends ConstraintLayout {

    /**
     * Set only by setViewHeight, and needed by showEditKeyboard.
     */
    private Activity activity;
    private long workId;
    /**
     * Starts false, so tapping another user's comment does nothing until canComment() is called.
     */
    private boolean canComment = false;
    /**
     * initViews reads this during construction while it is still false. Calling hiddenComment
     * later affects only setComment.
     */
    private boolean isHiddenComment = false;

    private LinearLayout rootView;
    private TextView tvComment;
    private View viewComment;
    private TextView noComment;
    private Button btnSend;
    private RecyclerView recyclerView;

    private SystemWorkCommentAdapter workCommentAdapter;
    private OnNextAction<Boolean> cancelAction;
    private OnNextAction<CommentInfo> selfComment;
    private OnNextAction2<String, CommentInfo> sendAction;
    private OnNextAction<Boolean> loadMoreAction;

    /**
     * Text typed in the keyboard. It is reloaded as the draft each time the keyboard opens and is
     * cleared by clearDraft.
     */
    private String draftStr;

    public SystemWorkCommentView(Context context) {
        this(context, null);
    }

    public SystemWorkCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initViews, because every findViewById there looks up
        // an inflated child.
        inflate(context, R.layout.view_system_work_comment, this);
        initViews();
    }

    private void initViews() {
        rootView = findViewById(R.id.view_work_comment);
        tvComment = findViewById(R.id.tv_comment);
        viewComment = findViewById(R.id.view_comment);
        btnSend = findViewById(R.id.btn_send);

        recyclerView = findViewById(R.id.rv_comments);
        noComment = findViewById(R.id.tv_no_comment);
        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        workCommentAdapter = new SystemWorkCommentAdapter();
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.image_comment_empty));
        emptyView.setEmptyText("");
        workCommentAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        // The field is always false at this point, so load-more starts enabled.
        workCommentAdapter.getLoadMoreModule().setEnableLoadMore(!isHiddenComment);
        workCommentAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(workCommentAdapter);

        // The close icon and the empty space both call cancelAction with true.
        findViewById(R.id.iv_cancel).setOnClickListener(v -> ActionUtils.next(cancelAction, true));
        findViewById(R.id.view_space).setOnClickListener(v -> ActionUtils.next(cancelAction, true));
        workCommentAdapter.setItemOnClickListener(o -> {
            CommentInfo commentInfo = (CommentInfo) o;
            Long userId = UserInfoManager.getInstance().userId();
            // The user's own comment goes to selfComment before the canComment check, so this tap
            // works even when commenting is off.
            if (Objects.equals(commentInfo.getUserId(), userId)) {
                ActionUtils.next(selfComment, commentInfo);
                return;
            }
            if (canComment) {
                showEditKeyboard(commentInfo);
            }
        });
        // Each load-more request passes false to loadMoreAction.
        workCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> ActionUtils.next(loadMoreAction, false));
        // Opening the keyboard from the input row passes no target, so sends from there have a
        // null CommentInfo.
        tvComment.setOnClickListener(v -> showEditKeyboard(null));
        btnSend.setOnClickListener(v -> {
            String content = tvComment.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // The button always sends with a null target, even if the draft was typed in a
                // reply keyboard.
                ActionUtils.next(sendAction, content, null);
            }
        });
    }

    public void setViewHeight(Activity activity) {
        this.activity = activity;
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Example: a screen height of 2400 px and a status bar of 80 px give a panel 2320 px tall.
        layoutParams.height = DensityUtil.getScreenHeight(getContext()) - DensityUtil.getStatusBarHeight(activity);
        rootView.setLayoutParams(layoutParams);
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public void setUserId(Long userId) {
        if (workCommentAdapter != null) {
            workCommentAdapter.setUserId(userId);
        }
    }

    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setSelfComment(OnNextAction<CommentInfo> selfComment) {
        this.selfComment = selfComment;
    }

    public void setSendAction(OnNextAction2<String, CommentInfo> sendAction) {
        this.sendAction = sendAction;
    }

    public void setLoadMoreAction(OnNextAction<Boolean> loadMoreAction) {
        this.loadMoreAction = loadMoreAction;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public List<CommentInfo> getShowData() {
        return workCommentAdapter.getData();
    }

    /**
     * Returns null for null or empty data; otherwise it returns the bottom item of the list.
     */
    public CommentInfo getLastComment() {
        if (workCommentAdapter.getData() == null || workCommentAdapter.getData().size() <= 0) {
            return null;
        }
        return workCommentAdapter.getData().get(workCommentAdapter.getData().size() - 1);
    }

    public void hiddenComment() {
        isHiddenComment = true;
    }

    /**
     * Shows the input row and hides the no-comment label; notComment does the reverse.
     */
    public void canComment() {
        canComment = true;
        viewComment.setVisibility(VISIBLE);
        noComment.setVisibility(GONE);
    }

    public void notComment() {
        canComment = false;
        viewComment.setVisibility(GONE);
        noComment.setVisibility(VISIBLE);
    }

    /**
     * commentInfoList must be non-null. A refresh empties the list first. An empty page ends
     * load-more when noMoreData is true and otherwise just completes it; a non-empty page is
     * handed to ViewUtils.updateAdapter.
     */
    public void setDate(List<CommentInfo> commentInfoList, boolean noMoreData, boolean isRefresh) {
        if (isRefresh) {
            workCommentAdapter.setNewData(new ArrayList<>());
        }
        if (commentInfoList.isEmpty()) {
            if (noMoreData) {
                workCommentAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                workCommentAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, commentInfoList, workCommentAdapter, noMoreData);
        }
    }

    /**
     * Restores the input row to its hint and hides the send button. Dropping draftStr makes the
     * next keyboard open empty.
     */
    public void clearDraft() {
        tvComment.setText("");
        tvComment.setHint(RWrapper.getString(R.string.happy_worry_system_comment_hint));
        btnSend.setVisibility(GONE);
        draftStr = null;
    }

    public void setSendButtonEnabled(boolean enabled) {
        btnSend.setEnabled(enabled);
    }

    /**
     * Puts a new comment at the top. An empty list is replaced by a one-item list, and otherwise
     * the comment is inserted at 0 and the list scrolls up to it.
     */
    public void setComment(CommentInfo commentInfo) {
        if (workCommentAdapter.getData() == null || workCommentAdapter.getData().size() <= 0) {
            ArrayList<CommentInfo> commentInfoArrayList = new ArrayList<>();
            commentInfoArrayList.add(commentInfo);
            workCommentAdapter.setNewData(commentInfoArrayList);
        } else {
            workCommentAdapter.addData(0, commentInfo);
            recyclerView.smoothScrollToPosition(0);
        }
        // When comments are hidden, load-more is ended after each insert.
        if (isHiddenComment) {
            workCommentAdapter.getLoadMoreModule().loadMoreEnd(true);
        }
    }

    /**
     * Linear scan that removes only the first comment with a matching id; a null id or an empty
     * list changes nothing.
     */
    public void deleteComment(Long commentId) {
        if (commentId == null || workCommentAdapter.getData() == null || workCommentAdapter.getData().size() <= 0) {
            return;
        }
        for (int i = 0; i < workCommentAdapter.getData().size(); i++) {
            if (Objects.equals(workCommentAdapter.getData().get(i).getId(), commentId)) {
                workCommentAdapter.remove(i);
                return;
            }
        }
    }

    private void showEditKeyboard(CommentInfo commentInfo) {
        if (activity == null) {
            return;
        }
        String hint = RWrapper.getString(R.string.happy_worry_system_comment_hint);
        if (commentInfo != null) {
            hint = RWrapper.getString(R.string.circle_reply_hint, commentInfo.getNickName());
        }
        // Hints are cut to 20 characters. For example, a 26-character reply hint keeps only its
        // first 20.
        if (!TextUtils.isEmpty(hint) && hint.length() > 20) {
            hint = hint.substring(0, 20);
        }
        FloatEditKeyboardWrapper.Builder
                .with(activity)
                .sentFinish(true)   //发送后是否关闭键盘
                .sentClose(true)    //发送后是否关闭本次界面
                .statusBarLight(false)
                .setShowEmoji(false)
                .hint(hint)  //输入框hint
                .draft(draftStr)  //输入框内容
                .maxLength(40) //最大输入长度
                .onTextChangedAction(text -> {
                    // Each change is stored as the draft, mirrored to the input row, and shows the
                    // send button only when the text is non-empty.
                    draftStr = text;
                    tvComment.setText(text);
                    btnSend.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
                })
                .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                    @Override
                    public void onShow(boolean isShow, int keyboardHeight) {

                    }

                    @Override
                    public void onSend(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            // commentInfo is the tapped comment for a reply, or null for a
                            // top-level comment.
                            ActionUtils.next(sendAction, content, commentInfo);
                        }
                    }
                })
                .show();
    }


}
