/*
 * Binds each liked-user row: the avatar, the name, and a follow button whose look and click target
 * depend on the row's followed flag. The screen supplies click behaviour through the OnNextAction
 * setters. Avatar clicks pass the row's LikedInfo, and button clicks pass the holder position. The
 * current user's id is captured once at construction and used to mark the viewer's own row.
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
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;
import java.util.Objects;

public class CircleMoreLikeAdapter extends BaseQuickAdapter<LikedInfo, BaseViewHolder> implements LoadMoreModule {

    private OnNextAction<LikedInfo> addFriendAction;
    private OnNextAction<LikedInfo> enterFriendHomeAction;
    /**
     * Read once in the constructor. A row whose user id equals it gets the "mine" label instead of
     * a follow button.
     */
    private Long userId;
    private OnNextAction<Integer> followFriendAction;
    private OnNextAction<Integer> unFollowFriendAction;

    public CircleMoreLikeAdapter(int layoutResId, @Nullable List<LikedInfo> data) {
        super(layoutResId, data);
        userId = UserInfoManager.getInstance().userId();
    }

    public void setAddFriendAction(OnNextAction<LikedInfo> addFriendAction) {
        this.addFriendAction = addFriendAction;
    }

    public void setEnterFriendHomeAction(OnNextAction<LikedInfo> enterFriendHomeAction) {
        this.enterFriendHomeAction = enterFriendHomeAction;
    }

    public void setFollowFriendAction(OnNextAction<Integer> followFriendAction) {
        this.followFriendAction = followFriendAction;
    }

    public void setUnFollowFriendAction(OnNextAction<Integer> unFollowFriendAction) {
        this.unFollowFriendAction = unFollowFriendAction;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LikedInfo item) {
        MiaoNameTextView nameTextView;
        HeadView headView = helper.getView(R.id.one_plus_more_like_item_head);
        headView.showUi(AliOssTokenInfo.transferUrl(item.getPhoto()), AliOssTokenInfo.transferUrl(item.getConditionUrl()), null);
        nameTextView = helper.getView(R.id.one_plus_more_like_item_name);
        nameTextView.setNameText(item != null && item.getNickName() != null ? item.getNickName() : "", item.getUserId());
        showTag(helper, item);
        headView.setOnClickListener(v -> ActionUtils.next(enterFriendHomeAction, item));
    }

    /**
     * The button has three states. The viewer's own row shows a fixed label and gets no new click
     * listener. A followed row (followed == 1) shows a gray button and routes clicks to
     * unFollowFriendAction. Any other value, including null, shows the yellow follow button and
     * routes clicks to followFriendAction.
     */
    private void showTag(@NonNull BaseViewHolder helper, LikedInfo item) {
        TextView addFriendBut = helper.getView(R.id.one_plus_more_like_item_add_friend);
        if (Objects.equals(userId, item.getUserId())) {
            addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.sel_withe_round16));
            addFriendBut.setText(RWrapper.getString(R.string.clock_in_like_mine));
            addFriendBut.setTextColor(RWrapper.getColor(R.color.text_black5));
            addFriendBut.setOnClickListener(null);
        } else {
            // The action is chosen from the followed flag at click time, but the label and colours
            // are set only at bind time, so after a change the row must be rebound, as
            // onMessageEvent does.
            helper.getView(R.id.one_plus_more_like_item_add_friend)
                    .setOnClickListener(v -> ActionUtils.next(Objects.equals(item.getFollowed(), 1) ? unFollowFriendAction : followFriendAction, helper.getPosition()));
            if (Objects.equals(item.getFollowed(), 1)) {
                addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.shape_gray_round16));
                // Chooses between the two cancel labels by whether following is exactly 1.
                if (Objects.equals(item.getFollowing(), 1)) {
                    addFriendBut.setText(RWrapper.getString(R.string.circle_cancel_following_text));
                } else {
                    addFriendBut.setText(RWrapper.getString(R.string.circle_cancel_focus_on_text));
                }
                addFriendBut.setTextColor(RWrapper.getColor(R.color.gray_little));
            } else {
                addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.sel_yellow_round48));
                addFriendBut.setText(RWrapper.getString(R.string.user_follow));
                addFriendBut.setTextColor(RWrapper.getColor(R.color.text_black5));
            }
        }
        // Visibility is decided last. The star shows only when starFlag is 1, and the tag only
        // when friendStatus is 1. The button shows only when friendStatus is exactly 0, so a null
        // friendStatus hides it, even on the viewer's own row.
        helper.getView(R.id.iv_more_like_item_star).setVisibility(Objects.equals(item.getStarFlag(), 1) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.one_plus_more_like_item_tag).setVisibility(Objects.equals(item.getFriendStatus(), 1) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.one_plus_more_like_item_add_friend).setVisibility(!Objects.equals(item.getFriendStatus(), 0) ? View.GONE : View.VISIBLE);
    }
}
