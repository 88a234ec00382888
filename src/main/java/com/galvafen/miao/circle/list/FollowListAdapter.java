/*
 * Binds each followed or following user to a list row: the avatar, the name and a follow button
 * whose style and click action depend on whether the row is the signed-in user, whether they are
 * followed and their friend status. Clicks are not handled here; they go to three callbacks given
 * by the owner, the avatar passing the row's item and the button passing the row's adapter
 * position. Load-more paging comes through LoadMoreModule and is driven by the owner.
 */
package com.galvafen.miao.circle.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.business.circle.FollowListInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;
import java.util.Objects;

public class FollowListAdapter extends BaseQuickAdapter<FollowListInfo, BaseViewHolder> implements LoadMoreModule {

    /**
     * Callbacks supplied by the owner; ActionUtils.next invokes them with the item or the position
     * taken at click time.
     */
    private OnNextAction<FollowListInfo> enterfriendHomeAction;
    private OnNextAction<Integer> followFriendAction;
    private OnNextAction<Integer> unFollowFriendAction;
    private Long userId;

    public FollowListAdapter(int layoutResId, @Nullable List<FollowListInfo> data, OnNextAction<Integer> followFriendAction, OnNextAction<Integer> unFollowFriendAction, OnNextAction<FollowListInfo> enterfriendHomeAction) {
        super(layoutResId, data);
        this.enterfriendHomeAction = enterfriendHomeAction;
        this.followFriendAction = followFriendAction;
        this.unFollowFriendAction = unFollowFriendAction;
        // Read once here, so every row is compared against the user who was signed in when the
        // adapter was built.
        this.userId = UserInfoManager.getInstance().userId();
    }

    /**
     * Called for each row as it is bound or rebound; it sets the avatar, name, button and
     * listeners each time, so a recycled row keeps nothing from its previous item.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowListInfo item) {
        HeadView headView = helper.getView(R.id.one_plus_more_like_item_head);
        // A null item or icon falls back to an empty string before URL transfer, but the code below still
        // calls item.getFollowId() on the item, so a null item throws there.
        headView.showUi(AliOssTokenInfo.transferUrl(item != null && item.getIcon() != null ? item.getIcon() : ""));
        MiaoNameTextView tvName = helper.getView(R.id.one_plus_more_like_item_name);
        tvName.setNameText(item != null && item.getName() != null ? item.getName() : "", item.getFollowId());
        showTag(helper, item);
        headView.setOnClickListener(v -> ActionUtils.next(enterfriendHomeAction,item));


    }


    private void showTag(@NonNull BaseViewHolder helper, FollowListInfo item) {
        TextView addFriendBut = helper.getView(R.id.one_plus_more_like_item_add_friend);
        // The signed-in user's own row shows a "mine" label, and the click listener and text colour
        // a recycled view had are reset.
        if (Objects.equals(userId, item.getFollowId())) {
            addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.sel_withe_round16));
            addFriendBut.setText(RWrapper.getString(R.string.clock_in_like_mine));
            addFriendBut.setTextColor(RWrapper.getColor(R.color.text_black5));
            addFriendBut.setOnClickListener(null);
        } else {
            // The followed flag is read when the button is clicked, not when the row is bound, so
            // a flag changed later on the same item picks unfollow instead of follow; the position
            // is also read at click time.
            helper.getView(R.id.one_plus_more_like_item_add_friend).setOnClickListener(v -> {
                ActionUtils.next(Objects.equals(item.getFollowed(), 1) ? unFollowFriendAction : followFriendAction, helper.getPosition());
            });

            if (Objects.equals(item.getFollowed(), 1)) {
                addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.shape_gray_round16));
                // Followed rows use a different label when following is also 1, otherwise the
                // plain followed label.
                addFriendBut.setText(RWrapper.getString(Objects.equals(item.getFollowing(), 1) ? R.string.circle_cancel_following_text : R.string.user_followed));//则已关注
                addFriendBut.setTextColor(RWrapper.getColor(R.color.gray_little));//则已关注
            } else {
                addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.sel_yellow_round48));
                addFriendBut.setText(RWrapper.getString(R.string.user_follow));
                addFriendBut.setTextColor(RWrapper.getColor(R.color.text_black5));
            }
        }
        // A null or non-1 star flag hides the star.
        helper.getView(R.id.iv_more_like_item_star).setVisibility(item.getStarFlag() != null && item.getStarFlag() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.one_plus_more_like_item_tag).setVisibility(Objects.equals(item.getFriendStatus(), 1) ? View.VISIBLE : View.GONE);
        // Friend status 1 shows the tag and 0 shows the button; null or any other value hides
        // both, and this overrides the button styling set above.
        helper.getView(R.id.one_plus_more_like_item_add_friend).setVisibility(Objects.equals(item.getFriendStatus(), 0) ? View.VISIBLE : View.GONE);

    }

}
