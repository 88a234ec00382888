/*
 * Binds a multi-type list of BottleListItem rows, each wrapping a BottleListInfo, choosing a
 * layout by item type and filling it in convert. Received chats, received groups and sent chats
 * share the avatar and name binding. Depending on type, they then add content, time, a reply
 * marker, a report button or group details. Any other type is shown as plain tip text. Row, avatar
 * and report taps are forwarded to three callbacks that are set from outside.
 */
package com.galvafen.miao.happy.solve;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.CircleNewMessageHeaderView;
import com.galvafen.miao.happy.BottleListItem;
import com.galvafen.miao.happy.worry.WorryUtils;
import com.galvafen.miao.view.CommentUserNameView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.bottle.BottleListInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.VerifyGroupInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.Objects;

public class SolveWorryListAdapter extends BaseMultiItemQuickAdapter<BottleListItem, BaseViewHolder> {

    /**
     * These fields are public and can also be set through the setters above. Each is read at tap
     * time, so setting it after binding still takes effect.
     */
    public OnNextAction<BottleListItem> onNextAction;
    public OnNextAction<BottleListInfo> onReportAction;
    public OnNextAction<BottleListInfo> onUserAction;

    public void setOnNextAction(OnNextAction<BottleListItem> onNextAction) {
        this.onNextAction = onNextAction;
    }

    public void setOnReportAction(OnNextAction<BottleListInfo> onReportAction) {
        this.onReportAction = onReportAction;
    }

    public void setOnUserAction(OnNextAction<BottleListInfo> onUserAction) {
        this.onUserAction = onUserAction;
    }

    /**
     * Read once when the adapter is built, so a later change to the user's police flag leaves
     * report labels unchanged until a new adapter is made.
     */
    private Integer isPolice = UserInfoManager.getInstance().getUserPolice();

    public SolveWorryListAdapter() {
        super(new ArrayList<>());
        // 1: 收到的聊天, 2: 收到的群组, 11: 发出的聊天, 30: 提示
        addItemType(1, R.layout.item_receive_solve_worry_chat);
        addItemType(2, R.layout.item_receive_solve_worry_group);
        addItemType(11, R.layout.item_send_solve_worry_chat);
        addItemType(30, R.layout.item_solve_tips);
    }

