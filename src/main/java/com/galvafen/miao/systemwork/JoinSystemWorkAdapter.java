/*
 * Binds SystemBottleInfo items into grid cards. Each card shows a deleted marker when deleteStatus
 * is 0, an optional 16:9 cover from the first work object, a title, content and a comment count. A
 * tap on the card is forwarded to the listener set through setItemOnClickListener. Load-more
 * behaviour comes from the LoadMoreModule interface.
 */
package com.galvafen.miao.systemwork;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;
import java.util.Objects;

public class JoinSystemWorkAdapter extends BaseQuickAdapter<SystemBottleInfo, BaseViewHolder> implements LoadMoreModule {

	private OnNextAction<SystemBottleInfo> itemOnClickListener;

	public JoinSystemWorkAdapter() {
		super(R.layout.item_join_system_work);
	}

	public void setItemOnClickListener(OnNextAction<SystemBottleInfo> itemOnClickListener) {
		this.itemOnClickListener = itemOnClickListener;
	}


	@Override
	protected void convert(@NonNull BaseViewHolder helper, SystemBottleInfo item) {

		ImageView imvImage = helper.getView(R.id.iv_image);
		TextView tvTitle = helper.getView(R.id.tv_title);
		TextView tvContent = helper.getView(R.id.tv_content);
		TextView tvCommentNum = helper.getView(R.id.tv_content_num);
		ImageView imvWorkDelete = helper.getView(R.id.imv_work_delete);

		// INVISIBLE keeps the image and count space, so a deleted card keeps the same layout as
		// the others. A null or non-zero status shows the count and hides the marker.
		if(item.getDeleteStatus() != null && Objects.equals(0, item.getDeleteStatus())){
			imvWorkDelete.setVisibility(View.VISIBLE);
			imvImage.setVisibility(View.INVISIBLE);
			tvCommentNum.setVisibility(View.INVISIBLE);
		} else {
			imvWorkDelete.setVisibility(View.GONE);
			tvCommentNum.setVisibility(View.VISIBLE);
		}

		List<WorkObj> workObjList = item.getWorkObject();
		if (workObjList != null && workObjList.size() > 0) {
			// Shown again whenever there is an image, except for a deleted work, which keeps
			// only its marker.
			imvImage.setVisibility(Objects.equals(0, item.getDeleteStatus()) ? View.INVISIBLE : View.VISIBLE);
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imvImage.getLayoutParams();
			// Width is half the screen minus 40dp, and height uses integer division before
			// scaling. A 1080 px screen at density 3 gives 540 - 120 = 420 px wide and 420 / 16 *
			// 9 = 26 * 9 = 234 px high, against an exact 236.25.
			layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 2 - DensityUtil.dp2px(40);
			layoutParams.height = layoutParams.width / 16 * 9;
			imvImage.setLayoutParams(layoutParams);
			WorkObj workObj = workObjList.get(0);
			// Only the first work object supplies the cover.
			String path = AliOssTokenInfo.transferUrl(workObj.getObjectId());
			GlideApp.with(BaseApp.getInstance())
				.load(path)
				.centerCrop()
				.error(RWrapper.getDrawable(R.color.gray))
				.placeholder(RWrapper.getDrawable(R.color.gray))
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imvImage);
			// Content gets 3 fixed lines beside a cover and 9 without one, so cards in a row keep
			// matching heights.
			tvContent.setMaxLines(3);
			tvContent.setLines(3);
		} else {
			imvImage.setVisibility(View.GONE);
			tvContent.setMaxLines(9);
			tvContent.setLines(9);
		}
		// An empty title collapses with GONE, while empty content stays INVISIBLE and keeps its
		// fixed lines of space.
		tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
		tvTitle.setText(item.getTitle());
		tvContent.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.INVISIBLE : View.VISIBLE);
		tvContent.setText(item.getContent());
		helper.getView(R.id.cl_item).setOnClickListener(v ->
			ActionUtils.next(itemOnClickListener, item));
		// A null count shows "0", and the count text is blank when the item does not show
		// comments.
		if(item.isShowComment()){
			tvCommentNum.setText(item.getCommentCount() == null ? "0" : String.valueOf(item.getCommentCount()));
		} else {
			tvCommentNum.setText("");
		}
	}
}
