/*
 * Shows the comments of one circle work in a bottom dialog. The list fills in page by page through
 * CircleMoreCommentController, which calls back into loadSuccess, loadFail and getAdapterData.
 * Users write new comments or replies in a floating keyboard, and copy, report or delete comments
 * through a popup menu. The unsent draft and its target comment are held in the cache fields,
 * which are shared by the keyboard, the send button and the refresh events. initData must create
 * the controller before the views are wired, and the first page is requested last.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.view.BaseBottomDialogActivity;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.event.circle.EventRefreshCircleComment;
import com.galvafen.mini.event.circle.EventReportComment;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.mini.configs.MiaoConfig;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 朋友圈更多评论 */
public class CircleMoreCommentActivity extends BaseBottomDialogActivity {

	/**
	 * Extra keys written by jump and read back in initData.
	 */
	private static String INTENT_WORK_INFO_KEY = "INTENT_WORK_INFO_KEY";
	private static String INTENT_WORK_ID_KEY = "INTENT_WORK_ID_KEY";
	private View headerView;
	private TextView headerTv;
	private View contentView;
	private RecyclerView rv;
	private CircleMoreCommentAdapter adapter;
	private EmojiconEditText emojiconEditText;
	private Button btnSend;
	private ImageView imvEmoji;

	/**
	 * Read with a default of 0; a value of 0 makes initData close the screen.
	 */
	private Long workId;
	private CircleMoreCommentController moreCommentController;
	private Long workUserId;

	/**
	 * Draft state kept when the floating keyboard hides with unsent text: the target comment (null
	 * means a new top-level comment), its first-level position and its review flag. cleanCache
	 * resets it to null, -1 and false.
	 */
	private CommentInfo commentInfoCache;
	private int firstPositionCache;
	private boolean isReplyCache;
	private String commentTextCache;

	/**
	 * The work info is put in the intent only when it is non-null. The result comes back to the
	 * caller under requestCode.
	 */
	public static void jump(Activity activity, Long id, CircleWorkInfo info, int requestCode) {
		Intent intent = new Intent(activity, CircleMoreCommentActivity.class);
		intent.putExtra(INTENT_WORK_ID_KEY, id);
		if (info != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(INTENT_WORK_INFO_KEY, info);
			intent.putExtras(bundle);
		}

		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guard keeps the activity from being registered twice, because EventBus throws if a
		// subscriber registers again.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		headerView = View.inflate(this, R.layout.layout_one_plus_more_header, null);
		contentView = View.inflate(this, R.layout.layout_one_plus_more_commect_content, null);
		setBg(R.drawable.shape_white_round16_top);
		addHeadView(headerView);
		addHeadView(contentView);

		this.initData();
		// initData finishes the activity and leaves the controller null when the work id is
		// missing, so the rest of the setup is skipped.
		if (this.moreCommentController == null) return; //数据错误,已关闭
		this.initViews();
		this.setViews();
		// true asks the controller for the first page.
		this.moreCommentController.loadServerData(true);
	}

	private void initData() {
		CircleWorkInfo workInfo = (CircleWorkInfo) getIntent().getSerializableExtra(INTENT_WORK_INFO_KEY);
		this.workId = getIntent().getLongExtra(INTENT_WORK_ID_KEY, 0L);
		if (Objects.equals(workId, 0L)) {
			ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
			finish();
			return;
		}
		// The author id is passed to the adapter and compared against the current user in
		// showOperationDialog.
		if (workInfo == null) workInfo = new CircleWorkInfo();
		this.workUserId = workInfo.getUserId();
		this.moreCommentController = new CircleMoreCommentController(this, workId, workInfo);
	}

