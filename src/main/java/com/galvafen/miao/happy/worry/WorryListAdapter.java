/*
 * Binds WorryListItem rows into the worry list layout, with load-more support from the adapter
 * library. Each row fills in its reply count, status text, share marker, work content, date,
 * author name and avatar from the item's BottleInfo. A row with no BottleInfo is shown as an
 * anonymous, empty row. A bottle with a negative id shows a spinning loading indicator in place of
 * the reply control. Every visibility is set on each bind, so recycled rows do not keep another
 * row's state.
 */
package com.galvafen.miao.happy.worry;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.CircleNewMessageHeaderView;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.happy.HappyHelper;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.util.Utils;

import java.util.List;
import java.util.Objects;

public class WorryListAdapter extends BaseQuickAdapter<WorryListItem, BaseViewHolder> implements LoadMoreModule {

    public WorryListAdapter(@Nullable List<WorryListItem> data) {
        super(0, data);
    }

    public WorryListAdapter() {
        super(R.layout.item_worry_list);
        // Taps on the more button and the reply area go to the adapter's child-click listener, not
        // the row click.
        addChildClickViewIds(R.id.imv_worry_more, R.id.view_reply);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorryListItem item) {
        BottleInfo bottleInfo = item.getBottleInfo();

        HeadView ivAvatar = helper.getView(R.id.iv_header);
        TextView tvLook = helper.getView(R.id.tv_look);
        CircleNewMessageHeaderView headersView = helper.getView(R.id.hv_headers);
        headersView.setVisibility(View.GONE);

        // The reply area is hidden only when there is no bottle here; showLoadingUI may hide it
        // again for unpublished bottles.
        helper.setGone(R.id.view_reply, !(bottleInfo != null));

        int replyNum = 0;
        if (bottleInfo != null && bottleInfo.getTalkUserCount() != null) {
            replyNum = bottleInfo.getTalkUserCount();
        }

        // Talk types 2 to 5 use the group reply wording and group status, and never show the share
        // marker. Every other type, null included, uses the normal reply wording with time
        // remaining.
        if (bottleInfo != null && (Objects.equals(bottleInfo.getTalkType(), 2) || Objects.equals(bottleInfo.getTalkType(), 3)
                || Objects.equals(bottleInfo.getTalkType(), 4) || Objects.equals(bottleInfo.getTalkType(), 5))) {
            helper.setText(R.id.tv_reply, RWrapper.getString(R.string.group_reply_num, replyNum));
            helper.setText(R.id.tv_num, item.groupStatus());
            tvLook.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_reply, RWrapper.getString(R.string.happy_reply_num, replyNum));
            helper.setText(R.id.tv_num, item.timeRemaining());
            // The share marker is hidden only for a missing bottle or a share status equal to 0,
            // so a null share status still shows it.
            if (bottleInfo == null || Objects.equals(bottleInfo.getShareStatus(), 0)) {
                tvLook.setVisibility(View.GONE);
            } else {
                tvLook.setVisibility(View.VISIBLE);
            }
        }


        DynamicAdapterItemView viewContent = helper.getView(R.id.view_content);

        if (bottleInfo != null) {
            viewContent.updateSolveUi(HappyHelper.convertWorkInfo(bottleInfo), bottleInfo.getTalkType(), true, false);
            showLoadingUI(helper, bottleInfo);
        }

        viewContent.setVisibility(bottleInfo == null ? View.GONE : View.VISIBLE);

        helper.setText(R.id.tv_date, bottleInfo == null ? "" : Utils.workTimeString(bottleInfo.getStartTime()));

        String fromUserName;
        // A row counts as anonymous when there is no bottle, no push type or push type 1; it then
        // gets the fixed anonymous name and avatar and no status.
        boolean isAnonymous = bottleInfo == null || bottleInfo.getPushType() == null || Objects.equals(bottleInfo.getPushType(), 1);
        if (isAnonymous) {
            fromUserName = RWrapper.getString(R.string.anonymous_from_user_name);
            GlideApp.with(BaseApp.getInstance())
                    .load(R.drawable.icon_anonymous_avatar)
                    .circleCrop()
                    .error(R.drawable.icon_anonymous_avatar)
                    .into(ivAvatar.getImvHead());
            ivAvatar.showStatus(null, null);
        } else {
            fromUserName = bottleInfo.getNickName();
            String path = AliOssTokenInfo.transferUrl(bottleInfo.getPhoto());
            String headPart = AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl());
            ivAvatar.showUi(path, headPart, null);

        }
        MiaoNameTextView nameTv = helper.getView(R.id.tv_user_name);
        nameTv.setNameText(fromUserName, bottleInfo == null ? null : bottleInfo.getUserId());

    }

    /**
     * Called only for a non-null bottle. A null id is treated as 0, so it counts as published.
     */
    private void showLoadingUI(BaseViewHolder helper, @NonNull BottleInfo bottleInfo) {
        ImageView imvLoading = helper.getView(R.id.iv_worry_loading);

        long id = bottleInfo.getId() == null ? 0 : bottleInfo.getId();
        // A negative id marks a bottle not yet on the server: it gets a spinning indicator at a
        // steady speed. Example: id -3 shows ll_loading and hides view_reply, while id 12 does the
        // reverse.
        if (id < 0) {
            Animation animation = AnimationUtils.loadAnimation(BaseApp.getInstance(), R.anim.anim_worry_loading);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            imvLoading.startAnimation(animation);
        }
        helper.setGone(R.id.view_reply, id < 0);
        helper.setGone(R.id.ll_loading, !(id < 0));
    }

}
