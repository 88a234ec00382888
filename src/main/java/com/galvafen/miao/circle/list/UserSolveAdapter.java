/*
 * Binds a list of bottle entries into fixed-width cards: a real entry fills a UserSolveView with a
 * chat button and a more button, while the shared EMPTY_BOTTLE_INFO instance switches the row to
 * an empty-state view with add-friend and chat buttons. The flags isSelf and isFriend, set by the
 * host before or during display, decide which buttons and which hint text appear. Clicks go back
 * to the host through the stored OnNextAction callbacks and CircleUserSolveMoreClickBack, each
 * given the clicked item.
 */
package com.galvafen.miao.circle.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.friend.CircleUserSolveMoreClickBack;
import com.galvafen.miao.view.UserSolveEmptyView;
import com.galvafen.miao.view.UserSolveView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.bottle.BottleInfo;

public class UserSolveAdapter extends BaseQuickAdapter<BottleInfo, BaseViewHolder> {
    private OnNextAction<BottleInfo> moreAction;
    private OnNextAction<BottleInfo> chatAction;
    private OnNextAction<BottleInfo> addFriendsAction;

    private boolean isFriend; //是否是我的好友
    private boolean isFollowFriend = false; //是否是好友的关注

    private boolean isSelf = false;  //是否是自己
    /**
     * Placeholder entry; convert matches it by reference (==), so only this exact instance shows
     * the empty-state view, never a separately built BottleInfo.
     */
    public static BottleInfo EMPTY_BOTTLE_INFO = new BottleInfo();

    private CircleUserSolveMoreClickBack moreCallback = null;

    /**
     * Screen width in pixels, used to size every card to 88% of it.
     */
    private int width = DensityUtil.getScreenWidth(BaseApp.getInstance());

    public UserSolveAdapter() {
        super(R.layout.item_user_solve);
    }

    public void setMoreAction(OnNextAction<BottleInfo> moreAction) {
        this.moreAction = moreAction;
    }

    public void setMoreCallback(CircleUserSolveMoreClickBack moreCallback) {
        this.moreCallback = moreCallback;
    }


    public void setChatAction(OnNextAction<BottleInfo> chatAction) {
        this.chatAction = chatAction;
    }

    public void setEmptyAction(OnNextAction<BottleInfo> addFriendsAction) {
        this.addFriendsAction = addFriendsAction;
    }

    /**
     * Unlike setFriend and setFollow this does not refresh the list, so it must be called before
     * items are bound or followed by a refresh.
     */
    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
        notifyDataSetChanged();
    }

    public void setFollow(boolean follow) {
        isFollowFriend = follow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BottleInfo item) {
        UserSolveView userSolveView = helper.getView(R.id.view_user_solve);
        UserSolveEmptyView userSolveEmptyView = helper.getView(R.id.view_user_solve_empty);
        // Empty-state row: hide the solve view and show the empty view in its place.
        if (item == EMPTY_BOTTLE_INFO) {
            userSolveView.setVisibility(View.GONE);
            userSolveEmptyView.setVisibility(View.VISIBLE);
            // The empty view takes the solve view's layout params with width set to 88% of the
            // screen, e.g. 1080 px gives (int) 950.4 = 950.
            ViewGroup.LayoutParams layoutParams = userSolveView.getLayoutParams();
            layoutParams.width = (int) (width * 0.88);
            userSolveEmptyView.setLayoutParams(layoutParams);
            userSolveEmptyView.setAddFriendsAction(v -> {
                ActionUtils.next(addFriendsAction, item);

            });

            userSolveEmptyView.setChatAction(v -> ActionUtils.next(chatAction, item));
            if (isSelf) {
                helper.setText(R.id.tv_message, RWrapper.getString(R.string.solve_worry_self_info_hit));
                // INVISIBLE rather than GONE keeps the button row's space, so your own empty card
                // keeps the same height without the buttons.
                userSolveEmptyView.getLinAddAndChat().setVisibility(View.INVISIBLE);
            } else {
                helper.setText(R.id.tv_message, RWrapper.getString(R.string.solve_worry_user_info_hit));
                userSolveEmptyView.getLinAddAndChat().setVisibility(View.VISIBLE);
                // Non-friends see only the add button and friends see only the chat button, never
                // both.
                userSolveEmptyView.getTvAdd().setVisibility(isFriend ? View.GONE : View.VISIBLE);
                userSolveEmptyView.getTvChat().setVisibility(isFriend ? View.VISIBLE : View.GONE);
            }
        } else {
            userSolveEmptyView.setVisibility(View.GONE);
            userSolveView.setVisibility(View.VISIBLE);
            View sLine = helper.getView(R.id.v_line_start);
            View eLine = helper.getView(R.id.v_line_end);
            ViewGroup.LayoutParams layoutParams = userSolveView.getLayoutParams();
            layoutParams.width = (int) (width * 0.88);
            userSolveView.setLayoutParams(layoutParams);
            // A null item still gets a visible, sized card with timeline lines, but no data and no
            // click handlers bound to content.
            if (item != null) {
                if (isSelf){
                    userSolveView.getTvChat().setVisibility(View.GONE);
                    userSolveView.setContentMaxLines(3);
                }else {
                    userSolveView.getTvChat().setVisibility(View.VISIBLE);
                }
                userSolveView.showUserSolveData(item);
            }
            int adapterPosition = helper.getAdapterPosition();
            // The first row shows the start line and the last row shows the end line; in a
            // one-item list position 0 wins, so only the start line shows.
            if (adapterPosition == 0) {
                sLine.setVisibility(View.VISIBLE);
                eLine.setVisibility(View.GONE);
            } else if (adapterPosition == getData().size() - 1) {
                sLine.setVisibility(View.GONE);
                eLine.setVisibility(View.VISIBLE);
            } else {
                sLine.setVisibility(View.GONE);
                eLine.setVisibility(View.GONE);
            }

            userSolveView.setChatAction(i -> {
                if (chatAction != null) {
                    chatAction.onNext(item);
                }
            });

            userSolveView.setMoreAction(i -> {
                if (moreCallback != null) {
                    // Passes the position read at bind time, which can be stale if rows move later
                    // without being rebound.
                    moreCallback.moreClick(item, adapterPosition);
                }
            });
        }

    }


}
