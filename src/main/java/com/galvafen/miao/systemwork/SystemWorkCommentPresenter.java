/*
 * Loads one system work's comments page by page, posts new comments or replies to it, and deletes
 * comments, passing each result to the view. Paging relies on two counters: page is the next page
 * to request, and lastLoadPage is the last page sent. A clean load resets page to 1, while a
 * load-more is dropped if its page was already requested. After a successful save or delete, an
 * EventSystemWorkComment carrying the work id is posted on EventBus, with true for a save and
 * false for a delete.
 */
package com.galvafen.miao.systemwork;

import android.view.View;

import androidx.annotation.Nullable;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.me.SystemCommentHelper;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.SystemWorkComment;
import com.galvafen.mini.api.business.bottle.SystemWorkCommentDelete;
import com.galvafen.mini.api.business.bottle.SystemWorkCommentList;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.event.happy.EventSystemWorkComment;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemWorkCommentPresenter implements ISystemCommentContact.ISystemCommentPresenter {
	private static final String TAG = SystemWorkCommentPresenter.class.getName();
	/**
	 * Starts equal to page, so a load-more made before any successful load that advanced page
	 * returns at once.
	 */
	private int lastLoadPage = 1;
	private int page = 1;
	private ISystemCommentContact.ISystemCommentView dataView;
	private Long workId;
	private View headView;

	public SystemWorkCommentPresenter(ISystemCommentContact.ISystemCommentView dataView, Long workId) {
		this.dataView = dataView;
		this.workId = workId;
	}

	@Override
	public void start() {
	}

	@Override
	public Long getWorkId() {
		return workId;
	}

	@Override
	public int getSource() {
		return 0;
	}

	@Override
	public int getPage() {
		return page;
	}

	@Override
	public View getHeaderView() {
		return headView;
	}

	@Override
	public void setHeaderView(View headerView) {
		headView = headerView;
	}

	@Override
	public void loadServerData(boolean isCleanData, boolean isFirstLoad) {
		if(isCleanData){
			page = 1;
		}else if(lastLoadPage == page){
			LogWrapper.e(TAG, "load more page is loaded>> "+ page);
			return;
		}
		SystemWorkCommentList.Request req = new SystemWorkCommentList.Request();
		req.page = page;
		req.rows = ViewConstants.PAGE_SIZE;
		req.workId = workId;
		// Recorded before the request is sent, so a second load-more call for the same page is
		// dropped by the guard above while this one is in flight, and until page advances or a clean load
		// resets it; a failed load-more releases it again.
		lastLoadPage = req.page;
		// The progress callback shows the refreshing indicator only when a first clean load
		// starts, and it passes false in every other call.
		Api.load(dataView.getActivity(), Api.api(ISystemWorkApi.class).sysCommentList(req.toMap()), (act, isStart) -> dataView.setRefreshing(isStart && isCleanData && isFirstLoad), result -> {
			boolean isAll = true;
			if(BaseResponse.checkContent(result)){
				List<CommentInfo> commentList = result.getContent().getList();
				if (commentList == null)
					commentList = new ArrayList<>();
				long total = result.getContent().getTotal();
				int localTotal = dataView.getShowData().size();
				// On a clean load, the rows already shown are not counted. For example, with total
				// 45, a clean load returning 20 sets page to 2. A load-more then sees 20 shown
				// plus 20 new, which is 40 and less than 45, so page becomes 3. The next load-more
				// sees 40 plus 5, which is 45 and not less, so page stays 3.
				if(isCleanData){
					if(commentList.size() < total){
						isAll = false;
					}
				}else if(commentList.size() + localTotal < total){
					isAll = false;
				}

				// page only advances while more remains, so once everything is loaded, further
				// load-more calls hit the lastLoadPage guard.
				if(!isAll){
					page++;
				}
				dataView.loadSuccess(isCleanData, commentList, isAll);
			}else if(!isCleanData){
				// Steps lastLoadPage back one so the same page can be requested again. A clean
				// load with no content does not call the view here.
				lastLoadPage = page - 1;
				dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
			}
		}, (errorCode, errorTip) -> {
			// Takes the same step back as the no-content branch and clears the refreshing
			// indicator before reporting the error text.
			if(!isCleanData) lastLoadPage = page - 1;
			dataView.setRefreshing(false);
			dataView.loadFail(errorTip);
		});
	}

	@Override
	public void loadLocalData() {

	}

	@Override
	public void clickItem(CommentInfo commentInfo) {
	}

	@Override
	public void saveComment(String mContent, @Nullable CommentInfo replyComment) {
		SystemWorkComment.Request mRequest = new SystemWorkComment.Request();
		mRequest.comment = mContent;
		mRequest.workId = workId;
		// Only replies carry a parentId. A reply records both statistics events, and a plain
		// comment records only the save event.
		if (replyComment != null){
			mRequest.parentId = replyComment.getId();
			StatisticsWrapper.onEvent(BaseApp.getInstance(),"system_work_reply");
		}
		StatisticsWrapper.onEvent(BaseApp.getInstance(),"system_work_save");
		Api.load(dataView.getActivity(), Api.api(ISystemWorkApi.class, mRequest).saveComment(mRequest), (act, isStart) -> {}, response -> {
			if (BaseResponse.checkContent(response)) {
				CommentInfo commentRes = response.getContent();
				//回复评论消息的本地更新
				if (replyComment != null) {
					commentRes.setParentNickName(replyComment.getNickName());
					commentRes.setParentUserId(replyComment.getUserId());
				}
				// The condition URL is copied from the current user's info and is skipped when no
				// condition info exists.
				ConditionInfo conditionInfo = UserInfoManager.getInstance().userConditionInfo();
				if (conditionInfo != null) {
					commentRes.setConditionUrl(conditionInfo.getUrl());
				}
				// The saved draft is removed using the work id and reply target, before the view
				// is told about the new comment and clears its own draft.
				SystemCommentHelper.cleanSystemCommentDraft(workId, replyComment);
				dataView.sendCommentSuc(commentRes);
				dataView.clearDraft();
				EventBus.getDefault().post(new EventSystemWorkComment(true,workId));
			}else
				ToastWrapper.showToast(RWrapper.getString(R.string.system_work_send_comment_fail));
			// Called after both outcomes and again in the error callback, so the view is told the
			// save has ended whether it succeeded or failed.
			dataView.saveCommentFinish();
		}, (errorCode, errorTip) -> {
			ToastWrapper.showToast(errorTip);
			dataView.saveCommentFinish();
		});
	}

	@Override
	public void deleteComment(Long commentId) {
		SystemWorkCommentDelete.Request mSystemWorkCommentDelete = new SystemWorkCommentDelete.Request();
		mSystemWorkCommentDelete.commentId = commentId;
		// Passes no progress callback and ignores the extra response callback. Success depends on
		// the response status alone, and a failed status shows nothing to the user.
		Api.load(dataView.getActivity(), Api.api(ISystemWorkApi.class, mSystemWorkCommentDelete).deleteComment(mSystemWorkCommentDelete), null, response -> {
			if (BaseResponse.checkStatus(response)) {
				dataView.deleteComment(commentId);
				EventBus.getDefault().post(new EventSystemWorkComment(false,workId));
			}
		}, deleteResponse -> {}, (errorCode, errorTip) -> ToastWrapper.showToast(errorTip));
	}
}
