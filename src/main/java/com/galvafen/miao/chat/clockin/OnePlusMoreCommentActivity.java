/*
 * Shows a bottom-sheet list of comments on one clock-in work, with paging, replies, copy and
 * delete. jump starts it with group, work and master ids plus a serialized ClockInListInfo.
 * onCreate inflates a header and a content view, binds the widgets, gives the ids and info to the
 * presenter, and then wires up the adapter. The presenter answers through loadSuccess and
 * loadFail, while EventRefreshClockInWorkInfo events replace, patch or remove rows and recount the
 * header. The adapter reports taps through the OnePlusCommentCallback methods, which open the
 * floating keyboard or a copy/delete popup and pass sends and deletes to the presenter.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.view.BaseBottomDialogActivity;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.group.EventRefreshClockInWorkInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnePlusMoreCommentActivity extends BaseBottomDialogActivity implements OnePlusCommentCallback {
    private final static String INTENT_GROUPID_KEY = "INTENT_GROUPID_KEY";
    private final static String INTENT_WORKID_KEY = "INTENT_WORKID_KEY";
    private final static String INTENT_MASTER_ID_KEY = "INTENT_MASTER_ID_KEY";


    private final static String INTENT_CLOCK_IN_LIST_INFO = "INTENT_CLOCK_IN_LIST_INFO";
    /**
     * Read from the intent in initData, with 0 when an extra is absent; masterId also goes to the
     * adapter and decides who may delete.
     */
    private Long groupId, workId, masterId;
    private OnePlusMoreCommentPresenter presenter;
    private View headerView, contentView;
    private RecyclerView rv;
    private TextView headerTv;
    private OnePlusMoreCommentAdapter adapter;
    /**
     * Set once a page reports no more data; from then on, reaching the bottom only marks load-more
     * as ended instead of asking for another page.
     */
    private boolean loadMoreEnd =false;
    /**
     * Header count from setViews: the other-comment count plus the comments already carried in the
     * info, capped at 5.
     */
    private int totalCommentNumber=0;
    private ImageView imvEmoji;
    private PopupMenu popupMenu;
    private EmojiconEditText emojiconEditText;

    /**
     * The ids go in as long extras and the info as a Serializable in a bundle; the transition
     * override makes the sheet slide in from the bottom.
     */
    public static void jump(Activity activity, int requestCode, Long groupId, Long workId, Long masterId, ClockInListInfo clockInListInfo) {
        Intent intent = new Intent(activity, OnePlusMoreCommentActivity.class);
        intent.putExtra(INTENT_GROUPID_KEY, groupId);
        intent.putExtra(INTENT_WORKID_KEY, workId);
        intent.putExtra(INTENT_MASTER_ID_KEY, masterId);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_CLOCK_IN_LIST_INFO, clockInListInfo);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in finish, so refresh events reach onMessageEvent only
        // while this screen is open.
        EventBus.getDefault().register(this);

        headerView = View.inflate(this, R.layout.layout_one_plus_more_header, null);
        contentView = View.inflate(this, R.layout.layout_one_plus_more_commect_content, null);


        setBg(R.drawable.shape_white_round16_top);
        // Both inflated views become head views of the base dialog, the header above the content.
        addHeadView(headerView);
        addHeadView(contentView);
        // Order matters: initViews binds rv and the edit field, and initData then builds the
        // presenter and sets the info that setViews reads.
        initViews();
        initData();
        // initData finishes the screen when the info extra is missing, so there is nothing to set.
        if (isFinishing()) {
            return;
        }
        setViews();
    }

    private void initData() {
        Intent intent = getIntent();
        groupId = intent.getLongExtra(INTENT_GROUPID_KEY, 0L);
        workId = intent.getLongExtra(INTENT_WORKID_KEY, 0L);
        masterId = intent.getLongExtra(INTENT_MASTER_ID_KEY, 0L);
        // The presenter gets this activity so it can call loadSuccess and loadFail back.
        presenter = new OnePlusMoreCommentPresenter(this, groupId, workId, masterId);
        ClockInListInfo entryInfo = (ClockInListInfo) intent.getSerializableExtra(INTENT_CLOCK_IN_LIST_INFO);
        if (entryInfo == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
        } else {
            presenter.setClockInListInfo(entryInfo);
            // true marks the first load, so loadSuccess replaces the adapter data instead of
            // appending.
            presenter.loadServerData(true);
        }
    }

    private void setViews() {
        // Starts with an empty list; the work author's id lets the adapter mark that author's
        // name.
        adapter = new OnePlusMoreCommentAdapter(R.layout.layout_one_plus_more_commect_item, new ArrayList<>(), presenter.getClockInListInfo().getUserId(), masterId, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {

        });


        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            //监听滑动到底部的事件
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging is driven from here: the last attached child is checked against the
                // list's bottom edge.
                View lastVisibleItem = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastVisibleItem != null) {
                    int lastVisiblePosition = lastVisibleItem.getBottom();
                    int padding = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int currentPosition = recyclerView.getLayoutManager().getPosition(lastVisibleItem);
                    // The next page is requested only when the last child's bottom sits exactly at
                    // the padded bottom and it is the last adapter item; for example, a list
                    // bottom of 1200 with 0 padding and a last row ending at 1200.
                    if (lastVisiblePosition == padding) {
                        if (currentPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                            if (loadMoreEnd){
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }else {
                                // false marks a paging request, so loadSuccess appends the page.
                                presenter.loadServerData(false);
                            }
                        }
                    }
                }
            }
        });
        rv.setAdapter(adapter);
        // Comments carried in the entry info are shown at once, before the server's first page
        // arrives.
        ViewUtils.updateLocalDataAdapter(presenter.getClockInListInfo().getComments(), adapter);
        // TYPE_NULL stops the system keyboard from opening on this field; a touch-down opens the
        // floating keyboard instead, with the emoji panel first when the emoji icon is touched.
        emojiconEditText.setInputType(InputType.TYPE_NULL);
        emojiconEditText.setHint(RWrapper.getString(R.string.happy_reply_hint_text));
        emojiconEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // -1, null and false mean a new top-level comment rather than a reply.
                showKeyboard(-1, null, -1, -1, false, false);
                return true;
            }
            return false;
        });
        imvEmoji.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showKeyboard(-1, null, -1, -1, false, true);
                return true;
            }
            return false;
        });
        // Example: 8 carried comments and an other-comment count of 12 give min(8, 5) + 12 = 17 in
        // the header.
        int size = 0;
        if (presenter.getClockInListInfo().getComments() != null) {
            size = presenter.getClockInListInfo().getComments().size();
        }
        if (size >= 5) {
            size = 5;
        }
        totalCommentNumber = presenter.getClockInListInfo().getOtherCommentCount().intValue()+size;
        headerTv.setText(RWrapper.getString(R.string.one_plus_more_header_text_commect, totalCommentNumber));
    }

    /**
     * Builds a "reply to name" hint when a named comment is given, and limits input to 40
     * characters; on send, every argument goes back unchanged to presenter.sendComment, which
     * decides where the new comment lands.
     */
    private void showKeyboard(long firstCommentId, ClockInCommentInfo clockInCommentInfo, int firstPosition, int secondPosition, boolean isReply, boolean isStartShowEmoji) {
        String hint = RWrapper.getString(R.string.happy_reply_hint_text);
        if (clockInCommentInfo != null && !TextUtils.isEmpty(clockInCommentInfo.getName())) {
            hint = RWrapper.getString(R.string.circle_reply_hint, clockInCommentInfo.getName());
        }
        FloatEditKeyboardWrapper.Builder.with(this).maxLength(40)
                .setStartShowEmoji(isStartShowEmoji)
                .hint(hint)
                .sentFinish(true)
                .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                    @Override
                    public void onShow(boolean show, int height) {

                    }

                    @Override
                    public void onSend(String msg) {
                        presenter.sendComment(msg, firstCommentId, clockInCommentInfo, firstPosition, secondPosition, isReply);
                    }
                })
                .onTextChangedAction(s -> {})
                .show();
    }


    private void initViews() {
        headerTv = headerView.findViewById(R.id.one_plus_more_header_tv);
        rv = contentView.findViewById(R.id.one_plus_more_comment_rv);
        emojiconEditText = contentView.findViewById(R.id.edit_content);
        imvEmoji = contentView.findViewById(R.id.imv_emoji);

        // List height is 90% of the screen minus 10% minus 58dp; for example, a 2000px screen at
        // 3x density gives 1800 - 200 - 174 = 1426px.
        int viewHeight = (int) (DensityUtil.getScreenHeight(this) * 0.9);
        int height = (int) (DensityUtil.getScreenHeight(this) * 0.1);
        rv.getLayoutParams().height = viewHeight - height - DensityUtil.dp2px(58);

    }

    /**
     * showLoading true replaces the list and false appends a page; once canLoadMore is false the
     * flag stays set, so later scrolls no longer request pages.
     */
    public void loadSuccess(boolean showLoading, List<ClockInCommentInfo> data, boolean canLoadMore) {
        if (showLoading) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        adapter.notifyDataSetChanged();
        if (!canLoadMore) {
            loadMoreEnd = true;
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public void loadFail(String errorMessage) {
        // Ending load-more on failure stops the footer from waiting; the concatenation turns a
        // null message into the text "null".
        adapter.getLoadMoreModule().loadMoreEnd();
        ToastWrapper.showToast("" + errorMessage);
    }


    /**
     * MAIN mode delivers on the UI thread, so the adapter and views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshClockInWorkInfo workInfo) {
        if (workInfo.workInfo != null) {
            // 200 replaces the whole list and scrolls to the top, then restores the end state if
            // paging had finished. 2002 and 2001 copy the event comment's children into the row at
            // updateItemPosition. 2000 removes the top-level row whose id matches.
            if (workInfo.refreshFlag == MiaoConfig.DYNAMIC_FLAG_REFRESH_CLOCK_ALL) {
                adapter.setNewData(workInfo.commentInfoList);
                adapter.notifyDataSetChanged();
                rv.scrollToPosition(0);
                if (loadMoreEnd){
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else if (workInfo.refreshFlag == MiaoConfig.CLOCK_IN_MORE_COMMENT_REPLY) {
                ClockInCommentInfo commentInfo = workInfo.commentInfo;
                if (commentInfo != null) {
                    getAdapterData().get(workInfo.updateItemPosition).setChildComments(commentInfo.getChildComments());
                    adapter.notifyItemChanged(workInfo.updateItemPosition);
                }
            } else if (workInfo.refreshFlag == MiaoConfig.CLOCK_IN_MORE_COMMENT_DELETE) {
                int index = findFirstComment(workInfo.commentInfo);
                if (index >= 0) {
                    adapter.removeAt(index);
                    adapter.notifyDataSetChanged();
                }
            } else if (workInfo.refreshFlag == MiaoConfig.CLOCK_IN_MORE_COMMENT_DELETE_SECOND) {
                ClockInCommentInfo commentInfo = workInfo.commentInfo;
                if (commentInfo != null) {
                    getAdapterData().get(workInfo.updateItemPosition).setChildComments(commentInfo.getChildComments());
                    adapter.notifyItemChanged(workInfo.updateItemPosition);
                }
            }
            // The header is recounted from the event's workInfo with the same cap of 5 used in
            // setViews.
            int size = 0;
            if (workInfo.workInfo.getComments() != null) {
                size = workInfo.workInfo.getComments().size();
            }

            if (size >= 5) {
                size = 5;
            }
            headerTv.setText(RWrapper.getString(R.string.one_plus_more_header_text_commect, workInfo.workInfo.getOtherCommentCount().intValue()+size));
        }
    }

    /**
     * Linear search by id. It returns -1 when the comment, its id or the list is null, or when no
     * row matches; with duplicate ids, the first match wins.
     */
    private int findFirstComment(ClockInCommentInfo firstComment) {
        if (firstComment == null || firstComment.getId() == null) {
            return -1;
        }
        List<ClockInCommentInfo> list = adapter.getData();
        if (list == null ) {
            return -1;
        }
        if (list.size() > 0) {
            for (int i = 0, j = list.size(); i < j; i++) {
                ClockInCommentInfo localComment = list.get(i);
                if (Objects.equals(localComment.getId(), firstComment.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void replyComment(ClockInCommentInfo comment, View view, Long firstCommentId, int firstPosition, int secondPosition,boolean isReply) {
        if (comment.getUserId().equals(UserInfoManager.getInstance().userId())) {
            showOperationDialog(comment, view, firstPosition, secondPosition);
        } else {
            showKeyboard(firstCommentId, comment, firstPosition, secondPosition,isReply,false);
        }
    }

    @Override
    public void getChildComment(Long firstCommentId, int position) {
        presenter.getChildComment(firstCommentId, position);
    }

    /**
     * Clears the show-all flag, cuts the child list back to its first five entries, and redraws
     * only that row.
     */
    @Override
    public void collectComment(int position) {
        adapter.getData().get(position).setShowAllCommect(false);
        List<ClockInCommentInfo> list = adapter.getData().get(position).getChildComments().subList(0, 5);
        adapter.getData().get(position).setChildComments(list);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void longClickComment(View view, ClockInCommentInfo info, int firstPosition, int secondPosition) {
        showOperationDialog(info, view, firstPosition, secondPosition);
    }

    @Override
    public void enterUserHome(Long userId) {
        CircleUserWorkListActivity.enter(this, userId, 2, -1);
    }

    /**
     * Builds a popup anchored on the given view and does nothing for a null item; copy is always
     * shown.
     */
    private void showOperationDialog(ClockInCommentInfo item, View view, int firstPosition, int secondPosition) {
        if ( item != null) {
            popupMenu = new PopupMenu(this, view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_circle_pop, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.item_copy).setVisible(true);
            Long userId = UserInfoManager.getInstance().userId();

            // work owner, group master, comment author or police may delete
            if (Objects.equals(presenter.getClockInListInfo().getUserId(), userId) || Objects.equals(userId, masterId) || Objects.equals(item.getUserId(), userId) || Objects.equals(UserInfoManager.getInstance().getUserPolice(), 1)) {
                popupMenu.getMenu().findItem(R.id.item_del).setVisible(true);
            }
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.item_copy:
                        Utils.copyToClipboard(this, item.getComment(), s -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc)));
                        break;
                    case R.id.item_del:
                        // The presenter gets both positions so it can update the right row or
                        // child reply after deleting.
                        presenter.deleteComment(presenter.getClockInListInfo(), item, firstPosition, secondPosition);
                        break;
                    default:
                        break;
                }
                return false;
            });
            popupMenu.show();
        }
    }

    /**
     * Returns the adapter's live list; onMessageEvent changes rows through it.
     */
    public List<ClockInCommentInfo> getAdapterData() {
        return adapter.getData();
    }

}