	private void setViews() {
		// The adapter starts empty and gets the work author's id so each item can compare it
		// against commenters.
		adapter = new CircleMoreCommentAdapter(new ArrayList<>(), workUserId);
		adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
		adapter.getLoadMoreModule().setEnableLoadMore(true);
		// Load-more asks the controller for the next page (false). PRE_LOAD_NUM fires it that many
		// items before the end of the list.
		adapter.getLoadMoreModule().setOnLoadMoreListener(() -> moreCommentController.loadServerData(false));

		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(adapter);

		// Shows the comments already carried by the work info before the server reply arrives.
		ViewUtils.updateLocalDataAdapter(moreCommentController.getCircleWorkInfo().getComments(), adapter);
		// With TYPE_NULL the inline field never opens the system keyboard; touching it opens the
		// floating keyboard instead.
		emojiconEditText.setInputType(InputType.TYPE_NULL);
		emojiconEditText.setHint(RWrapper.getString(R.string.happy_reply_hint_text));
		emojiconEditText.setOnTouchListener((v, event) -> onTouchAction(event, false));
		imvEmoji.setOnTouchListener((v, event) -> onTouchAction(event, true));

		showCommentedCount();
		adapter.setCommentCallback(new CommentCallback() {
			@Override public void replyComment(View view, CommentInfo info, Long firstCommentId, int firstItemPosition, int secondPosition, boolean isPositiveReview) {
				// A tap on the user's own comment opens the operations menu instead of a reply.
				if (Objects.equals(info.getUserId(), UserInfoManager.getInstance().userId())) { //自己的评论
					showOperationDialog(info, view, firstItemPosition, secondPosition);
				} else {
					SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
					// The lock hint shows when user info exists and either the login lock is set
					// or commentLock is not 1. Otherwise, including when user info is null, the
					// reply keyboard opens.
					if (simpleUserInfo != null && (UserInfoManager.getInstance().isLoginLock() || !Objects.equals(1, simpleUserInfo.getCommentLock()))) { //登录锁
						ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
					} else {
						showKeyboard(info, firstItemPosition, isPositiveReview, false);
					}
				}
			}

			@Override public void getMoreChildComment(Long firstCommentId, int firstItemPosition) {
				moreCommentController.getMoreChildComments(firstCommentId, firstItemPosition);
			}

			@Override public void longClickComment(View view, CommentInfo info, int firstItemPosition, int secondPosition) {
				showOperationDialog(info, view, firstItemPosition, secondPosition);
			}

			@Override public void enterUserHome(Long userId, String userName, String headImg) {
				CircleUserWorkListActivity.enter(CircleMoreCommentActivity.this, userId, userName, headImg, 2, -1);
			}
		});
		// The field is only checked to be non-empty; the controller receives commentTextCache, the
		// draft saved from the floating keyboard. The field is cleared first and refilled from the
		// cache when the callback reports code 0.
		btnSend.setOnClickListener(v -> { //点击发送
			String textSrt = emojiconEditText.getText().toString().trim();
			if (TextUtils.isEmpty(textSrt)) {
				ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
			} else {
				emojiconEditText.setText("");
				// With no cached target the draft goes out as a top-level comment; otherwise it
				// replies to the cached comment at the cached position.
				if (commentInfoCache == null) {
					moreCommentController.sendComment(commentTextCache, errorResultCode -> {
						if (Objects.equals(errorResultCode, 0)) {
							emojiconEditText.setText(commentTextCache);
						}
					});
				} else {
					moreCommentController.replyComment(commentTextCache, commentInfoCache, firstPositionCache, isReplyCache, errorResultCode -> {
						if (Objects.equals(errorResultCode, 0)) {
							emojiconEditText.setText(commentTextCache);
						}
					});
				}
			}
		});
	}

	private boolean onTouchAction(MotionEvent event, boolean isStartShowEmoji) {
		// Only ACTION_DOWN is handled. Returning true consumes the touch after the floating
		// keyboard opens.
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
		SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
		if (simpleUserInfo != null && (UserInfoManager.getInstance().isLoginLock() || !Objects.equals(1, simpleUserInfo.getCommentLock()))) { //登录锁
			ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
			return false;
		} else {
			// A null target and position -1 mean a new top-level comment. The emoji icon passes
			// true so the emoji panel opens first.
			showKeyboard(null, -1, false, isStartShowEmoji);
			return true;
		}
	}