    /**
     * Dispatches on the view type. Type 2 shows user and group details, and type 11 shows user,
     * content and time. Type 1 also adds the reply marker and report button. Any other type,
     * including 30, falls through to the tip text.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BottleListItem item) {
        // The whole row reports the BottleListItem, while avatar and report taps report only its
        // BottleListInfo.
        helper.itemView.setOnClickListener(v -> ActionUtils.next(onNextAction, item));

        if (2 == helper.getItemViewType()) {
            showReceiveUserInfo(helper, item.getBottleListInfo(), true);
            showGroupContent(helper, item.getBottleListInfo());
        } else if (11 == helper.getItemViewType()) {
            showReceiveUserInfo(helper, item.getBottleListInfo(), false);
            showChatContent(helper, item.getBottleListInfo());
            showTime(helper, item.getBottleListInfo());
        } else if (1 == helper.getItemViewType()) {
            showReceiveUserInfo(helper, item.getBottleListInfo(), false);
            showChatContent(helper, item.getBottleListInfo());
            showReply(helper, item.getBottleListInfo());
            showTime(helper, item.getBottleListInfo());
            showReport(helper, item.getBottleListInfo());
        } else {
            showTips(helper, item.getBottleListInfo());
        }
    }

    private void showReceiveUserInfo(BaseViewHolder helper, BottleListInfo item, boolean isGroup) {
        HeadView ivAvatar = helper.getView(R.id.iv_avatar);
        CommentUserNameView userNameView = helper.getView(R.id.v_user_name);
        // A pushType of 1 hides the sender: a fixed local avatar, a cleared status, a name from
        // resources, a star flag of 0 and a final flag of true. The user id is still passed on.
        if (Objects.equals(item.getPushType(), 1)) {
            GlideApp.with(getContext())
                    .load(R.drawable.ic_solve_user_avatar)
                    .circleCrop()
                    .into(ivAvatar.getImvHead());
            ivAvatar.showStatus(null, 0);
            userNameView.showUiByChat(RWrapper.getString(R.string.anonymous_from_user_name), isGroup, 0, true, item.getUserId());
        } else {
            // Photo and status URLs are both passed through transferUrl before use, and the local
            // avatar serves as the placeholder while the photo loads.
            String avatarUrl = AliOssTokenInfo.transferUrl(item.getPhoto());
            ivAvatar.showStatus(AliOssTokenInfo.transferUrl(item.getConditionUrl()), item.getUnreadCircle());
            GlideApp.with(getContext())
                    .load(avatarUrl)
                    .placeholder(RWrapper.getDrawable(R.drawable.ic_solve_user_avatar))
                    .circleCrop()
                    .into(ivAvatar.getImvHead());
            userNameView.showUiByChat(item.getNickName() == null ? "" : item.getNickName(), isGroup, item.getStarFlag(), false, item.getUserId());
        }
        // Set in both branches, so an anonymous avatar still fires onUserAction with the full
        // item.
        ivAvatar.setOnClickListener(v -> {
            ActionUtils.next(onUserAction, item);
        });
    }

    private void showChatContent(BaseViewHolder helper, BottleListInfo item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getTitle() == null ? "" : item.getTitle());
    }

    private void showTime(BaseViewHolder helper, BottleListInfo item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        long current = System.currentTimeMillis();
        // Elapsed whole seconds since getStartTime, by integer division: a start 90,500 ms ago
        // gives 90. A null start time is replaced by the current time, which gives 0.
        String shareTime = WorryUtils.solveWorryTimeText((current - (item.getStartTime() == null ? current : item.getStartTime())) / 1000L);
        tvTime.setText(shareTime);
    }

    private void showReply(BaseViewHolder helper, BottleListInfo item) {
        TextView tvReply = helper.getView(R.id.tv_reply);
        // Set both ways because row views are reused; setting only VISIBLE would leave a reused
        // row showing a stale reply marker.
        tvReply.setVisibility(item.isReply() ? View.VISIBLE : View.GONE);
    }

    private void showReport(BaseViewHolder helper, BottleListInfo item) {
        TextView tvReport = helper.getView(R.id.tv_report);
        // Objects.equals sends a null flag to the normal label, the same as any value other than
        // 1.
        if (Objects.equals(isPolice, 1)) {
            tvReport.setText(RWrapper.getString(R.string.happy_complain_by_police));
        } else {
            tvReport.setText(RWrapper.getString(R.string.happy_complain));
        }
        tvReport.setOnClickListener(v -> ActionUtils.next(onReportAction, item));
    }

    private void showGroupContent(BaseViewHolder helper, BottleListInfo item) {
        TextView tvGroupName = helper.getView(R.id.tv_group_name);
        TextView tvGroupFlag = helper.getView(R.id.tv_group_flag);
        TextView tvGroupNum = helper.getView(R.id.tv_group_num);
        View groupNumView = helper.getView(R.id.group_num_layout);
        CircleNewMessageHeaderView headerView = helper.getView(R.id.hv_headers);
        VerifyGroupInfo verifyGroupInfo = item.getGroupInfo();
        // Without group info, only the name, flag and count views are hidden. With group info, all
        // three are shown again, which reused rows need.
        if (verifyGroupInfo != null) {
            groupNumView.setVisibility(View.VISIBLE);
            tvGroupName.setVisibility(View.VISIBLE);
            tvGroupFlag.setVisibility(View.VISIBLE);
            String name;
            if (verifyGroupInfo.getGroupName() == null) {
                name = "";
            } else {
                name = verifyGroupInfo.getGroupName();
            }
            tvGroupName.setText(RWrapper.getString(R.string.solve_group_name, name));
            tvGroupFlag.setText(verifyGroupInfo.getVerifyTitle() == null ? "" : verifyGroupInfo.getVerifyTitle());
            headerView.setHeaderNum(4);
            headerView.setBorderWidth(1);
            headerView.setImageWidth(20);
            headerView.updateSolveGroupUi(verifyGroupInfo.getUserPhotos());
            // A null talk user count is shown as 0.
            tvGroupNum.setText(RWrapper.getString(R.string.group_reply_num, verifyGroupInfo.getTalkUserCount() == null ? 0 : verifyGroupInfo.getTalkUserCount()));
        } else {
            tvGroupName.setVisibility(View.GONE);
            tvGroupFlag.setVisibility(View.GONE);
            groupNumView.setVisibility(View.GONE);
        }
        // Group rows show the title the same way chat rows do, whether or not group info is
        // present.
        showChatContent(helper, item);
    }


    /**
     * Binds the same title text as showChatContent, with null becoming an empty string.
     */
    private void showTips(BaseViewHolder helper, BottleListInfo item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getTitle() == null ? "" : item.getTitle());
    }
}
