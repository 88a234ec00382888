/*
 * Binds one row per liker: avatar, name, and a button whose look depends on whether the row is the
 * current user or already a friend. Taps are not handled here. The avatar and the button pass the
 * row's item to the callbacks given in the constructor, so the activity decides what to do.
 */
package com.galvafen.miao.chat.clockin;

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
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;
import java.util.Objects;

public class OnePlusMoreLikeAdapter extends BaseQuickAdapter<ClockInLikeListInfo, BaseViewHolder> implements LoadMoreModule {
    private OnNextAction<ClockInLikeListInfo> addfriendAction;
    private OnNextAction<ClockInLikeListInfo> enterfriendHomeAction;

    /**
     * Read once at construction from UserInfoManager and compared with each row's user id to find
     * the current user's own row.
     */
    private Long userId;

    public OnePlusMoreLikeAdapter(int layoutResId, @Nullable List<ClockInLikeListInfo> data,
                                  OnNextAction<ClockInLikeListInfo> addfriendAction,
                                  OnNextAction<ClockInLikeListInfo> enterfriendHomeAction) {
        super(layoutResId, data);
        this.addfriendAction = addfriendAction;
        this.enterfriendHomeAction = enterfriendHomeAction;
        userId = UserInfoManager.getInstance().userId();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClockInLikeListInfo item) {
        HeadView headView = helper.getView(R.id.one_plus_more_like_item_head);
        // A null photo becomes an empty string before transferUrl, and a null name likewise
        // becomes empty text below.
        headView.showUi(AliOssTokenInfo.transferUrl(item != null && item.getPhoto() != null ? item.getPhoto() : ""));
        MiaoNameTextView tvName = helper.getView(R.id.one_plus_more_like_item_name);
        tvName.setNameText(item != null && item.getName() != null ? item.getName() : "", item.getUserId());
        showTag(helper, item);

        headView.setOnClickListener(v -> {
            ActionUtils.next(enterfriendHomeAction, item);
        });

    }

    private void showTag(@NonNull BaseViewHolder helper, ClockInLikeListInfo item) {
        TextView addFriendBut = helper.getView(R.id.one_plus_more_like_item_add_friend);
        // The current user's own row gets the white style and the mine label, and this branch clears
        // the click listener.
        if(Objects.equals(userId, item.getUserId())) {
            addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.sel_withe_round16));
            addFriendBut.setText(RWrapper.getString(R.string.clock_in_like_mine));
            addFriendBut.setTextColor(RWrapper.getColor(R.color.text_black5));
            addFriendBut.setOnClickListener(null);
        } else {
            // The listener is set for every other row, and the activity's callback skips friends
            // who are already added.
            helper.getView(R.id.one_plus_more_like_item_add_friend).setOnClickListener(v -> {
                ActionUtils.next(addfriendAction, item);
            });
            // A friend status of 1 means already added, shown with the gray style and added text;
            // any other value, null included, shows the yellow add-friend button.
            if (Objects.equals(item.getFriendStatus(), 1)) {
                addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.shape_gray_round16));
                addFriendBut.setText(RWrapper.getString(R.string.clock_in_like_added));
                addFriendBut.setTextColor(RWrapper.getColor(R.color.gray_little));
            } else {
                addFriendBut.setBackground(RWrapper.getDrawable(R.drawable.sel_yellow_round48));
                addFriendBut.setText(RWrapper.getString(R.string.clock_in_like_add_friend));
                addFriendBut.setTextColor(RWrapper.getColor(R.color.text_black5));
            }

        }

        // A user role of 1 shows tv_user_tag. Otherwise that tag is hidden and
        // one_plus_more_like_item_tag shows only when the friend status is 1.
        if (Objects.equals(item.getUserRole(), 1)) {
            helper.getView(R.id.tv_user_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.one_plus_more_like_item_tag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_user_tag).setVisibility(View.GONE);
            helper.getView(R.id.one_plus_more_like_item_tag).setVisibility(Objects.equals(item.getFriendStatus(), 1)?View.VISIBLE:View.GONE);

        }

    }


}
