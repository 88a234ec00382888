/*
 * Binds each first-level comment to a ViewCircleCommentItem, which draws the comment and its
 * children. The callback set by the activity and the work author's id are shared by every row.
 */
package com.galvafen.miao.circle.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.ViewCircleCommentItem;
import com.galvafen.mini.info.tribe.CommentInfo;

import java.util.List;

/** 单个朋友圈更多评论适配器 */
public class CircleMoreCommentAdapter extends BaseQuickAdapter <CommentInfo, BaseViewHolder> implements LoadMoreModule {
	private CommentCallback commentCallback;
	private Long workUserId;

	public CircleMoreCommentAdapter(@Nullable List<CommentInfo> data, Long workUserId) {
		super(R.layout.item_circle_comment_view, data);
		this.workUserId = workUserId;
	}

	public void setCommentCallback(CommentCallback callback) {
		this.commentCallback = callback;
	}

	@Override protected void convert(@NonNull BaseViewHolder helper, CommentInfo item) {
		ViewCircleCommentItem commentItem = helper.getView(R.id.view_circle_comment_item);
		commentItem.setCommentCallback(commentCallback);
		// The holder's adapter position is passed so callbacks can report which first-level item
		// was touched.
		commentItem.updateUI(item, helper.getAdapterPosition(), workUserId);
	}
}