	/**
	 * Copy is always shown. On the user's own work, delete is always shown, and complain is added
	 * for other people's comments when the role is not 1. On other people's work, the user's own
	 * comment gets delete; any other comment gets delete for role 1 and complain for everyone
	 * else.
	 */
	private void showOperationDialog(CommentInfo info, View firstView, int firstItemPosition, int secondPosition) {
		PopupMenu popupMenu = new PopupMenu(this, firstView);
		popupMenu.getMenuInflater().inflate(R.menu.menu_circle_pop, popupMenu.getMenu());
		popupMenu.getMenu().findItem(R.id.item_copy).setVisible(true);

		if (Objects.equals(moreCommentController.getCircleWorkInfo().getUserId(), UserInfoManager.getInstance().userId())) { //自己的朋友圈:可以删除
			int userRole = UserInfoManager.getInstance().getUserPolice();
			if (!Objects.equals(info.getUserId(), UserInfoManager.getInstance().userId()) && userRole != 1) { //不是自己的话可以举报
				popupMenu.getMenu().findItem(R.id.item_complain).setVisible(true);
			}
			popupMenu.getMenu().findItem(R.id.item_del).setVisible(true);
		} else {
			if (Objects.equals(info.getUserId(), UserInfoManager.getInstance().userId())) { //是自己的评论
				popupMenu.getMenu().findItem(R.id.item_del).setVisible(true);
			} else { //不是自己的评论,并且不是自己的朋友圈
				if (UserInfoManager.getInstance().getUserPolice() == 1) {
					popupMenu.getMenu().findItem(R.id.item_del).setVisible(true);
				} else {
					popupMenu.getMenu().findItem(R.id.item_complain).setVisible(true);
				}
			}
		}
		popupMenu.setOnMenuItemClickListener(item -> {
			switch (item.getItemId()) {
				case R.id.item_copy:
					Utils.copyToClipboard(CircleMoreCommentActivity.this, info.getComment(),
							success -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc)));
					break;
				case R.id.item_complain:
					// Request code 25 matches the check in onActivityResult.
					ComplainActivity.enterWorkComment(CircleMoreCommentActivity.this, info.getId(), workId,
							MiaoConfig.REQUEST_CODE_COMPLAIN_CIRCLE_COMMENT);
					break;
				case R.id.item_del:
					int userRole = UserInfoManager.getInstance().getUserPolice();
					Long userId = UserInfoManager.getInstance().userId();
					// A role-1 user removing someone else's comment on someone else's work goes
					// through reportComment, not deleteComment.
					if (userRole == 1 && !Objects.equals(moreCommentController.getCircleWorkInfo().getUserId(), userId)
							&& !Objects.equals(info.getUserId(), userId)) {
						CircleOperateHelper.reportComment(info.getId(), workId, success -> {
							if (Objects.equals(success, true)) {
								// secondPosition >= 0 marks a child comment, which is updated
								// inside its first-level item. A first-level comment is updated in
								// place and EventReportComment is broadcast with the work id and
								// comment id.
								if (secondPosition >= 0) {
									moreCommentController.updateSecondComment(info, firstItemPosition);
								} else {
									moreCommentController.updateFirstComment(info, firstItemPosition);
									EventBus.getDefault().post(new EventReportComment(moreCommentController.getCircleWorkInfo().getId(),
											info.getId()));
								}
							}
						});
					} else {
						moreCommentController.deleteComment(info, firstItemPosition, secondPosition);
					}
					break;
			}
			// Returning false leaves the click unconsumed.
			return false;
		});
		popupMenu.show();
	}

	private void initViews() {
		headerTv = headerView.findViewById(R.id.one_plus_more_header_tv);
		rv = contentView.findViewById(R.id.one_plus_more_comment_rv);
		emojiconEditText = contentView.findViewById(R.id.edit_content);
		btnSend = contentView.findViewById(R.id.btn_send);
		imvEmoji = contentView.findViewById(R.id.imv_emoji);

		// The list takes 90% of the screen minus a 10% title share minus 58dp for the input bar.
		// For example, a 2000px screen gives 1800 - 200 - dp2px(58).
		int contentViewHeight = (int) (DensityUtil.getScreenHeight(this) * 0.9);
		int titleViewHeight = (int) (DensityUtil.getScreenHeight(this) * 0.1);
		rv.getLayoutParams().height = contentViewHeight - titleViewHeight - DensityUtil.dp2px(58);
	}

	/**
	 * The first page replaces the data before anything else. A non-null empty list only ends or
	 * completes load-more. A null or non-empty list goes to ViewUtils.updateAdapter.
	 */
	public void loadSuccess(boolean isFirstPage, @Nullable List<CommentInfo> infoList, boolean isEnd) {
		if (isFirstPage) {
			adapter.setNewData(infoList);
		}
		if (infoList != null && infoList.isEmpty()) { //没有数据的处理
			if (isEnd) {
				adapter.getLoadMoreModule().loadMoreEnd(false);
			} else {
				adapter.getLoadMoreModule().loadMoreComplete();
			}
		} else {
			ViewUtils.updateAdapter(isFirstPage, infoList, adapter, isEnd);
		}
	}

	public void loadFail(String msg) {
		if (!TextUtils.isEmpty(msg)) ToastWrapper.showToast(msg);
		// Marking the load as failed lets the adapter offer a retry for load-more.
		adapter.getLoadMoreModule().loadMoreFail();
	}

	public List<CommentInfo> getAdapterData() {
		// Returns the adapter's own list, which the event handler and findFirstComment read and
		// change directly.
		return adapter.getData();
	}

	private void showKeyboard(CommentInfo info, int firstItemPosition, boolean isPositivePassReview, boolean isStartShowEmoji) {
		String hintStr = RWrapper.getString(R.string.happy_reply_hint_text);
		if (info != null && !TextUtils.isEmpty(info.getNickName())) {
			hintStr = RWrapper.getString(R.string.circle_reply_hint, info.getNickName());
		}
		// Text is capped at 40 characters. The draft pre-fills the keyboard, so reopening it
		// restores unsent text.
		FloatEditKeyboardWrapper.Builder.with(this)
				.maxLength(40)
				.setStartShowEmoji(isStartShowEmoji)
				.draft(commentTextCache)
				.hint(hintStr)
				.sentFinish(true)
				.onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
					@Override public void onShow(boolean visible, int llContainerHeight) {
						if (!visible) {
							// On hide, a non-empty draft is copied to the inline field and its
							// target is stored for the send button; an empty draft clears all
							// cached state.
							if (!TextUtils.isEmpty(commentTextCache)) { //缓存
								emojiconEditText.setText(commentTextCache);
								commentInfoCache = info;
								firstPositionCache = firstItemPosition;
								isReplyCache = isPositivePassReview;
							} else {
								cleanCache();
							}
						}
					}

					@Override public void onSend(String text) {
						if (info == null) {
							// Sends from the keyboard pass a null callback, so no text is restored
							// on error.
							moreCommentController.sendComment(text, null);
						} else {
							moreCommentController.replyComment(text, info, firstItemPosition, isPositivePassReview, null);
						}
					}
				})
				.onTextChangedAction(s -> {
					// Every edit updates the draft, which is what onShow and the send button read.
					commentTextCache = s;
				}).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(EventRefreshCircleComment event) {
		if (event == null) return;
		// Events for other works are ignored. A matching event always clears the input and the
		// draft and refreshes the count before the flag is handled.
		if (!Objects.equals(workId, event.getWorkId())) return; //是否为当前朋友圈
		emojiconEditText.setText("");
		showCommentedCount();
		cleanCache();
		// Flag 1000 replaces the whole first-level list and scrolls back to the top.
		if (event.getRefreshFlag() == MiaoConfig.CIRCLE_MORE_COMMENT_SEND) { //新刷新一级评论
			adapter.setNewData(event.getCommentInfoList());
			adapter.notifyDataSetChanged();
			rv.scrollToPosition(0);
		} else if (event.getRefreshFlag() == MiaoConfig.CIRCLE_MORE_COMMENT_REPLY) { //更新二级评论(很多条二级评论数据)
			CommentInfo newestInfo = event.getCommentInfo();
			if (newestInfo != null) { //二级评论不一定存在
				getAdapterData().get(event.getUpdateItemPosition()).setChildComments(newestInfo.getChildComments());
				adapter.notifyItemChanged(event.getUpdateItemPosition());
			}
		} else if (event.getRefreshFlag() == MiaoConfig.CIRCLE_MORE_COMMENT_DELETE) { //一级评论删除
			int deletePosition = findFirstComment(event.getCommentInfo());
			if (deletePosition >= 0) {
				adapter.remove(deletePosition);
				adapter.notifyDataSetChanged();
			}
		} else if (event.getRefreshFlag() == MiaoConfig.CIRCLE_MORE_COMMENT_DELETE_SECOND) { //刷新二级评论(单额外添加二级评论数据)
			CommentInfo newestInfo = event.getCommentInfo();
			if (newestInfo != null) {
				getAdapterData().get(event.getUpdateItemPosition()).setChildComments(newestInfo.getChildComments());
				adapter.notifyItemChanged(event.getUpdateItemPosition());
			}
		}
	}

	private void cleanCache() {
		commentTextCache = "";
		emojiconEditText.setText("");
		commentInfoCache = null;
		firstPositionCache = -1;
		isReplyCache = false;
	}

	/** 返回第几个一级评论索引 */
	private int findFirstComment(CommentInfo info) {
		// Linear search by id over first-level items only. It returns -1 when info or its id is
		// null, when the list is empty, or when there is no match.
		if (info == null || info.getId() == null) return -1;
		List<CommentInfo> commentInfoList = getAdapterData();
		if (commentInfoList == null) commentInfoList = new ArrayList<>();
		if (commentInfoList.size() <= 0) return -1;
		for (int i = 0, size = commentInfoList.size(); i < size; i++) {
			CommentInfo commentInfo = commentInfoList.get(i);
			if (Objects.equals(commentInfo.getId(), info.getId())) return i;
		}
		return -1;
	}

	private void showCommentedCount() {
		// A null count is shown as 0.
		int num = moreCommentController.getCircleWorkInfo().getCommentedCount() == null ? 0:
				moreCommentController.getCircleWorkInfo().getCommentedCount();
		headerTv.setText(RWrapper.getString(R.string.one_plus_more_header_text_commect, num));
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 25 is the complain request from the popup menu. ComplainView is shown 500ms later,
		// posted on the list view.
		if (resultCode == RESULT_OK && requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_CIRCLE_COMMENT) {
			rv.postDelayed(() -> ComplainView.attach(this).show(null), 500);
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
